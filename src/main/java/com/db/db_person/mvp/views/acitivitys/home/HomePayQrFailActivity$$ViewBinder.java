/*
 * Connects the payment-failure screen's five text fields to the views in its layout, and releases
 * them again. bind looks up each required view by resource id in the source and casts it into the
 * matching field on the target. unbind nulls those same five fields, so the target no longer holds
 * the views.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomePayQrFailActivity$$ViewBinder<T extends HomePayQrFailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, with the quoted field description in its message, if the id
   * is not found in the source. The layout must therefore already be set before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_pay_shop_name, "field 'home_pay_shop_name'");
    target.home_pay_shop_name = finder.castView(view, R.id.home_pay_shop_name, "field 'home_pay_shop_name'");
    view = finder.findRequiredView(source, R.id.home_pay_go_to_pay, "field 'home_pay_go_to_pay'");
    target.home_pay_go_to_pay = finder.castView(view, R.id.home_pay_go_to_pay, "field 'home_pay_go_to_pay'");
    view = finder.findRequiredView(source, R.id.home_pay_order_pay_time_value, "field 'home_pay_order_pay_time_value'");
    target.home_pay_order_pay_time_value = finder.castView(view, R.id.home_pay_order_pay_time_value, "field 'home_pay_order_pay_time_value'");
    view = finder.findRequiredView(source, R.id.home_pay_order_num_value, "field 'home_pay_order_num_value'");
    target.home_pay_order_num_value = finder.castView(view, R.id.home_pay_order_num_value, "field 'home_pay_order_num_value'");
    view = finder.findRequiredView(source, R.id.home_pay_order_pay_type_value, "field 'home_pay_order_pay_type_value'");
    target.home_pay_order_pay_type_value = finder.castView(view, R.id.home_pay_order_pay_type_value, "field 'home_pay_order_pay_type_value'");
  }

  /**
   * Clears every field that bind assigned. After this the target's text fields are null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.home_pay_shop_name = null;
    target.home_pay_go_to_pay = null;
    target.home_pay_order_pay_time_value = null;
    target.home_pay_order_num_value = null;
    target.home_pay_order_pay_type_value = null;
  }
}
