/*
 * Wires ProductFragment's two list views from its layout: bind looks up and casts lv_product and
 * lv_type, and unbind sets both fields back to null.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field text if the id is absent, so both ids must exist
    // in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lv_product'");
    target.lv_product = finder.castView(view, R.id.lv_product, "field 'lv_product'");
    view = finder.findRequiredView(source, R.id.lv_type, "field 'lv_type'");
    target.lv_type = finder.castView(view, R.id.lv_type, "field 'lv_type'");
  }

  @Override public void unbind(T target) {
    target.lv_product = null;
    target.lv_type = null;
  }
}
