/*
 * Stand-in for the Umeng social SDK's UMWXHandler: registers WeChat (chat or moments) as a share
 * and sign-in platform; here there is nothing to register with.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
    private boolean toCircle;
    private boolean refreshTokenAvailable = true;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
    }

    public void setRefreshTokenAvailable(boolean refreshTokenAvailable) {
        this.refreshTokenAvailable = refreshTokenAvailable;
    }
}
