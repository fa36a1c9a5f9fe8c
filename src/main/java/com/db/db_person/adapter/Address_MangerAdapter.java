/*
 * Renders AddressBean rows in one of three modes chosen at construction: a plain index list, the
 * user's editable address list, or a checking list that marks each address as usable, out of range
 * or invalid. In checking mode, items whose type code is "a" are drawn as bare grey TextView
 * headers. getViewTypeCount and getItemViewType give those headers their own view type, so headers
 * and address rows are not recycled into each other. Tapping an edit area runs
 * ChangeOnClickListener, which animates the view and calls gotoEditAddress to start
 * EditAddressActivity for a result.
 */
package com.db.db_person.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.AddressBean;
import com.db.db_person.mvp.views.acitivitys.my.EditAddressActivity;
import com.db.db_person.mvp.views.acitivitys.my.ManagerAddressActivity;

import java.util.List;

//提供了三种UI样式
public class Address_MangerAdapter extends BaseGenericAdapter<AddressBean> {
	/**
	 * Mode values passed as uitype. Any other value skips the mode-specific block in getView,
	 * leaving the edit area with no listener.
	 */
	public static final int UI_TYPE_INDEX=0;
	public static final int UI_TYPE_MY_ADDRESS=1;
	public static final int UI_TYPE_MY_CHECK_ADDRESS=2;
	private int ui_type;

	public Address_MangerAdapter(Context context, List<AddressBean> list,int uitype) {
		super(context, list);
		ui_type=uitype;
	}
	
	@Override
	public int getViewTypeCount() {
		// Only checking mode needs a second view type, for header rows; the other modes recycle a
		// single layout.
		if(ui_type==UI_TYPE_MY_CHECK_ADDRESS){
			return 2;
		}
		return 1;
	}
	@Override
	public int getItemViewType(int position) {
		int ret=0;
		// Returns 1 for a header item (type code "a") in checking mode and 0 otherwise. The type
		// code must be non-null here because equals is called on it.
		if(ui_type==UI_TYPE_MY_CHECK_ADDRESS){
			AddressBean item=list.get(position);
			if(item.getAddressTypeCode().equals("a")){
				ret=1;
			}
		}
		return ret;
	}
	
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		final AddressBean item=list.get(position);
		
		// A header row can reuse convertView directly as a TextView because getItemViewType gives
		// header rows their own type.
		if(ui_type==UI_TYPE_MY_CHECK_ADDRESS && item.getAddressTypeCode().equals("a")){
			TextView tv=null;
			if (convertView == null) {
				tv=new TextView(context);
				tv.setPadding(15, 15, 0, 10);
				tv.setTextColor(0xff999999);
				tv.setTextSize(12);
				convertView=tv;
			} else {
				tv=(TextView) convertView;
			}
			tv.setText(item.getName());
		}else{
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.activity_manager_address_items, null);
				viewHolder.tv_username = (TextView) convertView
						.findViewById(R.id.tv_username);
				viewHolder.tv_userTel = (TextView) convertView
						.findViewById(R.id.tv_userTel);
				viewHolder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				viewHolder.ll_address_bg = (LinearLayout) convertView
						.findViewById(R.id.ll_address_bg);
				viewHolder.ll_edit = convertView.findViewById(R.id.ll_edit);
				viewHolder.img_edit = (ImageView) convertView.findViewById(R.id.img_edit);
				viewHolder.tv_default_address = convertView.findViewById(R.id.tv_default_address);
				viewHolder.amai_chao = convertView.findViewById(R.id.amai_chao);
				viewHolder.tv_address_bge=(TextView) convertView.findViewById(R.id.tv_address_bge);
				viewHolder.tv_out_address=(TextView) convertView.findViewById(R.id.tv_out_address);
				viewHolder.amai_chao_ico=(ImageView) convertView.findViewById(R.id.amai_chao_ico);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_username.setText(item.getName());
			viewHolder.tv_userTel.setText(item.getMobile());
			viewHolder.tv_address.setText(item.getAddressDetail());
			// The default marker uses INVISIBLE rather than GONE, so its space stays in the row; a
			// null value or anything other than "Y" hides it.
			if (item.getIsDefaultAddress()!=null && item.getIsDefaultAddress().equals("Y")) {
				viewHolder.tv_default_address.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_default_address.setVisibility(View.INVISIBLE);
			}
			
