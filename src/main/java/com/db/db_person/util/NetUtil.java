/*
 * The answer comes from ConnectivityManager's active network: none, or one not connected, counts
 * as offline. The no-argument form asks through App.getApp().
 */
package com.db.db_person.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.db.db_person.App;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reading this needs the ACCESS_NETWORK_STATE permission.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 用应用的 Context 判断
     */
    public static boolean isNetworkConnected() {
        return isNetworkConnected(App.getApp());
    }
}
