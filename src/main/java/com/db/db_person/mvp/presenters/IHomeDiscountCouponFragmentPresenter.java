/*
 * Presenter contract with a single request taking string-keyed parameters for the coupon package.
 */
package com.db.db_person.mvp.presenters;

import java.util.Map;

public interface IHomeDiscountCouponFragmentPresenter {
    void receiveCouponLoginPackge(Map<String,String> params);
}
