/*
 * Collects a user's details to apply as a private cook and posts them to the server. onCreate
 * loads the whole region list once through GetCity, keeping every entry in alllist and the entries
 * whose parent code is "1" in provincelist. The province dialog lists provincelist and records
 * provinceId. The city dialog filters alllist by that provinceId and records cityId, so the city
 * row does nothing until a province is chosen. The submit row calls AddCooking only while the
 * agreement tag on img_ok is "1", and a reply with code 0 opens CheckCookingActivity and closes
 * this screen.
 */
package com.db.db_person.activity.cook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.my.ContractActivity;
import com.db.db_person.adapter.CityAdapter;
import com.db.db_person.bean.CityBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.BaseHttpResponseHandler;
import com.db.db_person.mvp.models.beans.my.PrivatekitchenAddVoBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*****
 * 申请成为私厨页面
 */

public class MyCookingActivity extends AbstractActivity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {
	private EditText edit_username, edit_address, edit_userid, edit_tel;

	/**
	 * sex is "1" for the man radio button and "2" for woman, starting at "1"; cityId and
	 * provinceId stay null until picked in the dialogs.
	 */
	private String sex = "1", cityId, provinceId;

	private TextView tv_province, tv_town, tv_content;
	private ImageView img_ok;

	private LinearLayout ll_add_sub, ll_province, ll_city;
	private RadioGroup sex_group;

	private String op;
	private Context context;

	private Animation ani;
	private Dialog dialog;

