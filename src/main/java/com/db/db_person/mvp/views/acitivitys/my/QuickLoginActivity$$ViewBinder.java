/*
 * Copies the login screen's header frame, its three header views and its ViewPager into
 * QuickLoginActivity's bound fields. bind finds each view by id and casts it to the field's type.
 * unbind nulls all five fields so the activity stops referencing them.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class QuickLoginActivity$$ViewBinder<T extends QuickLoginActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so any of these ids missing from activity_quick_login fails
    // immediately, with the field name in the message.
    view = finder.findRequiredView(source, R.id.base_head_fl, "field 'base_head_fl'");
    target.base_head_fl = finder.castView(view, R.id.base_head_fl, "field 'base_head_fl'");
    view = finder.findRequiredView(source, R.id.left_iv_head, "field 'left_iv_head'");
    target.left_iv_head = finder.castView(view, R.id.left_iv_head, "field 'left_iv_head'");
    view = finder.findRequiredView(source, R.id.central_tv_head, "field 'central_tv_head'");
    target.central_tv_head = finder.castView(view, R.id.central_tv_head, "field 'central_tv_head'");
    view = finder.findRequiredView(source, R.id.right_tv_head, "field 'right_tv_head'");
    target.right_tv_head = finder.castView(view, R.id.right_tv_head, "field 'right_tv_head'");
    view = finder.findRequiredView(source, R.id.login_pager, "field 'login_pager'");
    target.login_pager = finder.castView(view, R.id.login_pager, "field 'login_pager'");
  }

  public void unbind(T target) {
    target.base_head_fl = null;
    target.left_iv_head = null;
    target.central_tv_head = null;
    target.right_tv_head = null;
    target.login_pager = null;
  }
}
