/*
 * Lists address rows whose edit icon opens a small dropdown popup with edit and delete actions.
 * getView ties each row's icon to addressEditWindow with that row's position. In the popup, edit
 * starts EditAddressActivity with no extras, and delete removes the entry from the inherited list,
 * redraws the list and closes the popup. The popup is kept in popWin so the delete handler can
 * dismiss it.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.mvp.views.acitivitys.my.EditAddressActivity;

import java.util.List;

public class AddressAdapter extends BaseGenericAdapter<String> {
	/**
	 * Holds only the most recently opened popup; each icon tap replaces it with a new PopupWindow.
	 */
	private PopupWindow popWin;

	public AddressAdapter(Context context, List<String> list) {
		super(context, list);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_my_address, null);
			viewHolder.edit_iv = (ImageView) convertView.findViewById(R.id.edit_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The listener is reset on every bind, not only on inflate, so a recycled row's icon uses
		// its current position rather than the one it was first built for.
		viewHolder.edit_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addressEditWindow(context, v, position);
			}
		});

		return convertView;
	}

	/**
	 * 地址编辑框
	 * */
	public void addressEditWindow(final Context context, View dropDown,
			final int position) {
		popWin = new PopupWindow(context);
		LayoutInflater inflater1 = LayoutInflater.from(context);
		View view = inflater1.inflate(R.layout.layout_btn_edit, null);
		TextView tv_edit = (TextView) view.findViewById(R.id.tv_edit);
		TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		popWin.setContentView(view);
		popWin.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popWin.setFocusable(true);
		popWin.setOutsideTouchable(true);
		PaintDrawable cd = new PaintDrawable();
		popWin.setBackgroundDrawable(cd);
		popWin.showAsDropDown(dropDown, 0, 0);

		tv_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EditAddressActivity.class);
				context.startActivity(intent);
			}
		});
		tv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the position captured when the popup opened; removing it shifts every later
				// entry down by one before notifyDataSetChanged redraws the list.
				list.remove(position);
				notifyDataSetChanged();
				popWin.dismiss();
			}
		});
	}

	public class ViewHolder {
		private ImageView edit_iv;
	}

}
