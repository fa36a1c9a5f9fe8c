/*
 * Product list presenter: the product request goes to a HomeProductFragmentModel, and its result
 * is posted as an EventBeans.ProductFragmentBean whose type depends on the isSearch flag. Progress
 * and cart actions only forward to the view.
 */
package com.db.db_person.mvp.presenters.impresenters;

import com.db.db_person.mvp.api.net.IResponseListener;
import com.db.db_person.mvp.models.IHomeProductFragmentModel;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.ProductBaseBean;
import com.db.db_person.mvp.models.impmodels.HomeProductFragmentModel;
import com.db.db_person.mvp.presenters.IHomeProductFragmentPresenter;
import com.db.db_person.mvp.views.IHomeProductFragmentView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeProductFragmentPresenter implements IHomeProductFragmentPresenter {
    private IHomeProductFragmentModel model;
    private IHomeProductFragmentView view;

    public HomeProductFragmentPresenter(IHomeProductFragmentView view){
        this.view = view;
        model = new HomeProductFragmentModel();
    }

    @Override
    public void getProductList(Map<String, String> param, final boolean isSearch) {
        model.getProductList(param, new IResponseListener<ProductBaseBean>() {
            @Override
            public void onSuccess(ProductBaseBean productBaseBean, String s) {
                // Search results post type 9 and ordinary loads post type 0, both with the
                // response string and bean, so one subscriber can tell a search reply from a
                // normal listing.
                if(isSearch){
                    EventBus.getDefault().post(new EventBeans.ProductFragmentBean(9,s,productBaseBean));
                }else {
                    EventBus.getDefault().post(new EventBeans.ProductFragmentBean(0, s,productBaseBean));
                }
            }

            @Override
            public void onFail(Throwable throwable, String s) {
                // Only a failed search posts an event (type 8, no payload); a failed ordinary load
                // posts nothing.
                if(isSearch){
                    EventBus.getDefault().post(new EventBeans.ProductFragmentBean(8));
                }
            }
        });
    }

    /**
     * The remaining methods call the view method of the same name and add no logic of their own.
     */
    @Override
    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void addProduct() {
        view.addProduct();
    }

    @Override
    public void deleteProduct() {
        view.deleteProduct();
    }

    @Override
    public void lookShopingCartList() {
        view.lookShopingCartList();
    }

    @Override
    public void cleanShopingCart() {
        view.cleanShopingCart();
    }

    @Override
    public void commitShopingCart() {
        view.commitShopingCart();
    }
}
