/*
 * Runs the merchant membership recharge screen. onCreate reads merchantId, op and title from the
 * intent extras, then getRecharge loads the merchant's discount, balances, recharge amounts and
 * which payment methods to show. Tapping an amount in the grid sets money and opens the payment
 * panel, and the method rows set saleType. Tapping ll_ok calls GetPay at once, or for "balance"
 * first opens a password fragment and waits for a HomeQrPayEventBean on the EventBus. GetPay then
 * routes the server reply to a success screen, a WeChat PayReq or AlipayUtil. The EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.money.ShopRechargeSuccessActivity;
import com.db.db_person.activity.my.ContractActivity;
import com.db.db_person.adapter.RechargeMoneyAdapter;
import com.db.db_person.bean.ShopRechargeBean;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.models.events.HomeQrPayEventBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.coupon.DirectionsActivity;
import com.db.db_person.mvp.views.fragments.home.HomeQrPaySetPasswordFragment;
import com.db.db_person.mvp.views.fragments.home.HomeVerifyPayPasswordFragment;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户充值界面
 */
public class ShopRechargeActivity extends AbstractActivity implements View.OnClickListener {
	/**
	 * ll_pay_code is the payment panel shown once an amount is picked; ll_paymoney is the
	 * pay-from-balance row, hidden whenever the picked amount exceeds balance.
	 */
	private LinearLayout ll_ok,
			ll_message,
			ll_recharge,
			ll_weixin,
			ll_alipay,
			ll_ad,
			ll_pay_code,
			ll_payshopnmae,
			ll_title_pay,
			ll_paymoney;
	/**
	 * Recharge amounts as strings, backing the grid adapter; cleared and refilled on each
	 * getRecharge response.
	 */
	private List<String> list;
	private ImageView img_weixin, img_alipay, img_paymoney;
	private GridView gv_money;
	private RechargeMoneyAdapter adapter;
	/**
	 * Picked amount, set only by a grid tap; stays 0 until one is tapped, and GetPay sends it as
	 * float text, e.g. 100 becomes "100.0".
	 */
	private float money = 0;
	private Context context;
	private TextView tv_show_pay;
	private EditText edit_money;
	private TextView tv_qr_builder;
	private TextView tv_discount, tv_directions;
	private TextView txt_money, tv_ad, tv_message_title, tv_balance, tv_content, tv_pay_money_total;
	private String merchantId, merchantSource;
	private RoundedImageView img_member_icon;
	/**
	 * Read from the extras and passed on unchanged to the success screen, the WeChat extData and
	 * AlipayUtil.
	 */
	private int op;
	private IWXAPI api;
	private Dialog dialogs;
	/**
	 * One of "weixinpay", "alipay" or "balance". GetPay reads it to choose the endpoint id, and
	 * ll_ok reads it to decide whether a pay password is needed.
	 */
	private String saleType = "weixinpay";
	/**
	 * Platform balance parsed from the response's "money" field; it is compared against money both
	 * when a tile is picked and again in GetPay.
	 */
	private float balance = 0;
	private AlipayUtil alipayUtil;
	private float minRechargeMoney = 0;
	/**
	 * Cleared when the merchant's membership is not open; once false, GetPay sends no request for
	 * any method.
	 */
	private Boolean fgage = true;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the first request, so password events and pay-success events reach
		// this screen for its whole life.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_shop_recharge);
		showBackView(this);
		// Resets the shared static so a previous merchant's value does not remain before
		// getRecharge stores this merchant's source.
		AppConstant.merchantSource = "";
		context = this;
		list = new ArrayList<String>();
		alipayUtil = new AlipayUtil(this);
		gv_money = (GridView) findViewById(R.id.gv_money);
		tv_pay_money_total = (TextView) findViewById(R.id.tv_pay_money_total);
		gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Animation ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
				view.startAnimation(ani);
				// Parses the tile text. Example: tile "200" with balance 150 gives money 200.0 and
				// label "￥200.0", and the balance row is hidden. A hidden row does not reset
				// saleType, so GetPay checks the balance again.
				money = Float.parseFloat(parent.getAdapter().getItem(position).toString());
				tv_pay_money_total.setText("￥" + money);
				if (money > balance)
					ll_paymoney.setVisibility(View.GONE);
				else
					ll_paymoney.setVisibility(View.VISIBLE);
				// The panel opens only for a user with a non-empty mobile number; otherwise
				// UpdateMobileActivity is started and the panel stays hidden.
				if (App.user.getMobile() != null && App.user.getMobile().length() > 0)
					ll_pay_code.setVisibility(View.VISIBLE);
				else {
					Intent myintent = new Intent();
					myintent.setClass(context, UpdateMobileActivity.class);
					startActivity(myintent);
				}
			}
		});
		// One loading dialog shared by getRecharge and GetPay; each shows it before its request
		// and dismisses it in both callbacks.
		dialogs = DialogUtil.createLoadingDialog(context, "数据正在加载中...");
		ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
		tv_qr_builder = (TextView) findViewById(R.id.tv_qr_builder);
		ll_message = (LinearLayout) findViewById(R.id.ll_message);
		ll_recharge = (LinearLayout) findViewById(R.id.ll_recharge);
		ll_pay_code = (LinearLayout) findViewById(R.id.ll_pay_code);
		ll_payshopnmae = (LinearLayout) findViewById(R.id.ll_payshopnmae);
		ll_title_pay = (LinearLayout) findViewById(R.id.ll_title_pay);
		// Giving these rows a listener makes them clickable, so taps land on them and do nothing,
		// instead of reaching any view behind them.
		ll_title_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		ll_payshopnmae.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		tv_content = (TextView) findViewById(R.id.tv_content);
		// Opens ContractActivity with the recharge contract page passed under the "url" extra.
		tv_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myintent = new Intent();
				myintent.setClass(context, ContractActivity.class);
				myintent.putExtra("url", "http://static.example/app/privacy/rechargeContract.html");
				startActivity(myintent);
			}
		});
		ll_ad = (LinearLayout) findViewById(R.id.ll_ad);

		ll_message.setOnClickListener(this);
		ll_recharge.setOnClickListener(this);
		edit_money = (EditText) findViewById(R.id.edit_money);
		tv_show_pay = (TextView) findViewById(R.id.tv_show_pay);
		tv_discount = (TextView) findViewById(R.id.tv_discount);
		txt_money = (TextView) findViewById(R.id.txt_money);
		tv_ad = (TextView) findViewById(R.id.tv_ad);
		tv_message_title = (TextView) findViewById(R.id.tv_message_title);
		img_member_icon = (RoundedImageView) findViewById(R.id.img_member_icon);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_directions = (TextView) findViewById(R.id.tv_directions);
		ll_ok.setOnClickListener(this);
		tv_show_pay.setOnClickListener(this);
		img_weixin = (ImageView) findViewById(R.id.img_weixin);
		img_paymoney = (ImageView) findViewById(R.id.img_paymoney);
		img_alipay = (ImageView) findViewById(R.id.img_alipay);
		ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
		ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
		ll_paymoney = (LinearLayout) findViewById(R.id.ll_paymoney);
		ll_message.setOnClickListener(this);
		ll_alipay.setOnClickListener(this);
		ll_weixin.setOnClickListener(this);
		ll_paymoney.setOnClickListener(this);
		img_weixin.setOnClickListener(this);
		img_alipay.setOnClickListener(this);
		tv_directions.setOnClickListener(this);
		// Without extras, merchantId and title stay null and op stays 0, and getRecharge still
		// runs with them.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			merchantId = bundle.getString("merchantId");
			op = bundle.getInt("op");
			title = bundle.getString("title");
		}
		// Called after every view is looked up, because its callback writes to many of them.
		getRecharge();
		tv_qr_builder.setOnClickListener(this);
	}

	/**
	 * Delivered on the main thread. Tag 19 starts the payment; tag 0 carries a password to save;
	 * any other tag is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void homeQrPayEvent(HomeQrPayEventBean event) {
		int tag = event.getTag();
		if (tag == 19) {
			GetPay();
		} else if (tag == 0) {
			String pwd = event.getPwd();
			setOpenOrColsePayPassword(pwd);
		}
	}

	/**
	 * 开启或关闭支付密码
	 */
	private void setOpenOrColsePayPassword(String pwd) {
		// Posts userId and the new pwd. It does not pay by itself: a balance payment goes ahead
		// only when a later tag 19 event calls GetPay.
		Map<String, String> params = new HashMap<>();
		params.put("userId", App.user.getId());
		params.put("pwd", pwd);
		String url = CommonPost.getUrl(57465);
		OkHttpUtils.post()
				.url(url)
				.params(params)
				.tag(this)
				.build()
				.execute(new JSONObjectCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtil.showToast("开启支付密码失败，请重试！");
					}

					@Override
					public void onResponse(JSONObject response, int id) {
						LogUtil.loge("开启支付密码response", response.toString());
						// A non-zero code shows the server's msg. On success the cached user is
						// marked with paymentCode "1" and written to the local DB so the stored
						// user matches; a DbException is only logged.
						if (response.optInt("code") != 0) {
							ToastUtil.showToast(response.optString("msg"));
						} else {
							App.user.setPaymentCode("1");
							try {
								App.getDb().saveOrUpdate(App.user);
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {

		// Every handled view flashes the same alpha animation before its action runs.
		Animation ani = AnimationUtils.loadAnimation(this, R.anim.alpha_action);
		v.startAnimation(ani);
		switch (v.getId()) {
			case R.id.ll_ok:
				// Balance payments need a pay password. With none ("N") the set-password fragment
				// is added without a container; otherwise the verify dialog is shown. Either way,
				// GetPay waits for homeQrPayEvent.
				if (saleType.equals("balance")) {
					if (App.user.getIsHavePayPassword().equals("N")) {
						HomeQrPaySetPasswordFragment passwordFragment = new HomeQrPaySetPasswordFragment();
						FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
						ft.add(passwordFragment, "passwordFragment");
						ft.commitAllowingStateLoss();
					} else {
						HomeVerifyPayPasswordFragment verifyPayPasswordFragment = HomeVerifyPayPasswordFragment.newInstance();
						verifyPayPasswordFragment.show(getSupportFragmentManager(), "verifyPayPasswordFragment");
					}
				} else {
					GetPay();
				}

				break;
			// Each method row and its icon share the same branch. The img_weixin tag ("1", "2",
			// "3") records the choice, while saleType is what GetPay actually reads.
			case R.id.ll_weixin:
				img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
				img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_paymoney.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_weixin.setTag("1");
				saleType = "weixinpay";
				break;
			case R.id.img_weixin:
				img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
				img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_paymoney.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_weixin.setTag("1");
				saleType = "weixinpay";
				break;
			case R.id.ll_alipay:
				img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
				img_paymoney.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_weixin.setTag("2");
				saleType = "alipay";
				break;
			case R.id.img_alipay:
				img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
				img_paymoney.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_weixin.setTag("2");
				saleType = "alipay";
				break;
			case R.id.ll_message:
				ll_message.setVisibility(View.GONE);
				break;
			// Passes the displayed member balance text as "money", including its "¥" prefix, e.g.
			// "¥35.5".
			case R.id.tv_qr_builder:
				Intent intent = new Intent(this, BuilderPayQrActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("merchantId", merchantId);
				intent.putExtra("money", tv_balance.getText().toString());
				startActivity(intent);
				break;
			case R.id.tv_directions:
				Intent myintent = new Intent();
				myintent.setClass(context, DirectionsActivity.class);
				myintent.putExtra("merchantId", merchantId);
				myintent.putExtra("guideType", "member_guide");
				startActivity(myintent);
				break;
			// Only hides the panel; money and saleType keep their values for the next open.
			case R.id.tv_show_pay:
				ll_pay_code.setVisibility(View.GONE);

				break;
			case R.id.ll_paymoney:
				img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
				img_paymoney.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
				img_weixin.setTag("3");
				saleType = "balance";
				break;
			default:
				break;
		}
	}

	/**
	 * Any GoPayEventBean closes this screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void goToPaySuccess(GoPayEventBean event) {
		finish();
	}

	/**
	 * 获取商家会员充值界面信息
	 */
	public void getRecharge() {
		// GET with merchantId and userId to the endpoint id resolved by CommonPost.getUrl.
		dialogs.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("merchantId", merchantId);
		params.put("userId", App.user.getId());
		String urlRequest = CommonPost.getUrl(57366);
		OkHttpUtils
				.get()
				.url(urlRequest)
				.params(params)
				.tag(this)
				.build()
				.execute(new JSONObjectCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						dialogs.dismiss();
						com.db.db_person.util.ToastUtil.ShowToast(context, "当前网络不给力，请您重试！");

					}

					@Override
					public void onResponse(JSONObject json, int id) {
						try {
							// Dismissed first, so even when parsing below throws, the dialog does
							// not stay open.
							dialogs.dismiss();
							LogUtil.loge("商家会员充值界面信息json", json.toString());
							// code is compared as a string here, whereas GetPay reads it with
							// optInt.
							if (json.optString("code").equals("0")) {
								ShopRechargeBean listd = GsonUtil.fromJson(GsonUtil.GetBodyData(json.toString()), new TypeToken<ShopRechargeBean>() {
								}.getType());
								// Provisional discount text; both branches below overwrite it.
								tv_discount.setText(listd.getMerchantDiscount() + "折");
								tv_balance.setText("¥" + listd.getUserMerchantMemberMoney());
								txt_money.setText("¥" + listd.getMoney());
								// Set only when "money" is present; otherwise balance keeps its
								// old value, at first 0, which hides the balance row for any
								// positive amount.
								if (listd.getMoney() != null) {
									balance = Float.parseFloat(listd.getMoney());
								}
								ImageLoaders.display(img_member_icon, listd.getMerchantLogoUrl(), R.mipmap.nav_shop_default);
								list.clear();
								if (listd.getRechargeDenomination() != null) {
									for (int i = 0; i < listd.getRechargeDenomination().length; i++) {
										list.add(listd.getRechargeDenomination()[i]);
									}
								}
								// Open membership ("1") uses adapter mode "2" and shows a discount
								// unless it is null, "0" or "10": "8.5" shows "8.5折" and "10"
								// shows no discount. Any other value uses mode "3" and clears
								// fgage.
								if (listd.getIsOpenMerchantMember().equals("1")) {
									adapter = new RechargeMoneyAdapter(context, list, "2");
									gv_money.setAdapter(adapter);
									if (listd.getMerchantDiscount() != null && !listd.getMerchantDiscount().equals("0") && !listd.getMerchantDiscount().equals("10")) {
										tv_discount.setText(listd.getMerchantDiscount() + "折");
									} else {
										tv_discount.setText("暂无打折");
									}
								} else {
									adapter = new RechargeMoneyAdapter(context, list, "3");
									gv_money.setAdapter(adapter);
									tv_discount.setText("暂无打折");
									fgage = false;
								}
								AppConstant.merchantSource = listd.getMerchantSource();
								adapter.notifyDataSetChanged();
								setActionBarTitle(listd.getMerchantTitle());
								// Methods flagged "N" are hidden. saleType is not changed here, so
								// it can still be "weixinpay" after that row is hidden.
								if (listd.getIsAlipayShow().equals("N")) {
									ll_alipay.setVisibility(View.GONE);
								}
								if (listd.getIsWxpayShow().equals("N")) {
									ll_weixin.setVisibility(View.GONE);
								}
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
	}

	/**
	 * 商家会员充值
	 */
	private void GetPay() {
		// fg decides whether the request is sent; the balance check and fgage can both clear it.
		Boolean fg = true;
		if (App.user != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", App.user.getId());
			params.put("money", money + "");
			params.put("payType", saleType);
			// Endpoint id chosen by saleType: the weixinpay id is the default, balance and alipay
			// each switch to their own id, and an unknown value keeps the default.
			int url = 57448;
			params.put("merchantId", merchantId);
			if (saleType.equals("balance")) {
				url = 57456;
				// Example: money 200 with balance 150 shows "平台余额不足" and sends nothing.
				if (money > balance) {
					fg = false;
					com.db.db_person.util.ToastUtil.ShowToast(context, "平台余额不足");
				} else {
					fg = true;
				}
			} else {
				if (saleType.equals("weixinpay")) {
					url = 57448;
				} else {
					if (saleType.equals("alipay")) {
						url = 57449;
					}
				}
			}
			// A closed membership overrides every method, so nothing is sent.
			if (fgage == false) {
				fg = fgage;
			}
			LogUtil.loge("商家会员卡充值fff", "商家会员卡充值fff");
			if (fg) {
				dialogs.show();
				String urlRequest = CommonPost.getUrl(url);
				OkHttpUtils
						.post()
						.url(urlRequest)
						.params(params)
						.tag(this)
						.build()
						.execute(new JSONObjectCallback() {
							@Override
							public void onError(Call call, Exception e, int id) {
								dialogs.dismiss();
								com.db.db_person.util.ToastUtil.ShowToast(context, "当前网络不给力，请您重试！");
							}

							@Override
							public void onResponse(JSONObject json, int id) {
								LogUtil.loge("商家会员卡充值json", json.toString());
								try {
									dialogs.dismiss();
									PayReq req = new PayReq();
									// A non-zero code shows the server's msg in a long toast and
									// stops there.
									if (json.optInt("code") != 0) {
										Toast.makeText(context, json.optString("msg"), Toast.LENGTH_LONG).show();
									} else {
										JSONObject responseJson = json.optJSONObject("response");
										// The branch follows the payType in the response, not
										// saleType. For "balance" it sends a "LoginOut" broadcast,
										// clears AppConstant.plist, and opens the success screen
										// with CLEAR_TOP before finishing.
										if (responseJson.getString("payType").equals("balance")) {
											Intent i = new Intent();
											i.setAction("LoginOut");
											sendBroadcast(i);
											AppConstant.plist.clear();
											Intent intent = new Intent(context, ShopRechargeSuccessActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent.putExtra("op", op);
											intent.putExtra("merchantId", merchantId);
											intent.putExtra("money", money + "");
											startActivity(intent);
											finish();
										} else if (responseJson.getString("payType").equals("wx")) {
											// The WeChat API is created with the appid from the
											// response; the request is made only if the app is
											// installed and its API is supported.
											api = WXAPIFactory.createWXAPI(context, responseJson.getString("appid"));
											if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
												try {
													req.appId = responseJson.getString("appid");
													req.partnerId = responseJson.getString("partnerid");
													req.prepayId = responseJson.getString("prepayid");
													req.nonceStr = responseJson.getString("noncestr");
													req.timeStamp = responseJson.getString("timestamp");
													req.packageValue = responseJson.getString("package");
													req.sign = responseJson.getString("sign");
													// Packs the context as "&"-separated values, e.g.
													// "shoprecharge&100.0&weixinpay&m1&2" for money 100,
													// merchantId "m1" and op 2.
													req.extData = "shoprecharge" + "&" + money + "&" + "weixinpay" + "&" + merchantId + "&" + op;
													api.sendReq(req);
													// This screen finishes right after handing the
													// request to WeChat.
													finish();
												} catch (JSONException e) {
													dialogs.dismiss();
													e.printStackTrace();
												} catch (Exception e) {
													dialogs.dismiss();
													e.printStackTrace();
												}
											} else {
												Toast.makeText(context, "请安装微信客户端!", Toast.LENGTH_SHORT).show();
											}
										} else {
											// Any other payType is taken as the Alipay path. With
											// no "orderInfo", payInfo stays null and nothing
											// further happens.
											String payInfo = null;
											try {
												payInfo = responseJson.getString("orderInfo");
											} catch (JSONException e) {

												e.printStackTrace();
											}
											if (payInfo != null) {
												// AlipayUtil gets opId 4 plus the payment context
												// before start, so it has these values once payment
												// starts.
												alipayUtil.opId = 4;
												alipayUtil.op = op;
												alipayUtil.payType = saleType;
												alipayUtil.money = money;
												alipayUtil.merchantId = merchantId;
												alipayUtil.start(payInfo);
											}
										}
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						});
			}
		} else {
			// With no logged-in user, this screen finishes and QuickLoginActivity opens instead.
			Intent myintent = new Intent();
			myintent.setClass(context, QuickLoginActivity.class);
			finish();
			startActivity(myintent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so no events are delivered to this screen after
		// it is destroyed.
		EventBus.getDefault().unregister(this);
	}

}