			// Cleared first so a recycled row never keeps a click handler from an earlier item or
			// mode.
			viewHolder.ll_edit.setOnClickListener(null);
			Log.e("devlog", "AddressManager....."+item.getResult()+", "+item.getIsDefaultAddress());
			if(ui_type==UI_TYPE_INDEX){
				viewHolder.ll_edit.setVisibility(View.INVISIBLE);
				viewHolder.amai_chao.setVisibility(View.INVISIBLE);
				Log.e("devlog", "隐藏右边功能按钮");
			}else if(ui_type==UI_TYPE_MY_ADDRESS){//我的地址管理
				viewHolder.amai_chao.setVisibility(View.INVISIBLE);
				viewHolder.ll_edit.setOnClickListener(new ChangeOnClickListener(viewHolder, position));
			}else if(ui_type==UI_TYPE_MY_CHECK_ADDRESS){//选择有效地址
				// Result "0" shows the edit icon and makes the row editable. "1" and any other
				// value show the amai_chao overlay with a reason text and leave the edit area with
				// no listener. getResult must be non-null.
				if(item.getResult().equals("0")){
					viewHolder.img_edit.setVisibility(View.VISIBLE);
					viewHolder.amai_chao.setVisibility(View.INVISIBLE);
					viewHolder.ll_edit.setOnClickListener(new ChangeOnClickListener(viewHolder, position));
				}else if(item.getResult().equals("1")){//超出范围
					viewHolder.img_edit.setVisibility(View.INVISIBLE);
					viewHolder.amai_chao.setVisibility(View.VISIBLE);
					viewHolder.tv_out_address.setText("超出范围");
				}else {//无效地址
					viewHolder.img_edit.setVisibility(View.INVISIBLE);
					viewHolder.amai_chao.setVisibility(View.VISIBLE);
					viewHolder.tv_out_address.setText("无效地址");
				}
			}
			
			
			
			//地址标签
			String addressLabel=item.getAddressTypeNameImpl();
			if(addressLabel==null || addressLabel.trim().length()<=0){
				viewHolder.tv_address_bge.setVisibility(View.GONE);
			}else{//地址标签不为空
				int addressLabelCode=0;
				try {
					// A type code that does not parse as an integer hides the badge and returns
					// early. This skips nothing else, because the badge is the last part of the
					// row to be bound.
					addressLabelCode=Integer.parseInt(item.getAddressTypeCode());
				} catch (Exception e) {
					e.printStackTrace();
					viewHolder.tv_address_bge.setVisibility(View.GONE);
					return convertView;
				}
				// Code 3 hides the badge. Other codes take their background and colour from
				// EditAddressActivity; a background id of 0 sets a fully transparent text colour
				// and removes the background.
				if(addressLabelCode!=3){
					viewHolder.tv_address_bge.setVisibility(View.VISIBLE);
					viewHolder.tv_address_bge.setText(item.getAddressTypeNameImpl());
					int bgid=EditAddressActivity.getAddressLabelStyle(addressLabelCode);
					if(bgid==0){
						viewHolder.tv_address_bge.setTextColor(0);
						viewHolder.tv_address_bge.setBackgroundDrawable(null);
					}else{
						viewHolder.tv_address_bge.setTextColor(ColorStateList.valueOf(EditAddressActivity.getAddressLabelColor(addressLabelCode)));
						viewHolder.tv_address_bge.setBackgroundResource(bgid);
					}
				}else{
					viewHolder.tv_address_bge.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
	
	private class ViewHolder {
		TextView tv_username, tv_userTel, tv_address, tv_address_bge,tv_out_address;
		LinearLayout ll_address_bg;
		View ll_edit;
		ImageView img_edit;
		View tv_default_address;
		View amai_chao;
		ImageView amai_chao_ico;
	}
	/**
	 * Stores the row position rather than the item, so the address is read from the list only when
	 * the tap happens.
	 */
	class ChangeOnClickListener implements View.OnClickListener{
		private ViewHolder holder;
		private int pos;
		ChangeOnClickListener( ViewHolder view,int pos){
			holder = view;
			this.pos = pos;
		}
		@Override
		public void onClick(View v) {
			Animation ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
			v.startAnimation(ani);
			// The adapter's context must be a ManagerAddressActivity; with any other context this
			// cast throws ClassCastException.
			gotoEditAddress(((ManagerAddressActivity)context), list.get(pos));
		}
	}
	  /**
	   * 修改地址
	   * */
	  public static void gotoEditAddress(Activity act,AddressBean ad) {
		  Log.e("devlog", "编辑地址");
		  // Copies the address fields into extras under fixed string keys. The calling activity
		  // gets request code 1 back in onActivityResult when the edit screen returns.
		  Intent myintent = new Intent();
		  myintent.setClass(act, EditAddressActivity.class);
		  myintent.putExtra("id",ad.getId());
		  myintent.putExtra("addressDetail", ad.getAddressDetailImpl());
		  myintent.putExtra("isDefault", ad.getIsDefaultAddress());
		  myintent.putExtra("mobile", ad.getMobile());
		  myintent.putExtra("name", ad.getName());
		  myintent.putExtra("sex", ad.getSex());
		  myintent.putExtra("buildingName", ad.getBuildingName());
		  myintent.putExtra("addressTypeCode", ad.getAddressTypeCode());
		  myintent.putExtra("addressLabel", ad.getAddressTypeNameImpl());
		  myintent.putExtra("longitude", ad.getLongitude());//经度
		  myintent.putExtra("latitude", ad.getLatitude());//纬度
		  act.startActivityForResult(myintent,1);
	  }

}
