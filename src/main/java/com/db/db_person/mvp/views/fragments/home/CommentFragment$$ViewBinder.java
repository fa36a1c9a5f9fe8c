/*
 * Binds CommentFragment's lv_comment field to the view with id lv_comment in the given source.
 * findRequiredView fails if that view is absent. unbind sets the field back to null.
 * CommentFragment.onCreateView calls ButterKnife.bind, which relies on this binder.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.view.View;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.widgets.SmoothListView.SmoothListView;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_comment, "field 'lv_comment'");
        target.lv_comment = finder.castView(view, R.id.lv_comment, "field 'lv_comment'");
    }

    @Override public void unbind(T target) {
        target.lv_comment = null;
    }
}
