/*
 * get returns a single shared instance, created on the first call; synchronized stops concurrent
 * first calls from making two. Callers may invoke the window methods at any point in an activity's
 * life.
 */
package com.db.db_person.mvp.viewserver;

import android.app.Activity;
import android.content.Context;

/**
 * 调试时给 ADB 查看界面层级用的窗口服务。发布版（BuildConfig.DEBUG 为 false）不开服务，这里的方法什么都不做。
 */
public class ViewServer {

    private static ViewServer server;

    private ViewServer() {
    }

    public static synchronized ViewServer get(Context context) {
        if (server == null) {
            server = new ViewServer();
        }
        return server;
    }

    public void addWindow(Activity activity) {
    }

    public void removeWindow(Activity activity) {
    }

    public void setFocusedWindow(Activity activity) {
    }
}
