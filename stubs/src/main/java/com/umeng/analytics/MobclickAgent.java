/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: no analytics are sent, every call does
 * nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void updateOnlineConfig(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onPause(Context context) {
    }
}
