/*
 * Stand-in for the Umeng social SDK's UMSsoHandler: finishes a sign-in from an activity result.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
