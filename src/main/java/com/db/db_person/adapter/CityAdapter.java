/*
 * Shows each CityBean's name in a select_time_items row. The tv_time view is cached in a
 * ViewHolder stored as the row's tag, so recycled rows need no second lookup.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseGenericAdapter<CityBean> {

	public CityAdapter(Context context, List<CityBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.select_time_items, null);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null name leaves the text empty, since TextView.setText treats null as an empty
		// string.
		viewHolder.tv_time.setText(list.get(position).getName());
		return convertView;
	}

	private class ViewHolder {
		TextView tv_time;
	}
 
}
