/*
 * Connects nine views of the set-password dialog to its fields: a close image, the field
 * qrpay_ed_setpwd, six boxes qrpay_ed_setpwd1 to qrpay_ed_setpwd6, and the tip text. bind looks
 * each one up by id and casts it into the target, and unbind sets every field back to null.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomeQrPaySetPasswordFragment$$ViewBinder<T extends com.db.db_person.mvp.views.fragments.home.HomeQrPaySetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name in the message if the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.home_qrpay_iv_dis, "field 'home_qrpay_iv_dis'");
    target.home_qrpay_iv_dis = finder.castView(view, R.id.home_qrpay_iv_dis, "field 'home_qrpay_iv_dis'");
    // qrpay_ed_setpwd is bound separately from the six numbered boxes that follow; the dialog
    // passes all seven to its keyboard helper.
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
    // The tip text is the view the dialog rewrites when its event tells it to change the prompt.
    view = finder.findRequiredView(source, R.id.home_qr_pay_code_tv_tip, "field 'home_qr_pay_code_tv_tip'");
    target.home_qr_pay_code_tv_tip = finder.castView(view, R.id.home_qr_pay_code_tv_tip, "field 'home_qr_pay_code_tv_tip'");
  }

  /**
   * Nulls all nine fields, so the target stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.home_qrpay_iv_dis = null;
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
