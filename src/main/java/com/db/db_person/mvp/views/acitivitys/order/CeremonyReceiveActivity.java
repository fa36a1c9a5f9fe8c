/*
 * Shows the coupons granted for an order and lets the user share a link to them over WeChat.
 * onCreate reads the url, showFissionURL and orderId extras and adds a header view, then calls
 * GetCeremonyData. That method sends a GET with the user id and url and fills the list and the
 * total-amount header from the reply. The back button returns to OrderDetailActivity, and the
 * share button opens a bottom sheet whose WeChat buttons call back into the same onClick. The
 * shared mController holds the share media set last, and onActivityResult passes SSO results back
 * to it.
 */
package com.db.db_person.mvp.views.acitivitys.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.CeremonyReceiveAdapter;
import com.db.db_person.bean.CeremonyReceiveBean;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.util.StringUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 领取下单获得的优惠券
 */
public class CeremonyReceiveActivity extends AbstractActivity implements AdapterView.OnItemClickListener,
		ScrollerListView.IXListViewListener, View.OnClickListener {
	private Context context;
	private ScrollerListView lv_ceremony;
	private LinearLayout ll_head_left, ll_head_share;
	/**
	 * Backing list for the adapter; each successful load clears and refills it, so the same list
	 * object stays in use.
	 */
	private List<CeremonyReceiveBean> clist;
	/**
	 * These are filled from intent extras in onCreate and stay null when the activity is started
	 * with no extras bundle.
	 */
	private String url, showFissionURL, mobile, validCode, orderId;
	/**
	 * Starts as the loading dialog, but the share button reassigns it to the share sheet, so later
	 * dismiss calls act on whichever dialog was assigned last.
	 */
	private Dialog dialog;
	private CeremonyReceiveAdapter adapter;
	private TextView tv_user_mobile, tv_coupon_money;
    /**
     * One social service is shared by both WeChat share paths. Each path sets its media on it
     * right before postShare, because postShare sends the media that was set last.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ceremony_receive);
		try {
			context = this;
			lv_ceremony = (ScrollerListView) findViewById(R.id.lv_ceremony);
			ll_head_left = (LinearLayout) findViewById(R.id.ll_head_left);
			ll_head_left.setOnClickListener(this);
			ll_head_share = (LinearLayout) findViewById(R.id.ll_head_share);
			dialog = DialogUtil.createLoadingDialog(context, "数据正在加载中...");
			ll_head_share.setOnClickListener(this);

			View headView = getLayoutInflater().inflate(R.layout.activity_ceremony_receive_head, null);

			// The header scrolls as the first row above the coupon rows; its two text views are
			// looked up from the header, not the activity layout.
			lv_ceremony.addHeaderView(headView);
			tv_user_mobile = (TextView) headView.findViewById(R.id.tv_user_mobile);
			tv_coupon_money = (TextView) headView.findViewById(R.id.tv_coupon_money);
			//获取数据set进适配器中
			clist = new ArrayList<CeremonyReceiveBean>();

			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				url = bundle.getString("url");
				showFissionURL = bundle.getString("showFissionURL");
				mobile = bundle.getString("mobile");
				validCode = bundle.getString("validCode");
				orderId = bundle.getString("orderId");
				tv_user_mobile.setText("已放入帐户");
			}
			// This runs even when no extras were passed, in which case the request carries a null
			// url.
			GetCeremonyData();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//获取数据set进适配器中
	private void GetCeremonyData() {
		Map<String, String> params = new HashMap<String, String>();
		// App.user must already be set; its id and the coupon url are the only query parameters.
		params.put("userId", App.user.getId());
		params.put("url", url);
		// The loading dialog is shown before the request and dismissed in both callbacks.
		dialog.show();
		String url1 = CommonPost.getUrl(57478);
		((GetBuilder) OkHttpUtils.get().url(url1).tag(this)).params(params).build().execute(new JSONObjectCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				dialog.dismiss();
				ToastUtil.showToast("当前网络不给力，请您重试！");
			}

			@Override
			public void onResponse(JSONObject jsonObject, int id) {
				try {
					LogUtil.loge("领取下单获得的优惠券json===", jsonObject.toString());
					dialog.dismiss();
					// A nonzero code leaves the list and header unchanged; only the dialog is
					// closed.
					if (jsonObject.optInt("code") == 0) {
						// getJSONObject throws rather than returning null when response is
						// missing. That JSONException is caught below, after the dialog is already
						// closed.
						if (jsonObject.getJSONObject("response") != null) {
							JSONObject bodyObject = jsonObject.optJSONObject("response").optJSONObject("body");
							List<CeremonyReceiveBean> list = (List<CeremonyReceiveBean>) GsonUtil.fromJson(bodyObject.optString("coupons"),
									new TypeToken<List<CeremonyReceiveBean>>() {
									}.getType());
							clist.clear();
							clist.addAll(list);
							// A new adapter is built and set on every successful load instead of
							// notifying the existing one.
							adapter = new CeremonyReceiveAdapter(context, clist);
							lv_ceremony.setAdapter(adapter);
							// The refresh and load-more indicators are stopped and the footer
							// hidden because the coupons are loaded in one request, with no
							// paging.
							lv_ceremony.stopRefresh();
							lv_ceremony.stopLoadMore();
							lv_ceremony.hideFoort();
							// optString returns "" rather than null for a missing key. A body
							// without totalAmount therefore shows 0 as the amount.
							if (bodyObject.optString("totalAmount").length() > 0) {
								tv_coupon_money.setText(bodyObject.optString("totalAmount") + "现金券");
							} else
								tv_coupon_money.setText(0 + "现金券");
						}
					}
					dialog.dismiss();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}


	/**
	 * Pull-to-refresh does not reload anything; it only closes the indicators, so the list keeps
	 * the data from the first load.
	 */
	@Override
	public void onRefresh() {
		lv_ceremony.stopRefresh();
		lv_ceremony.stopLoadMore();
		lv_ceremony.hideFoort();
	}

	/**
	 * Same as onRefresh: there is no further page to fetch.
	 */
	@Override
	public void onLoadMore() {
		lv_ceremony.stopRefresh();
		lv_ceremony.stopLoadMore();
		lv_ceremony.hideFoort();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Handles the header buttons and the buttons inside the share sheet, which register this
	 * activity as their listener. The two Weibo buttons reach default and only play the animation.
	 */
	@Override
	public void onClick(View v) {
		try {
			//设置按钮动画
			Animation ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
			v.startAnimation(ani);
			Intent myintent;

			switch (v.getId()) {
			//头部返回按钮
			case R.id.ll_head_left:
				// Back starts OrderDetailActivity for the same orderId and then finishes this
				// screen.
				myintent = new Intent();
				myintent.setClass(context, OrderDetailActivity.class);
				myintent.putExtra("orderId", orderId);
				startActivity(myintent);
				finish();
				break;
			case R.id.ll_head_share://右上角分享页面
				// Each tap inflates a fresh share sheet and anchors it to the bottom of the window
				// with no background.
				dialog = new Dialog(this, R.style.ActivityDialog);
				LayoutInflater in = LayoutInflater.from(context);
				View view = in.inflate(R.layout.activity_share, null);
				dialog.setContentView(view);
				ImageView wx_btn = (ImageView) view.findViewById(R.id.wx_btn);
				ImageView wx_friends_btn = (ImageView) view.findViewById(R.id.wx_friends_btn);
				ImageView wb_btn = (ImageView) view.findViewById(R.id.wb_btn);
				ImageView wb_tencent_btn = (ImageView) view.findViewById(R.id.wb_tencent_btn);
				// 设置按钮的事件
				wx_btn.setOnClickListener(this);
				wx_friends_btn.setOnClickListener(this);
				wb_btn.setOnClickListener(this);
				wb_tencent_btn.setOnClickListener(this);
				// 获取屏幕宽、高用
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setGravity(Gravity.BOTTOM);
				dialogWindow.setBackgroundDrawable(null);
				dialog.show();
				// Only after show does the window's width attribute get set to the display width,
				// which makes the sheet span the bottom edge.
				Display display = getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.width = (int) display.getWidth(); // 设置宽度
				dialogWindow.setAttributes(lp);
				break;
			//分享到微信好友
			case R.id.wx_btn:
				shareToWeiXin();
				break;
			//分享到微信朋友圈
			case R.id.wx_friends_btn:
				try {
					// A separate WeChat handler flagged with setToCircle(true) is registered, so
					// postShare with WEIXIN_CIRCLE targets Moments rather than a chat.
					UMWXHandler wxCircleHandler = new UMWXHandler(context, AppConstant.Appid, AppConstant.AppSecret);
					wxCircleHandler.setToCircle(true);
					wxCircleHandler.addToSocialSDK();

					CircleShareContent circleMedia = new CircleShareContent();
					circleMedia.setShareContent("快来免费领取1号生活大礼包，我只想把优惠送给你！");
					circleMedia.setTitle("1号生活");
					circleMedia.setShareImage(new UMImage(context, "http://oss.lifeshop.example/weixin/logo_icon.png"));
					// The link is the prefix derived from showFissionURL plus the fission page,
					// with the coupon url appended as the raw url query value, e.g. prefix +
					// /weixin/store/fissionShow?url=abc.
					circleMedia.setTargetUrl(StringUtil.preUrl(showFissionURL)
							+ "/weixin/store/fissionShow?url="+url);
					mController.setShareMedia(circleMedia);

					// This listener ignores the result, so the share sheet stays open after a
					// Moments share.
					mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE,
							new SocializeListeners.SnsPostListener() {
								@Override
								public void onStart() {
								}
								@Override
								public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int eCode,SocializeEntity entity) {}
							});
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shares to a WeChat chat using the same text, title, image and link as the Moments path.
	 */
	public void shareToWeiXin() {
		UMWXHandler wxHandler = new UMWXHandler(context, AppConstant.Appid, AppConstant.AppSecret);
		wxHandler.addToSocialSDK();
		// 微信分享的内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent("快来免费领取1号生活大礼包，我只想把优惠送给你！");
		weixinContent.setTitle("1号生活");
		weixinContent.setTargetUrl(StringUtil.preUrl(showFissionURL)
				+ "/weixin/store/fissionShow?url="+url);
		weixinContent.setShareImage(new UMImage(context, "http://oss.lifeshop.example/weixin/logo_icon.png"));
		mController.setShareMedia(weixinContent);
		mController.postShare(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int eCode,
								   SocializeEntity entity) {

				// Only status 200 closes the dialog field, which by then holds the share sheet
				// opened by ll_head_share.
				if (eCode == 200) {
					dialog.dismiss();
				}
			}
		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		// A null handler means the result did not come from an SSO request, so it is ignored.
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
