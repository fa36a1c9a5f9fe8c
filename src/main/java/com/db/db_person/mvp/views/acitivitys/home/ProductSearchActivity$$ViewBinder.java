/*
 * Wires the five views that ProductSearchActivity marks with @Bind: bind looks each one up by id
 * in the given source, casts it to the field's type and stores it on the target, and unbind sets
 * the same fields back to null, so the two methods must list the same fields.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class ProductSearchActivity$$ViewBinder<T extends ProductSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lv_product'");
    target.lv_product = finder.castView(view, R.id.lv_product, "field 'lv_product'");
    view = finder.findRequiredView(source, R.id.left_iv_head, "field 'left_iv_head'");
    target.left_iv_head = finder.castView(view, R.id.left_iv_head, "field 'left_iv_head'");
    view = finder.findRequiredView(source, R.id.right_tv_head, "field 'right_tv_head'");
    target.right_tv_head = finder.castView(view, R.id.right_tv_head, "field 'right_tv_head'");
    view = finder.findRequiredView(source, R.id.product_search_null, "field 'product_search_null'");
    target.product_search_null = finder.castView(view, R.id.product_search_null, "field 'product_search_null'");
    view = finder.findRequiredView(source, R.id.search_tv_content, "field 'search_tv_content'");
    target.search_tv_content = finder.castView(view, R.id.search_tv_content, "field 'search_tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.lv_product = null;
    target.left_iv_head = null;
    target.right_tv_head = null;
    target.product_search_null = null;
    target.search_tv_content = null;
  }
}
