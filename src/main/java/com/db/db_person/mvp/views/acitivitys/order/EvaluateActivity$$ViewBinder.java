/*
 * Wires the evaluation screen's views into its activity: bind looks up each required view by
 * resource id in the given source, casts it to the field's type and stores it on the target, and
 * unbind later nulls those same fields. The two methods must stay in step, so a field added to one
 * needs a matching line in the other.
 */
package com.db.db_person.mvp.views.acitivitys.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.widgets.MyListView;
import com.db.db_person.mvp.widgets.flowlayout.TagFlowLayout;
import com.db.db_person.widget.RoundedImageView;

/**
 * Generic over the activity type, so the same binder serves EvaluateActivity and any subclass of
 * it; ButterKnife.bind(this) in the activity finds this binder by its class name.
 */
public class EvaluateActivity$$ViewBinder<T extends com.db.db_person.mvp.views.acitivitys.order.EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds all fourteen fields in one pass, each by a find followed by a cast on the same resource
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed between its find and
    // its cast.
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks the id, and
    // castView fails if the view is not of the field's type. A layout edit that drops or retypes
    // one of these views therefore breaks binding when the screen opens, not later with a null
    // field.
    view = finder.findRequiredView(source, R.id.activity_evaluate_lly, "field 'activity_evaluate_lly'");
    target.activity_evaluate_lly = finder.castView(view, R.id.activity_evaluate_lly, "field 'activity_evaluate_lly'");
    view = finder.findRequiredView(source, R.id.evaluate_take_out_flowlayout, "field 'evaluate_take_out_flowlayout'");
    target.evaluate_take_out_flowlayout = finder.castView(view, R.id.evaluate_take_out_flowlayout, "field 'evaluate_take_out_flowlayout'");
    view = finder.findRequiredView(source, R.id.evaluate_merchant_flowlayout, "field 'evaluate_merchant_flowlayout'");
    target.evaluate_merchant_flowlayout = finder.castView(view, R.id.evaluate_merchant_flowlayout, "field 'evaluate_merchant_flowlayout'");
    view = finder.findRequiredView(source, R.id.evaluate_round_pic, "field 'evaluate_round_pic'");
    target.evaluate_round_pic = finder.castView(view, R.id.evaluate_round_pic, "field 'evaluate_round_pic'");
    view = finder.findRequiredView(source, R.id.evaluate_name, "field 'evaluate_name'");
    target.evaluate_name = finder.castView(view, R.id.evaluate_name, "field 'evaluate_name'");
    view = finder.findRequiredView(source, R.id.evaluate_time, "field 'evaluate_time'");
    target.evaluate_time = finder.castView(view, R.id.evaluate_time, "field 'evaluate_time'");
    view = finder.findRequiredView(source, R.id.evaluate_take_out_rating_bar, "field 'evaluate_take_out_rating_bar'");
    target.evaluate_take_out_rating_bar = finder.castView(view, R.id.evaluate_take_out_rating_bar, "field 'evaluate_take_out_rating_bar'");
    view = finder.findRequiredView(source, R.id.evaluate_merchant_rating_bar, "field 'evaluate_merchant_rating_bar'");
    target.evaluate_merchant_rating_bar = finder.castView(view, R.id.evaluate_merchant_rating_bar, "field 'evaluate_merchant_rating_bar'");
    view = finder.findRequiredView(source, R.id.evaluate_merchant_round_pic, "field 'evaluate_merchant_round_pic'");
    target.evaluate_merchant_round_pic = finder.castView(view, R.id.evaluate_merchant_round_pic, "field 'evaluate_merchant_round_pic'");
    view = finder.findRequiredView(source, R.id.evaluate_merchant_name, "field 'evaluate_merchant_name'");
    target.evaluate_merchant_name = finder.castView(view, R.id.evaluate_merchant_name, "field 'evaluate_merchant_name'");
    view = finder.findRequiredView(source, R.id.evaluate_menu_list, "field 'evaluate_menu_list'");
    target.evaluate_menu_list = finder.castView(view, R.id.evaluate_menu_list, "field 'evaluate_menu_list'");
    view = finder.findRequiredView(source, R.id.evaluate_btn_commit, "field 'evaluate_btn_commit'");
    target.evaluate_btn_commit = finder.castView(view, R.id.evaluate_btn_commit, "field 'evaluate_btn_commit'");
    view = finder.findRequiredView(source, R.id.evaluate_edit, "field 'evaluate_edit'");
    target.evaluate_edit = finder.castView(view, R.id.evaluate_edit, "field 'evaluate_edit'");
    view = finder.findRequiredView(source, R.id.evaluate_re, "field 'evaluate_re'");
    target.evaluate_re = finder.castView(view, R.id.evaluate_re, "field 'evaluate_re'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the activity keeps no view
   * references afterwards; EvaluateActivity reaches this through ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.activity_evaluate_lly = null;
    target.evaluate_take_out_flowlayout = null;
    target.evaluate_merchant_flowlayout = null;
    target.evaluate_round_pic = null;
    target.evaluate_name = null;
    target.evaluate_time = null;
    target.evaluate_take_out_rating_bar = null;
    target.evaluate_merchant_rating_bar = null;
    target.evaluate_merchant_round_pic = null;
    target.evaluate_merchant_name = null;
    target.evaluate_menu_list = null;
    target.evaluate_btn_commit = null;
    target.evaluate_edit = null;
    target.evaluate_re = null;
  }
}
