/*
 * Store screen presenter: the favorites request and the store detail request run through a
 * HomeProductActivityModel and publish non-sticky EventBus events. Each event carries the result
 * bean and a success flag, and the bean is null whenever the flag is false. The three click
 * handlers simply call the matching view method, so any click logic lives in the view.
 */
package com.db.db_person.mvp.presenters.impresenters;

import com.db.db_person.bean.ShopDetailBean;
import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.IHomeProductActivityModel;
import com.db.db_person.mvp.models.beans.CreateOrDeleteNewFavoritesBean;
import com.db.db_person.mvp.models.events.GetStoreDetailsBean;
import com.db.db_person.mvp.models.events.PostCreateOrDeleteNewFavoritesBean;
import com.db.db_person.mvp.models.impmodels.HomeProductActivityModel;
import com.db.db_person.mvp.presenters.IHomeProductActivityPresenter;
import com.db.db_person.mvp.views.IHomeProductActivityView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeProductActivityPresenter implements IHomeProductActivityPresenter {
    private IHomeProductActivityView view;
    private IHomeProductActivityModel model;
    /**
     * The model is created per presenter, and only the view and model are kept, so no request
     * state carries over between calls.
     */
    public HomeProductActivityPresenter(IHomeProductActivityView view){
        this.view = view;
        model = new HomeProductActivityModel();
    }

    @Override
    public void postCollectPresenter(Map<String, String> params) {
        model.postCollect(params, new IResponseListener<CreateOrDeleteNewFavoritesBean>() {
            @Override
            public void onSuccess(CreateOrDeleteNewFavoritesBean createOrDeleteNewFavoritesBean, String s) {
                // Posted with true on success; a failed request posts the same event with false.
                EventBus.getDefault().post(new PostCreateOrDeleteNewFavoritesBean(createOrDeleteNewFavoritesBean,true));
            }

            @Override
            public void onFail(Throwable throwable, String jsonObject) {
                // The throwable and failure body are discarded; subscribers only get null and
                // false, so they must check the flag before using the bean.
                EventBus.getDefault().post(new PostCreateOrDeleteNewFavoritesBean(null,false));
            }
        });
    }

    @Override
    public void executeGetStoreDetail(Map<String, String> params) {
        model.getStoreDetails(params, new IResponseListener<ShopDetailBean>() {
            @Override
            public void onSuccess(ShopDetailBean shopDetailBean, String s) {
                // Same pattern for store details: true on success, false on failure.
                EventBus.getDefault().post(new GetStoreDetailsBean(shopDetailBean,true));
            }

            @Override
            public void onFail(Throwable throwable, String str) {
                // A failed store detail request likewise delivers a null ShopDetailBean with
                // false, and the error detail does not reach the subscriber.
                EventBus.getDefault().post(new GetStoreDetailsBean(null,false));
            }
        });
    }

    @Override
    public void executeOnClickCollect() {
        // Each click method forwards to a differently named view method: collect to collectClck,
        // finish to finishActivityClick, recharge to rechargeClick.
        view.collectClck();
    }

    @Override
    public void executeOnClickFinish() {
        view.finishActivityClick();
    }

    @Override
    public void executeOnClickRecharge() {
        view.rechargeClick();
    }
}
