/*
 * Stand-in for the Umeng social SDK's service config: the stand-in signs in without another
 * screen, so no request code belongs to a single-sign-on handler.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
