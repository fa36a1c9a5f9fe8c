/*
 * Shows DirectionsBean entries as rows of directions_items, with the code name in one TextView and
 * the code value in the other. Child views are cached in a ViewHolder held in the row tag. Any
 * exception during binding is printed, and the row is returned as far as it was filled.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.DirectionsBean;

import java.util.List;

public class DirectionsAdapter extends BaseGenericAdapter<DirectionsBean> {

    public DirectionsAdapter(Context mContext, List<DirectionsBean> mList) {
        super(mContext, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // Only a new row is inflated and looked up. A recycled row reuses the holder stored in
            // its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.directions_items, null);
                viewHolder.tv_directions = (TextView) convertView.findViewById(R.id.tv_directions);
                viewHolder.tv_directions_content = (TextView) convertView.findViewById(R.id.tv_directions_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_directions.setText(list.get(position).getCodeName());
            viewHolder.tv_directions_content.setText(list.get(position).getCodeValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_directions;
        TextView tv_directions_content;
    }
}
