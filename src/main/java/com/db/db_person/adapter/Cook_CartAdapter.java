/*
 * Drives the plus and minus rows of a cooking cart. Each CookProductBean keeps its chosen count in
 * num and its remaining stock as the string todayRepertory. Add moves one unit from stock to num
 * and sub moves one back, while the static totalNum tracks the net of these changes across all
 * rows. After each change the bean is passed to CookingDetailActivity.setCart_numinfo and the list
 * redraws, so the context must be that activity.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.R;
import com.db.db_person.activity.cook.CookingDetailActivity;
import com.db.db_person.bean.CookProductBean;

import java.util.List;

/**
 * 购物车适配器
 */
public class Cook_CartAdapter extends BaseGenericAdapter<CookProductBean> {
	/**
	 * Static, so it is shared by all instances; the constructor resets it to 0, which discards
	 * counts from any earlier cart.
	 */
	public static int totalNum = 0;

	public Cook_CartAdapter(Context context, List<CookProductBean> list) {
		super(context, list);
		totalNum = 0;
	}

	public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.cart_items, null);
			holder.tv_product_title = (TextView) convertView.findViewById(R.id.tv_product_title);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.ll_sub = convertView.findViewById(R.id.ll_sub);
			holder.ll_add = convertView.findViewById(R.id.ll_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Names longer than 8 characters are cut; for example, a 10-character name shows its first
		// 8 characters followed by "...".
		if (list.get(position).getName().length() > 8) {
			holder.tv_product_title.setText(list.get(position).getName().substring(0, 8) + "...");
		} else {
			holder.tv_product_title.setText(list.get(position).getName());
		}
		holder.tv_num.setText("" + list.get(position).num);
		holder.ll_sub.setOnClickListener(new SubOnClickListener(holder, position));
		holder.ll_add.setOnClickListener(new AddOnClickListener(holder, position));

		// With nothing chosen, both the count and the minus button are hidden, so only the plus
		// button shows.
		if (list.get(position).num > 0) {
			holder.tv_num.setVisibility(View.VISIBLE);
			holder.ll_sub.setVisibility(View.VISIBLE);
		} else {
			holder.tv_num.setVisibility(View.GONE);
			holder.ll_sub.setVisibility(View.GONE);
		}

		return convertView;
	}

	class SubOnClickListener implements View.OnClickListener {
		private ViewHolder holder;
		private int pos;

		SubOnClickListener(ViewHolder view, int pos) {
			this.holder = view;
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			if (!holder.ll_sub.isClickable())
				holder.ll_sub.setClickable(true);

			// The reverse of an add: one unit returns to todayRepertory, which must hold an
			// integer string.
			Integer BuyCount = Integer.parseInt(list.get(pos).getTodayRepertory());
			BuyCount = BuyCount + 1;
			totalNum--;
			list.get(pos).setTodayRepertory(BuyCount + "");
			list.get(pos).num--;
			holder.tv_num.setText("" + list.get(pos).num);
			if (list.get(pos).num > 0) {
				holder.tv_num.setVisibility(View.VISIBLE);
				holder.ll_sub.setVisibility(View.VISIBLE);
			} else {
				holder.tv_num.setVisibility(View.GONE);
				holder.ll_sub.setVisibility(View.GONE);
			}

			((CookingDetailActivity) context).setCart_numinfo(list.get(pos));
			notifyDataSetChanged();
		}
	}

	class AddOnClickListener implements View.OnClickListener {
		private ViewHolder holder;
		private int pos;

		AddOnClickListener(ViewHolder view, int pos) {
			this.holder = view;
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			// Stock 3 with num 0 becomes stock 2 and num 1. At stock 0 the decrement gives -1, so
			// nothing changes and the limit toast appears.
			Integer BuyCount = Integer.parseInt(list.get(pos).getTodayRepertory());
			BuyCount = BuyCount - 1;
			if (BuyCount >= 0) {
				totalNum++;
				list.get(pos).num++;
				list.get(pos).setTodayRepertory(BuyCount + "");
				holder.tv_num.setVisibility(View.VISIBLE);
				holder.ll_sub.setVisibility(View.VISIBLE);
				holder.tv_num.setText("" + list.get(pos).num);
				((CookingDetailActivity) context).setCart_numinfo(list.get(pos));
				notifyDataSetChanged();
			} else
				Toast.makeText(context, "超出限购数量", Toast.LENGTH_LONG).show();
		}
	}

	private class ViewHolder {
		TextView tv_product_title, tv_num;
		View ll_sub, ll_add;
	}
}
