/*
 * Model contract that fetches products from a parameter map and returns a ProductBaseBean to the
 * listener.
 */
package com.db.db_person.mvp.models;

import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.beans.home.ProductBaseBean;

import java.util.Map;

public interface IHomeProductFragmentModel {
    void getProductList(Map<String, String> stringStringMap, IResponseListener<ProductBaseBean> iResponseListener);
}
