/*
 * Copies views out of an inflated layout into the view fields of a HomeQrPayTypeFragment, and
 * later clears those fields again. bind looks up each id in the source through the Finder, which
 * fails if a view is missing, and then casts the view to the field's declared type. unbind sets
 * the same fourteen fields back to null, so it only makes sense after bind has run.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomeQrPayTypeFragment$$ViewBinder<T extends HomeQrPayTypeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first asks for the view by id and then casts it to the field type. The
   * quoted field description is what appears in the error if the view is absent. Source is the
   * root the Finder searches; here that is the view the fragment inflates in onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws instead of returning null, so a layout without one of these ids
    // stops binding at that point and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.img_user_alipay_tv, "field 'img_user_alipay_tv'");
    target.img_user_alipay_tv = finder.castView(view, R.id.img_user_alipay_tv, "field 'img_user_alipay_tv'");
    view = finder.findRequiredView(source, R.id.merchant_tv, "field 'merchant_tv'");
    target.merchant_tv = finder.castView(view, R.id.merchant_tv, "field 'merchant_tv'");
    view = finder.findRequiredView(source, R.id.tv_pay_money_total, "field 'tv_pay_money_total'");
    target.tv_pay_money_total = finder.castView(view, R.id.tv_pay_money_total, "field 'tv_pay_money_total'");
    view = finder.findRequiredView(source, R.id.tv_pay_money_need, "field 'tv_pay_money_need'");
    target.tv_pay_money_need = finder.castView(view, R.id.tv_pay_money_need, "field 'tv_pay_money_need'");
    view = finder.findRequiredView(source, R.id.tv_pay_money_to_name, "field 'tv_pay_money_to_name'");
    target.tv_pay_money_to_name = finder.castView(view, R.id.tv_pay_money_to_name, "field 'tv_pay_money_to_name'");
    // Fields for the four payment rows and the confirm button follow. The fragment attaches its
    // click listener to these five, so they must be bound before initListener runs.
    view = finder.findRequiredView(source, R.id.home_qr_pay_ll_weixin, "field 'home_qr_pay_ll_weixin'");
    target.home_qr_pay_ll_weixin = finder.castView(view, R.id.home_qr_pay_ll_weixin, "field 'home_qr_pay_ll_weixin'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_ll_alipay, "field 'home_qr_pay_ll_alipay'");
    target.home_qr_pay_ll_alipay = finder.castView(view, R.id.home_qr_pay_ll_alipay, "field 'home_qr_pay_ll_alipay'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_ll_merchant, "field 'home_qr_pay_ll_merchant'");
    target.home_qr_pay_ll_merchant = finder.castView(view, R.id.home_qr_pay_ll_merchant, "field 'home_qr_pay_ll_merchant'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_ll_user, "field 'home_qr_pay_ll_user'");
    target.home_qr_pay_ll_user = finder.castView(view, R.id.home_qr_pay_ll_user, "field 'home_qr_pay_ll_user'");
    view = finder.findRequiredView(source, R.id.home_qr_payll_ok, "field 'home_qr_payll_ok'");
    target.home_qr_payll_ok = finder.castView(view, R.id.home_qr_payll_ok, "field 'home_qr_payll_ok'");
    // These four ImageViews are the selection markers that setImageviewSrc resets and onClick
    // marks for the chosen payment type.
    view = finder.findRequiredView(source, R.id.home_qr_pay_img_weixin, "field 'home_qr_pay_img_weixin'");
    target.home_qr_pay_img_weixin = finder.castView(view, R.id.home_qr_pay_img_weixin, "field 'home_qr_pay_img_weixin'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_img_alipay, "field 'home_qr_pay_img_alipay'");
    target.home_qr_pay_img_alipay = finder.castView(view, R.id.home_qr_pay_img_alipay, "field 'home_qr_pay_img_alipay'");
    view = finder.findRequiredView(source, R.id.img_merchant_alipay, "field 'img_merchant_alipay'");
    target.img_merchant_alipay = finder.castView(view, R.id.img_merchant_alipay, "field 'img_merchant_alipay'");
    view = finder.findRequiredView(source, R.id.img_user_alipay, "field 'img_user_alipay'");
    target.img_user_alipay = finder.castView(view, R.id.img_user_alipay, "field 'img_user_alipay'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment keeps no reference to the
   * old view hierarchy. After this call, any use of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.img_user_alipay_tv = null;
    target.merchant_tv = null;
    target.tv_pay_money_total = null;
    target.tv_pay_money_need = null;
    target.tv_pay_money_to_name = null;
    target.home_qr_pay_ll_weixin = null;
    target.home_qr_pay_ll_alipay = null;
    target.home_qr_pay_ll_merchant = null;
    target.home_qr_pay_ll_user = null;
    target.home_qr_payll_ok = null;
    target.home_qr_pay_img_weixin = null;
    target.home_qr_pay_img_alipay = null;
    target.img_merchant_alipay = null;
    target.img_user_alipay = null;
  }
}
