/*
 * Attaches the fragment's layout views to its fields and detaches them again. bind looks up each
 * view by its resource id in the given source and stores it on the target, cast to the field's
 * type. unbind sets every one of those fields back to null. MyFragment calls ButterKnife.bind with
 * itself and its inflated root, so every id used here must exist in that layout.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.widget.RoundedImageView;

// Generated code from Butter Knife. Do not modify!
public class MyFragment$$ViewBinder<T extends com.db.db_person.mvp.views.fragments.my.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through the same two steps. findRequiredView fails with an exception naming
   * the field when the id is absent from source. castView then converts the found view to the
   * field's declared type, so a layout whose view type differs from the field fails at bind time
   * rather than later in a click or setText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only to build the error message when the lookup or cast
    // fails.
    view = finder.findRequiredView(source, R.id.head_iv, "field 'head_iv'");
    target.head_iv = finder.castView(view, R.id.head_iv, "field 'head_iv'");
    view = finder.findRequiredView(source, R.id.head_relativelayout, "field 'head_relativelayout'");
    target.head_relativelayout = finder.castView(view, R.id.head_relativelayout, "field 'head_relativelayout'");
    view = finder.findRequiredView(source, R.id.go_userinfo, "field 'go_userinfo'");
    target.go_userinfo = finder.castView(view, R.id.go_userinfo, "field 'go_userinfo'");
    view = finder.findRequiredView(source, R.id.linearlayout_address, "field 'linearlayout_address'");
    target.linearlayout_address = finder.castView(view, R.id.linearlayout_address, "field 'linearlayout_address'");
    view = finder.findRequiredView(source, R.id.linearlayout_collection, "field 'linearlayout_collection'");
    target.linearlayout_collection = finder.castView(view, R.id.linearlayout_collection, "field 'linearlayout_collection'");
    view = finder.findRequiredView(source, R.id.linearlayout_system_message, "field 'linearlayout_system_message'");
    target.linearlayout_system_message = finder.castView(view, R.id.linearlayout_system_message, "field 'linearlayout_system_message'");
    view = finder.findRequiredView(source, R.id.linearlayout_customer_service, "field 'linearlayout_customer_service'");
    target.linearlayout_customer_service = finder.castView(view, R.id.linearlayout_customer_service, "field 'linearlayout_customer_service'");
    view = finder.findRequiredView(source, R.id.linearlayout_friend, "field 'linearlayout_friend'");
    target.linearlayout_friend = finder.castView(view, R.id.linearlayout_friend, "field 'linearlayout_friend'");
    view = finder.findRequiredView(source, R.id.linearlayout_cooking, "field 'linearlayout_cooking'");
    target.linearlayout_cooking = finder.castView(view, R.id.linearlayout_cooking, "field 'linearlayout_cooking'");
    view = finder.findRequiredView(source, R.id.linearlayout_coupon, "field 'linearlayout_coupon'");
    target.linearlayout_coupon = finder.castView(view, R.id.linearlayout_coupon, "field 'linearlayout_coupon'");
    // user_score_line is declared as a plain View, so the found view is stored directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.user_score_line, "field 'user_score_line'");
    target.user_score_line = view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.tv_mymoney, "field 'tv_mymoney'");
    target.tv_mymoney = finder.castView(view, R.id.tv_mymoney, "field 'tv_mymoney'");
    view = finder.findRequiredView(source, R.id.user_score, "field 'user_score'");
    target.user_score = finder.castView(view, R.id.user_score, "field 'user_score'");
    view = finder.findRequiredView(source, R.id.user_score1, "field 'user_score1'");
    target.user_score1 = finder.castView(view, R.id.user_score1, "field 'user_score1'");
    view = finder.findRequiredView(source, R.id.user_vip, "field 'user_vip'");
    target.user_vip = finder.castView(view, R.id.user_vip, "field 'user_vip'");
    view = finder.findRequiredView(source, R.id.user_pic, "field 'user_pic'");
    target.user_pic = finder.castView(view, R.id.user_pic, "field 'user_pic'");
    view = finder.findRequiredView(source, R.id.img_vip, "field 'img_vip'");
    target.img_vip = finder.castView(view, R.id.img_vip, "field 'img_vip'");
  }

  /**
   * Clears the same 18 fields that bind assigns, in the same order, so the fragment stops holding
   * views from a discarded hierarchy. Any field added to bind must also be added here.
   */
  @Override public void unbind(T target) {
    target.head_iv = null;
    target.head_relativelayout = null;
    target.go_userinfo = null;
    target.linearlayout_address = null;
    target.linearlayout_collection = null;
    target.linearlayout_system_message = null;
    target.linearlayout_customer_service = null;
    target.linearlayout_friend = null;
    target.linearlayout_cooking = null;
    target.linearlayout_coupon = null;
    target.user_score_line = null;
    target.user_name = null;
    target.tv_mymoney = null;
    target.user_score = null;
    target.user_score1 = null;
    target.user_vip = null;
    target.user_pic = null;
    target.img_vip = null;
  }
}
