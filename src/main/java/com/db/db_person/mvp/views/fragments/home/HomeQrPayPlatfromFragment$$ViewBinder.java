/*
 * Binds the views of HomeQrPayPlatfromFragment's layout into its fields with ButterKnife, and
 * clears them again. bind looks up eight view ids in the given source, requires every one of them,
 * and casts each found view to its field's type. unbind sets the same eight fields back to null.
 * bind has to run after the layout is inflated, and after unbind the fragment's view fields are
 * null.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HomeQrPayPlatfromFragment$$ViewBinder<T extends HomeQrPayPlatfromFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source; the quoted text names the field
    // in that failure's message.
    view = finder.findRequiredView(source, R.id.home_qr_pay_iv_barcode, "field 'home_qr_pay_iv_barcode'");
    // castView converts the found view to the field's declared type, such as ImageView here, and
    // reports the same field name if the cast fails.
    target.home_qr_pay_iv_barcode = finder.castView(view, R.id.home_qr_pay_iv_barcode, "field 'home_qr_pay_iv_barcode'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_iv_qr, "field 'home_qr_pay_iv_qr'");
    target.home_qr_pay_iv_qr = finder.castView(view, R.id.home_qr_pay_iv_qr, "field 'home_qr_pay_iv_qr'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_code_tv, "field 'home_qr_pay_code_tv'");
    target.home_qr_pay_code_tv = finder.castView(view, R.id.home_qr_pay_code_tv, "field 'home_qr_pay_code_tv'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_code_tv2, "field 'home_qr_pay_code_tv2'");
    target.home_qr_pay_code_tv2 = finder.castView(view, R.id.home_qr_pay_code_tv2, "field 'home_qr_pay_code_tv2'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_code_tv3, "field 'home_qr_pay_code_tv3'");
    target.home_qr_pay_code_tv3 = finder.castView(view, R.id.home_qr_pay_code_tv3, "field 'home_qr_pay_code_tv3'");
    view = finder.findRequiredView(source, R.id.home_qr_pay_code_tv4, "field 'home_qr_pay_code_tv4'");
    target.home_qr_pay_code_tv4 = finder.castView(view, R.id.home_qr_pay_code_tv4, "field 'home_qr_pay_code_tv4'");
    view = finder.findRequiredView(source, R.id.qr_pay_platfrom_money, "field 'qr_pay_platfrom_money'");
    target.qr_pay_platfrom_money = finder.castView(view, R.id.qr_pay_platfrom_money, "field 'qr_pay_platfrom_money'");
    view = finder.findRequiredView(source, R.id.fragment_home_qr_content, "field 'fragment_home_qr_content'");
    target.fragment_home_qr_content = finder.castView(view, R.id.fragment_home_qr_content, "field 'fragment_home_qr_content'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bind set drops the fragment's references to the old view hierarchy.
    target.home_qr_pay_iv_barcode = null;
    target.home_qr_pay_iv_qr = null;
    target.home_qr_pay_code_tv = null;
    target.home_qr_pay_code_tv2 = null;
    target.home_qr_pay_code_tv3 = null;
    target.home_qr_pay_code_tv4 = null;
    target.qr_pay_platfrom_money = null;
    target.fragment_home_qr_content = null;
  }
}
