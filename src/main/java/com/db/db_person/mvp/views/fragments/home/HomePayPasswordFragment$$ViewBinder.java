/*
 * Fills the payment-password dialog's ten view fields from its inflated layout by resource id, and
 * clears them again on unbind. Each field follows the same pattern: look up the required view,
 * then cast it to the field's declared type.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

/**
 * The type bound T lets bind and unbind write straight to the fragment's package-private fields.
 */
public class HomePayPasswordFragment$$ViewBinder<T extends HomePayPasswordFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The source is the root view that the fragment passes to ButterKnife.bind after inflating
     * fragment_home_qrpay_setpwd.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error ButterKnife raises when the id is
        // missing from the layout, so binding stops there instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.home_qrpay_iv_dis, "field 'home_qrpay_iv_dis'");
        // castView turns the generic View into the field's type: ImageView here, EditText for the
        // seven password fields and TextView for the two tips.
        target.home_qrpay_iv_dis = finder.castView(view, R.id.home_qrpay_iv_dis, "field 'home_qrpay_iv_dis'");
        // The unnumbered qrpay_ed_setpwd is bound alongside the six numbered digit boxes; the
        // fragment treats it separately.
        view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd, "field 'qrpay_ed_setpwd'");
        target.qrpay_ed_setpwd = finder.castView(view, R.id.qrpay_ed_setpwd, "field 'qrpay_ed_setpwd'");
        view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd1, "field 'qrpay_ed_setpwd1'");
        target.qrpay_ed_setpwd1 = finder.castView(view, R.id.qrpay_ed_setpwd1, "field 'qrpay_ed_setpwd1'");
        view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd2, "field 'qrpay_ed_setpwd2'");
        target.qrpay_ed_setpwd2 = finder.castView(view, R.id.qrpay_ed_setpwd2, "field 'qrpay_ed_setpwd2'");
        view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd3, "field 'qrpay_ed_setpwd3'");
        target.qrpay_ed_setpwd3 = finder.castView(view, R.id.qrpay_ed_setpwd3, "field 'qrpay_ed_setpwd3'");
        view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd4, "field 'qrpay_ed_setpwd4'");
        target.qrpay_ed_setpwd4 = finder.castView(view, R.id.qrpay_ed_setpwd4, "field 'qrpay_ed_setpwd4'");
        view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd5, "field 'qrpay_ed_setpwd5'");
        target.qrpay_ed_setpwd5 = finder.castView(view, R.id.qrpay_ed_setpwd5, "field 'qrpay_ed_setpwd5'");
        view = finder.findRequiredView(source, R.id.qrpay_ed_setpwd6, "field 'qrpay_ed_setpwd6'");
        target.qrpay_ed_setpwd6 = finder.castView(view, R.id.qrpay_ed_setpwd6, "field 'qrpay_ed_setpwd6'");
        view = finder.findRequiredView(source, R.id.home_qr_pay_code_tv_tip, "field 'home_qr_pay_code_tv_tip'");
        target.home_qr_pay_code_tv_tip = finder.castView(view, R.id.home_qr_pay_code_tv_tip, "field 'home_qr_pay_code_tv_tip'");
        view = finder.findRequiredView(source, R.id.pay_qr_tip, "field 'pay_qr_tip'");
        target.pay_qr_tip = finder.castView(view, R.id.pay_qr_tip, "field 'pay_qr_tip'");
    }

    /**
     * Unbind nulls all ten fields, so the fragment no longer references the views after they are
     * destroyed.
     */
    @Override public void unbind(T target) {
        target.home_qrpay_iv_dis = null;
        target.qrpay_ed_setpwd = null;
        target.qrpay_ed_setpwd1 = null;
        target.qrpay_ed_setpwd2 = null;
        target.qrpay_ed_setpwd3 = null;
        target.qrpay_ed_setpwd4 = null;
        target.qrpay_ed_setpwd5 = null;
        target.qrpay_ed_setpwd6 = null;
        target.home_qr_pay_code_tv_tip = null;
        target.pay_qr_tip = null;
    }
}
