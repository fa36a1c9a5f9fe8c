/*
 * Shows a list of recharge amounts, each followed by the yuan unit. The colour and border of every
 * row come from one selector string given to the constructor. Rows are reused through a ViewHolder
 * stored in the view's tag.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;

import java.util.List;

public class RechargeMoneyAdapter extends BaseGenericAdapter<String> {
    /**
     * Fixed at construction: "3" gives every row the gray style, and any other value gives every
     * row the red style. No row is styled by its own position.
     */
    private String selectcmp;
    public RechargeMoneyAdapter(Context context, List<String> list,String s) {
        super(context, list);
        this.selectcmp=s;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.items_recharge, null);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list holds the amount strings; each one is shown with "元" appended.
        holder.tv_money.setText(list.get(position) + "元");
        // A null selector throws NullPointerException here on the first bind.
        if(selectcmp.equals("3")){
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.black_gray));
            holder.tv_money.setBackgroundResource(R.drawable.recharge_money_border_gray);
        }else {
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_money.setBackgroundResource(R.drawable.recharge_money_border_red);
        }
        return convertView;
    }

    /**
     * Caches the single text view of an inflated row.
     */
    private class ViewHolder {
        TextView tv_money;
    }
}
