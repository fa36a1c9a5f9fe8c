/*
 * Fills the login fragment's username, password, login button and forget-password fields from its
 * inflated layout by resource id, and nulls them again on unbind. NormalLoginFragment's
 * onCreateView triggers this through ButterKnife.bind, before initView attaches listeners to the
 * bound views.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class NormalLoginFragment$$ViewBinder<T extends NormalLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these four ids makes bind throw and
    // names the field in the message.
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forget_password'");
    target.forget_password = finder.castView(view, R.id.forget_password, "field 'forget_password'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_pwd, "field 'user_pwd'");
    target.user_pwd = finder.castView(view, R.id.user_pwd, "field 'user_pwd'");
  }

  /**
   * Clears all four references so the fragment no longer points at destroyed views.
   */
  @Override public void unbind(T target) {
    target.forget_password = null;
    target.btn_login = null;
    target.user_name = null;
    target.user_pwd = null;
  }
}
