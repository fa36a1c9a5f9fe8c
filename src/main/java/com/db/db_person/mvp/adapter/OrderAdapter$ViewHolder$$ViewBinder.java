/*
 * Copies the row views of an order list item into the holder's fields, and clears them again. bind
 * looks up each of the ten ids in the given source, casts the view to the field's declared type
 * and stores it. unbind sets the same ten fields to null, so the holder no longer references the
 * row's views.
 */
package com.db.db_person.mvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.db.db_person.R;

/**
 * The bound T lets this binder serve OrderAdapter.ViewHolder or any subclass of it, since it only
 * touches the holder's package-visible fields.
 */
public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the layout has no view with this
    // id, so every listed id must exist in the inflated row. The quoted text only feeds that
    // message.
    view = finder.findRequiredView(source, R.id.btn_go_pay, "field 'btn_go_pay'");
    target.btn_go_pay = finder.castView(view, R.id.btn_go_pay, "field 'btn_go_pay'");
    view = finder.findRequiredView(source, R.id.btn_shopping, "field 'btn_shopping'");
    target.btn_shopping = finder.castView(view, R.id.btn_shopping, "field 'btn_shopping'");
    view = finder.findRequiredView(source, R.id.txt_shopname, "field 'txt_shopname'");
    target.txt_shopname = finder.castView(view, R.id.txt_shopname, "field 'txt_shopname'");
    view = finder.findRequiredView(source, R.id.nav_pro_date, "field 'nav_pro_date'");
    target.nav_pro_date = finder.castView(view, R.id.nav_pro_date, "field 'nav_pro_date'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tv_product_title'");
    target.tv_product_title = finder.castView(view, R.id.tv_product_title, "field 'tv_product_title'");
    view = finder.findRequiredView(source, R.id.txt_num, "field 'txt_num'");
    target.txt_num = finder.castView(view, R.id.txt_num, "field 'txt_num'");
    view = finder.findRequiredView(source, R.id.txt_order_state, "field 'txt_order_state'");
    target.txt_order_state = finder.castView(view, R.id.txt_order_state, "field 'txt_order_state'");
    view = finder.findRequiredView(source, R.id.txt_totalprice, "field 'txt_totalprice'");
    target.txt_totalprice = finder.castView(view, R.id.txt_totalprice, "field 'txt_totalprice'");
    view = finder.findRequiredView(source, R.id.cooking_user_pic, "field 'cooking_user_pic'");
    target.cooking_user_pic = finder.castView(view, R.id.cooking_user_pic, "field 'cooking_user_pic'");
    view = finder.findRequiredView(source, R.id.rel_title, "field 'rel_title'");
    target.rel_title = finder.castView(view, R.id.rel_title, "field 'rel_title'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.btn_go_pay = null;
    target.btn_shopping = null;
    target.txt_shopname = null;
    target.nav_pro_date = null;
    target.tv_product_title = null;
    target.txt_num = null;
    target.txt_order_state = null;
    target.txt_totalprice = null;
    target.cooking_user_pic = null;
    target.rel_title = null;
  }
}
