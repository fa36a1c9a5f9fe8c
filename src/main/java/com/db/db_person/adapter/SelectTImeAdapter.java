/*
 * Shows the delivery time strings of the time picker, one per row, with the select_time_items
 * layout. Recycled rows keep their TextView in the view tag, so each row inflates only once.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;

import java.util.List;

/**
 * Delivery times for the time picker, one row each; getItem gives the row's text.
 */
public class SelectTImeAdapter extends BaseGenericAdapter<String> {

    public SelectTImeAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_time;
        // A new row is inflated and its TextView cached as the tag. A recycled row reads the
        // cached TextView back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_time_items, parent, false);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(tv_time);
        } else {
            tv_time = (TextView) convertView.getTag();
        }
        // Shows the list text unchanged, so any formatting of the time has to be done before it
        // goes into the list.
        tv_time.setText(list.get(position));
        return convertView;
    }
}
