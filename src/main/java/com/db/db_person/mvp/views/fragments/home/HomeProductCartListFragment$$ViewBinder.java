/*
 * Wires the cart fragment's thirteen @Bind fields to views in a layout for ButterKnife: bind
 * resolves each id under the source view and stores the result on the target, and unbind clears
 * the same fields again. The fragment's ButterKnife.bind(this, v) call in initview leads here, so
 * every field is set before any listener or event handler in the fragment reads it.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomeProductCartListFragment$$ViewBinder<T extends HomeProductCartListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * so a layout missing any of these ids stops binding at that point instead of leaving a null
   * field. castView then converts the found view to the field's declared type, such as TextView
   * for myShopNum or ListView for lv_catlist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.myShopNum, "field 'myShopNum'");
    target.myShopNum = finder.castView(view, R.id.myShopNum, "field 'myShopNum'");
    view = (View) finder.findRequiredView(source, R.id.shopcart_price, "field 'shopcart_price'");
    target.shopcart_price = finder.castView(view, R.id.shopcart_price, "field 'shopcart_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_member_u, "field 'tv_member_u'");
    target.tv_member_u = finder.castView(view, R.id.tv_member_u, "field 'tv_member_u'");
    view = (View) finder.findRequiredView(source, R.id.shopcart_member_price, "field 'shopcart_member_price'");
    target.shopcart_member_price = finder.castView(view, R.id.shopcart_member_price, "field 'shopcart_member_price'");
    view = (View) finder.findRequiredView(source, R.id.lv_catlist, "field 'lv_catlist'");
    target.lv_catlist = finder.castView(view, R.id.lv_catlist, "field 'lv_catlist'");
    view = (View) finder.findRequiredView(source, R.id.shopCart, "field 'shopCart'");
    target.shopCart = finder.castView(view, R.id.shopCart, "field 'shopCart'");
    view = (View) finder.findRequiredView(source, R.id.shop_shoppingcart_icon_corner, "field 'shop_shoppingcart_icon_corner'");
    target.shop_shoppingcart_icon_corner = finder.castView(view, R.id.shop_shoppingcart_icon_corner, "field 'shop_shoppingcart_icon_corner'");
    view = (View) finder.findRequiredView(source, R.id.shopcart_okBtn, "field 'shopcart_okBtn'");
    target.shopcart_okBtn = finder.castView(view, R.id.shopcart_okBtn, "field 'shopcart_okBtn'");
    view = (View) finder.findRequiredView(source, R.id.tv_clearcart, "field 'tv_clearcart'");
    target.tv_clearcart = finder.castView(view, R.id.tv_clearcart, "field 'tv_clearcart'");
    view = (View) finder.findRequiredView(source, R.id.ll_cart_list, "field 'll_cart_list'");
    target.ll_cart_list = finder.castView(view, R.id.ll_cart_list, "field 'll_cart_list'");
    view = (View) finder.findRequiredView(source, R.id.product_cat_re, "field 'product_cat_re'");
    target.product_cat_re = finder.castView(view, R.id.product_cat_re, "field 'product_cat_re'");
    // These two fields are declared as plain View, so the found view is assigned directly with no
    // cast step.
    view = (View) finder.findRequiredView(source, R.id.product_fragment_view, "field 'product_fragment_view'");
    target.product_fragment_view = view;
    view = (View) finder.findRequiredView(source, R.id.product_fragment_fill_view, "field 'product_fragment_fill_view'");
    target.product_fragment_fill_view = view;
  }

  /**
   * Nulls every field that bind set, in the same order, so the fragment stops referencing the
   * inflated views; any of these fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.myShopNum = null;
    target.shopcart_price = null;
    target.tv_member_u = null;
    target.shopcart_member_price = null;
    target.lv_catlist = null;
    target.shopCart = null;
    target.shop_shoppingcart_icon_corner = null;
    target.shopcart_okBtn = null;
    target.tv_clearcart = null;
    target.ll_cart_list = null;
    target.product_cat_re = null;
    target.product_fragment_view = null;
    target.product_fragment_fill_view = null;
  }
}
