/*
 * Lets the user choose between delivery and pickup for one merchant before going to payment.
 * onCreate hides both choice buttons and the cook panel. GetDownOrderTypeData then fetches the
 * merchant and its supported sale types by merchantId and decides which buttons, spacer and cook
 * details to show. A tap on either button stores the order type and opens GoPayActivity with
 * merchantId, that type and privateCookId. The activity stays registered on EventBus from onCreate
 * to onDestroy, so a GoPayEventBean posted later closes it.
 */
package com.db.db_person.mvp.views.acitivitys.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.bean.DownOrderBean;
import com.db.db_person.bean.SupportSaleType;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.home.GoPayActivity;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 专做下单选择界面
 */
public class DownOrderTypeActivity extends AbstractActivity implements View.OnClickListener {

	private Context context;
	//加载中对话框
	private Dialog dialog;
	private Animation ani;
	/**
	 * The sale-type loop sets these flags: out for delivery (type 2), in for pickup (types 3 and
	 * 4). They decide the final button layout.
	 */
	private boolean out_btn_show_bool = false, in_btn_show_bool = false;
	/**
	 * createOrderType defaults to the delivery value; privateCookId is only filled when type 3 is
	 * listed.
	 */
	private String merchantId, privateCookId, createOrderType = "1";
	/**
	 * These are the order type values sent to GoPayActivity; onClick writes the same literals
	 * directly.
	 */
	public static final String ORDER_TYPE_WAIMAI = "1";
	public static final String ORDER_TYPE_STORES = "2";
	private LinearLayout ll_cook, ll_shoppingIn, ll_shoppingOut;
	private View bottom_bull_view;
	private Button btn_select_ok;
	private TextView tv_name, tv_useraddress, tv_user_mobile, tv_in_value;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the register call in onCreate, so the bus drops its reference
		// to this activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Registration happens first, so GoPayEventFinish can receive events for the whole
			// life of the screen.
			EventBus.getDefault().register(this);

			setContentView(R.layout.down_order_type);
			showBackView(this);
			setActionBarTitle("下单类型");
			this.context = this;
			dialog = DialogUtil.createLoadingDialog(context, "数据正在加载中...");
			Bundle bundle = getIntent().getExtras();

			if (bundle != null) {
				merchantId = bundle.getString("merchantId");
			}

			bottom_bull_view = (View) findViewById(R.id.dot_nullview);
			tv_name = (TextView) findViewById(R.id.tv_name);
			tv_useraddress = (TextView) findViewById(R.id.tv_useraddress);
			tv_user_mobile = (TextView) findViewById(R.id.tv_user_mobile);
			tv_in_value = (TextView) findViewById(R.id.tv_in_value);

			ll_cook = (LinearLayout) findViewById(R.id.ll_cook);
			ll_shoppingIn = (LinearLayout) findViewById(R.id.ll_shoppingIn);
			ll_shoppingOut = (LinearLayout) findViewById(R.id.ll_shoppingOut);

			//给两个按钮添加事件（外卖和自取）
			ll_shoppingIn.setVisibility(View.INVISIBLE);
			ll_shoppingOut.setVisibility(View.INVISIBLE);
			// Both buttons start INVISIBLE and unflagged, so nothing can be tapped until the
			// response arrives; INVISIBLE still reserves their space.
			out_btn_show_bool = false;
			in_btn_show_bool = false;
			ll_shoppingIn.setOnClickListener(this);
			ll_shoppingOut.setOnClickListener(this);
			// The cook panel is shown again only when the merchant source is 2.
			ll_cook.setVisibility(View.GONE);
			//请求网络数据
			GetDownOrderTypeData();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//用于界面关闭finish
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void GoPayEventFinish(GoPayEventBean eventBean) {
		// Any GoPayEventBean closes this screen on the main thread, so it does not remain behind
		// the payment flow.
		finish();
	}

