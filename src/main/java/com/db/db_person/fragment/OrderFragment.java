/*
 * Shows the signed-in user's order list 20 at a time, with order count and total spend, and opens
 * an order's detail page when a row is tapped. onCreateView builds the views, labels the button by
 * whether App.user is null, and calls onRefresh. onRefresh resets currpage to 1 and onLoadMore
 * advances it; both then call GetOrderList, which sends currpage as pageNo and merges the JSON
 * reply into olist. olist is the same list the adapter draws from. The button's label also sets
 * its mode: "去登录" opens login, and any other label refreshes.
 */
package com.db.db_person.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.adapter.OrderAdapter;
import com.db.db_person.mvp.models.beans.orderlist.OrderBean;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 订单中心 */
public class OrderFragment extends Fragment implements AdapterView.OnItemClickListener,
		ScrollerListView.IXListViewListener, View.OnClickListener {

	/**
	 * Inflated no_order layout, registered as the list's empty view in onCreateView.
	 */
	private View emptView;
	/**
	 * This is set in onCreateView. Item clicks and click animations use it as their
	 * Context.
	 */
	private Context context;
	private ScrollerListView lv_order;
	/**
	 * Page number sent as pageNo, starting at 1. Page 1 shows the loading dialog and replaces the
	 * list, while later pages are appended.
	 */
	private int currpage = 1;
	/**
	 * Used only to judge whether a returned page was full. With 20, a page of 20 keeps the
	 * load-more footer and a page of 7 hides it.
	 */
	private int pageSize = 20;
	/**
	 * The adapter holds this same instance, so GetOrderList changes it in place and then calls
	 * notifyDataSetChanged instead of replacing it.
	 */
	private List<OrderBean> olist;// 订单集合
	private OrderAdapter adapter;
	private TextView central_tv_head, tv_total_order, tv_total_sale;
	private Button btn_operate;
	private LinearLayout ll_nodate;
	private Animation ani;
	private ImageView img_op;
	/**
	 * Shown only for the first page, and dismissed in both onSuccess and onFinish.
	 */
	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order, container, false);
		context = getActivity();

		// Must exist before the onRefresh call at the end of this method, because GetOrderList may
		// show it at once.
		dialog = DialogUtil.createLoadingDialog(getActivity(), "正在加载中...");

		lv_order = (ScrollerListView) view.findViewById(R.id.lv_order);
		View footerView = getActivity().getLayoutInflater().inflate(
				R.layout.cooking_footer, null);
		// The footer is added before setAdapter, which older ListView versions require.
		lv_order.addFooterView(footerView);
		central_tv_head = (TextView) view.findViewById(R.id.central_tv_head);
		central_tv_head.setText("订单中心");

		tv_total_order = (TextView) view.findViewById(R.id.tv_total_order);
		tv_total_sale = (TextView) view.findViewById(R.id.tv_total_sale);

		btn_operate = (Button) view.findViewById(R.id.btn_operate);
		ll_nodate = (LinearLayout) view.findViewById(R.id.ll_nodate);
		img_op = (ImageView) view.findViewById(R.id.img_op);

		btn_operate.setOnClickListener(this);

		// Created before the adapter so that both share one list.
		olist = new ArrayList<OrderBean>();
		emptView = getActivity().getLayoutInflater().inflate(
				R.layout.no_order, null);
		lv_order.setEmptyView(emptView);

		// The label set here is compared as text in onClick, so it decides whether the button logs
		// in or refreshes.
		if (App.user == null) {
			btn_operate.setText("去登录");
			img_op.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.nav_no_login));
		} else {
			btn_operate.setText("刷新");
			img_op.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.nav_no_order));
		}

		adapter = new OrderAdapter(getActivity(), olist);
		lv_order.setAdapter(adapter);
		lv_order.setOnItemClickListener(this);

		lv_order.setPullLoadEnable(true);
		lv_order.setXListViewListener(this);

		// Loads page 1 right away. With no user, GetOrderList returns early and the list stays
		// empty.
		onRefresh();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads through parent's adapter, which wraps ours because a footer was added. A tap on
		// the footer yields null and is ignored.
		OrderBean ob = (OrderBean) parent.getAdapter().getItem(position);
		if (ob == null) {
			return;
		}
		Intent myintent = new Intent();
		myintent.setClass(context, OrderDetailActivity.class);

		myintent.putExtra("orderId", ob.getOrderId());

		startActivity(myintent);

	}

	@Override
	public void onLoadMore() {
		// The next page number is in place before GetOrderList reads it.
		currpage++;
		GetOrderList();
	}

	@Override
	public void onRefresh() {
		currpage = 1;
		GetOrderList();
	}

	@Override
	public void onClick(View v) {
		// The fade animation plays on whichever view was clicked, before the id is checked.
		ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		v.startAnimation(ani);
		switch (v.getId()) {
			case R.id.btn_operate:
				if (btn_operate.getText().equals("去登录")) {
					Intent intent = new Intent();
					intent.setClass(context, QuickLoginActivity.class);
					startActivity(intent);
				} else {
					onRefresh();
				}
				break;

			default:
				break;
		}
	}

	// 获取订单列表
	private void GetOrderList() {
		// With no logged-in user, no request is made.
		if (App.user == null) {
			return;
		}
		if (currpage == 1) {
			dialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("userId", App.user.getId());
		params.put("pageNo", currpage+"");
		params.put("pageSize", "20");
		BaseHttpClient.get(getActivity(), "userdomain/order/userOrderList",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onFinish() {
						super.onFinish();
						dialog.dismiss();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						try {
							dialog.dismiss();
							JSONObject jsonObject = new JSONObject(content
									.toString());
							// Any code except -5 is parsed. For -5 only the footer is hidden and
							// the list is left as it is.
							if(jsonObject.optInt("code")!=-5){
								// If "response" is missing, optJSONObject returns null and the
								// call throws. The catch then stops the list animations and leaves
								// the totals and list unchanged.
								tv_total_order.setText("累计下单:"+jsonObject.optJSONObject("response")
										.optString("orderSum")+"笔");
								tv_total_sale.setText("下单总额:¥"+jsonObject.optJSONObject("response")
										.optString("orderMoneySum")+"元");
								// orderList arrives as a JSON string and is parsed by Gson, using
								// a TypeToken to keep the generic List<OrderBean> type.
								List<OrderBean> list = (List<OrderBean>) GsonUtil
										.fromJson(
												jsonObject.optJSONObject("response").optString
														("orderList"), new TypeToken<List<OrderBean>>() {}.getType());
								// Example: page 1 returns 20 items, so olist is cleared, holds 20,
								// and the footer shows. Page 2 returns 7, so olist holds 27 and
								// the footer hides. An empty page clears nothing.
								if (list != null && list.size() != 0) {
									if (currpage == 1) {
										olist.clear();
									}
									olist.addAll(list);
									adapter.notifyDataSetChanged();
									if (list.size() < pageSize) {
										lv_order.hideFoort();
									} else {
										lv_order.showFoort();
									}
								} else {
									if (currpage == 1) {
										lv_order.hideFoort();
									} else {
										lv_order.hideFoort();
									}
								}
								// Both stop calls run whichever gesture started the load.
								lv_order.stopLoadMore();
								lv_order.stopRefresh();
							}else{
								lv_order.hideFoort();
								lv_order.stopLoadMore();
								lv_order.stopRefresh();
							}

							// Checked after each reply, so the no-data panel follows olist
							// whatever the response code was.
							if (olist == null || olist.isEmpty()) {
								ll_nodate.setVisibility(View.VISIBLE);
							} else {
								ll_nodate.setVisibility(View.GONE);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							lv_order.stopLoadMore();
							lv_order.stopRefresh();
						}
					}
				});
	}
}
