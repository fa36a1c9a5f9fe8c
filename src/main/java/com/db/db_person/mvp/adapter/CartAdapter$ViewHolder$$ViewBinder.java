/*
 * Binds the four cart-row views of CartAdapter.ViewHolder and releases them again. bind looks up
 * each view by id in the row, casts it to the field's type and stores it on the holder.
 * findRequiredView fails with an error naming the quoted field if the layout lacks that id. unbind
 * sets every bound field back to null.
 */
package com.db.db_person.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class CartAdapter$ViewHolder$$ViewBinder<T extends CartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused as scratch for each lookup. The quoted text only names the field in
    // the error raised when lookup or cast fails.
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tv_product_title'");
    target.tv_product_title = finder.castView(view, R.id.tv_product_title, "field 'tv_product_title'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.ll_sub, "field 'll_sub'");
    target.ll_sub = finder.castView(view, R.id.ll_sub, "field 'll_sub'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
  }

  /**
   * Clears exactly the four fields assigned in bind, so the holder keeps no references into the
   * row.
   */
  @Override public void unbind(T target) {
    target.tv_product_title = null;
    target.tv_num = null;
    target.ll_sub = null;
    target.ll_add = null;
  }
}
