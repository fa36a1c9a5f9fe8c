/*
 * Model contract for the home screen's four requests: coupon login package, category page,
 * merchant page list and category page by fid. Each takes a map of string parameters and delivers
 * its typed result through IResponseListener.
 */
package com.db.db_person.mvp.models;

import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.beans.home.HomeDiscountCouonBean;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListByFidBean;

import java.util.List;
import java.util.Map;

public interface IHomeFragemntModel {


    void getCouponLoginPackage(Map<String, String> stringStringMap, IResponseListener<HomeDiscountCouonBean> iResponseListener);

    void getCategoryPage(Map<String, String> stringStringMap, IResponseListener<HomeGetCategoryPageListBean> iResponseListener);

    /**
     * The only request here whose result is a list instead of a single bean.
     */
    void getMerchantPageList(Map<String, String> stringStringMap, IResponseListener<List<HomeFragmentShopBean>> iResponseListener);

    void getCategoryPageListByFid(Map<String, String> stringStringMap, IResponseListener<HomeGetCategoryPageListByFidBean> iResponseListener);
}
