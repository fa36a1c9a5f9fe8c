/*
 * Binds coupon beans into items_activity_ceremony_receive rows that show the name, the validity
 * period and the price. Recycled rows get their ViewHolder back from the view tag.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.CeremonyReceiveBean;

import java.util.List;

public class CeremonyReceiveAdapter extends BaseGenericAdapter<CeremonyReceiveBean> {
	public CeremonyReceiveAdapter(Context context, List<CeremonyReceiveBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception while inflating or binding is printed and swallowed. The row is then
		// returned partly filled, or as null if inflation itself failed.
		try {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.items_activity_ceremony_receive, null);
				viewHolder.tv_coupon_name = (TextView) convertView
						.findViewById(R.id.tv_coupon_name);
				viewHolder.tv_coupon_date = (TextView) convertView
						.findViewById(R.id.tv_coupon_date);
				viewHolder.tv_show_price = (TextView) convertView
						.findViewById(R.id.tv_show_price);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_coupon_name.setText(list.get(position).getName());
			// A begin time B and end time E produce "有效期至 ：B-E". Because of string concatenation,
			// a null time appears as the text "null".
			viewHolder.tv_coupon_date.setText("有效期至 ："+ list.get(position).getEffectiveBeginUsedTime()+"-"+list.get(position).getEffectiveEndUsedTime() );
			viewHolder.tv_show_price.setText("￥"+list.get(position).getShowAmount());
			Log.e("devlog", "价钱：：：：："+list.get(position).getShowAmount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private class ViewHolder {

		TextView tv_coupon_name;
		TextView tv_coupon_date;
		TextView tv_show_price;
	}

}
