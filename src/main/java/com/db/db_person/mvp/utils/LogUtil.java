/*
 * Wraps android.util.Log so that each call is skipped unless the build flag is on; loge takes the
 * caller's tag, while d, i and e use the fixed TAG.
 */
package com.db.db_person.mvp.utils;

import android.util.Log;

import com.db.db_person.BuildConfig;

/**
 * 日志工具，只在 BuildConfig.LOG_DEBUG 为 true 时输出
 */
public class LogUtil {

    private static final String TAG = "db_person";

    public static void loge(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
