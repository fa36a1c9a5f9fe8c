/*
 * Binds one balance-history record per row: the action name, shortened if long, the balance after
 * the change, the time, and a signed, coloured amount. Rows are reused through a ViewHolder stored
 * in the view's tag, and each text is reset before it is filled, so nothing from a recycled row
 * leaks into the next.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.MoneyDetailBean;

import java.util.List;

public class MoneyDetailAdapter extends BaseGenericAdapter<MoneyDetailBean> {
    public MoneyDetailAdapter(Context context, List<MoneyDetailBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created only with a new row; later calls reuse the one in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.items_money_detail, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_postMoney = (TextView) convertView.findViewById(R.id.tv_postMoney);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null action clears the name view. Actions longer than 15 characters keep
        // their first 13 plus "...", e.g. 20 characters become 16.
        holder.tv_name.setText("");
        if (list.get(position).getAction() != null) {
            if (list.get(position).getAction().length() > 15) {
                holder.tv_name.setText(list.get(position).getAction().substring(0, 13) + "...");
            } else {
                holder.tv_name.setText(list.get(position).getAction());
            }
        }
        // The balance is appended after a fixed label; a null balance is shown as the text "null".
        holder.tv_postMoney.setText("余额:￥" + list.get(position).getPostMoney());
        holder.tv_date.setText(list.get(position).getCreateTime());
        // "pay" is shown with a minus sign in red and "income" with a plus sign in the income
        // colour. Any other type, or null, shows an empty amount.
        holder.tv_money.setText("");
        // The colour changes only in the "pay" and "income" branches. For any other type the
        // amount text stays empty, and the view keeps whatever colour the reused row last had.
        if (list.get(position).getType() != null) {
            if (list.get(position).getType().equals("pay")) {
                holder.tv_money.setText("-" + list.get(position).getMoney());
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.red));
            } else if (list.get(position).getType().equals("income")) {
                holder.tv_money.setText("+" + list.get(position).getMoney());
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.money_in));
            }
        }


        return convertView;
    }

    /**
     * Holds the four text views filled for each record.
     */
    private class ViewHolder {
        TextView tv_name;
        TextView tv_postMoney;
        TextView tv_date;
        TextView tv_money;
    }
}
