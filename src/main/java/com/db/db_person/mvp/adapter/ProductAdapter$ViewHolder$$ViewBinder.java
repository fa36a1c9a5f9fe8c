/*
 * Binds each view field of a ProductAdapter.ViewHolder to its view in an inflated product row, and
 * clears those fields again. bind looks up every id under the source view and casts it to the
 * field's declared type. unbind sets the same eighteen fields back to null. ButterKnife.bind in
 * the holder's constructor runs this binding, so each field must have a matching id in the row
 * layout.
 */
package com.db.db_person.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.widget.RoundedImageView;

public class ProductAdapter$ViewHolder$$ViewBinder<T extends ProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id. findRequiredView throws if the row layout lacks
   * that id, and the string names the field in the error message. castView then converts the found
   * View to the field's type, such as ImageView, TextView or RelativeLayout, and fails with the
   * same description if the types disagree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_promotion_iv, "field 'product_promotion_iv'");
    target.product_promotion_iv = finder.castView(view, R.id.product_promotion_iv, "field 'product_promotion_iv'");
    view = finder.findRequiredView(source, R.id.product_promotion_tv_price, "field 'product_promotion_tv_price'");
    target.product_promotion_tv_price = finder.castView(view, R.id.product_promotion_tv_price, "field 'product_promotion_tv_price'");
    view = finder.findRequiredView(source, R.id.ll_child, "field 'll_child'");
    target.ll_child = finder.castView(view, R.id.ll_child, "field 'll_child'");
    view = finder.findRequiredView(source, R.id.product_limite_buy_promotion_tv, "field 'product_limite_buy_promotion_tv'");
    target.product_limite_buy_promotion_tv = finder.castView(view, R.id.product_limite_buy_promotion_tv, "field 'product_limite_buy_promotion_tv'");
    view = finder.findRequiredView(source, R.id.product_promotion_tv_u, "field 'product_promotion_tv_u'");
    target.product_promotion_tv_u = finder.castView(view, R.id.product_promotion_tv_u, "field 'product_promotion_tv_u'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.ll_sub, "field 'll_sub'");
    target.ll_sub = finder.castView(view, R.id.ll_sub, "field 'll_sub'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.product_zan_iv, "field 'product_zan_iv'");
    target.product_zan_iv = finder.castView(view, R.id.product_zan_iv, "field 'product_zan_iv'");
    view = finder.findRequiredView(source, R.id.product_zan_tv, "field 'product_zan_tv'");
    target.product_zan_tv = finder.castView(view, R.id.product_zan_tv, "field 'product_zan_tv'");
    view = finder.findRequiredView(source, R.id.txt_productname, "field 'txt_productname'");
    target.txt_productname = finder.castView(view, R.id.txt_productname, "field 'txt_productname'");
    view = finder.findRequiredView(source, R.id.tv_member_uti, "field 'tv_member_uti'");
    target.tv_member_uti = finder.castView(view, R.id.tv_member_uti, "field 'tv_member_uti'");
    view = finder.findRequiredView(source, R.id.txt_sale, "field 'txt_sale'");
    target.txt_sale = finder.castView(view, R.id.txt_sale, "field 'txt_sale'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
    target.txt_price = finder.castView(view, R.id.txt_price, "field 'txt_price'");
    view = finder.findRequiredView(source, R.id.txt_price_u, "field 'txt_price_u'");
    target.txt_price_u = finder.castView(view, R.id.txt_price_u, "field 'txt_price_u'");
    view = finder.findRequiredView(source, R.id.txt_memberprice, "field 'txt_memberprice'");
    target.txt_memberprice = finder.castView(view, R.id.txt_memberprice, "field 'txt_memberprice'");
    view = finder.findRequiredView(source, R.id.txt_memberprice_u, "field 'txt_memberprice_u'");
    target.txt_memberprice_u = finder.castView(view, R.id.txt_memberprice_u, "field 'txt_memberprice_u'");
    // user_pic is declared as the custom RoundedImageView, so the view with this id must be that
    // widget or a subclass, not a plain ImageView.
    view = finder.findRequiredView(source, R.id.user_pic, "field 'user_pic'");
    target.user_pic = finder.castView(view, R.id.user_pic, "field 'user_pic'");
  }

  /**
   * Releases every view reference bound above, one null per field. The holder then no longer keeps
   * the row's views alive. The fields are not read by anything here after this call.
   */
  @Override public void unbind(T target) {
    target.product_promotion_iv = null;
    target.product_promotion_tv_price = null;
    target.ll_child = null;
    target.product_limite_buy_promotion_tv = null;
    target.product_promotion_tv_u = null;
    target.tv_num = null;
    target.ll_sub = null;
    target.ll_add = null;
    target.product_zan_iv = null;
    target.product_zan_tv = null;
    target.txt_productname = null;
    target.tv_member_uti = null;
    target.txt_sale = null;
    target.txt_price = null;
    target.txt_price_u = null;
    target.txt_memberprice = null;
    target.txt_memberprice_u = null;
    target.user_pic = null;
  }
}
