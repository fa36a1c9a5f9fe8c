/*
 * Binds MainActivity's twelve tab views. bind looks up each id in the source through the
 * ButterKnife Finder and fails with the quoted field description when a view is missing. It then
 * casts the view into the matching field on the target. unbind sets the same twelve fields back to
 * null. ButterKnife.bind(this) in MainActivity reaches this binder, so the ids and fields here
 * must stay in step with the @Bind annotations there.
 */
package com.db.db_person.mvp.views.acitivitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every pair follows this pattern: find the view by id, then cast it to the field's
        // declared type (FrameLayout, TextView or ImageView), which is inferred from the
        // assignment.
        view = finder.findRequiredView(source, R.id.tab_weitui_lly, "field 'tab_weitui_lly'");
        target.tab_weitui_lly = finder.castView(view, R.id.tab_weitui_lly, "field 'tab_weitui_lly'");
        view = finder.findRequiredView(source, R.id.tab_task_lly, "field 'tab_task_lly'");
        target.tab_task_lly = finder.castView(view, R.id.tab_task_lly, "field 'tab_task_lly'");
        // Id tab_weishuo_re fills field tab_weishuo_lly; the description names the field, so a
        // failure points to it.
        view = finder.findRequiredView(source, R.id.tab_weishuo_re, "field 'tab_weishuo_lly'");
        target.tab_weishuo_lly = finder.castView(view, R.id.tab_weishuo_re, "field 'tab_weishuo_lly'");
        view = finder.findRequiredView(source, R.id.tab_me_lly, "field 'tab_me_lly'");
        target.tab_me_lly = finder.castView(view, R.id.tab_me_lly, "field 'tab_me_lly'");
        view = finder.findRequiredView(source, R.id.tab_weitui_text, "field 'tab_weitui_text'");
        target.tab_weitui_text = finder.castView(view, R.id.tab_weitui_text, "field 'tab_weitui_text'");
        view = finder.findRequiredView(source, R.id.tab_task_text, "field 'tab_task_text'");
        target.tab_task_text = finder.castView(view, R.id.tab_task_text, "field 'tab_task_text'");
        view = finder.findRequiredView(source, R.id.tab_weishuo_text, "field 'tab_weishuo_text'");
        target.tab_weishuo_text = finder.castView(view, R.id.tab_weishuo_text, "field 'tab_weishuo_text'");
        view = finder.findRequiredView(source, R.id.tab_me_text, "field 'tab_me_text'");
        target.tab_me_text = finder.castView(view, R.id.tab_me_text, "field 'tab_me_text'");
        view = finder.findRequiredView(source, R.id.tab_weitui_image, "field 'tab_weitui_image'");
        target.tab_weitui_image = finder.castView(view, R.id.tab_weitui_image, "field 'tab_weitui_image'");
        view = finder.findRequiredView(source, R.id.tab_task_image, "field 'tab_task_image'");
        target.tab_task_image = finder.castView(view, R.id.tab_task_image, "field 'tab_task_image'");
        view = finder.findRequiredView(source, R.id.tab_weishuo_image, "field 'tab_weishuo_image'");
        target.tab_weishuo_image = finder.castView(view, R.id.tab_weishuo_image, "field 'tab_weishuo_image'");
        view = finder.findRequiredView(source, R.id.tab_me_image, "field 'tab_me_image'");
        target.tab_me_image = finder.castView(view, R.id.tab_me_image, "field 'tab_me_image'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared; listeners already set on these views are not removed
        // here.
        target.tab_weitui_lly = null;
        target.tab_task_lly = null;
        target.tab_weishuo_lly = null;
        target.tab_me_lly = null;
        target.tab_weitui_text = null;
        target.tab_task_text = null;
        target.tab_weishuo_text = null;
        target.tab_me_text = null;
        target.tab_weitui_image = null;
        target.tab_task_image = null;
        target.tab_weishuo_image = null;
        target.tab_me_image = null;
    }
}
