/*
 * Provides two static helpers for the push screens, each forwarding directly to NetUtil or
 * StringUtil.
 */
package com.db.db_person.mvp.jpush;

import android.content.Context;

import com.db.db_person.util.NetUtil;
import com.db.db_person.util.StringUtil;

/**
 * 推送相关页面用的小工具
 */
public class ExampleUtil {

    public static boolean isConnected(Context context) {
        return NetUtil.isNetworkConnected(context);
    }

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }
}
