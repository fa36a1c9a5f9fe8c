/*
 * Binds HomeFragmentShopBean entries to nearby-shop rows: logo, name, delivery time, open state,
 * private-kitchen badge, monthly sales, delivery fees, rating and member discount. A new row is
 * inflated against the parent without attaching, scaled by AutoUtils and cached in a ViewHolder
 * tag; recycled rows go straight to binding. Each view whose state is toggled is set in both
 * branches of its check, so a recycled row does not keep a previous shop's label colour, badge or
 * discount.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.widget.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopAdapter extends BaseGenericAdapter<HomeFragmentShopBean> {
    public ShopAdapter(Context context, List<HomeFragmentShopBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // Passing the parent with attachToRoot false lets the layout's root parameters apply
            // while leaving attachment to the list.
            convertView = mInflater.inflate(R.layout.fragment_home_nearby, parent, false);
            holder.user_pic = (RoundedImageView) convertView.findViewById(R.id.user_pic);
            holder.tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            holder.img_cooking_pic = (ImageView) convertView.findViewById(R.id.img_cooking_pic);
            holder.tv_total_sale = (TextView) convertView.findViewById(R.id.tv_total_sale);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_coupon = (TextView) convertView.findViewById(R.id.tv_coupon);
            holder.tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.tv_discount_u = (TextView) convertView.findViewById(R.id.tv_discount_u);
            holder.tv_member_price_u = (TextView) convertView.findViewById(R.id.tv_member_price_u);
            holder.tv_work = (TextView) convertView.findViewById(R.id.tv_work);
            holder.tv_delivery = (TextView) convertView.findViewById(R.id.tv_delivery);
            holder.tv_delivery_money = (TextView) convertView.findViewById(R.id.tv_delivery_money);
            holder.comment_ratingBar = (RatingBar) convertView.findViewById(R.id.comment_ratingBar);
            // Applied only on fresh inflation, so each view is scaled once and recycled views are
            // not scaled again.
            AutoUtils.autoSize(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Appends "@150w" to each logo URL and passes the default shop image resource along with
        // it.
        ImageLoaders.display(holder.user_pic, list.get(position).getLogoUrl() + "@150w", R.mipmap.nav_shop_default);

        holder.tv_shopname.setText(list.get(position).getTitle());
        holder.tv_date.setText(list.get(position).getOrderTime() + "分钟送达");
        // Only "0" shows the shop as closed. Any other value, null included, shows it as open.
        if ("0".equals(list.get(position).getIsBusiness())) {
            holder.tv_work.setText("已打烊");
            holder.tv_work.setTextColor(context.getResources().getColor(R.color.black_gray));
        } else {
            holder.tv_work.setText("营业中");
            holder.tv_work.setTextColor(context.getResources().getColor(R.color.home_gray_title));
        }

        // parseBoolean reads only "true", in any case, as true, so the private-kitchen badge is
        // hidden for null or "1".
        if (Boolean.parseBoolean(list.get(position).getIsPrivateCook())) {
            holder.img_cooking_pic.setVisibility(View.VISIBLE);
        } else {
            holder.img_cooking_pic.setVisibility(View.GONE);
        }
        // Sales, minimum order and delivery fee are raw values joined with unit text, e.g. a sale
        // total of 12 reads "销量12单".
        holder.tv_total_sale.setText("销量" + list.get(position).getCurrentMonthSaleTotal() + "单");
        holder.tv_delivery.setText(list.get(position).getDeliveryBegin() + "元起送");
        holder.tv_delivery_money.setText(list.get(position).getCostDelivery() + "元配送费");
        // The score is parsed without a guard: a null score throws NullPointerException and a
        // non-numeric one NumberFormatException, neither caught in this method.
        holder.comment_ratingBar.setRating(Float.parseFloat(list.get(position).getScore()));
        //会员折扣标识
        if (list.get(position).getIsOpenMerchantMember() != null) {
            if (list.get(position).getIsOpenMerchantMember().equals("0")) {
                holder.tv_discount.setVisibility(View.GONE);
                holder.tv_discount_u.setVisibility(View.GONE);
                holder.tv_member_price_u.setVisibility(View.GONE);
            } else {
                holder.tv_discount.setVisibility(View.VISIBLE);
                holder.tv_discount_u.setVisibility(View.VISIBLE);
                holder.tv_member_price_u.setVisibility(View.VISIBLE);
                holder.tv_discount.setText(list.get(position).getWellDiscount());
            }
        } else {
            holder.tv_discount.setVisibility(View.GONE);
            holder.tv_discount_u.setVisibility(View.GONE);
            holder.tv_member_price_u.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        RoundedImageView user_pic;
        TextView tv_shopname;
        ImageView img_cooking_pic;
        TextView tv_total_sale;
        TextView tv_date;
        TextView tv_coupon;
        TextView tv_discount;
        TextView tv_discount_u;
        TextView tv_member_price_u;
        TextView tv_work;
        TextView tv_delivery;
        TextView tv_delivery_money;
        RatingBar comment_ratingBar;

    }
}
