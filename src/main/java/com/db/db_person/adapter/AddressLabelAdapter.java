/*
 * Shows each AddressLabelBean's toString text in an adapter_address_label row and hides the
 * divider under the last row only.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.AddressLabelBean;

import java.util.List;

public class AddressLabelAdapter extends BaseGenericAdapter<AddressLabelBean> {

	public AddressLabelAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_address_label,
					null);
		}

		// No holder is kept, so both views are looked up again on every call.
		TextView aal_txt = (TextView) convertView.findViewById(R.id.aal_txt);
		aal_txt.setText(getItem(position).toString());

		// With 3 items, position 2 hides aal_line. Both branches set visibility because a recycled
		// row may still carry the other state.
		if (position == getCount() - 1) {
			convertView.findViewById(R.id.aal_line).setVisibility(View.INVISIBLE);
		} else {
			convertView.findViewById(R.id.aal_line).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
