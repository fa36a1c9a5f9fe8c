/*
 * Connects the payment-success screen's eight text fields to the views in its layout, and releases
 * them again. bind finds each required view by resource id in the source, casts it to the field's
 * type and stores it on the target. unbind sets the same eight fields back to null. Several ids,
 * such as the shop name, order number, pay time and pay type, are the same ids the failure screen
 * binds, so the two layouts share those view names.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomePayQrSuccessActivity$$ViewBinder<T extends HomePayQrSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws, naming the quoted field description, if its id is missing from the source.
   * The layout must already be inflated, and every one of the eight views must exist in it for
   * bind to finish.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_pay_shop_name, "field 'home_pay_shop_name'");
    target.home_pay_shop_name = finder.castView(view, R.id.home_pay_shop_name, "field 'home_pay_shop_name'");
    view = finder.findRequiredView(source, R.id.home_pay_money, "field 'home_pay_money'");
    target.home_pay_money = finder.castView(view, R.id.home_pay_money, "field 'home_pay_money'");
    // This is the view that the activity later shows struck through as the original price.
    view = finder.findRequiredView(source, R.id.home_pay_cost_price, "field 'home_pay_cost_price'");
    target.home_pay_cost_price = finder.castView(view, R.id.home_pay_cost_price, "field 'home_pay_cost_price'");
    view = finder.findRequiredView(source, R.id.home_pay_coupon_price, "field 'home_pay_coupon_price'");
    target.home_pay_coupon_price = finder.castView(view, R.id.home_pay_coupon_price, "field 'home_pay_coupon_price'");
    view = finder.findRequiredView(source, R.id.home_pay_order_pay_time_value, "field 'home_pay_order_pay_time_value'");
    target.home_pay_order_pay_time_value = finder.castView(view, R.id.home_pay_order_pay_time_value, "field 'home_pay_order_pay_time_value'");
    view = finder.findRequiredView(source, R.id.home_pay_order_num_value, "field 'home_pay_order_num_value'");
    target.home_pay_order_num_value = finder.castView(view, R.id.home_pay_order_num_value, "field 'home_pay_order_num_value'");
    view = finder.findRequiredView(source, R.id.home_pay_order_pay_type_value, "field 'home_pay_order_pay_type_value'");
    target.home_pay_order_pay_type_value = finder.castView(view, R.id.home_pay_order_pay_type_value, "field 'home_pay_order_pay_type_value'");
    view = finder.findRequiredView(source, R.id.home_pay_coupon_type_value, "field 'home_pay_coupon_type_value'");
    target.home_pay_coupon_type_value = finder.castView(view, R.id.home_pay_coupon_type_value, "field 'home_pay_coupon_type_value'");
  }

  /**
   * Nulls exactly the eight fields bind filled. Code that reads them after this point gets null.
   */
  @Override public void unbind(T target) {
    target.home_pay_shop_name = null;
    target.home_pay_money = null;
    target.home_pay_cost_price = null;
    target.home_pay_coupon_price = null;
    target.home_pay_order_pay_time_value = null;
    target.home_pay_order_num_value = null;
    target.home_pay_order_pay_type_value = null;
    target.home_pay_coupon_type_value = null;
  }
}
