/*
 * Wires the views of the product screen into the activity's fields and clears them again. bind
 * looks up each of twelve view ids in the source through the ButterKnife finder, casts the view to
 * the field's type and stores it on the target. unbind sets those same twelve fields back to null.
 * The activity calls ButterKnife.bind(this) in onCreate right after setContentView, so every field
 * is set before init and initListener touch it.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.widgets.viewpagerindicator.PagerSlidingTabStrip;
import com.db.db_person.widget.RoundedImageView;

/**
 * The type bound is the activity itself, so each field written here must stay non-private there.
 */
public class HomeProductActivity$$ViewBinder<T extends com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is cast and stored before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is not in the layout, naming the field from the quoted
    // text, so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.product_indicator, "field 'product_indicator'");
    // castView converts the found view to the declared field type and fails if the layout's view
    // is of another class.
    target.product_indicator = finder.castView(view, R.id.product_indicator, "field 'product_indicator'");
    view = finder.findRequiredView(source, R.id.product_pager, "field 'product_pager'");
    target.product_pager = finder.castView(view, R.id.product_pager, "field 'product_pager'");
    view = finder.findRequiredView(source, R.id.product_iv_collect, "field 'product_iv_collect'");
    target.product_iv_collect = finder.castView(view, R.id.product_iv_collect, "field 'product_iv_collect'");
    view = finder.findRequiredView(source, R.id.right_iv_recharge, "field 'right_iv_recharge'");
    target.right_iv_recharge = finder.castView(view, R.id.right_iv_recharge, "field 'right_iv_recharge'");
    view = finder.findRequiredView(source, R.id.product_left_iv_head, "field 'product_left_iv_head'");
    target.product_left_iv_head = finder.castView(view, R.id.product_left_iv_head, "field 'product_left_iv_head'");
    view = finder.findRequiredView(source, R.id.product_round_pic, "field 'product_round_pic'");
    target.product_round_pic = finder.castView(view, R.id.product_round_pic, "field 'product_round_pic'");
    view = finder.findRequiredView(source, R.id.product_tv_title, "field 'product_tv_title'");
    target.product_tv_title = finder.castView(view, R.id.product_tv_title, "field 'product_tv_title'");
    view = finder.findRequiredView(source, R.id.product_tv_message, "field 'product_tv_message'");
    target.product_tv_message = finder.castView(view, R.id.product_tv_message, "field 'product_tv_message'");
    view = finder.findRequiredView(source, R.id.product_iv_back, "field 'product_iv_back'");
    target.product_iv_back = finder.castView(view, R.id.product_iv_back, "field 'product_iv_back'");
    view = finder.findRequiredView(source, R.id.shop_icon_search, "field 'shop_icon_search'");
    target.shop_icon_search = finder.castView(view, R.id.shop_icon_search, "field 'shop_icon_search'");
    view = finder.findRequiredView(source, R.id.home_product_tv_product_title, "field 'home_product_tv_product_title'");
    target.home_product_tv_product_title = finder.castView(view, R.id.home_product_tv_product_title, "field 'home_product_tv_product_title'");
    view = finder.findRequiredView(source, R.id.product_re, "field 'product_re'");
    target.product_re = finder.castView(view, R.id.product_re, "field 'product_re'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, so the target keeps no view references after
    // unbinding.
    target.product_indicator = null;
    target.product_pager = null;
    target.product_iv_collect = null;
    target.right_iv_recharge = null;
    target.product_left_iv_head = null;
    target.product_round_pic = null;
    target.product_tv_title = null;
    target.product_tv_message = null;
    target.product_iv_back = null;
    target.shop_icon_search = null;
    target.home_product_tv_product_title = null;
    target.product_re = null;
  }
}
