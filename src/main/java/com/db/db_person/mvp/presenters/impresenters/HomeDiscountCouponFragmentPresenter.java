/*
 * Sends the coupon package request through a HomeDiscountCouponFragmentModel and reports the
 * outcome as a HomeDiscountCouponFragmentEventBean on EventBus. Success posts type 1 with the
 * first success string, and failure posts type 2 with the failure string.
 */
package com.db.db_person.mvp.presenters.impresenters;

import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.IHomeDiscountCouponFragmentModel;
import com.db.db_person.mvp.models.events.HomeDiscountCouponFragmentEventBean;
import com.db.db_person.mvp.models.impmodels.HomeDiscountCouponFragmentModel;
import com.db.db_person.mvp.presenters.IHomeDiscountCouponFragmentPresenter;
import com.db.db_person.mvp.views.IHomeDiscountCouponFragmentView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeDiscountCouponFragmentPresenter implements IHomeDiscountCouponFragmentPresenter {
    private IHomeDiscountCouponFragmentModel model;
    private IHomeDiscountCouponFragmentView view;
    public HomeDiscountCouponFragmentPresenter(IHomeDiscountCouponFragmentView view){
        this.view = view;
        model = new HomeDiscountCouponFragmentModel();
    }

    @Override
    public void receiveCouponLoginPackge(Map<String ,String > params) {
        model.receiveCouponLoginPackge(params, new IResponseListener<String>() {
            @Override
            public void onSuccess(String s, String s2) {
                // Only the first callback string is forwarded; the second success argument is
                // dropped.
                EventBus.getDefault().post(new HomeDiscountCouponFragmentEventBean(1,s));
            }

            @Override
            public void onFail(Throwable throwable,String s) {
                // Subscribers receive the failure message string with type 2, not the Throwable.
                EventBus.getDefault().post(new HomeDiscountCouponFragmentEventBean(2,s));
            }
        });
    }
}
