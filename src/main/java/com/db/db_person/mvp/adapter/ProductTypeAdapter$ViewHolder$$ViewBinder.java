/*
 * Binds the four view fields of a ProductTypeAdapter.ViewHolder to their views in a category row
 * by id, and unbind clears them again. A missing id or a mismatched view type makes bind throw.
 */
package com.db.db_person.mvp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class ProductTypeAdapter$ViewHolder$$ViewBinder<T extends ProductTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vw_left, "field 'vw_left'");
    // vw_left is declared as a plain View, so the found view is stored without a cast.
    target.vw_left = view;
    view = finder.findRequiredView(source, R.id.tv_type_title, "field 'tv_type_title'");
    target.tv_type_title = finder.castView(view, R.id.tv_type_title, "field 'tv_type_title'");
    view = finder.findRequiredView(source, R.id.tv_type_total_num, "field 'tv_type_total_num'");
    target.tv_type_total_num = finder.castView(view, R.id.tv_type_total_num, "field 'tv_type_total_num'");
    view = finder.findRequiredView(source, R.id.product_type_re, "field 'product_type_re'");
    target.product_type_re = finder.castView(view, R.id.product_type_re, "field 'product_type_re'");
  }

  /**
   * Nulls all four references so the holder stops holding the row's views.
   */
  @Override public void unbind(T target) {
    target.vw_left = null;
    target.tv_type_title = null;
    target.tv_type_total_num = null;
    target.product_type_re = null;
  }
}
