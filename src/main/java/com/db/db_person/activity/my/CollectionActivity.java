/*
 * Shows the signed-in user's saved merchants in a pull-to-refresh list, fetching the first page
 * from the server when the screen is created. onCreate builds the adapter over clist, and that
 * list object stays the same for the screen's life. The response handler clears and refills clist
 * in place and then notifies the adapter, so the adapter never needs rebuilding. Refresh and
 * load-more only close the list's indicators and send no request. With no signed-in user, the
 * fetch opens the quick login screen instead.
 */
package com.db.db_person.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.CollectionAdapter;
import com.db.db_person.bean.CollectionBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CollectionActivity extends AbstractActivity implements AdapterView.OnItemClickListener,
		ScrollerListView.IXListViewListener, View.OnClickListener {
	private Context context;
	private ScrollerListView lv_collection;
	private CollectionAdapter adapter;
	private Animation ani;
	/**
	 * Shared with the adapter, so it must be changed in place and never reassigned, or the adapter
	 * keeps drawing the old list.
	 */
	private List<CollectionBean> clist;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		context = this;
		showBackView(this);
		setActionBarTitle("我的收藏");
		dialog = DialogUtil.createLoadingDialog(context, "数据正在加载中...");
		lv_collection = (ScrollerListView) findViewById(R.id.lv_collection);
		clist = new ArrayList<CollectionBean>();
		WindowManager wm = this.getWindowManager();
		// Screen width in pixels, handed to the adapter for sizing its rows.
		int width = wm.getDefaultDisplay().getWidth();
		adapter = new CollectionAdapter(this, clist, width);
		lv_collection.setAdapter(adapter);
		lv_collection.setOnItemClickListener(this);
		lv_collection.setXListViewListener(this);
		// Turns on the load-more footer, which onLoadMore simply closes again.
		lv_collection.setPullLoadEnable(true);
		getCollectionList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onClick(View v) {
		ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		v.startAnimation(ani);
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Pulling to refresh only resets the indicators and fetches nothing, so the list keeps
		// whatever the first load returned.
		lv_collection.hideFoort();
		lv_collection.stopLoadMore();
		lv_collection.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		lv_collection.hideFoort();
		lv_collection.stopLoadMore();
		lv_collection.stopRefresh();
	}

	public void getCollectionList() {
		// A null App.user means no one is signed in, so the login screen opens instead. When a
		// user exists, App.select_LocationAddress must also be non-null, since its coordinates are
		// read next.
		if (App.user != null) {
			dialog.show();
			RequestParams params = new RequestParams();
			params.put("userId", App.user.getId());
			params.put("longitude", App.select_LocationAddress.getLongtitude());
			params.put("latitude", App.select_LocationAddress.getLatitude());
			// Asks only for page 1 with 20 entries, and no later page is ever requested.
			params.put("pageNo", "1");
			params.put("pageSize", "20");
			CommonPost.getAsynincHttp(57442, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					LogUtil.loge("我的收藏列表", content);
					try {
						JSONObject jsonObject = new JSONObject(content.toString());
						// The string "0" marks success, and any other code shows the server's msg
						// as a toast.
						if (jsonObject.optString("code").equals("0")) {
							List<CollectionBean> list = (List<CollectionBean>) GsonUtil.fromJson(
									jsonObject.optJSONObject("response").optString("merchantList"),
									new TypeToken<List<CollectionBean>>() {
									}.getType());
							// Clearing first makes a repeat call replace the list rather than
							// append to it. A null or empty merchantList leaves the list empty.
							clist.clear();
							if (list != null && list.size() > 0) {
								clist.addAll(list);
							}
							adapter.notifyDataSetChanged();
							lv_collection.hideFoort();
							lv_collection.stopLoadMore();
							lv_collection.stopRefresh();
						} else {
							ToastUtil.showToast(jsonObject.optString("msg"));
							lv_collection.hideFoort();
							lv_collection.stopLoadMore();
							lv_collection.stopRefresh();
						}
						dialog.dismiss();
					} catch (Exception ex) {
						dialog.dismiss();
						ex.printStackTrace();
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					// onFinish also runs when the request fails and onSuccess never runs, so the
					// loading dialog is closed in that case too.
					dialog.dismiss();
				}
			});
		} else {
			Intent myintent = new Intent();
			myintent.setClass(context, QuickLoginActivity.class);
			startActivity(myintent);
		}
	}
}
