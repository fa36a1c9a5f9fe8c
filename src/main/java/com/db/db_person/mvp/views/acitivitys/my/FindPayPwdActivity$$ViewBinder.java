/*
 * Generated ButterKnife binder for FindPayPwdActivity. bind finds each of the four views in the
 * source by resource id and casts it into the target field of the same name. unbind nulls those
 * same four fields.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.view.View;

import com.db.db_person.R;

public class FindPayPwdActivity$$ViewBinder<T extends com.db.db_person.mvp.views.acitivitys.my.FindPayPwdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, and its message names the
        // field, so a layout missing any of these ids fails at bind time.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
        target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'");
        target.user_phone = finder.castView(view, R.id.user_phone, "field 'user_phone'");
        view = finder.findRequiredView(source, R.id.user_code, "field 'user_code'");
        target.user_code = finder.castView(view, R.id.user_code, "field 'user_code'");
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = finder.castView(view, R.id.code, "field 'code'");
    }

    @Override public void unbind(T target) {
        target.btn_login = null;
        target.user_phone = null;
        target.user_code = null;
        target.code = null;
    }
}
