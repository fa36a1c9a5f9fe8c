/*
 * Binds BuilderPayQrActivity's three header views (right icon, left icon, header frame) to its
 * @Bind fields by view id. bind looks each id up in the given source and casts it to the field's
 * type; findRequiredView fails instead of leaving a field null when an id is absent. unbind sets
 * the fields back to null so the activity no longer holds the views.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class BuilderPayQrActivity$$ViewBinder<T extends BuilderPayQrActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
        target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
        view = finder.findRequiredView(source, R.id.left_iv_head, "field 'left_iv_head'");
        target.left_iv_head = finder.castView(view, R.id.left_iv_head, "field 'left_iv_head'");
        view = finder.findRequiredView(source, R.id.base_head_fl, "field 'base_head_fl'");
        target.base_head_fl = finder.castView(view, R.id.base_head_fl, "field 'base_head_fl'");
    }

    @Override
    public void unbind(T target) {
        target.img_right = null;
        target.left_iv_head = null;
        target.base_head_fl = null;
    }
}
