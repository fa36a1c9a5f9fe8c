/*
 * Shows one coupon per row: the source type name, the amount, the category, the coupon name and
 * the validity period. Rows are reused through a ViewHolder stored in the view's tag, and every
 * field is overwritten on each bind.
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

public class PlatfromCouponAdapter extends BaseGenericAdapter<CouponBean> {
    public PlatfromCouponAdapter(Context context, List<CouponBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent means the row root does not get its layout parameters from the list.
            convertView = mInflater.inflate(R.layout.items_platfrom_coupon, null);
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
        // Logs the shown amount at error level under "devtag" on every bind, including while
        // scrolling.
        Log.e("devtag",""+"PlatfromCouponAdapter "+list.get(position).getShowAmount());
        holder.tv_name.setText(list.get(position).getCategoryName());
        holder.tv_coupon_value.setText(list.get(position).getName());
        // The start and end times are joined by "-" after the validity label; either value, if
        // null, appears as "null".
        holder.tv_coupon_date.setText("有效期："+list.get(position).getEffectiveBeginUsedTime()+"-"+list.get(position).getEffectiveEndUsedTime());
        return convertView;
    }

    /**
     * Caches the five text views of an inflated row.
     */
    private class ViewHolder {
        TextView tv_coupon_type;
        TextView tv_money;
        TextView tv_name;
        TextView tv_coupon_value;
        TextView tv_coupon_date;
    }
}
