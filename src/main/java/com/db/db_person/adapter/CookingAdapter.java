/*
 * Binds each cooking-merchant item from the inherited list into a recycled row of
 * activity_cooking_home_items. A ViewHolder stored in the row's tag caches the child views, so
 * getView looks them up only when a new row is inflated. The name is shortened, the job line and
 * member-discount views are shown or hidden, and the open/closed badge is styled from string flags
 * on each bean. Any exception during binding is caught, and the row is returned as far as it was
 * filled.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.CookingBean;
import com.db.db_person.mvp.utils.ImageLoaders;

import java.util.List;

public class CookingAdapter extends BaseGenericAdapter<CookingBean> {
	public CookingAdapter(Context mContext, List<CookingBean> mList) {
		super(mContext, mList);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The whole bind runs inside one catch-all. A failure leaves the row partly bound with
		// values from its previous item, and convertView is still returned.
		try {
			ViewHolder viewHolder;
			// A null convertView means there is no row to recycle. A new row is inflated, its
			// views are looked up once and kept in a fresh ViewHolder through setTag, and a
			// recycled row reads that holder back instead.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.activity_cooking_home_items, null);
				viewHolder.tv_cooking_name = (TextView) convertView
						.findViewById(R.id.tv_cooking_name);
				viewHolder.tv_cooking_home = (TextView) convertView
						.findViewById(R.id.tv_cooking_home);
				viewHolder.tv_discount_u = (TextView) convertView
						.findViewById(R.id.tv_discount_u);
				viewHolder.tv_member_price_u = (TextView) convertView
						.findViewById(R.id.tv_member_price_u);
				viewHolder.tv_cooking_iswork = (TextView) convertView
						.findViewById(R.id.tv_cooking_iswork);
				viewHolder.tv_cooking_job = (TextView) convertView
						.findViewById(R.id.tv_cooking_job);
				viewHolder.tv_discount = (TextView) convertView
						.findViewById(R.id.tv_discount);
				viewHolder.tv_cooking_address = (TextView) convertView
						.findViewById(R.id.tv_cooking_address);
				viewHolder.tv_cooking_good = (TextView) convertView
						.findViewById(R.id.tv_cooking_good);
				viewHolder.tv_cooking_num = (TextView) convertView
						.findViewById(R.id.tv_cooking_num);
				viewHolder.img_cooking_user_pic = (ImageView) convertView
						.findViewById(R.id.img_cooking_user_pic);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Titles longer than six characters are cut to their first six plus "...". An
			// eight-character title shows six characters followed by the dots, while one of six
			// characters or fewer shows unchanged.
			if (list.get(position).getTitle() != null) {
				if (list.get(position).getTitle().length() > 6) {
					viewHolder.tv_cooking_name.setText(list.get(position)
							.getTitle().substring(0, 6) + "...");
				} else {
					viewHolder.tv_cooking_name.setText(list.get(position)
							.getTitle());
				}
			} else {
				viewHolder.tv_cooking_name.setText(list.get(position).getTitle());
			}
			// The city text is still set, but the view is always hidden right after.
			viewHolder.tv_cooking_home.setText(list.get(position).getCity());
			viewHolder.tv_cooking_home.setVisibility(View.GONE);
			// The job line is shown only when the position string is non-null and non-empty.
			// Otherwise the view is hidden, so a recycled row does not keep an earlier item's
			// value visible.
			if (list.get(position).getPosition() != null
					&& list.get(position).getPosition().length() > 0) {
				viewHolder.tv_cooking_job.setVisibility(View.VISIBLE);
				viewHolder.tv_cooking_job.setText(list.get(position)
						.getPosition());
			} else {
				viewHolder.tv_cooking_job.setVisibility(View.GONE);
			}
			viewHolder.tv_cooking_address.setText(list.get(position)
					.getAddress());
			viewHolder.tv_cooking_good.setText("已通过健康认证");
			// This open-status text is always replaced by the isBusiness branch below.
			viewHolder.tv_cooking_iswork.setText("营业中");

			// The three discount views are hidden when the member flag is "0" or null. Any other
			// value shows them and fills tv_discount from getWellDiscount.
			if (list.get(position).getIsOpenMerchantMember() != null) {
				if ((list.get(position).getIsOpenMerchantMember())
						.equals("0")) {
					viewHolder.tv_discount.setVisibility(View.GONE);
					viewHolder.tv_discount_u.setVisibility(View.GONE);
					viewHolder.tv_member_price_u.setVisibility(View.GONE);
				} else {
					viewHolder.tv_discount.setVisibility(View.VISIBLE);
					viewHolder.tv_discount_u.setVisibility(View.VISIBLE);
					viewHolder.tv_member_price_u.setVisibility(View.VISIBLE);
					viewHolder.tv_discount.setText(list.get(position)
							.getWellDiscount());
				}
			} else {
				viewHolder.tv_discount.setVisibility(View.GONE);
				viewHolder.tv_discount_u.setVisibility(View.GONE);
				viewHolder.tv_member_price_u.setVisibility(View.GONE);
			}

            // "1" selects the open text with its colour and border. Every other value, null
            // included, selects the closed style, because the constant-first equals never throws.
            if ("1".equals(list.get(position).getIsBusiness())) {
                viewHolder.tv_cooking_iswork.setText("营业中");
                viewHolder.tv_cooking_iswork.setTextColor(context.getResources().getColor(R.color.search_work_y));
                viewHolder.tv_cooking_iswork.setBackgroundResource(R.drawable.search_work_border_y);
            } else {
                viewHolder.tv_cooking_iswork.setText("已打烊");
                viewHolder.tv_cooking_iswork.setTextColor(context.getResources().getColor(R.color.black_gray));
                viewHolder.tv_cooking_iswork.setBackgroundResource(R.drawable.search_notwork_border_n);
            }

			viewHolder.tv_cooking_num.setText(list.get(position).getNum());

			// The "@180h" suffix is appended to the picture URL. nav_pro is passed as the fallback
			// image.
			ImageLoaders.display(viewHolder.img_cooking_user_pic,
					list.get(position).getPic() + "@180h",
					R.mipmap.nav_pro);

		} catch (Exception e) {
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		TextView tv_cooking_name;
		TextView tv_cooking_home;
		TextView tv_discount_u;
		TextView tv_member_price_u;
		TextView tv_cooking_iswork;
		TextView tv_cooking_job;
		TextView tv_discount;
		TextView tv_cooking_address;
		TextView tv_cooking_good;
		TextView tv_cooking_num;
		ImageView img_cooking_user_pic;
	}
}