	//请求网络数据
	 public void GetDownOrderTypeData(){
		 // merchantId may be null when no extras were given; it is the only query parameter.
		 Map<String , String > params = new HashMap<String, String>();
		params.put("merchantId", merchantId);
		dialog.show();
		String url = CommonPost.getUrl(57414);
		((GetBuilder) OkHttpUtils.get().url(url).tag(this)).params(params).build().execute(new JSONObjectCallback() {
			
			@Override
			public void onError(Call call, Exception e, int id) {
				dialog.dismiss();
							ToastUtil.showToast("当前网络不给力，请重试");
					// On network failure both buttons are removed, leaving no way to continue from
					// this screen.
					ll_shoppingIn.setVisibility(View.GONE);//无数据，隐藏
					ll_shoppingOut.setVisibility(View.GONE);
			}
			
			@Override
			public void onResponse(JSONObject arg0, int id) {
				
				try{
					LogUtil.loge("下单类型json", arg0.toString());
					dialog.dismiss();
					JSONObject json = new JSONObject(arg0.toString());
					int code = json.optInt("code");
					// A nonzero code returns before the layout step below, so both buttons stay
					// INVISIBLE.
					if (code != 0) {
						return;
					}
					JSONObject response_json = json.getJSONObject("response");

					/**
					 * 商家对象
					 */
					String merchantResult = response_json.getString("merchantResult");
					// Any exception in this block is caught below. The button layout after the
					// catch still runs with whatever flags were set before the exception.
					DownOrderBean downOrderBean = (DownOrderBean) GsonUtil.fromJson(merchantResult, new TypeToken<DownOrderBean>() {}.getType());

					/**
					 * 下单类型列表
					 */
					String saletype_str = response_json.getString("supportSaleTypeMap");
					List<SupportSaleType> types = (List<SupportSaleType>) GsonUtil.fromJson(saletype_str, new TypeToken<List<SupportSaleType>>() {}.getType());
					// Type 1 is ignored. Type 4 hides delivery, sets the label and flags pickup.
					// GONE set inside the loop is overridden
					// below for any flagged button.
					for (int i = 0; i < types.size(); i++) {
						SupportSaleType supportSaleType = types.get(i);
						if (supportSaleType.getSaleTypeId() == 1) {

						}
						else if (supportSaleType.getSaleTypeId() == 2) {
							out_btn_show_bool = true;
							ll_shoppingIn.setVisibility(View.GONE);
						} else if (supportSaleType.getSaleTypeId() == 3) {
							in_btn_show_bool = true;
							ll_shoppingOut.setVisibility(View.GONE);
							tv_in_value.setText(supportSaleType.getSaleTypeName());
							// Only type 3 records the private cook id that onClick forwards; type
							// 4 leaves it unchanged.
							privateCookId = downOrderBean.getPrivateCookId();

						} else if (supportSaleType.getSaleTypeId() == 4) {
							in_btn_show_bool = true;
							ll_shoppingOut.setVisibility(View.GONE);
							tv_in_value.setText(supportSaleType.getSaleTypeName());
						}
					}

					// Merchant source 2 shows the cook panel, filled with the merchant's address,
					// mobile and cook name.
					if (downOrderBean.getMerchantSource() == 2) {
						ll_cook.setVisibility(View.VISIBLE);
						tv_useraddress.setText(downOrderBean.getAddress());
						tv_user_mobile.setText(downOrderBean.getMobile());
						tv_name.setText(downOrderBean.getPrivateCookName());
					}

				}catch (Exception ex) {
					ex.printStackTrace();
				}
				
				//根据不同的情况，改变两个按钮的显示
				if (out_btn_show_bool) {
					ll_shoppingOut.setVisibility(View.VISIBLE);
				}

				if (in_btn_show_bool) {
					ll_shoppingIn.setVisibility(View.VISIBLE);
				}

				// If only pickup is flagged, delivery is removed and the spacer gets weight 0.55
				// to fill the freed space. If only delivery is flagged, pickup becomes INVISIBLE
				// so its space is kept. If both are flagged, both show; if neither is, both stay
				// INVISIBLE.
				if (!out_btn_show_bool && in_btn_show_bool) {
					ll_shoppingOut.setVisibility(View.GONE);
					LinearLayout.LayoutParams param;
					param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.55f);
					bottom_bull_view.setVisibility(View.VISIBLE);
					bottom_bull_view.setLayoutParams(param);
				} else if (out_btn_show_bool && !in_btn_show_bool) {
					ll_shoppingIn.setVisibility(View.INVISIBLE);
				}

			}
		});
	}

	//点击测试下单界面跳转
	@Override
	public void onClick(View v) {

		try {
			//按钮动画效果
			ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
			v.startAnimation(ani);

			// Any other view id falls through and keeps the previous createOrderType.
			switch (v.getId()) {
			case R.id.ll_shoppingOut:
				//外卖
				createOrderType = "1";
				break;
			case R.id.ll_shoppingIn:
				//自取
				createOrderType = "2";
				break;

			}
			Intent myintent = new Intent();
			myintent.setClass(context, GoPayActivity.class);
			//传递商户id给支付界面
			myintent.putExtra("merchantId", merchantId);
			myintent.putExtra("createOrderType", createOrderType);
			// privateCookId is null unless the response listed sale type 3.
			myintent.putExtra("privateCookId", privateCookId);
			// This screen is not finished here; it closes when GoPayEventFinish receives the
			// event.
			startActivity(myintent);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
