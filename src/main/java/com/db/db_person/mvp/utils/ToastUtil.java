package com.db.db_person.mvp.utils;

import com.db.db_person.App;

/**
 * 不用传 Context 的 Toast，用应用的 Context 交给 util.ToastUtil 显示
 */
public class ToastUtil {

    public static void showToast(String str) {
        com.db.db_person.util.ToastUtil.ShowToast(App.getApp(), str);
    }
}
