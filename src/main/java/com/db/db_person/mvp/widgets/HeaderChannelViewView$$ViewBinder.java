/*
 * Binds the header's channel grid: bind finds the view with id gv_channel in the source and casts
 * it into gvChannel, and unbind sets that field back to null.
 */
package com.db.db_person.mvp.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HeaderChannelViewView$$ViewBinder<T extends com.db.db_person.mvp.widgets.HeaderChannelViewView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_channel, "field 'gvChannel'");
    target.gvChannel = finder.castView(view, R.id.gv_channel, "field 'gvChannel'");
  }

  @Override public void unbind(T target) {
    target.gvChannel = null;
  }
}
