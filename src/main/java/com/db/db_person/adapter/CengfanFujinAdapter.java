/*
 * Inflates a cengfan_fujin_gvitem cell holding a single ImageView for every position. Because the
 * raw BaseGenericAdapter type is used, items of any class are accepted, and no data from them is
 * bound to the cell.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.db.db_person.R;

import java.util.List;

public class CengfanFujinAdapter extends BaseGenericAdapter{

	public CengfanFujinAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.cengfan_fujin_gvitem, null);
			viewHolder.cengfan_fujin_gv_item = (ImageView) convertView
					.findViewById(R.id.cengfan_fujin_gv_item);
			convertView.setTag(viewHolder);
		} else {
			ViewHolder tag = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}
	public class ViewHolder {
		ImageView cengfan_fujin_gv_item;
	}
}
