/*
 * Binds category beans to grid cells, reusing each recycled cell through a ViewHolder stored in
 * its tag. Each bind sets the name and the icon and replaces the click listener. Clicks are not
 * handled here: they are posted on the default EventBus, where another component reacts to the
 * position. The list is held by reference, so changes to it show after the grid redraws.
 */
package com.db.db_person.mvp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.CateglistBean;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.utils.ImageLoaders;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Category cells of the home channel grid, icon above name. A tap posts
 * EventBeans.OnChannelItemClickListener with the cell's position in the list.
 */
public class HeaderChannelAdapter extends BaseAdapter {

    private List<CateglistBean> list;
    private LayoutInflater mInflater;

    public HeaderChannelAdapter(Activity context, List<CateglistBean> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero cells instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public CateglistBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the cell the grid's layout
            // params without adding it to the grid twice.
            convertView = mInflater.inflate(R.layout.home_channel_item, parent, false);
            holder = new ViewHolder();
            holder.iv_channel_icon = (ImageView) convertView.findViewById(R.id.iv_channel_icon);
            holder.tv_channel_name = (TextView) convertView.findViewById(R.id.tv_channel_name);
            // Storing the holder in the tag lets a recycled cell skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CateglistBean bean = list.get(position);
        // Writing "" for a null name clears text left behind by the cell's previous use.
        holder.tv_channel_name.setText(bean.getName() == null ? "" : bean.getName());
        ImageLoaders.display(holder.iv_channel_icon, bean.getPicture(), R.mipmap.nav_pro);
        // The listener is replaced on every bind, so a recycled cell posts the position it now
        // shows, not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only the position, so a receiver must look it up in the same
                // list, still in the same order.
                EventBus.getDefault().post(new EventBeans.OnChannelItemClickListener(position));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_channel_icon;
        TextView tv_channel_name;
    }
}
