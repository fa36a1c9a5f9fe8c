/*
 * Draws an order's state history as a vertical timeline. Each row has a connector line above and
 * below its status icon. On inflation the two connector backgrounds are saved as ConstantStates,
 * and on every bind fresh copies are restored before the edge cases are applied. The first row
 * hides the upper connector. The last row hides the lower connector and switches to the red icon.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.orderlist.OrderStateListBean;

import java.util.List;

public class OrderStateAdapter extends BaseGenericAdapter<OrderStateListBean> {
    public OrderStateAdapter(Context context, List<OrderStateListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with attach set to false gives the root the list's layout
            // parameters without adding it to the list.
            convertView = mInflater.inflate(R.layout.order_state_items, parent, false);
            holder.tv_state_title = (TextView) convertView.findViewById(R.id.tv_state_title);
            holder.img_curr_op = (ImageView) convertView.findViewById(R.id.img_curr_op);
            holder.tv_state_content = (TextView) convertView.findViewById(R.id.tv_state_content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.vw_up = convertView.findViewById(R.id.vw_up);
            holder.vw_down = convertView.findViewById(R.id.vw_down);
            // The original backgrounds are captured once, before any bind changes them. Both
            // connector views must have a background in the layout, or getBackground returns null
            // and this throws.
            holder.upBg = holder.vw_up.getBackground().getConstantState();
            holder.downBg = holder.vw_down.getBackground().getConstantState();

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_state_title.setText(list.get(position).getState());
        holder.tv_state_content.setText(list.get(position).getDetail());
        if(list.get(position).getRealTime() != null){
            holder.tv_date.setText(list.get(position).getRealTime());
        } else {
            holder.tv_date.setText("");
        }
        // The gray icon and new background copies are set on every bind, so a reused row that was
        // first or last does not keep a transparent connector or the red icon.
        holder.img_curr_op.setImageDrawable(context.getResources().getDrawable(R.mipmap.order_status_icon_gray));
        holder.vw_up.setBackgroundDrawable(holder.upBg.newDrawable(context.getResources()));
        holder.vw_down.setBackgroundDrawable(holder.downBg.newDrawable(context.getResources()));
        // "#00000000" has zero alpha, so the upper connector disappears above the first entry.
        if (position == 0) {
            holder.vw_up.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // For a one-item list the row is both first and last, so both connectors become
        // transparent and the icon is red.
        if (position == list.size() - 1) {
            holder.vw_down.setBackgroundColor(Color.parseColor("#00000000"));
            holder.img_curr_op.setImageDrawable(context.getResources().getDrawable(R.mipmap.order_status_icon_red));
        }

        return convertView;
    }

    /**
     * The two ConstantStates keep the connector backgrounds as inflated, so they can be restored
     * with newDrawable.
     */
    private class ViewHolder {
        TextView tv_state_title;
        ImageView img_curr_op;
        TextView tv_state_content;
        TextView tv_date;
        View vw_up;
        View vw_down;
        Drawable.ConstantState upBg;
        Drawable.ConstantState downBg;
    }
}
