/*
 * Model contract for a store screen: loads the store's details and posts a collect request. Each
 * takes a parameter map and returns its typed bean to the listener.
 */
package com.db.db_person.mvp.models;

import com.db.db_person.bean.ShopDetailBean;
import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.beans.CreateOrDeleteNewFavoritesBean;

import java.util.Map;

public interface IHomeProductActivityModel {
    void getStoreDetails(Map<String, String> stringStringMap, IResponseListener<ShopDetailBean> iResponseListener);

    void postCollect(Map<String, String> params, IResponseListener<CreateOrDeleteNewFavoritesBean> iResponseListener);
}
