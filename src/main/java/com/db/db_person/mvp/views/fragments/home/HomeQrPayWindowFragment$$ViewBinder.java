/*
 * Connects the window dialog's three image views (scan, pay and close) to its fields. bind looks
 * each one up by id and casts it into the target, and unbind sets all three fields back to null.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomeQrPayWindowFragment$$ViewBinder<T extends com.db.db_person.mvp.views.fragments.home.HomeQrPayWindowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The lookup fails with the quoted field name in its message if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.fragment_home_qr_iv_scan, "field 'fragment_home_qr_iv_scan'");
    target.fragment_home_qr_iv_scan = finder.castView(view, R.id.fragment_home_qr_iv_scan, "field 'fragment_home_qr_iv_scan'");
    view = finder.findRequiredView(source, R.id.fragment_home_qr_iv_pay, "field 'fragment_home_qr_iv_pay'");
    target.fragment_home_qr_iv_pay = finder.castView(view, R.id.fragment_home_qr_iv_pay, "field 'fragment_home_qr_iv_pay'");
    view = finder.findRequiredView(source, R.id.home_qrpay_iv_dis, "field 'home_qrpay_iv_dis'");
    target.home_qrpay_iv_dis = finder.castView(view, R.id.home_qrpay_iv_dis, "field 'home_qrpay_iv_dis'");
  }

  /**
   * Clearing the fields here stops the dialog fragment from holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.fragment_home_qr_iv_scan = null;
    target.fragment_home_qr_iv_pay = null;
    target.home_qrpay_iv_dis = null;
  }
}