	private ListView lv_city;
	/**
	 * alllist holds every region from the server; provincelist and citylist are the subsets handed
	 * to CityAdapter.
	 */
	private List<CityBean> citylist, provincelist, alllist;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mycooking);

		context = this;

		// Extras may be absent, in which case op stays null.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			op = b.getString("op");

		}
		showBackView(this);
		setActionBarTitle("开通私厨");
		alllist = new ArrayList<CityBean>();
		citylist = new ArrayList<CityBean>();
		provincelist = new ArrayList<CityBean>();

		ll_add_sub = (LinearLayout) findViewById(R.id.ll_add_sub);
		ll_province = (LinearLayout) findViewById(R.id.ll_province);
		ll_city = (LinearLayout) findViewById(R.id.ll_city);
		ll_add_sub.setOnClickListener(this);
		ll_province.setOnClickListener(this);
		ll_city.setOnClickListener(this);

		edit_username = (EditText) findViewById(R.id.edit_username);
		edit_address = (EditText) findViewById(R.id.edit_address);
		edit_userid = (EditText) findViewById(R.id.edit_userid);
		edit_tel = (EditText) findViewById(R.id.edit_tel);
		tv_province = (TextView) findViewById(R.id.tv_province);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setOnClickListener(this);
		tv_town = (TextView) findViewById(R.id.tv_town);

		sex_group = (RadioGroup) findViewById(R.id.sex_group);
		sex_group.setOnCheckedChangeListener(this);

		img_ok = (ImageView) findViewById(R.id.img_ok);
		img_ok.setOnClickListener(this);

		// Starts in the agreed state (tag "1", selected icon, red submit row), matching one side
		// of the img_ok toggle in onClick.
		ll_add_sub.setBackgroundResource(R.color.red);
		img_ok.setTag("1");
		img_ok.setImageDrawable(getResources().getDrawable(
				R.mipmap.nav_cook_select_icon));
		// The request is asynchronous, so provincelist stays empty until the reply arrives; a
		// province dialog opened earlier is built over whatever the list holds at that moment.
		GetCity();
	}

	/**
	 * Only a reply whose code is 0 is used. Any exception, such as a missing "response" object or
	 * a null parent code, is caught and printed, and the lists keep their earlier contents.
	 */
	private void GetCity() {
		RequestParams rps = new RequestParams();
		CommonPost.getAsynincHttp(57397, rps,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String cityjson) {
						super.onSuccess(cityjson);
						LogUtil.loge("获取省份和城市json", cityjson);
						try {
							JSONObject jsonObject = new JSONObject(cityjson
									.toString());
							if (jsonObject.optInt("code") == 0) {

								List<CityBean> pList = GsonUtil
										.fromJson(
												jsonObject.optJSONObject(
														"response")
														.optString(
																"provinceList"),
												new TypeToken<List<CityBean>>() {
												}.getType());
								alllist.clear();
								alllist.addAll(pList);
								// For example, an entry with parent code "1" is a province; the
								// other entries stay only in alllist and are matched against a
								// province code in cameraDialogCity.
								for (int i = 0; i < alllist.size(); i++) {
									if (alllist.get(i).getParentCode()
											.equals("1")) {
										provincelist.add(alllist.get(i));
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Any other checkedId leaves sex unchanged.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.man:
			sex = "1";
			break;
		case R.id.woman:
			sex = "2";
			break;
		default:
			break;
		}
	}

	/**
	 * Copies the form fields into the bean and then into request params without checking them, so
	 * empty fields are sent as empty strings and areaId comes from cityId, which is null until a
	 * city is picked. App.user must already be set, or getId throws.
	 */
	private void AddCooking() {
		PrivatekitchenAddVoBean cooking = new PrivatekitchenAddVoBean();
		cooking.setAddress(edit_address.getText().toString());
		cooking.setAreaId(cityId);
		cooking.setMobile(edit_tel.getText().toString());
		cooking.setIdCard(edit_userid.getText().toString());
		cooking.setName(edit_username.getText().toString());
		cooking.setSex(sex);
		RequestParams rps = new RequestParams();
		rps.put("name", cooking.getName());
		rps.put("idCard", cooking.getIdCard());
		rps.put("areaId", cooking.getAreaId());
		rps.put("sex", cooking.getSex());
		rps.put("address", cooking.getAddress());
		rps.put("mobile", cooking.getMobile());
		rps.put("userId", App.user.getId());
		int strurl = 57393;
		CommonPost.postAsynicHttp(strurl, rps,
				new BaseHttpResponseHandler() {

					@Override
					public void onSuccess(JSONObject cityjson) {
						super.onSuccess(cityjson);
						LogUtil.loge("申请私厨json", cityjson.toString());
						try {
							// Any other code leaves the form open and shows nothing to the user.
							if (cityjson.optInt("code") == 0) {
								Intent myintent = new Intent();
								myintent.setClass(context,
										CheckCookingActivity.class);
								startActivity(myintent);
								MyCookingActivity.this.finish();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * The dialog is 70% of the screen width, e.g. 1080 px gives 756 px. It is stored in the shared
	 * dialog field so that the cancel button and the item click can dismiss it.
	 */
	public Dialog cameraDialog(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		dialog = new Dialog(context, R.style.Dialog);
		View view = View.inflate(context, R.layout.layout_city, null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 7 / 10,
				ViewGroup.LayoutParams.FILL_PARENT));
		lv_city = (ListView) view.findViewById(R.id.lv_select_time);
		CityAdapter adaptertime = new CityAdapter(context, provincelist);
		lv_city.setAdapter(adaptertime);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CityBean str = (CityBean) parent.getAdapter().getItem(position);
				dialog.dismiss();
				// Picking a different province clears cityId and resets the city label, so a city
				// from the old province cannot be submitted; picking the same province again keeps
				// the city.
				if (provinceId != null && !provinceId.equals(str.getCode())) {
					cityId = null;
					tv_town.setText("请选择城市");
				}
				provinceId = str.getCode();
				tv_province.setText(str.getName());
			}
		});
		return dialog;
	}

	public Dialog cameraDialogCity(Context context, String pid) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		dialog = new Dialog(context, R.style.Dialog);
		View view = View.inflate(context, R.layout.layout_city, null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 7 / 10,
				ViewGroup.LayoutParams.FILL_PARENT));
		lv_city = (ListView) view.findViewById(R.id.lv_select_time);
		// The list is cleared and refilled on each opening so that cities of an earlier province
		// do not pile up.
		citylist.clear();
		for (int i = 0; i < alllist.size(); i++) {
			if (alllist.get(i).getParentCode().equals(pid)) {
				citylist.add(alllist.get(i));
			}
		}
		CityAdapter adaptertime = new CityAdapter(context, citylist);
		lv_city.setAdapter(adaptertime);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CityBean str = (CityBean) parent.getAdapter().getItem(position);
				dialog.dismiss();
				tv_town.setText(str.getName());
				// cityId is the value later sent as areaId by AddCooking.
				cityId = str.getCode();
			}
		});
		return dialog;
	}

	@Override
	public void onClick(View v) {
		// Every click, including one that leads to no action, plays the alpha animation on the
		// tapped view.
		ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		v.startAnimation(ani);
		Intent myintent;
		switch (v.getId()) {
		case R.id.tv_content:
			myintent = new Intent();
			myintent.setClass(context, ContractActivity.class);
			myintent.putExtra("type", "cook");
			startActivity(myintent);
			break;
		case R.id.ll_add_sub:
			// The tag works as the agreement flag; with "0" the submit row does nothing.
			if (img_ok.getTag().equals("1")) {
				AddCooking();
			}

			break;
		case R.id.ll_province:
			dialog = cameraDialog(context);
			dialog.show();
			break;
		case R.id.ll_city:
			// The city row is ignored until a province has been chosen.
			if (provinceId != null) {
				dialog = cameraDialogCity(context, provinceId);
				dialog.show();
			}
			break;
		case R.id.img_ok:
			// Flips the tag between "0" and "1" and keeps the icon and the submit row color in
			// step with it.
			if (img_ok.getTag().equals("0")) {
				img_ok.setImageDrawable(getResources().getDrawable(
						R.mipmap.nav_cook_select_icon));
				img_ok.setTag("1");
				ll_add_sub.setBackgroundResource(R.color.red);
			} else {
				img_ok.setImageDrawable(getResources().getDrawable(
						R.mipmap.nav_cook_no_icon));
				img_ok.setTag("0");
				ll_add_sub.setBackgroundResource(R.color.black_gray);
			}
			break;
		default:
			break;
		}
	}
}
