/*
 * Wires the eight view fields of an OrderFragment to views in a layout and clears them again. bind
 * looks up each id through the Finder, which requires that view to exist, and casts it to the
 * field's declared type. unbind sets the same eight fields back to null, so the fragment keeps no
 * view references once it is unbound.
 */
package com.db.db_person.mvp.views.fragments.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.widgets.loadmore.GetMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field in the error raised when the id is
   * missing or the cast fails, so a layout without one of these views fails here rather than later
   * on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = finder.castView(view, R.id.lv_order, "field 'lv_order'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'load_more_list_view_ptr_frame'");
    target.load_more_list_view_ptr_frame = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'load_more_list_view_ptr_frame'");
    view = finder.findRequiredView(source, R.id.central_tv_head, "field 'central_tv_head'");
    target.central_tv_head = finder.castView(view, R.id.central_tv_head, "field 'central_tv_head'");
    view = finder.findRequiredView(source, R.id.tv_total_sale, "field 'tv_total_sale'");
    target.tv_total_sale = finder.castView(view, R.id.tv_total_sale, "field 'tv_total_sale'");
    view = finder.findRequiredView(source, R.id.tv_total_order, "field 'tv_total_order'");
    target.tv_total_order = finder.castView(view, R.id.tv_total_order, "field 'tv_total_order'");
    view = finder.findRequiredView(source, R.id.ll_nodate, "field 'll_nodate'");
    target.ll_nodate = finder.castView(view, R.id.ll_nodate, "field 'll_nodate'");
    view = finder.findRequiredView(source, R.id.btn_operate, "field 'btn_operate'");
    target.btn_operate = finder.castView(view, R.id.btn_operate, "field 'btn_operate'");
    view = finder.findRequiredView(source, R.id.img_op, "field 'img_op'");
    target.img_op = finder.castView(view, R.id.img_op, "field 'img_op'");
  }

  /**
   * Clears exactly the fields bind assigned; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.lv_order = null;
    target.load_more_list_view_ptr_frame = null;
    target.central_tv_head = null;
    target.tv_total_sale = null;
    target.tv_total_order = null;
    target.ll_nodate = null;
    target.btn_operate = null;
    target.img_op = null;
  }
}
