/*
 * Connects ShopFragment's six text view fields to their views in the inflated layout: bind finds
 * each required view by id and casts it to the field's type, and unbind sets all six back to null.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with its field description if its id is missing, so the layout must contain
   * all six ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_shop_tv_send_out_price_value, "field 'fragment_shop_tv_send_out_price_value'");
    target.fragment_shop_tv_send_out_price_value = finder.castView(view, R.id.fragment_shop_tv_send_out_price_value, "field 'fragment_shop_tv_send_out_price_value'");
    view = finder.findRequiredView(source, R.id.fragment_shop_sale_num_value, "field 'fragment_shop_sale_num_value'");
    target.fragment_shop_sale_num_value = finder.castView(view, R.id.fragment_shop_sale_num_value, "field 'fragment_shop_sale_num_value'");
    view = finder.findRequiredView(source, R.id.fragment_shop_tv_comment_value, "field 'fragment_shop_tv_comment_value'");
    target.fragment_shop_tv_comment_value = finder.castView(view, R.id.fragment_shop_tv_comment_value, "field 'fragment_shop_tv_comment_value'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tv_work_time'");
    target.tv_work_time = finder.castView(view, R.id.tv_work_time, "field 'tv_work_time'");
    view = finder.findRequiredView(source, R.id.tv_work_address, "field 'tv_work_address'");
    target.tv_work_address = finder.castView(view, R.id.tv_work_address, "field 'tv_work_address'");
    view = finder.findRequiredView(source, R.id.btn_work_wei, "field 'btn_work_wei'");
    target.btn_work_wei = finder.castView(view, R.id.btn_work_wei, "field 'btn_work_wei'");
  }

  /**
   * After this the bound fields are null and must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.fragment_shop_tv_send_out_price_value = null;
    target.fragment_shop_sale_num_value = null;
    target.fragment_shop_tv_comment_value = null;
    target.tv_work_time = null;
    target.tv_work_address = null;
    target.btn_work_wei = null;
  }
}
