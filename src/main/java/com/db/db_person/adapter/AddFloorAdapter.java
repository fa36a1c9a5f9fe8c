/*
 * Fills floor_items rows with floor-name strings taken from the list inherited from
 * BaseGenericAdapter. A ViewHolder is kept as the row's tag, so a recycled row finds its
 * tv_floorname without another lookup.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;

import java.util.List;

public class AddFloorAdapter extends BaseGenericAdapter<String> {

	public AddFloorAdapter(Context context, List<String> list) {
		super(context, list);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.floor_items, null);
			viewHolder.tv_floorname = (TextView) convertView
					.findViewById(R.id.tv_floorname);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// single-character names are padded with spaces
		if (list.get(position).length() == 1) {
			// A one-character name such as "3" is shown as " 3 ", which widens short labels; an
			// empty string takes the else branch and is shown unchanged.
			viewHolder.tv_floorname.setText(" " + list.get(position) + " ");
		} else {
			viewHolder.tv_floorname.setText(list.get(position));
		}

		return convertView;
	}

	private class ViewHolder {
		TextView tv_floorname;
	}
}
