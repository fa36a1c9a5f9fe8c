/*
 * Lists the dishes of an order, one per row: the name, the count after "x" and the price after a
 * yen sign. Rows are reused through a ViewHolder kept in the tag.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.OrderMenuBean;

import java.util.List;

public class OrderDetailAdapter extends BaseGenericAdapter<OrderMenuBean> {
    public OrderDetailAdapter(Context context, List<OrderMenuBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent means the row root does not get its layout parameters from the list.
            convertView = mInflater.inflate(R.layout.order_detail_items, null);
            holder.tv_product_title = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_product_title.setText(list.get(position).getMenuName());
        holder.tv_num.setText("x" + list.get(position).getCount());
        holder.tv_price.setText("\u00a5" + list.get(position).getPrice());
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
