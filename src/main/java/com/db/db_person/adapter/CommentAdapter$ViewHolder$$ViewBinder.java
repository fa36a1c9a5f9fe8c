/*
 * Copies views out of a comment row into CommentAdapter.ViewHolder. bind looks up each of the
 * holder's eight fields by id in source and casts the view to the field's type, and unbind sets
 * the same eight fields back to null. ButterKnife.bind in the holder's constructor is what runs
 * this class.
 */
package com.db.db_person.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.widget.RoundedImageView;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, so every id here must exist in fragment_comment_items.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_item_tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.comment_item_tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.comment_item_tv_comment_date, "field 'comment_item_tv_comment_date'");
    target.comment_item_tv_comment_date = finder.castView(view, R.id.comment_item_tv_comment_date, "field 'comment_item_tv_comment_date'");
    view = finder.findRequiredView(source, R.id.comment_item_tv_comment_content, "field 'tv_comment_content'");
    target.tv_comment_content = finder.castView(view, R.id.comment_item_tv_comment_content, "field 'tv_comment_content'");
    view = finder.findRequiredView(source, R.id.comment_item_tv_comment_Rating, "field 'tv_comment_Rating'");
    target.tv_comment_Rating = finder.castView(view, R.id.comment_item_tv_comment_Rating, "field 'tv_comment_Rating'");
    view = finder.findRequiredView(source, R.id.comment_item_comment_ratingBar, "field 'comment_ratingBar'");
    target.comment_ratingBar = finder.castView(view, R.id.comment_item_comment_ratingBar, "field 'comment_ratingBar'");
    view = finder.findRequiredView(source, R.id.comment_zan_tv_content, "field 'comment_zan_tv_content'");
    target.comment_zan_tv_content = finder.castView(view, R.id.comment_zan_tv_content, "field 'comment_zan_tv_content'");
    view = finder.findRequiredView(source, R.id.comment_label_tv_content, "field 'comment_label_tv_content'");
    target.comment_label_tv_content = finder.castView(view, R.id.comment_label_tv_content, "field 'comment_label_tv_content'");
    view = finder.findRequiredView(source, R.id.comment_item_user_pic, "field 'comment_item_user_pic'");
    target.comment_item_user_pic = finder.castView(view, R.id.comment_item_user_pic, "field 'comment_item_user_pic'");
  }

  /**
   * Drops the holder's references to the row's views; nothing else is released.
   */
  @Override public void unbind(T target) {
    target.tv_username = null;
    target.comment_item_tv_comment_date = null;
    target.tv_comment_content = null;
    target.tv_comment_Rating = null;
    target.comment_ratingBar = null;
    target.comment_zan_tv_content = null;
    target.comment_label_tv_content = null;
    target.comment_item_user_pic = null;
  }
}
