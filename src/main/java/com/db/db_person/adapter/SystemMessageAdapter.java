/*
 * Binds a list of SystemBean messages to rows of layout_system_message, showing each item's
 * creation time, content and title in three TextViews. The TextViews are looked up only when a row
 * is first inflated and kept in a ViewHolder tag for reuse.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.SystemBean;

import java.util.List;

public class SystemMessageAdapter extends BaseGenericAdapter<SystemBean> {
    public SystemMessageAdapter(Context context, List<SystemBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_system_message, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_system_times = (TextView) convertView.findViewById(R.id.tv_system_times);
            holder.tv_message_title = (TextView) convertView.findViewById(R.id.tv_message_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are rewritten on every bind, so a recycled row never keeps text from the
        // message it showed before; each call reads the bean at this position from the inherited
        // list.
        holder.tv_system_times.setText(list.get(position).getCreateTime());
        holder.tv_content.setText(list.get(position).getContent());
        holder.tv_message_title.setText(list.get(position).getTitle());



        return convertView;
    }

    public class ViewHolder {
        private ImageView edit_iv;
        private TextView tv_content, tv_system_times, tv_message_title;
    }
}
