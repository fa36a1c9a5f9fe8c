/*
 * Stand-in for the Umeng social SDK's WXCallbackActivity: the screen WeChat returns to after a
 * share or sign-in; here a plain Activity.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
