/*
 * Renders the category list as title rows, drawing every entry whose getIsSelect() is true with
 * the selection icon and head_bg_color text, and all others with no icon and font_color text. The
 * selection flag lives in the beans and is read only when a row is bound, so a change to it shows
 * once the rows are redrawn.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TypeAdapter extends BaseGenericAdapter<HomeGetCategoryPageListTypeBean> {

    public TypeAdapter(Context context, List<HomeGetCategoryPageListTypeBean> mData) {
        super(context, mData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with the parent and false gives the row its layout params from the list
            // without attaching it; AutoUtils.autoSize then scales the new row once, before it is
            // cached in the tag for reuse.
            convertView = mInflater.inflate(R.layout.fragment_home_type_title_items, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.img_typeslect = (ImageView) convertView.findViewById(R.id.img_typeslect);
            AutoUtils.autoSize(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(list.get(position).getName());
        // Both branches set the icon and the text color, because a recycled row may still carry
        // the other state from its previous position.
        if (list.get(position).getIsSelect()) {
            holder.img_typeslect.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_screen_class_icon_select));
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.head_bg_color));
        } else {
            holder.img_typeslect.setImageDrawable(null);
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.font_color));
        }

        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        ImageView img_typeslect;
    }
}
