/*
 * Shows the category list: each row displays a category name, shortened when long, and its colours
 * depend on the ProductTypeBean's isSelect flag. Tapping a row posts a sticky ProductFragmentBean
 * with the row position and code 2, then a HomeProductTitleEvent with the category name. Selection
 * state is only read here; whatever handles these events has to change isSelect and refresh the
 * list.
 */
package com.db.db_person.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.adapter.BaseGenericAdapter;
import com.db.db_person.bean.ProductTypeBean;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.events.HomeProductTitleEvent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductTypeAdapter extends BaseGenericAdapter<ProductTypeBean> {

    private LayoutInflater layoutInflater;

    /**
     * The inflater comes from the given context and is used by getView to inflate
     * product_type_items when no view can be reused.
     */
    public ProductTypeAdapter(Context context, List<ProductTypeBean> list) {
        super(context, list);
        layoutInflater = this.layoutInflater;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;
        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.product_type_items, viewGroup, false);
            holder = new ViewHolder(convertView);
            AutoUtils.autoSize(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on each bind so it captures the row's current position.
        // postSticky keeps the last ProductFragmentBean for subscribers that register later, while
        // the title event is delivered only to current subscribers.
        holder.product_type_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(new EventBeans.ProductFragmentBean(position, 2));
                // 告诉长列表该点了哪一项
                EventBus.getDefault().post(new HomeProductTitleEvent(list.get(position).getTypeName(), 1));
            }
        });

        // Names longer than 10 characters are cut to their first 8 plus "..."; a 12-character name
        // shows as 11 characters, and a name of exactly 10 shows in full.
        if(list.get(position).getTypeName().length() > 10){
            holder.tv_type_title.setText(list.get(position).getTypeName().substring(0, 8) + "...");
        }else {
            holder.tv_type_title.setText(list.get(position).getTypeName());
        }

        // A selected row gets dark text, a red left marker and a white background. Other rows get
        // lighter text, and the marker and background share the same grey, so the marker does not
        // stand out.
        if(list.get(position).getIsSelect()){
            holder.tv_type_title.setTextColor(context.getResources().getColor(R.color.font_color_33));
            holder.vw_left.setBackgroundColor(context.getResources().getColor(R.color.red));
            holder.product_type_re.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tv_type_title.setTextColor(context.getResources().getColor(R.color.font_color_66));
            holder.vw_left.setBackgroundColor(context.getResources().getColor(R.color.bg_color_f5));
            holder.product_type_re.setBackgroundColor(context.getResources().getColor(R.color.bg_color_f5));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.vw_left)
        View vw_left;
        @Bind(R.id.tv_type_title)
        TextView tv_type_title;
        @Bind(R.id.tv_type_total_num)
        TextView tv_type_total_num;
        @Bind(R.id.product_type_re)
        RelativeLayout product_type_re;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
