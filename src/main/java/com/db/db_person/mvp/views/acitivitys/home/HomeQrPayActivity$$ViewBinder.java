/*
 * Looks up the seven views of the QR pay screen by resource id, stores them in the activity's
 * fields, and clears them again on unbind. bind uses findRequiredView, so a layout that lacks any
 * of these ids fails at bind time instead of leaving a null field. castView converts each view to
 * the type of its field.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomeQrPayActivity$$ViewBinder<T extends HomeQrPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with the string naming its field, which ButterKnife puts in the failure
   * message when that view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_head_fl, "field 'base_head_fl'");
    target.base_head_fl = finder.castView(view, R.id.base_head_fl, "field 'base_head_fl'");
    view = finder.findRequiredView(source, R.id.central_tv_head, "field 'central_tv_head'");
    target.central_tv_head = finder.castView(view, R.id.central_tv_head, "field 'central_tv_head'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view = finder.findRequiredView(source, R.id.left_iv_head, "field 'left_iv_head'");
    target.left_iv_head = finder.castView(view, R.id.left_iv_head, "field 'left_iv_head'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_tv_platfrom, "field 'home_qr_pay_tv_platfrom'");
    target.home_qr_pay_tv_platfrom = finder.castView(view, R.id.home_qr_pay_tv_platfrom, "field 'home_qr_pay_tv_platfrom'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_tv_recharge, "field 'home_qr_pay_tv_recharge'");
    target.home_qr_pay_tv_recharge = finder.castView(view, R.id.home_qr_pay_tv_recharge, "field 'home_qr_pay_tv_recharge'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_pager, "field 'home_qr_pay_pager'");
    target.home_qr_pay_pager = finder.castView(view, R.id.home_qr_pay_pager, "field 'home_qr_pay_pager'");
  }

  /**
   * Nulls every field set in bind, so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.base_head_fl = null;
    target.central_tv_head = null;
    target.img_right = null;
    target.left_iv_head = null;
    target.home_qr_pay_tv_platfrom = null;
    target.home_qr_pay_tv_recharge = null;
    target.home_qr_pay_pager = null;
  }
}
