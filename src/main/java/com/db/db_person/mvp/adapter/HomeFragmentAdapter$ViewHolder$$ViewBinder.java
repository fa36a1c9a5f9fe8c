/*
 * Binds the twelve views of a nearby-shop row to HomeFragmentAdapter.ViewHolder and later releases
 * them. bind finds each view by id in the row with findRequiredView, which raises an error naming
 * the quoted field when the id is absent. castView then converts the view to the field's declared
 * type, such as RoundedImageView for user_pic, RatingBar for the rating and ImageView for the
 * private-cook badge, and reports the same field name if the view is of another type. Each lookup
 * reuses one local variable as scratch. unbind sets every one of the twelve fields to null,
 * matching bind field for field, so the holder keeps no references into the row once it is
 * unbound.
 */
package com.db.db_person.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.widget.RoundedImageView;

public class HomeFragmentAdapter$ViewHolder$$ViewBinder<T extends HomeFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The logo view must be a RoundedImageView in the layout, because the cast targets the field's
    // type.
    view = finder.findRequiredView(source, R.id.user_pic, "field 'user_pic'");
    target.user_pic = finder.castView(view, R.id.user_pic, "field 'user_pic'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.tv_discount_u, "field 'tv_discount_u'");
    target.tv_discount_u = finder.castView(view, R.id.tv_discount_u, "field 'tv_discount_u'");
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tv_work'");
    target.tv_work = finder.castView(view, R.id.tv_work, "field 'tv_work'");
    view = finder.findRequiredView(source, R.id.tv_member_price_u, "field 'tv_member_price_u'");
    target.tv_member_price_u = finder.castView(view, R.id.tv_member_price_u, "field 'tv_member_price_u'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_total_sale, "field 'tv_total_sale'");
    target.tv_total_sale = finder.castView(view, R.id.tv_total_sale, "field 'tv_total_sale'");
    view = finder.findRequiredView(source, R.id.tv_delivery, "field 'tv_delivery'");
    target.tv_delivery = finder.castView(view, R.id.tv_delivery, "field 'tv_delivery'");
    view = finder.findRequiredView(source, R.id.tv_delivery_money, "field 'tv_delivery_money'");
    target.tv_delivery_money = finder.castView(view, R.id.tv_delivery_money, "field 'tv_delivery_money'");
    // The rating must be a RatingBar, because HomeFragmentAdapter calls setRating on it.
    view = finder.findRequiredView(source, R.id.comment_ratingBar, "field 'comment_ratingBar'");
    target.comment_ratingBar = finder.castView(view, R.id.comment_ratingBar, "field 'comment_ratingBar'");
    view = finder.findRequiredView(source, R.id.img_cooking_pic, "field 'img_cooking_pic'");
    target.img_cooking_pic = finder.castView(view, R.id.img_cooking_pic, "field 'img_cooking_pic'");
  }

  /**
   * Any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.user_pic = null;
    target.tv_shopname = null;
    target.tv_discount = null;
    target.tv_discount_u = null;
    target.tv_work = null;
    target.tv_member_price_u = null;
    target.tv_date = null;
    target.tv_total_sale = null;
    target.tv_delivery = null;
    target.tv_delivery_money = null;
    target.comment_ratingBar = null;
    target.img_cooking_pic = null;
  }
}
