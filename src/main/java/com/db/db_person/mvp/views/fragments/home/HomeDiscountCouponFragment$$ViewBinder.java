/*
 * Connects the four @Bind fields of HomeDiscountCouponFragment to views inside the given source.
 * bind looks up each id with findRequiredView, which fails when the id is absent, and then casts
 * the view to the field's type. unbind sets the same four fields back to null. The fragment runs
 * this through ButterKnife.bind(this, view), so every id must exist in the inflated
 * fragment_home_discount_coupon layout.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomeDiscountCouponFragment$$ViewBinder<T extends HomeDiscountCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_discount_coupon_listview, "field 'home_discount_coupon_listview'");
    target.home_discount_coupon_listview = finder.castView(view, R.id.home_discount_coupon_listview, "field 'home_discount_coupon_listview'");
    view = finder.findRequiredView(source, R.id.home_discount_coupon_tv_total_money, "field 'home_discount_coupon_tv_total_money'");
    target.home_discount_coupon_tv_total_money = finder.castView(view, R.id.home_discount_coupon_tv_total_money, "field 'home_discount_coupon_tv_total_money'");
    view = finder.findRequiredView(source, R.id.home_discount_btn, "field 'home_discount_btn'");
    target.home_discount_btn = finder.castView(view, R.id.home_discount_btn, "field 'home_discount_btn'");
    view = finder.findRequiredView(source, R.id.home_discount_iv_dis, "field 'home_discount_iv_dis'");
    target.home_discount_iv_dis = finder.castView(view, R.id.home_discount_iv_dis, "field 'home_discount_iv_dis'");
  }

  @Override
  public void unbind(T target) {
    // Must clear the same fields that bind sets, so that no view stays referenced.
    target.home_discount_coupon_listview = null;
    target.home_discount_coupon_tv_total_money = null;
    target.home_discount_btn = null;
    target.home_discount_iv_dis = null;
  }
}
