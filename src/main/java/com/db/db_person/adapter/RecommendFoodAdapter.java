/*
 * Shows each entry of a raw list as a row holding one image, and opens a dialog built by
 * DialogUtil when that image is tapped. getView inflates the row layout once per recycled view,
 * caches the image in a ViewHolder stored as the view's tag, and attaches a fresh click listener
 * on every call. The list items themselves are never read.
 */
package com.db.db_person.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.db.db_person.R;
import com.db.db_person.util.DialogUtil;

import java.util.List;

/**
 * 首页推荐美食
 */
public class RecommendFoodAdapter extends BaseGenericAdapter {


    public RecommendFoodAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.recommend_food_list_item, null);
            holder.recommend_chengfan_iv = (ImageView) convertView.findViewById(R.id.recommend_chengfan_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // A new listener is set on each bind and replaces the one left from the row's previous
        // position, so a recycled image never keeps a stale listener.
        holder.recommend_chengfan_iv.setOnClickListener(new MyOnClickListener(holder,position));
        return convertView;
    }

    class ViewHolder {
        private ImageView recommend_chengfan_iv;
        private int index;
    }

    public class MyOnClickListener implements View.OnClickListener {
        private int mindex;
        private RecommendFoodAdapter.ViewHolder holder;

        public MyOnClickListener(RecommendFoodAdapter.ViewHolder holder, int position) {
            this.holder = holder;
            this.mindex = position;
        }

        @Override
        public void onClick(View v) {
            // This holds whenever the listener fires from the image, because the listener is only
            // ever set on that view.
            if (v==holder.recommend_chengfan_iv){
                Dialog chendanDialog = DialogUtil.chengfanDialog(context);
                chendanDialog.show();
            }
        }
    }


}
