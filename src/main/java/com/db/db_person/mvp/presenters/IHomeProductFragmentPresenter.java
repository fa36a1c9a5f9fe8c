/*
 * Presenter contract for the product list: a product request flagged as search or not, progress
 * control, and shopping cart actions.
 */
package com.db.db_person.mvp.presenters;

import java.util.Map;

public interface IHomeProductFragmentPresenter {
    void getProductList(Map<String,String> param,boolean isSearch);
    void showProgress();
    void hideProgress();
    void addProduct();
    void deleteProduct();
    void lookShopingCartList();
    void cleanShopingCart();
    void commitShopingCart();
}
