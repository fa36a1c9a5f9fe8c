/*
 * Fills rows of the "guess you like" layout through a ViewHolder kept in each row's tag. The
 * adapter is raw-typed, and getView never reads the list item at position i. Every row gets the
 * same fixed dish name and price, whatever the list holds.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.R;

import java.util.List;

public class LoveFoodAdapter extends BaseGenericAdapter {
    public LoveFoodAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout parameters are not taken from
            // the list.
            view = mInflater.inflate(R.layout.gassyourlike_list_item, null);
            holder.gassyourlike_list_item_linear = (LinearLayout) view
                    .findViewById(R.id.gassyourlike_list_item_linear);
            holder.gassyourlike_list_item_image = (ImageView) view
                    .findViewById(R.id.gassyourlike_list_item_image);
            holder.gassyourlike_list_item_text = (TextView) view
                    .findViewById(R.id.gassyourlike_list_item_text);
            holder.gassyourlike_list_item_money = (TextView) view
                    .findViewById(R.id.gassyourlike_list_item_money);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // These texts are constants, so every position shows identical content.
        holder.gassyourlike_list_item_text.setText("酸菜鱼啊");
        holder.gassyourlike_list_item_money.setText("￥15");
        return view;
    }

    /**
     * Caches the four child views looked up when the row is inflated.
     */
    public  class ViewHolder {
        LinearLayout gassyourlike_list_item_linear;
        ImageView gassyourlike_list_item_image;
        TextView gassyourlike_list_item_text;
        TextView gassyourlike_list_item_money;
    }
}
