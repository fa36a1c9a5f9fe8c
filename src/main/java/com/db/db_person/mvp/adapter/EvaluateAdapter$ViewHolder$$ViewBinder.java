/*
 * Binds EvaluateAdapter.ViewHolder's checkbox and name text to their views in an evaluation row.
 * findRequiredView raises an error naming the quoted field if an id is missing. unbind nulls both
 * fields so the holder stops holding the row's views.
 */
package com.db.db_person.mvp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class EvaluateAdapter$ViewHolder$$ViewBinder<T extends EvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluate_menu_cb_box, "field 'evaluate_menu_cb_box'");
    target.evaluate_menu_cb_box = finder.castView(view, R.id.evaluate_menu_cb_box, "field 'evaluate_menu_cb_box'");
    view = finder.findRequiredView(source, R.id.evaluate_menu_tv_name, "field 'evaluate_menu_tv_name'");
    target.evaluate_menu_tv_name = finder.castView(view, R.id.evaluate_menu_tv_name, "field 'evaluate_menu_tv_name'");
  }

  @Override public void unbind(T target) {
    target.evaluate_menu_cb_box = null;
    target.evaluate_menu_tv_name = null;
  }
}
