/*
 * Stand-in for the Umeng social SDK's UMSocialService. There is no WeChat here: a share reports
 * success (200) to its listener, and the WeChat sign-in answers with the openid, unionid and
 * access_token of the System properties stub.wechat.openid, stub.wechat.unionid and
 * stub.wechat.access_token (with defaults). Listeners are called on the main thread.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SocializeConfig config = new SocializeConfig();
    private BaseShareContent shareMedia;

    UMSocialService() {
    }

    public void setShareMedia(BaseShareContent shareMedia) {
        this.shareMedia = shareMedia;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, 200, new SocializeEntity());
            }
        });
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                String openid = System.getProperty("stub.wechat.openid", "o-stub-openid-0001");
                Bundle value = new Bundle();
                value.putString("uid", openid);
                value.putString("openid", openid);
                value.putString("unionid", System.getProperty("stub.wechat.unionid", "u-stub-unionid-0001"));
                value.putString("access_token", System.getProperty("stub.wechat.access_token", "stub-access-token-0001"));
                listener.onComplete(value, platform);
            }
        });
    }
}
