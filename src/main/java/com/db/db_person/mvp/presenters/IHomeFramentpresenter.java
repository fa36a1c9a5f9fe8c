/*
 * Presenter contract for the home screen: view setup and listener wiring, click handlers for QR
 * code, location and search, and four parameterized requests for categories, merchants and a
 * coupon package.
 */
package com.db.db_person.mvp.presenters;

import android.view.View;

import java.util.Map;

public interface IHomeFramentpresenter {
    void initView(View view);

    void initListeneer();

    void onScrollViewListener();

    void onClickQRCode();

    void onClickLocation();

    void onClickSearch();

    void getCategoryPage(Map<String,String> params);

    void getCategoryPageListByFid(Map<String,String> params);

    void getMerchantPageList(Map<String,String> params);

    void getCouponLoginPackage(Map<String,String> params);


}
