/*
 * Model contract that requests a login coupon package and gives the listener the raw string
 * result.
 */
package com.db.db_person.mvp.models;

import com.db.db_person.mvp.api.net.IResponseListener;

import java.util.Map;

public interface IHomeDiscountCouponFragmentModel {
    public void receiveCouponLoginPackge(Map<String, String> parmas, IResponseListener<String> iResponseListener);

}
