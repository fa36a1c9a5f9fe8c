/*
 * Binds the three views of MyPopWindowFragment's menu layout into its fields by resource id when
 * ButterKnife.bind runs in that fragment's onCreateView, and unbind clears the same three fields
 * again.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class MyPopWindowFragment$$ViewBinder<T extends MyPopWindowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted field
    // name goes into that error message.
    view = finder.findRequiredView(source, R.id.pay_seting, "field 'pay_seting'");
    target.pay_seting = finder.castView(view, R.id.pay_seting, "field 'pay_seting'");
    view = finder.findRequiredView(source, R.id.my_money_detail, "field 'my_money_detail'");
    target.my_money_detail = finder.castView(view, R.id.my_money_detail, "field 'my_money_detail'");
    view = finder.findRequiredView(source, R.id.popup_view_cont, "field 'popup_view_cont'");
    target.popup_view_cont = finder.castView(view, R.id.popup_view_cont, "field 'popup_view_cont'");
  }

  /**
   * Nulls each bound field so the fragment stops holding references to its views.
   */
  @Override public void unbind(T target) {
    target.pay_seting = null;
    target.my_money_detail = null;
    target.popup_view_cont = null;
  }
}
