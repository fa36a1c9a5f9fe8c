/*
 * Shows the floor strings of the floor grid, one per cell, with the floor_items layout. It reuses
 * recycled cells so each cell inflates only once.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;

import java.util.List;

/**
 * Floor numbers for the floor grid, one cell each, in the floor_items layout.
 */
public class FloorAdapter extends BaseGenericAdapter<String> {

    public FloorAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_floorname;
        // Inflates only for a new cell. The TextView is stored as the view's tag, so a recycled
        // cell skips findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.floor_items, parent, false);
            tv_floorname = (TextView) convertView.findViewById(R.id.tv_floorname);
            convertView.setTag(tv_floorname);
        } else {
            tv_floorname = (TextView) convertView.getTag();
        }
        // Shows the string at this position exactly as given. A null entry shows as empty text.
        tv_floorname.setText(list.get(position));
        return convertView;
    }
}
