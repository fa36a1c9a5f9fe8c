/*
 * Home screen presenter: UI setup and click actions are delegated straight to the view, while the
 * four data requests go to a HomeFragmentModel and are answered through EventBus. Successful
 * category, sub-category and merchant loads post HomeFragmentEventBean with types 0, 1 and 2.
 * Every failure, including the coupon request, posts the payload-less type 3, so subscribers
 * cannot tell which request failed. Coupon success instead posts
 * HomeDiscountCouponFragmentEventBean type 0, the same event class the discount coupon presenter
 * uses for its types 1 and 2.
 */
package com.db.db_person.mvp.presenters.impresenters;

import android.view.View;

import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.IHomeFragemntModel;
import com.db.db_person.mvp.models.beans.home.HomeDiscountCouonBean;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListByFidBean;
import com.db.db_person.mvp.models.events.HomeDiscountCouponFragmentEventBean;
import com.db.db_person.mvp.models.events.HomeFragmentEventBean;
import com.db.db_person.mvp.models.impmodels.HomeFragmentModel;
import com.db.db_person.mvp.presenters.IHomeFramentpresenter;
import com.db.db_person.mvp.views.IHomeFramentView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFramentpresenter implements IHomeFramentpresenter {
    private IHomeFragemntModel model;
    private IHomeFramentView view;
    public  HomeFramentpresenter(IHomeFramentView view){
        this.view = view;
        model = new HomeFragmentModel();
    }
    /**
     * initView through onClickSearch each call the view method of the same name; the presenter
     * keeps no UI state.
     */
    @Override
    public void initView(View v) {
        view.initView(v);
    }

    @Override
    public void initListeneer() {
        view.initListeneer();
    }

    @Override
    public void onScrollViewListener() {
        view.onScrollViewListener();
    }

    @Override
    public void onClickQRCode() {
        view.onClickQRCode();
    }

    @Override
    public void onClickLocation() {
        view.onClickLocation();
    }

    @Override
    public void onClickSearch() {
        view.onClickSearch();
    }

    @Override
    public void getCategoryPage(Map<String, String> params) {
        // Type 0 fills the first payload slot with the category page; the second slot stays null.
        model.getCategoryPage(params, new IResponseListener<HomeGetCategoryPageListBean>() {
            @Override
            public void onSuccess(HomeGetCategoryPageListBean homeGetCategoryPageListBean, String s) {
                EventBus.getDefault().post(new HomeFragmentEventBean(0,homeGetCategoryPageListBean,null));
            }

            @Override
            public void onFail(Throwable throwable, String s) {
                // Failures print the stack trace and post type 3 with no payload.
                throwable.printStackTrace();
                EventBus.getDefault().post(new HomeFragmentEventBean(3));

            }
        });

    }

    @Override
    public void getCategoryPageListByFid(Map<String, String> params) {
        model.getCategoryPageListByFid(params, new IResponseListener<HomeGetCategoryPageListByFidBean>() {
            @Override
            public void onSuccess(HomeGetCategoryPageListByFidBean homeGetCategoryPageListByFidBean, String s) {
                // Type 1 puts the sub-category result in the second slot and leaves the first
                // null, so a subscriber must read the slot that matches the type.
                EventBus.getDefault().post(new HomeFragmentEventBean(1,null,homeGetCategoryPageListByFidBean));

            }

            @Override
            public void onFail(Throwable throwable, String s) {
                throwable.printStackTrace();
                EventBus.getDefault().post(new HomeFragmentEventBean(3));
            }
        });
    }

    @Override
    public void getMerchantPageList(Map<String, String> params) {
        model.getMerchantPageList(params, new IResponseListener<List<HomeFragmentShopBean>>() {
            @Override
            public void onSuccess(List<HomeFragmentShopBean> homeFragmentShopBeans, String s) {
                // Type 2 uses a two-argument constructor that holds the merchant list.
                EventBus.getDefault().post(new HomeFragmentEventBean(2,homeFragmentShopBeans));
            }

            @Override
            public void onFail(Throwable throwable, String s) {
                throwable.printStackTrace();
                EventBus.getDefault().post(new HomeFragmentEventBean(3));

            }
        });
    }

    @Override
    public void getCouponLoginPackage(Map<String, String> params) {
        model.getCouponLoginPackage(params, new IResponseListener<HomeDiscountCouonBean>() {
            @Override
            public void onSuccess(HomeDiscountCouonBean homeDiscountCouonBean, String s) {
                // Success is reported with the coupon event class and type 0, so it reaches
                // subscribers of HomeDiscountCouponFragmentEventBean rather than of
                // HomeFragmentEventBean.
                EventBus.getDefault().post(new HomeDiscountCouponFragmentEventBean(0,homeDiscountCouonBean));
            }

            @Override
            public void onFail(Throwable throwable, String s) {
                // Unlike the other failures here, no stack trace is printed, and the home-fragment
                // type 3 event is posted rather than a coupon event.
                EventBus.getDefault().post(new HomeFragmentEventBean(3));
            }
        });
    }
}
