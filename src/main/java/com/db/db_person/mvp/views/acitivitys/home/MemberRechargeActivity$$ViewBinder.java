/*
 * Fills the @Bind fields of MemberRechargeActivity from the given source and sets them back to
 * null on unbind. bind looks up each id with findRequiredView, which fails if the layout lacks
 * that id. castView then converts the result to the field's declared type. So the member_recharge
 * layout must contain all eleven ids, and any code using these fields must run between bind and
 * unbind.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.widget.CommViewPager;

public class MemberRechargeActivity$$ViewBinder<T extends MemberRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error message raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.central_tv_head, "field 'central_tv_head'");
    target.central_tv_head = finder.castView(view, R.id.central_tv_head, "field 'central_tv_head'");
    view = finder.findRequiredView(source, R.id.mycommviewpager, "field 'mycommviewpager'");
    target.mycommviewpager = finder.castView(view, R.id.mycommviewpager, "field 'mycommviewpager'");
    view = finder.findRequiredView(source, R.id.tv_platform_member, "field 'tv_platform_member'");
    target.tv_platform_member = finder.castView(view, R.id.tv_platform_member, "field 'tv_platform_member'");
    view = finder.findRequiredView(source, R.id.tv_shop_member, "field 'tv_shop_member'");
    target.tv_shop_member = finder.castView(view, R.id.tv_shop_member, "field 'tv_shop_member'");
    view = finder.findRequiredView(source, R.id.right_tv_head, "field 'right_tv_head'");
    target.right_tv_head = finder.castView(view, R.id.right_tv_head, "field 'right_tv_head'");
    // vw_platform_member and vw_shop_member are declared as plain View, so the found view is
    // stored without a cast.
    view = finder.findRequiredView(source, R.id.vw_platform_member, "field 'vw_platform_member'");
    target.vw_platform_member = view;
    view = finder.findRequiredView(source, R.id.vw_shop_member, "field 'vw_shop_member'");
    target.vw_shop_member = view;
    view = finder.findRequiredView(source, R.id.ll_platform_member, "field 'll_platform_member'");
    target.ll_platform_member = finder.castView(view, R.id.ll_platform_member, "field 'll_platform_member'");
    view = finder.findRequiredView(source, R.id.ll_shop_member, "field 'll_shop_member'");
    target.ll_shop_member = finder.castView(view, R.id.ll_shop_member, "field 'll_shop_member'");
    view = finder.findRequiredView(source, R.id.left_iv_head, "field 'left_iv_head'");
    target.left_iv_head = finder.castView(view, R.id.left_iv_head, "field 'left_iv_head'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference stops the activity from holding the old view hierarchy once
    // unbound; any later use of these fields sees null.
    target.central_tv_head = null;
    target.mycommviewpager = null;
    target.tv_platform_member = null;
    target.tv_shop_member = null;
    target.right_tv_head = null;
    target.vw_platform_member = null;
    target.vw_shop_member = null;
    target.ll_platform_member = null;
    target.ll_shop_member = null;
    target.left_iv_head = null;
    target.img_right = null;
  }
}
