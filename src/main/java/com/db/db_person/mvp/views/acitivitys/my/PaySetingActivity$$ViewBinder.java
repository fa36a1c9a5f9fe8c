/*
 * Copies five views from the PaySetingActivity layout into the activity's bound fields, and later
 * clears them. bind looks up each view by id and casts it to the field's declared type. unbind
 * sets the same five fields to null so the activity no longer holds them.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class PaySetingActivity$$ViewBinder<T extends PaySetingActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time, quoting the field name in its message, when the layout
    // lacks the id. A layout missing any of these five ids therefore breaks as soon as the screen
    // opens.
    view = finder.findRequiredView(source, R.id.edit_pay_pwd, "field 'edit_pay_pwd'");
    target.edit_pay_pwd = finder.castView(view, R.id.edit_pay_pwd, "field 'edit_pay_pwd'");
    view = finder.findRequiredView(source, R.id.find_pay_pwd, "field 'find_pay_pwd'");
    target.find_pay_pwd = finder.castView(view, R.id.find_pay_pwd, "field 'find_pay_pwd'");
    view = finder.findRequiredView(source, R.id.start_close_pay_pwd, "field 'start_close_pay_pwd'");
    target.start_close_pay_pwd = finder.castView(view, R.id.start_close_pay_pwd, "field 'start_close_pay_pwd'");
    view = finder.findRequiredView(source, R.id.pay_pwd_des, "field 'pay_pwd_des'");
    target.pay_pwd_des = finder.castView(view, R.id.pay_pwd_des, "field 'pay_pwd_des'");
    view = finder.findRequiredView(source, R.id.pay_sldeswitch_btn, "field 'pay_sldeswitch_btn'");
    target.pay_sldeswitch_btn = finder.castView(view, R.id.pay_sldeswitch_btn, "field 'pay_sldeswitch_btn'");
  }

  public void unbind(T target) {
    target.edit_pay_pwd = null;
    target.find_pay_pwd = null;
    target.start_close_pay_pwd = null;
    target.pay_pwd_des = null;
    target.pay_sldeswitch_btn = null;
  }
}
