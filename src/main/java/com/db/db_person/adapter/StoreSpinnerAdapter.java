/*
 * Shows each entry of a raw list as a text row with an icon, the icon appearing only on the first
 * two rows. Views are inflated once and cached in a ViewHolder tag.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.R;

import java.util.List;

public class StoreSpinnerAdapter extends BaseGenericAdapter {

    public StoreSpinnerAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.storespinner_poplist_item, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.storespinner_poplist_item_iv);
            holder.tv = (TextView) convertView.findViewById(R.id.storespinner_poplist_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string uses the item's toString, and a null item prints as
        // "null".
        holder.tv.setText("" + list.get(position));
        // Positions 0 and 1 show the icon and later ones hide it; both branches are needed because
        // a recycled view may carry either state.
        if (position > 1) {

            holder.iv.setVisibility(View.GONE);
        } else {
            holder.iv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    class ViewHolder {
        public ImageView iv;
        public TextView tv;
    }
}
