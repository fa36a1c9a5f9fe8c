/*
 * Connects the two views of the recharge fragment's layout to its fields: bind looks each one up
 * by id in the source and casts it into the matching target field, and unbind sets both fields
 * back to null.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomeQrPayRechargeFragment$$ViewBinder<T extends com.db.db_person.mvp.views.fragments.home.HomeQrPayRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the message ButterKnife reports when the id is not found
    // in the source.
    view = finder.findRequiredView(source, R.id.fragment_home_qr_listview, "field 'fragment_home_qr_listview'");
    target.fragment_home_qr_listview = finder.castView(view, R.id.fragment_home_qr_listview, "field 'fragment_home_qr_listview'");
    view = finder.findRequiredView(source, R.id.pay_icon_nothing, "field 'pay_icon_nothing'");
    target.pay_icon_nothing = finder.castView(view, R.id.pay_icon_nothing, "field 'pay_icon_nothing'");
  }

  /**
   * Clearing the fields here stops the fragment from holding the views once they are released.
   */
  @Override public void unbind(T target) {
    target.fragment_home_qr_listview = null;
    target.pay_icon_nothing = null;
  }
}
