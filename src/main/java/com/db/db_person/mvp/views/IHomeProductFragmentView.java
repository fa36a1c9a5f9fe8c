/*
 * Product fragment contract: view, clear and submit the shopping cart, add or remove items, and
 * show or hide a progress dialog.
 */
package com.db.db_person.mvp.views;

public interface IHomeProductFragmentView {

    /**
     * 查看购物车列表
     */
    void lookShopingCartList();

    /**
     * 清除购物车
     */
    void cleanShopingCart();

    /**
     * 提交购物车
     */
    void commitShopingCart();

    /**
     * 添加商品
     */
    void addProduct();

    /**
     * 删除商品
     */
    void deleteProduct();

    /**
     * 显示进度对话框
     */
    void showProgress();

    /**
     * 隐藏进度对话框
     */
    void hideProgress();
}
