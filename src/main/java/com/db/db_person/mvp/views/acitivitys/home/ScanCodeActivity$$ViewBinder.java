/*
 * Connects the four view fields of ScanCodeActivity to views in its layout. bind looks each view
 * up by id and casts it to the field's type, and unbind sets the same fields back to null.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class ScanCodeActivity$$ViewBinder<T extends ScanCodeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id stops binding with an error. The quoted
    // field description is used only in that error's message.
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboard_view'");
    target.keyboard_view = finder.castView(view, R.id.keyboard_view, "field 'keyboard_view'");
    view = finder.findRequiredView(source, R.id.scancode_tv_name, "field 'scancode_tv_name'");
    target.scancode_tv_name = finder.castView(view, R.id.scancode_tv_name, "field 'scancode_tv_name'");
    view = finder.findRequiredView(source, R.id.scancode_et_money, "field 'scancode_et_money'");
    target.scancode_et_money = finder.castView(view, R.id.scancode_et_money, "field 'scancode_et_money'");
    view = finder.findRequiredView(source, R.id.scancode_pay_iv_back, "field 'scancode_pay_iv_back'");
    target.scancode_pay_iv_back = finder.castView(view, R.id.scancode_pay_iv_back, "field 'scancode_pay_iv_back'");
  }

  /**
   * Clears the fields that bind set. After this the target no longer refers to those views.
   */
  @Override public void unbind(T target) {
    target.keyboard_view = null;
    target.scancode_tv_name = null;
    target.scancode_et_money = null;
    target.scancode_pay_iv_back = null;
  }
}
