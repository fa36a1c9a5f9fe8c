/*
 * Lists an order's dishes on the payment screen, reusing rows through a ViewHolder in the tag.
 * Each row shows the count and, depending on the promotion flag, either the regular price or the
 * promotion price with a special-price mark.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.OrderMenuBean;

import java.util.List;

public class PayMenuAdapter extends BaseGenericAdapter<OrderMenuBean> {
    public PayMenuAdapter(Context context, List<OrderMenuBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The parent is given with attach set to false, so the root gets the list's layout
            // parameters without being added.
            convertView = mInflater.inflate(R.layout.pay_items, parent, false);
            holder.tv_product_title = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_num.setText("x" + list.get(position).getCount());
        // Only the exact "Y" shows the special-price label and getPromotionMoney; any other value
        // uses getPrice. A null flag throws NullPointerException here.
        if (list.get(position).getSalesPromotion().equals("Y")) {
            holder.tv_product_title.setText(list.get(position).getMenuName() + "（特价）");
            holder.tv_price.setText("￥" + list.get(position).getPromotionMoney());
        } else {
            holder.tv_product_title.setText(list.get(position).getMenuName());
            holder.tv_price.setText("￥" + list.get(position).getPrice());
        }


        return convertView;
    }

    /**
     * Caches the three text views of an inflated row.
     */
    private class ViewHolder {
        TextView tv_product_title;
        TextView tv_num;
        TextView tv_price;
    }
}
