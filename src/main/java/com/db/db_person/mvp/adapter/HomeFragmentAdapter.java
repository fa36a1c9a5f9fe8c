/*
 * Renders one nearby-shop row per bean: logo, name, delivery time, open or closed status, monthly
 * sales, minimum order, delivery fee, member discount, rating and private-cook badge. Rows are
 * inflated once, scaled with AutoUtils and reused through a tagged ViewHolder. Text fields that
 * are empty or hold the literal "null" fall back to zero amounts, so a row never shows "null".
 */
package com.db.db_person.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.util.StringUtil;
import com.db.db_person.widget.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HomeFragmentAdapter extends BaseListAdapter<HomeFragmentShopBean> {


    private boolean isScrollIdle = true;

    public HomeFragmentAdapter(Context context, List<HomeFragmentShopBean> list) {
        super(context, list);
    }


    public boolean isScrollIdle() {
        return isScrollIdle;
    }

    public void setScrollIdle(boolean scrollIdle) {
        isScrollIdle = scrollIdle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated, scaled and tagged with its holder. A recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_home_nearby, parent, false);
            holder = new ViewHolder(convertView);
            AutoUtils.auto(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeFragmentShopBean list = getItem(position);
        // Loads the logo URL into the rounded image, with the default shop image as the fallback
        // resource.
        ImageLoaders.display(holder.user_pic, list.getLogoUrl(), R.mipmap.nav_shop_default);
        holder.tv_shopname.setText(list.getTitle());
        // The order time is shown as minutes to delivery. For example, "30" becomes "30分钟送达".
        holder.tv_date.setText(list.getOrderTime() + "分钟送达");

        // Any value other than "0", null included, shows as open.
        if ("0".equals(list.getIsBusiness())) {//0是休息,1是营业
            holder.tv_work.setText("已打烊");
            holder.tv_work.setTextColor(mContext.getResources().getColor(R.color.black_gray));
        } else {
            holder.tv_work.setText("营业中");
            holder.tv_work.setTextColor(mContext.getResources().getColor(R.color.home_gray_title));
        }

        // A value that StringUtil.isEmpty rejects or that equals the text "null" shows as zero.
        // For example, "120" shows "月销120份" and "null" shows "月销0份".
        if (!StringUtil.isEmpty(list.getCurrentMonthSaleTotal()) && !list.getCurrentMonthSaleTotal().equals("null")) {
            holder.tv_total_sale.setText("月销" + list.getCurrentMonthSaleTotal() + "份");
        } else {
            holder.tv_total_sale.setText("月销0份");
        }

        // Minimum order amount, with the same fallback to 0 as monthly sales.
        if (!StringUtil.isEmpty(list.getDeliveryBegin()) && !list.getDeliveryBegin().equals("null")) {
            holder.tv_delivery.setText(list.getDeliveryBegin() + "元起送");
        } else {
            holder.tv_delivery.setText("0元起送");
        }

        // Delivery fee, with the same fallback to 0.
        if (!StringUtil.isEmpty(list.getCostDelivery()) && !list.getCostDelivery().equals("null")) {
            holder.tv_delivery_money.setText(list.getCostDelivery() + "元配送费");
        } else {
            holder.tv_delivery_money.setText("0元配送费");
        }

        // A null member flag or "0" hides all three member-discount views. Any other value shows
        // them and puts the best discount text in tv_discount.
        if (list.getIsOpenMerchantMember() != null) {
            if (list.getIsOpenMerchantMember().equals("0")) {
                holder.tv_discount.setVisibility(View.GONE);
                holder.tv_discount_u.setVisibility(View.GONE);
                holder.tv_member_price_u.setVisibility(View.GONE);
            } else {
                holder.tv_discount.setVisibility(View.VISIBLE);
                holder.tv_discount_u.setVisibility(View.VISIBLE);
                holder.tv_member_price_u.setVisibility(View.VISIBLE);
                holder.tv_discount.setText(list.getWellDiscount());
            }
        } else {
            holder.tv_discount_u.setVisibility(View.GONE);
            holder.tv_member_price_u.setVisibility(View.GONE);
            holder.tv_discount.setVisibility(View.GONE);
        }
        // The score must be a numeric string, for example "4.5" gives 4.5 stars. Float.parseFloat
        // throws on null or any other text.
        holder.comment_ratingBar.setRating(Float.parseFloat(list.getScore()));

        // Boolean.parseBoolean is true only for "true", ignoring case. Null or any other text
        // hides the private-cook badge.
        if (Boolean.parseBoolean(list.getIsPrivateCook())){
            holder.img_cooking_pic.setVisibility(View.VISIBLE);
        }else {
            holder.img_cooking_pic.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the twelve row views bound by ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.user_pic)
        RoundedImageView user_pic;
        @Bind(R.id.tv_shopname)
        TextView tv_shopname;
        @Bind(R.id.tv_discount)
        TextView tv_discount;
        @Bind(R.id.tv_discount_u)
        TextView tv_discount_u;
        @Bind(R.id.tv_work)
        TextView tv_work;
        @Bind(R.id.tv_member_price_u)
        TextView tv_member_price_u;
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.tv_total_sale)
        TextView tv_total_sale;
        @Bind(R.id.tv_delivery)
        TextView tv_delivery;
        @Bind(R.id.tv_delivery_money)
        TextView tv_delivery_money;
        @Bind(R.id.comment_ratingBar)
        RatingBar comment_ratingBar;
        @Bind(R.id.img_cooking_pic)
        ImageView img_cooking_pic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
