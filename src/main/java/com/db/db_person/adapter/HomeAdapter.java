/*
 * Binds each nearby-shop bean to one row of a list, reusing rows through a ViewHolder kept in the
 * view's tag. A new row is inflated, its child views are looked up and it is scaled once; after
 * that every call refreshes all fields from list.get(i). Distances above 1000 are shown in
 * kilometres, rounded by GetPrice. The member-discount, private-cook, first-order and coupon
 * sections are shown or hidden per item. Both branches of each toggle set visibility, so a reused
 * row never keeps the state of the shop it showed before.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.widget.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class HomeAdapter extends BaseGenericAdapter<HomeFragmentShopBean>{
    public HomeAdapter(Context context, List<HomeFragmentShopBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row pays for inflation and findViewById; a recycled row gets its cached
        // holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();

            view = View.inflate(context, R.layout.fragment_home_nearby, null);
            holder.ll_sub = (LinearLayout) view.findViewById(R.id.ll_sub);
            holder.tv_coupon = (TextView) view.findViewById(R.id.tv_coupon);
            holder.tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            holder.tv_discount_u = (TextView) view.findViewById(R.id.tv_discount_u);
            holder.tv_member_price_u = (TextView) view.findViewById(R.id.tv_member_price_u);
            holder.user_pic = (RoundedImageView) view.findViewById(R.id.user_pic);
            holder.tv_shopname = (TextView) view.findViewById(R.id.tv_shopname);
            holder.img_cooking_pic = (ImageView) view.findViewById(R.id.img_cooking_pic);
            holder.tv_total_sale  = (TextView) view.findViewById(R.id.tv_total_sale);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.tv_rating = (TextView) view.findViewById(R.id.tv_rating);
            holder.tv_work = (TextView) view.findViewById(R.id.tv_work);
            holder.tv_delivery = (TextView) view.findViewById(R.id.tv_delivery);
            holder.tv_delivery_money = (TextView) view.findViewById(R.id.tv_delivery_money);
            holder.comment_ratingBar = (RatingBar) view.findViewById(R.id.comment_ratingBar);
            holder.ll_first = view.findViewById(R.id.ll_first);
            holder.vw_first = view.findViewById(R.id.vw_first);

            // The inflated row is scaled here, on the creation path only, so a recycled row is not
            // processed a second time.
            AutoUtils.auto(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The "@150w" suffix is added to every logo URL, and the mipmap resource is the fallback
        // image.
        ImageLoaders.display(holder.user_pic, list.get(i).getLogoUrl() + "@" + "150w", R.mipmap.nav_shop_default);
        // A title longer than 11 characters keeps its first 10 plus "...", so 15 characters become
        // 13. A title of exactly 11 is shown whole. A null title throws.
        if (list.get(i).getTitle().length() > 11) {
            holder.tv_shopname.setText(list.get(i).getTitle().substring(0, 10) + "...");
        } else {
            holder.tv_shopname.setText(list.get(i).getTitle());
        }
        if(list.get(i).getDistance()!=null){
            // The distance string is parsed as metres; a non-numeric value throws
            // NumberFormatException. Example: "1534" becomes 1.534, which GetPrice turns into
            // "1.53km". A value of exactly 1000 is not above the limit, so the raw string is shown
            // as "1000m".
            Float distance= Float.parseFloat(list.get(i).getDistance());
            if(distance>1000){
                holder.tv_distance.setText(GetPrice(distance/1000)+"km");
            }else {
                holder.tv_distance.setText(list.get(i).getDistance() + "m");
            }
        } else {
            holder.tv_distance.setText("");
        }
        holder.tv_rating.setText(list.get(i).getScore()+"分");
        holder.tv_date.setText(list.get(i).getOrderTime() + "分钟送达");

        // Only the exact string "0" counts as closed; null or any other value shows the open label
        // and colour.
        if ("0".equals(list.get(i).getIsBusiness())) {
            //未营业
            holder.tv_work.setText("已打烊");
            holder.tv_work.setTextColor(context.getResources().getColor(R.color.black_gray));
        } else {
            //正在营业
            holder.tv_work.setText("营业中");
            holder.tv_work.setTextColor(context.getResources().getColor(R.color.home_gray_title));
        }
        holder.tv_total_sale.setText("销量" + list.get(i).getCurrentMonthSaleTotal() + "单");
        holder.tv_delivery.setText(list.get(i).getDeliveryBegin() + "元起送");
        holder.tv_delivery_money.setText(list.get(i).getCostDelivery() + "元配送费");

        // A null or "0" flag hides all three discount views. Any other value shows them and fills
        // tv_discount with getWellDiscount.
        if (list.get(i).getIsOpenMerchantMember() != null) {
            if (list.get(i).getIsOpenMerchantMember().equals("0")) {
                holder.tv_discount.setVisibility(View.GONE);
                holder.tv_discount_u.setVisibility(View.GONE);
                holder.tv_member_price_u.setVisibility(View.GONE);
            } else {
                holder.tv_discount.setVisibility(View.VISIBLE);
                holder.tv_discount_u.setVisibility(View.VISIBLE);
                holder.tv_member_price_u.setVisibility(View.VISIBLE);
                holder.tv_discount.setText(list.get(i).getWellDiscount());
            }
        } else {
            holder.tv_discount_u.setVisibility(View.GONE);
            holder.tv_member_price_u.setVisibility(View.GONE);
            holder.tv_discount.setVisibility(View.GONE);
        }

        // The score string is parsed for the rating bar, so a null or non-numeric score throws
        // here. The text on the line above does not throw and would show "null".
        holder.comment_ratingBar.setRating(Float.parseFloat(list.get(i).getScore()));

        // Boolean.parseBoolean is true only for "true", ignoring case, so null or any other value
        // hides the icon.
        if (Boolean.parseBoolean(list.get(i).getIsPrivateCook()) == true) {
            holder.img_cooking_pic.setVisibility(View.VISIBLE);
        } else {
            holder.img_cooking_pic.setVisibility(View.GONE);
        }
        // The first-order row and its divider are shown only when the field is non-null and
        // non-empty.
        if (list.get(i).getPreferentialField1() == null || list.get(i).getPreferentialField1().length() <= 0) {
            holder.ll_first.setVisibility(View.GONE);
            holder.vw_first.setVisibility(View.GONE);
        } else {
            holder.ll_first.setVisibility(View.VISIBLE);
            holder.vw_first.setVisibility(View.VISIBLE);
        }

//           优惠券
        if (list.get(i).getCouponMsg() == null || list.get(i).getCouponMsg().length() <= 0) {
            // Clearing the coupon text as well as hiding the row keeps a reused view from holding
            // the previous shop's message.
            holder.ll_sub.setVisibility(View.GONE);
            holder.tv_coupon.setText("");
        } else {
            holder.ll_sub.setVisibility(View.VISIBLE);
            holder.tv_coupon.setText(list.get(i).getCouponMsg());
        }
        return view;
    }

    /**
     * One holder per inflated row, caching its child views for later calls on the same row.
     */
    class ViewHolder{
        LinearLayout ll_sub;
        TextView tv_coupon;
        TextView tv_discount;
        TextView tv_discount_u;
        TextView tv_member_price_u;
        RoundedImageView user_pic;
        TextView tv_shopname;
        ImageView img_cooking_pic;
        TextView tv_total_sale;
        TextView tv_distance;
        TextView tv_date;
        TextView tv_rating;
        TextView tv_work;
        TextView tv_delivery;
        TextView tv_delivery_money;
        View ll_first;
        View vw_first;
        RatingBar comment_ratingBar;
    }

    /**
     * new BigDecimal(float) works from the float's exact binary value, not its printed decimal.
     * The value is rounded half-up to two places and returned in BigDecimal's string form, e.g.
     * 2.5f gives "2.50".
     */
    private String GetPrice(Float price) {
        BigDecimal bd = new BigDecimal(price.floatValue());
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd + "";
    }
}
