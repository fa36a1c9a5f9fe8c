/*
 * Wires the home fragment's layout views into its fields and releases them again. bind looks up
 * eight view IDs in the inflated source through the Finder, requiring each one to exist, and casts
 * each result into the matching field of the target. unbind sets the same eight fields back to
 * null. The description strings passed to the Finder name the target field, so a missing or
 * wrongly typed view is reported against that field.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.widgets.FilterView;
import com.db.db_person.mvp.widgets.loadmore.GetMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per ButterKnife.bind call, before the fragment touches any bound field. The shared
   * local view is overwritten for each field, so each castView must follow the findRequiredView
   * just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_address_re, "field 'll_address_re'");
    target.ll_address_re = finder.castView(view, R.id.ll_address_re, "field 'll_address_re'");
    view = finder.findRequiredView(source, R.id.str_address, "field 'str_address'");
    target.str_address = finder.castView(view, R.id.str_address, "field 'str_address'");
    // The layout ID and the field name differ here, and again for lv_homeview into smoothListView
    // below. The description string follows the field name, not the ID.
    view = finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'");
    target.fvTopFilter = finder.castView(view, R.id.fv_top_filter, "field 'fvTopFilter'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'search_iv'");
    target.search_iv = finder.castView(view, R.id.search_iv, "field 'search_iv'");
    view = finder.findRequiredView(source, R.id.encoding_iv, "field 'encoding_iv'");
    target.encoding_iv = finder.castView(view, R.id.encoding_iv, "field 'encoding_iv'");
    view = finder.findRequiredView(source, R.id.lv_homeview, "field 'smoothListView'");
    target.smoothListView = finder.castView(view, R.id.lv_homeview, "field 'smoothListView'");
    view = finder.findRequiredView(source, R.id.fragment_home_not_address, "field 'fragment_home_not_address'");
    target.fragment_home_not_address = finder.castView(view, R.id.fragment_home_not_address, "field 'fragment_home_not_address'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'load_more_list_view_ptr_frame'");
    target.load_more_list_view_ptr_frame = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'load_more_list_view_ptr_frame'");
  }

  /**
   * After this call every bound field reads null. Any code that runs after the view is destroyed
   * must not touch them.
   */
  @Override public void unbind(T target) {
    target.ll_address_re = null;
    target.str_address = null;
    target.fvTopFilter = null;
    target.search_iv = null;
    target.encoding_iv = null;
    target.smoothListView = null;
    target.fragment_home_not_address = null;
    target.load_more_list_view_ptr_frame = null;
  }
}
