/*
 * Binds CouponBean entries to the same items_shop_coupon row layout the selection list uses,
 * showing source name, amount, merchant name, coupon name and validity range. Unlike the selection
 * list it applies no styling by source type and caches only five text views.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.CouponBean;

import java.util.List;

public class ShopCouponAdapter extends BaseGenericAdapter<CouponBean> {
    public ShopCouponAdapter(Context context, List<CouponBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with a null parent, so the layout's root parameters are not applied and the
            // list supplies default ones.
            convertView = mInflater.inflate(R.layout.items_shop_coupon, null);

            holder.tv_coupon_type = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_coupon_value = (TextView) convertView.findViewById(R.id.tv_coupon_value);
            holder.tv_coupon_date = (TextView) convertView.findViewById(R.id.tv_coupon_date);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_coupon_type.setText(list.get(position).getSourceTypeName());
        holder.tv_money.setText(list.get(position).getShowAmount());
        Log.e("devtag","ShopCouponAdapter "+list.get(position).getShowAmount());
        // The name slot holds the merchant name here, where the selection list shows the category
        // name.
        holder.tv_name.setText(list.get(position).getMerchantName());
        holder.tv_coupon_value.setText(list.get(position).getName());
        // A null begin or end time prints as "null" inside the range.
        holder.tv_coupon_date.setText("有效期：" + list.get(position).getEffectiveBeginUsedTime() + "-" + list.get(position).getEffectiveEndUsedTime());
        return convertView;
    }

    private class ViewHolder {
        TextView tv_coupon_type;
        TextView tv_money;
        TextView tv_coupon_value;
        TextView tv_coupon_date;
        TextView tv_name;
    }
}
