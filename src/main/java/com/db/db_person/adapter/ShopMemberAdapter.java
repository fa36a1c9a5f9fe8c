/*
 * Lists RechargeMemberBean entries as member-shop rows with logo, title, balance and discount.
 * getView caches four views per row and wraps all binding in one try block, so a failure is
 * printed and the row is returned as far as it was filled. The discount text goes through
 * Getorderprice, which rounds to one decimal place.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.RechargeMemberBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.widget.RoundedImageView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 会员商家列表
 */
public class ShopMemberAdapter extends BaseGenericAdapter<RechargeMemberBean> {
    public ShopMemberAdapter(Context context, List<RechargeMemberBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        try {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();

                // Inflating against the parent without attaching keeps the layout's root
                // parameters while the list does the attaching.
                convertView = mInflater.inflate(R.layout.items_shop_member, viewGroup, false);
                holder.img_icon = (RoundedImageView) convertView.findViewById(R.id.img_icon);
                holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
                holder.tv_balance = (TextView) convertView.findViewById(R.id.tv_balance);
                holder.tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoaders.display(holder.img_icon, list.get(position).getMerchantLogoUrl(), R.mipmap.nav_shop_default);
            holder.tv_shop_name.setText(list.get(position).getMerchantTitle());
            // The money value is printed after the ￥ sign as it stands, so a null amount shows as
            // "￥null".
            holder.tv_balance.setText("￥" + list.get(position).getMoney());
            // The discount is divided by 10 and rounded to one place: "85" gives "8.5折" and "90"
            // gives "9.0折". A null discount clears the text. A non-numeric one throws
            // and is caught below, leaving this text unset.
            if (list.get(position).getMerchantDiscount() != null) {
                holder.tv_discount.setText(Getorderprice(Float.parseFloat(list.get(position).getMerchantDiscount()) / 10) + "折");
            } else {
                holder.tv_discount.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolder {
        RoundedImageView img_icon;
        TextView tv_shop_name;
        TextView tv_balance;
        TextView tv_discount;
    }

    //四舍五入保留一位小数
    private static String Getorderprice(float price) {

        String str1;
        //四舍五入
        BigDecimal b = new BigDecimal(price);
        // new BigDecimal(float) takes the float's exact binary value before HALF_UP rounds to one
        // place: 8.25f is exact and becomes 8.3, and 9f becomes 9.0 because scale 1 always keeps
        // one digit.
        b = b.setScale(1, BigDecimal.ROUND_HALF_UP);
        // Concatenation uses BigDecimal.toString, which for these scale-1 values gives plain
        // digits such as "8.5".
        str1 = b + "";
        return str1;
    }
}
