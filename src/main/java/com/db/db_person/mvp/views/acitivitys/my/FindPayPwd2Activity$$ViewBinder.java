/*
 * Connects FindPayPwd2Activity's hidden password input, its six digit boxes and its tip label to
 * views in the inflated layout. bind resolves each id from the source and casts the view to the
 * field type. unbind nulls the same eight fields.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class FindPayPwd2Activity$$ViewBinder<T extends FindPayPwd2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its id is missing from the layout; activity_edit_pay_pwd supplies all
   * eight ids, so both activities can share it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd, "field 'qrpay_ed_setpwd'");
    target.qrpay_ed_setpwd = finder.castView(view, R.id.qrpay_ed_setpwd, "field 'qrpay_ed_setpwd'");
    view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd1, "field 'qrpay_ed_setpwd1'");
    target.qrpay_ed_setpwd1 = finder.castView(view, R.id.qrpay_ed_setpwd1, "field 'qrpay_ed_setpwd1'");
    view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd2, "field 'qrpay_ed_setpwd2'");
    target.qrpay_ed_setpwd2 = finder.castView(view, R.id.qrpay_ed_setpwd2, "field 'qrpay_ed_setpwd2'");
    view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd3, "field 'qrpay_ed_setpwd3'");
    target.qrpay_ed_setpwd3 = finder.castView(view, R.id.qrpay_ed_setpwd3, "field 'qrpay_ed_setpwd3'");
    view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd4, "field 'qrpay_ed_setpwd4'");
    target.qrpay_ed_setpwd4 = finder.castView(view, R.id.qrpay_ed_setpwd4, "field 'qrpay_ed_setpwd4'");
    view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd5, "field 'qrpay_ed_setpwd5'");
    target.qrpay_ed_setpwd5 = finder.castView(view, R.id.qrpay_ed_setpwd5, "field 'qrpay_ed_setpwd5'");
    view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd6, "field 'qrpay_ed_setpwd6'");
    target.qrpay_ed_setpwd6 = finder.castView(view, R.id.qrpay_ed_setpwd6, "field 'qrpay_ed_setpwd6'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_code_tv_tip, "field 'home_qr_pay_code_tv_tip'");
    target.home_qr_pay_code_tv_tip = finder.castView(view, R.id.home_qr_pay_code_tv_tip, "field 'home_qr_pay_code_tv_tip'");
  }

  /**
   * After this, any access to the bound fields throws a NullPointerException, so event handlers
   * must not run after unbinding.
   */
  @Override public void unbind(T target) {
    target.qrpay_ed_setpwd = null;
    target.qrpay_ed_setpwd1 = null;
    target.qrpay_ed_setpwd2 = null;
    target.qrpay_ed_setpwd3 = null;
    target.qrpay_ed_setpwd4 = null;
    target.qrpay_ed_setpwd5 = null;
    target.qrpay_ed_setpwd6 = null;
    target.home_qr_pay_code_tv_tip = null;
  }
}
