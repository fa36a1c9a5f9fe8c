package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.activity.my.AddMapActivity;

import java.util.List;

/**
 * Places from the map search, one row each with name and address. Type 1 is the nearby list,
 * whose entry flagged now (the located point) is marked as the current position; type 0 is the
 * keyword search list.
 */
public class NearbyAddressAdapter extends BaseGenericAdapter<AddMapActivity.BaiduPoiInfo> {

    private int type;

    public NearbyAddressAdapter(Context context, List<AddMapActivity.BaiduPoiInfo> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.nearby_address_items, parent, false);
            holder = new ViewHolder();
            holder.tv_nearby_name = (TextView) convertView.findViewById(R.id.tv_nearby_name);
            holder.tv_nearby_address = (TextView) convertView.findViewById(R.id.tv_nearby_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddMapActivity.BaiduPoiInfo info = list.get(position);
        String name = info.name == null ? "" : info.name;
        if (type == 1 && info.now) {
            name = "[当前位置] " + name;
        }
        holder.tv_nearby_name.setText(name);
        holder.tv_nearby_address.setText(info.address == null ? "" : info.address);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_nearby_name;
        TextView tv_nearby_address;
    }
}
