/*
 * Starts a recharge payment again using the amount, payment type, merchantId and op passed in by
 * the launching intent. The ok button calls GetPay. GetPay needs a logged-in App.user; without one
 * it opens QuickLoginActivity. With a user, it shows a loading dialog and posts the recharge
 * request, then branches on the payType in the server's reply. "balance" opens
 * ShopRechargeSuccessActivity directly, "wx" builds and sends a WeChat SDK PayReq, and anything
 * else hands the returned orderInfo to AlipayUtil. The go button opens a merchant page or the main
 * screen, and cancel just finishes.
 */
package com.db.db_person.activity.money;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.BaseHttpResponseHandler;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.DialogUtil;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopRecharge_FailureActivity extends AbstractActivity implements
		View.OnClickListener {

	private Button btn_ok;
	private Context context;
	private Button btn_cancel;
	private Dialog dialog;
	private AlipayUtil alipayUtil;
	/**
	 * Parsed once in onCreate from the "money" string extra, and stays null when that extra is
	 * absent.
	 */
	private Float money;
	/**
	 * The client-side choice that picks the endpoint in GetPay; the server's reply carries its own
	 * payType, and that one decides how payment goes on.
	 */
	private String payType;
	private String merchantId;
	private Button btn_go;
	/**
	 * Passed through unchanged to the success screen, the WeChat request's extData and AlipayUtil.
	 */
	private int op;
	private IWXAPI api;
	private EditText edit_money;
	private String merchantName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_failue);
		context = this;
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_go = (Button) findViewById(R.id.btn_go);
		btn_ok.setOnClickListener(this);
		btn_go.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		// Created once and reused: it is shown before each request and dismissed when the success
		// callback begins.
		dialog = DialogUtil.createLoadingDialog(context, "数据正在加载中...");
		alipayUtil = new AlipayUtil(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The null check comes first because Float.parseFloat(null) throws.
			if (bundle.getString("money") != null) {
				money = Float.parseFloat(bundle.getString("money"));
			}
			payType = bundle.getString("payType");
			merchantId = bundle.getString("merchantId");
			op = bundle.getInt("op");
		}
	}

	@Override
	public void onClick(View v) {
		Animation ani = AnimationUtils.loadAnimation(context,
				R.anim.alpha_action);
		v.startAnimation(ani);
		Intent myintet = null;
		switch (v.getId()) {
		case R.id.btn_ok:
			GetPay();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_go:
			// Uses the same null and "null" test as the success screen. With merchantSource "2"
			// this screen opens MainActivity with only merchantId; otherwise it opens
			// HomeProductActivity with op 203.
			if (merchantId != null && !merchantId.equals("null")) {
				if (AppConstant.merchantSource != null && AppConstant.merchantSource.equals("2")) {
					myintet = new Intent();
					myintet.setClass(context, MainActivity.class);
					myintet.putExtra("merchantId", merchantId);
					startActivity(myintet);
					finish();
				} else {
					myintet = new Intent();
					myintet.setClass(context, HomeProductActivity.class);
					myintet.putExtra("op", 203);
					myintet.putExtra("merchantId", merchantId);
					startActivity(myintet);
					finish();
				}

			} else {

				myintet = new Intent();
				myintet.setClass(context, MainActivity.class);
				myintet.putExtra("op", 203);
				myintet.putExtra("merchantId", merchantId);
				startActivity(myintet);
				finish();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 检查是否安装和支持微信
	 */
	private boolean isWXAppInstalledAndSupported() {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
		msgApi.registerApp(AppConstant.Appid);
		boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
				&& msgApi.isWXAppSupportAPI();
		return sIsWXAppInstalledAndSupported;
	}

	private void GetPay() {
		boolean fg = true;
		if (App.user != null) {

			RequestParams params = new RequestParams();
			params.put("userId", App.user.getId());
			// Concatenation turns the Float into text, so an extra of "50" is sent as 50.0.
			params.put("money", money + "");
			params.put("payType", payType);
			int url = 57446; // 平台会员卡 充值接口
			// The endpoint id keeps its default unless payType is "alipay".
			if (payType.equals("weixinpay")) { // 微信支付
				url = 57446;

			} else if (payType.equals("alipay")) { // 支付宝支付
				url = 57447;
			}
			if (fg) {
				dialog.show();
				// The handler runs after the request completes and reads this activity's dialog,
				// money, op and merchantId fields.
				CommonPost.postAsynicHttp(url, params,
						new BaseHttpResponseHandler() {
							@Override
							public void onStart() {
								super.onStart();
							}

							@Override
							public void onSuccess(JSONObject json) {
								super.onSuccess(json);
								LogUtil.loge("平台会员卡充值json", json.toString());
								try {
									dialog.dismiss();
									PayReq req = new PayReq();
									// Any nonzero code shows the server's msg and stops there; the
									// dialog is already dismissed, so the user can press ok again.
									if (json.optInt("code") != 0) {
										Toast.makeText(context,
												json.optString("msg"),
												Toast.LENGTH_LONG).show();
									} else {
										JSONObject responseJson = json
												.optJSONObject("response");
										// Broadcasts the "LoginOut" action and clears
										// AppConstant.plist before opening the success screen.
										// FLAG_ACTIVITY_CLEAR_TOP reuses an existing
										// ShopRechargeSuccessActivity in the task and drops the
										// activities above it. merchantId is not passed on, so
										// that screen's go button falls through to MainActivity.
										if (responseJson.getString("payType")
												.equals("balance")) {
											Intent i = new Intent();
											i.setAction("LoginOut");
											sendBroadcast(i);
											AppConstant.plist.clear();
											Intent intent1 = new Intent(
													context,
													ShopRechargeSuccessActivity.class);
											intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent1.putExtra("op", op);
											intent1.putExtra("money", ""
													+ money + "");
											startActivity(intent1);
											finish();
										} else if (responseJson.getString(
												"payType").equals("wx")) {// 支付方式为微信
											// The SDK handle is created with the appid the server
											// returned, not with AppConstant.Appid.
											api = WXAPIFactory.createWXAPI(
													context,
													responseJson
															.getString("appid"));

											// If WeChat is missing or cannot handle the pay API,
											// only a toast appears and this screen stays open.
											if (!(api.isWXAppInstalled() && api
													.isWXAppSupportAPI())) {
												Toast.makeText(context,
														"请安装微信客户端!",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												try {
													req.appId = responseJson
															.getString("appid");
													req.partnerId = responseJson
															.getString("partnerid");
													req.prepayId = responseJson
															.getString("prepayid");
													req.nonceStr = responseJson
															.getString("noncestr");
													req.timeStamp = responseJson
															.getString("timestamp");
													req.packageValue = responseJson
															.getString("package");
													req.sign = responseJson
															.getString("sign");
													// Packs the recharge context as &-separated fields;
													// for example, money 50.0, merchantId 12 and op 202
													// give shoprecharge&50.0&weixinpay&12&202.
													req.extData = "shoprecharge&"
															+ money
															+ "&weixinpay&"
															+ merchantId
															+ "&" + op;
													api.sendReq(req);
													// sendReq hands off to the WeChat app, and this
													// screen closes without waiting for the outcome.
													finish();
												} catch (JSONException e) {
													dialog.dismiss();
													e.printStackTrace();
												} catch (Exception e) {
													dialog.dismiss();
													e.printStackTrace();
												}
											}
										} else {
											// Any other reply payType goes to AlipayUtil; if
											// orderInfo is missing, payInfo stays null and nothing
											// further happens.
											String payInfo = null;
											try {
												payInfo = responseJson
														.getString("orderInfo");
											} catch (JSONException e) {
												e.printStackTrace();
											}
											if (payInfo != null) {
												// These fields are set before start, which receives
												// only the order string.
												alipayUtil.opId = 4;
												alipayUtil.op = op;
												alipayUtil.money = money;
												alipayUtil.merchantId = merchantId;
												alipayUtil.start(payInfo);
											}
										}
									}
								} catch (Exception e) {
									// Any exception, including a missing response object or
									// payType, is only printed; the dialog was already dismissed
									// at the top of the try, so the screen stays usable.
									e.printStackTrace();
								}
							}
						});
			}
		} else {
			// With no logged-in user no request is sent, and the login screen opens without the
			// recharge details.
			Intent myintent = new Intent();
			myintent.setClass(context, QuickLoginActivity.class);
			startActivity(myintent);
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
