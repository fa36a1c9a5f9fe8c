/*
 * Fills coupon rows for a selection list from a typed list of CouponBean, reusing one ViewHolder
 * per recycled row. Each bind writes the source name, amount, category, coupon name and validity
 * range, then styles the row by source type: "100" gets the platform colours and background, "200"
 * the shop ones.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.CouponBean;

import java.util.List;

/**
 * 选择优惠券
 */
public class SelectCouponAdapter extends BaseGenericAdapter<CouponBean> {
    public SelectCouponAdapter(Context context, List<CouponBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.items_shop_coupon, null);

            holder.tv_coupon_type = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_coupon_value = (TextView) convertView.findViewById(R.id.tv_coupon_value);
            holder.tv_coupon_date = (TextView) convertView.findViewById(R.id.tv_coupon_date);
            holder.tv_price_util = (TextView) convertView.findViewById(R.id.tv_price_util);
            holder.ll_coupon_bg = (LinearLayout) convertView.findViewById(R.id.ll_coupon_bg);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_coupon_type.setText(list.get(position).getSourceTypeName());
        holder.tv_money.setText(list.get(position).getShowAmount());
        Log.e("devtag","SelectCouponAdapter "+list.get(position).getShowAmount());
        holder.tv_name.setText(list.get(position).getCategoryName());
        holder.tv_coupon_value.setText(list.get(position).getName());
        // Begin and end times are joined with "-", so begin A and end B read "有效期：A-B"; a null
        // time prints as "null".
        holder.tv_coupon_date.setText("有效期：" + list.get(position).getEffectiveBeginUsedTime() + "-" + list.get(position).getEffectiveEndUsedTime());

        // getSourceType is called before equals, so a null source type throws here, with nothing
        // in this method to catch it. Any value other than "100" or "200" changes no styling, so
        // the row keeps whatever colours and background the recycled view last had.
        if (list.get(position).getSourceType().equals("100")){
            holder.tv_coupon_type.setBackgroundResource(R.drawable.coupon_type_border_bg);
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.coupon_platfrom));
            holder.tv_price_util.setTextColor(context.getResources().getColor(R.color.coupon_platfrom));
            holder.ll_coupon_bg.setBackgroundResource(R.mipmap.nav_platfrom_coupon);
        }else if (list.get(position).getSourceType().equals("200")){
            holder.tv_coupon_type.setBackgroundResource(R.drawable.shop_coupon_border_bg);
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.coupon_shop_bg));
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.coupon_shop));
            holder.tv_price_util.setTextColor(context.getResources().getColor(R.color.coupon_shop));
            holder.ll_coupon_bg.setBackgroundResource(R.mipmap.nav_shop_coupon);
        }
        return convertView;
    }

    /**
     * Caches the row's six text views and the coupon background layout, found once at inflation.
     */
    private class ViewHolder {
        TextView tv_coupon_type;
        TextView tv_money;
        TextView tv_coupon_value;
        TextView tv_coupon_date;
        LinearLayout ll_coupon_bg;
        TextView tv_price_util;
        TextView tv_name;
    }
}
