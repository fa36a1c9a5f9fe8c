/*
 * Inflates one store row per list entry and wires only its chengfan_iv image, which opens the
 * dialog built by DialogUtil.chengfanDialog. Recycled rows keep their looked-up image in a
 * ViewHolder stored as the view tag. The context, list and mInflater come from BaseGenericAdapter.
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
 * 门店外卖适配器
 */

public class StoreTypeFoodAdapter extends BaseGenericAdapter{
    public StoreTypeFoodAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_store_list_item, null);

            holder.chengfan_iv = (ImageView) convertView.findViewById(R.id.chengfan_iv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is attached on every bind, replacing the one left from the row's earlier
        // position when a recycled view is reused.
        holder.chengfan_iv.setOnClickListener(new MyOnClickListener(holder,position));


        return convertView;
    }


    class ViewHolder {
        private int index;
        private ImageView chengfan_iv;

    }
    public class MyOnClickListener implements View.OnClickListener{
        private ViewHolder holder;
        private int mindex;

        public MyOnClickListener(ViewHolder holder, int index) {
            this.holder = holder;
            this.mindex = index;
        }

        @Override
        public void onClick(View v) {
            // Compares by identity with the holder's image, so only a click on that exact view
            // builds and shows the dialog; context here is the enclosing adapter's field.
            if (v==holder.chengfan_iv){
                Dialog rv = DialogUtil.chengfanDialog(context);
                rv.show();
            }
        }
    }
}
