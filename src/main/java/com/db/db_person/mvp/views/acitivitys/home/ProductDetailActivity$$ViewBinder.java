/*
 * Binds ProductDetailActivity's pager to R.id.apd_viewpager and product_x to R.id.product_x,
 * failing if either view is missing. unbind sets both fields back to null.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apd_viewpager, "field 'pager'");
    target.pager = finder.castView(view, R.id.apd_viewpager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.product_x, "field 'product_x'");
    target.product_x = view;
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.product_x = null;
  }
}
