/*
 * Binds and clears the two views of a ProductAdapter.ViewTitleHolder: the category title TextView
 * and its FrameLayout container. Each is found by id under the source view and cast to the field's
 * type; a missing id or a wrong type throws during bind.
 */
package com.db.db_person.mvp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class ProductAdapter$ViewTitleHolder$$ViewBinder<T extends ProductAdapter.ViewTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tv_product_title'");
    target.tv_product_title = finder.castView(view, R.id.tv_product_title, "field 'tv_product_title'");
    view = finder.findRequiredView(source, R.id.fl_product_title, "field 'fl_product_title'");
    target.fl_product_title = finder.castView(view, R.id.fl_product_title, "field 'fl_product_title'");
  }

  /**
   * Drops both view references so the holder no longer holds the title row's views.
   */
  @Override public void unbind(T target) {
    target.tv_product_title = null;
    target.fl_product_title = null;
  }
}
