/*
 * Home fragment contract: search, QR scan, location and scroll callbacks, plus initView for view
 * setup and initListeneer for listener setup.
 */
package com.db.db_person.mvp.views;

import android.view.View;

public interface IHomeFramentView {

    /**
     * 搜索模块的点击
     */
    void onClickSearch();

    /**
     * 扫一扫
     */
    void onClickQRCode();

    void onScrollViewListener();

    /**
     * 定位的点击事件
     */
    void onClickLocation();

    /**
     * 初始化一系列数据
     */
    void initView(View view);

    /**
     * 初始化一些事件的监听
     */
    void initListeneer();
}
