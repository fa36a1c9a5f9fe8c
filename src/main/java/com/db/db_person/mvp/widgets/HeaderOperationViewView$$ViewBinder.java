/*
 * Binds the twelve views of the operation header: three images, six text views and three frame
 * layouts. Each of the three activity slots has one image, a name text, a description text and a
 * frame. bind looks each view up by id in the source and casts it into the matching target field.
 * unbind sets every one of those fields back to null.
 */
package com.db.db_person.mvp.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.db.db_person.R;

public class HeaderOperationViewView$$ViewBinder<T extends com.db.db_person.mvp.widgets.HeaderOperationViewView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a required view and casts it to the field's type. The quoted string
   * names the field in the error raised when the id is missing or the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_activity01, "field 'img_activity01'");
    target.img_activity01 = finder.castView(view, R.id.img_activity01, "field 'img_activity01'");
    view = finder.findRequiredView(source, R.id.img_activity02, "field 'img_activity02'");
    target.img_activity02 = finder.castView(view, R.id.img_activity02, "field 'img_activity02'");
    view = finder.findRequiredView(source, R.id.img_activity03, "field 'img_activity03'");
    target.img_activity03 = finder.castView(view, R.id.img_activity03, "field 'img_activity03'");
    view = finder.findRequiredView(source, R.id.tv_activity01, "field 'tv_activity01'");
    target.tv_activity01 = finder.castView(view, R.id.tv_activity01, "field 'tv_activity01'");
    view = finder.findRequiredView(source, R.id.tv_preferential01, "field 'tv_preferential01'");
    target.tv_preferential01 = finder.castView(view, R.id.tv_preferential01, "field 'tv_preferential01'");
    view = finder.findRequiredView(source, R.id.tv_activity02, "field 'tv_activity02'");
    target.tv_activity02 = finder.castView(view, R.id.tv_activity02, "field 'tv_activity02'");
    view = finder.findRequiredView(source, R.id.tv_preferential02, "field 'tv_preferential02'");
    target.tv_preferential02 = finder.castView(view, R.id.tv_preferential02, "field 'tv_preferential02'");
    view = finder.findRequiredView(source, R.id.tv_activity03, "field 'tv_activity03'");
    target.tv_activity03 = finder.castView(view, R.id.tv_activity03, "field 'tv_activity03'");
    view = finder.findRequiredView(source, R.id.tv_preferential03, "field 'tv_preferential03'");
    target.tv_preferential03 = finder.castView(view, R.id.tv_preferential03, "field 'tv_preferential03'");
    // These frames are the clickable areas for slots one to three. The first slot's frame has an
    // id unlike the other two, so each id must match the layout as written.
    view = finder.findRequiredView(source, R.id.fragment_home_brand_lly1, "field 'fragment_home_brand_lly1'");
    target.fragment_home_brand_lly1 = finder.castView(view, R.id.fragment_home_brand_lly1, "field 'fragment_home_brand_lly1'");
    view = finder.findRequiredView(source, R.id.fl_activity02, "field 'fl_activity02'");
    target.fl_activity02 = finder.castView(view, R.id.fl_activity02, "field 'fl_activity02'");
    view = finder.findRequiredView(source, R.id.fl_activity03, "field 'fl_activity03'");
    target.fl_activity03 = finder.castView(view, R.id.fl_activity03, "field 'fl_activity03'");
  }

  /**
   * Clears all twelve references so the target stops pointing at views of a header that is no
   * longer bound. Any field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.img_activity01 = null;
    target.img_activity02 = null;
    target.img_activity03 = null;
    target.tv_activity01 = null;
    target.tv_preferential01 = null;
    target.tv_activity02 = null;
    target.tv_preferential02 = null;
    target.tv_activity03 = null;
    target.tv_preferential03 = null;
    target.fragment_home_brand_lly1 = null;
    target.fl_activity02 = null;
    target.fl_activity03 = null;
  }
}
