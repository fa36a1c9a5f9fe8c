/*
 * Finds the five views the quick-login fragment needs in the inflated layout and assigns them to
 * that fragment's fields. On unbind it clears those fields again.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.view.View;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class QuickLoginFragment$$ViewBinder<T extends QuickLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing and puts the quoted field name in its error;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'");
    target.user_phone = finder.castView(view, R.id.user_phone, "field 'user_phone'");
    view = finder.findRequiredView(source, R.id.user_code, "field 'user_code'");
    target.user_code = finder.castView(view, R.id.user_code, "field 'user_code'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.img_login, "field 'img_login'");
    target.img_login = finder.castView(view, R.id.img_login, "field 'img_login'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the fragment's references to views that belong to a
    // torn-down layout.
    target.btn_login = null;
    target.user_phone = null;
    target.user_code = null;
    target.code = null;
    target.img_login = null;
  }
}
