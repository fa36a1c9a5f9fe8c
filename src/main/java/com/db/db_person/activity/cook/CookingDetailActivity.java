/*
 * Shows one private-kitchen merchant's page: a header with merchant details, an image gallery and
 * the latest review, a paged list of dishes, and a floating cart that leads to ordering. onCreate
 * binds the views, then starts two independent requests: GetCookDetail fills the header and the
 * open/minimum-order state, and onRefresh loads page 1 of dishes through GetCookList. Each dish's
 * num is its quantity in the cart; setCart_numinfo, setTotal and shopNum turn those quantities
 * into the price totals, the submit button state and the badge count. The cart popup, the clear
 * action and submit all read and write the same cpblist items, and submit copies them into the
 * app-wide App.pListBeen list.
 */
package com.db.db_person.activity.cook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.BrandAdapter;
import com.db.db_person.adapter.Cook_CartAdapter;
import com.db.db_person.adapter.CookingDetailAdapter;
import com.db.db_person.bean.CookProductBean;
import com.db.db_person.bean.Cooking_CommentVoBean;
import com.db.db_person.bean.Cooking_MerchantBean;
import com.db.db_person.bean.Cooking_MerchantDetailBean;
import com.db.db_person.bean.MerchantPathUrlBean;
import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.ProductListBean;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.acitivitys.home.MemberRechargeActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.order.DownOrderTypeActivity;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.util.Arith;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.AdGallery;
import com.db.db_person.widget.RoundedImageView;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles clicks on every view it registers itself on, including the buttons inside the share
 * dialog, through one switch in onClick. It also receives pull-to-refresh and load-more callbacks
 * from the dish list.
 */
public class CookingDetailActivity extends AbstractActivity implements
		AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener, View.OnClickListener {
	/**
	 * Dish list; the inflated banner/merchant header and the cooking footer are attached to it as
	 * header and footer views.
	 */
	private ScrollerListView lv_cooking_detail;
	private LinearLayout ll_colloect, ll_comment, ll_head_recharge,
			ll_closepage;
	private Dialog dialog;
	private Animation ani;
	private Context context;
	public LinearLayout ll_cart_list;

	// 广告滚动控件
	private AdGallery gallery;
	private LinearLayout ll_focus_indicator_container;
	private BrandAdapter brandadapter;
	public ImageView cooking_user_pic;

	// 列表控件
	private CookingDetailAdapter adapter;
	/**
	 * Dishes loaded so far, across all fetched pages. Each item's num field is its cart quantity,
	 * so this list is also the cart's source of truth.
	 */
	private List<CookProductBean> cpblist;

	private String merchantId, user_pic_url;

	private TextView tv_cooking_title;
	private TextView tv_home_man, tv_cooking_job,
			tv_real_name, tv_cooking_big_title, tv_cooking_good,
			tv_cooking_content, tv_cooking_delivery, tv_address,
			food_delivery_begin, tv_username, comment_total,
			tv_comment_Rating, tv_comment_date, tv_comment_content;
	private RoundedImageView user_pic;
	private RatingBar comment_ratingBar, comment_cooking_ratingBar;
	private Button okBtn;
	private LinearLayout ll_share;
	private LinearLayout ll_shopcart_ok;
	/**
	 * Sum of price times num over cpblist, recomputed by setTotal; it decides whether the minimum
	 * order is reached.
	 */
	private double totalPrice = 0.00;
	/**
	 * Same sum using memberPrice, counting only items whose isOpenMerchantMember is "1".
	 */
	private double mtotalPrice = 0.00;
	/**
	 * Minimum order amount from the merchant details; stays 0.00 when the reply carries no
	 * deliveryBegin.
	 */
	private double delivery_begin = 0.00;
	// 收藏图片
	public ImageView img_collect;
	public String shopname;
	/**
	 * Number of dishes in the cart as last shown on the badge; shopNum keeps it in step with the
	 * badge.
	 */
	public int cart_num = 0;

	private TextView tv_member_u;

	private TextView shopcart_member_price;

	/**
	 * Page size sent to the dish list request; a page shorter than this hides the load-more
	 * footer.
	 */
	private int pageSize = 20;
	private int currpage = 1;// 起始页码
	/**
	 * Sent unchanged as the favourite request's status parameter; a code-0 reply flips it
	 * between 0 and 1.
	 */
	private int status;// 是否收藏状态 1取消收藏 0收藏
	/**
	 * Gallery image paths; its size is also the modulus that wraps gallery positions onto
	 * indicator dots.
	 */
	private ArrayList<String> imgList = new ArrayList<String>();
	/**
	 * Id of the indicator dot currently highlighted, which is also its index in imgList.
	 */
	private int preSelImgIndex = 0;
	private RelativeLayout shopCartAnimlayout;
	private LinearLayout shopcartLayout;
	private Cooking_MerchantDetailBean merchantDetail;// 私房商家详情
	private LinearLayout shop_cart_layout;
	private TextView myShopNum;

	private TextView shopcart_price;
	private TextView tv_clearcart;
	private ListView lv_catlist;// 购物车列表
	private Cook_CartAdapter cartAdapter;
	/**
	 * Items with num above 0, rebuilt from cpblist each time the cart popup opens. They are the
	 * same objects as in cpblist, not copies.
	 */
	private List<CookProductBean> clist;

	// 微信分享路径
	private String weiXinURL = "http://app.kitchen.example/";

	/**
	 * Open flag from the merchant record; only "Y" lets the cart be submitted, any other value or
	 * null shows the closed label.
	 */
	private String display; // 是否起送

	/**
	 * One share service instance serves both share paths and the login callback in
	 * onActivityResult.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Set from the merchant's recharge flag when details arrive; read by nothing else in this
	 * class.
	 */
	private Boolean ismember = false;// 是否能充值
	/**
	 * Taken from the merchant record when recharge is shown, then passed to the recharge screen.
	 */
	private String selectJump = "0";
	/**
	 * Set from the merchant's member flag; setTotal shows the member total only while it is true.
	 */
	private Boolean isShowMemeberPrice = false;// 是否显示会员金额

	/**
	 * Reads merchantId from the launch extras; if there are no extras it stays null and both
	 * requests are sent without it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cooking_detail);
		context = this;

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			merchantId = bundle.getString("merchantId");
		}

		// Resets the app-wide order cart so only items submitted from this screen reach the order
		// screen.
		App.pListBeen = new ArrayList<PListBean>();
		cart_num = 0;
		merchantDetail = new Cooking_MerchantDetailBean();
		cpblist = new ArrayList<CookProductBean>();
		lv_cooking_detail = (ScrollerListView) findViewById(R.id.lv_cooking_detail);
		lv_cooking_detail.setOnItemClickListener(this);
		lv_cooking_detail.setPullLoadEnable(true);
		lv_cooking_detail.setXListViewListener(this);
		lv_catlist = (ListView) findViewById(R.id.lv_catlist);// 购物车列表
		myShopNum = (TextView) findViewById(R.id.myShopNum);
		shopcart_price = (TextView) findViewById(R.id.shopcart_price);
		tv_member_u = (TextView) findViewById(R.id.tv_member_u);
		// 会员价格
		shopcart_member_price = (TextView) findViewById(R.id.shopcart_member_price);
		ll_closepage = (LinearLayout) findViewById(R.id.ll_closepage);
		ll_head_recharge = (LinearLayout) findViewById(R.id.ll_head_recharge);
		ll_head_recharge.setVisibility(View.GONE);
		ll_head_recharge.setOnClickListener(this);
		shopCartAnimlayout = (RelativeLayout) findViewById(R.id.shopCartAnimlayout);
		shopCartAnimlayout.setOnClickListener(this);
		shop_cart_layout = (LinearLayout) findViewById(R.id.shop_cart_layout);
		shop_cart_layout.setAlpha(Float.parseFloat("0.95"));
		okBtn = (Button) findViewById(R.id.shopcart_okBtn);
		tv_clearcart = (TextView) findViewById(R.id.tv_clearcart);
		tv_clearcart.setOnClickListener(this);
		ll_closepage.setOnClickListener(this);
		clist = new ArrayList<CookProductBean>();
		cartAdapter = new Cook_CartAdapter(context, clist);

		View v_header = getLayoutInflater().inflate(
				R.layout.activity_cooking_detail_ad, null);
		gallery = (AdGallery) v_header.findViewById(R.id.banner_gallery);
		ll_focus_indicator_container = (LinearLayout) v_header
				.findViewById(R.id.ll_focus_indicator_container);
		ll_cart_list = (LinearLayout) findViewById(R.id.ll_cart_list);
		// The header and footer are added before setAdapter is called further down, which older
		// ListView versions require.
		lv_cooking_detail.addHeaderView(v_header);
		View _footerView = getLayoutInflater().inflate(R.layout.cooking_footer,
				null);
		lv_cooking_detail.addFooterView(_footerView);
		// 评论、收藏布局
		ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
		ll_colloect = (LinearLayout) findViewById(R.id.ll_colloect);
		// 分享布局
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		ll_share.setOnClickListener(this);
		ll_comment.setOnClickListener(this);
		ll_colloect.setOnClickListener(this);
		ll_cart_list.setOnClickListener(this);

		cooking_user_pic = (ImageView) v_header
				.findViewById(R.id.cooking_user_pic);
		img_collect = (ImageView) findViewById(R.id.img_collect);
		tv_cooking_title = (TextView) v_header
				.findViewById(R.id.tv_cooking_title);
		tv_home_man = (TextView) v_header.findViewById(R.id.tv_home_man);
		tv_cooking_job = (TextView) v_header.findViewById(R.id.tv_cooking_job);
		food_delivery_begin = (TextView) findViewById(R.id.food_delivery_begin);
		tv_real_name = (TextView) v_header.findViewById(R.id.tv_real_name);
		tv_cooking_big_title = (TextView) v_header
				.findViewById(R.id.tv_cooking_big_title);
		tv_cooking_good = (TextView) v_header
				.findViewById(R.id.tv_cooking_good);
		tv_cooking_content = (TextView) v_header
				.findViewById(R.id.tv_cooking_content);
		tv_cooking_delivery = (TextView) v_header
				.findViewById(R.id.tv_cooking_delivery);
		tv_address = (TextView) v_header.findViewById(R.id.tv_address);
		tv_username = (TextView) v_header.findViewById(R.id.tv_username);
		tv_comment_Rating = (TextView) v_header
				.findViewById(R.id.tv_comment_Rating);
		tv_comment_date = (TextView) v_header
				.findViewById(R.id.tv_comment_date);
		comment_total = (TextView) v_header.findViewById(R.id.comment_total);
		tv_comment_content = (TextView) v_header
				.findViewById(R.id.tv_comment_content);
		comment_ratingBar = (RatingBar) v_header
				.findViewById(R.id.comment_ratingBar);
		comment_cooking_ratingBar = (RatingBar) v_header
				.findViewById(R.id.comment_cooking_ratingBar);

		shopcartLayout = (LinearLayout) findViewById(R.id.shopcart_layout);
		ll_shopcart_ok = (LinearLayout) findViewById(R.id.ll_shopcart_ok);
		ll_shopcart_ok.setOnClickListener(this);

		tv_cooking_job.setText("高级白领");
		tv_real_name.setText("实名认证");
		tv_cooking_good.setText("键康认证");
		cpblist.clear();
		// The adapter gets the cart layout as well as the dish list.
		adapter = new CookingDetailAdapter(this, cpblist, shopcartLayout);
		lv_cooking_detail.setAdapter(adapter);
		lv_catlist.setAdapter(cartAdapter);
		shopcart_price.setText("0.0");
		shopcart_member_price.setText("0.0");

		// Both requests run asynchronously and their replies can arrive in either order; setTotal
		// and the detail reply each redraw the submit button, and the last one to run wins.
		GetCookDetail();
		onRefresh();
	}

	/**
	 * Syncs one changed dish back into cpblist by id and recounts the cart. Each non-null item
	 * whose id matches pb takes pb's num, and the adapter and totals are refreshed. Then every
	 * non-null item's num is added up into the static CookingDetailAdapter.totalNum and the badge.
	 * Example: quantities 2, 0 and 3 give a badge of 5. It always returns 0, and any exception is
	 * printed and swallowed.
	 */
	public int setCart_numinfo(CookProductBean pb) {
		try {
			int count = 0;
			for (int i = 0; i < cpblist.size(); i++) {
				if (cpblist.get(i) != null) {
					if (cpblist.get(i).getId().equals(pb.getId())) {
						cpblist.get(i).setBuyCount(
								cpblist.get(i).getBuyCount());
						cpblist.get(i).setNum(pb.getNum());
						adapter.notifyDataSetChanged();
						setTotal(cpblist);
					}
					// The count covers every item, not just the matched one, so the badge shows
					// the whole cart.
					count = count + cpblist.get(i).num;
					CookingDetailAdapter.totalNum = count;
				}
			}
			shopNum(count);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		// Every handled click first plays the alpha animation on the view that was tapped.
		ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		v.startAnimation(ani);
		Intent myintent = new Intent();
		switch (v.getId()) {
		case R.id.ll_closepage:
			finish();
			break;
		// Recharge needs a logged-in user. Otherwise the quick login screen opens and nothing else
		// happens.
		case R.id.ll_head_recharge:
			if (App.user != null) {
				Intent myintent1 = new Intent();
				myintent1.setClass(context, MemberRechargeActivity.class);
				myintent1.putExtra("merchantId", merchantId);
				myintent1.putExtra("op", 210);
				// Sets a global source marker before the recharge screen starts; request code 1
				// comes back through onActivityResult.
				AppConstant.merchantSource = "2";
				myintent1.putExtra("selectJump", selectJump);
				startActivityForResult(myintent1, 1);
			} else {
				myintent = new Intent();
				myintent.setClass(context, QuickLoginActivity.class);
				startActivity(myintent);
			}
			break;
		case R.id.ll_share:

			// A new dialog is built on each tap. Its share buttons use this activity as their
			// listener, so their taps come back into this same switch.
			dialog = new Dialog(this, R.style.ActivityDialog);
			LayoutInflater in = LayoutInflater.from(this);
			View view = in.inflate(R.layout.activity_share, null);
			dialog.setContentView(view);
			ImageView wx_btn = (ImageView) view.findViewById(R.id.wx_btn);
			ImageView wx_friends_btn = (ImageView) view
					.findViewById(R.id.wx_friends_btn);
			ImageView wb_btn = (ImageView) view.findViewById(R.id.wb_btn);
			// 腾讯微博
			ImageView wb_tencent_btn = (ImageView) view
					.findViewById(R.id.wb_tencent_btn);

			// 微信
			wx_btn.setOnClickListener(this);
			wx_friends_btn.setOnClickListener(this);
			// 新浪微博
			wb_btn.setOnClickListener(this);
			// 腾讯微博
			wb_tencent_btn.setOnClickListener(this);

			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
			dialogWindow.setBackgroundDrawable(null);
			dialog.show();

			// The dialog sits at the bottom, and its width is set to the screen width after
			// show(), once the window attributes exist.
			Display displays = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			lp.width = (int) displays.getWidth(); // 宽度设置为屏幕
			dialogWindow.setAttributes(lp);

			break;

		case R.id.ll_colloect:
			getAttention();
			break;
		case R.id.ll_cart_list:
			ll_cart_list.setVisibility(View.GONE);
			break;
		// Clearing zeroes each dish's num instead of removing dishes, so the list stays but every
		// quantity goes back to zero. setTotal then recomputes the totals as 0 and redraws the
		// submit button for an empty cart.
		case R.id.tv_clearcart:
			try {
				clist.clear();
				for (int i = 0; i < cpblist.size(); i++) {
					cpblist.get(i).num = 0;
				}
				setTotal(cpblist);
				CookingDetailAdapter.totalNum = 0;
				adapter.notifyDataSetChanged();
				cartAdapter.notifyDataSetChanged();
				ll_cart_list.setVisibility(View.GONE);
				shopNum(0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case R.id.ll_comment:
			myintent.setClass(context, CookingCommentActivity.class);
			myintent.putExtra("merchantId", merchantId);
			startActivity(myintent);
			break;
		// Sharing to a single WeChat chat goes through shareToWeiXin; the moments share below
		// builds its content inline.
		case R.id.wx_btn:
			weiXinURL = "";
			shareToWeiXin();
			break;
		case R.id.wx_friends_btn:

			try {

				// 朋友圈
				UMWXHandler wxCircleHandler = new UMWXHandler(this,
						AppConstant.Appid, AppConstant.AppSecret);
				wxCircleHandler.setToCircle(true);
				wxCircleHandler.addToSocialSDK();
				CircleShareContent circleMedia = new CircleShareContent();
				circleMedia
						.setShareContent("私房小厨,兼职做饭,月入过万，白天上班,晚上做饭,退休闲赋,在家做饭,敲得键盘,下得厨房,陪儿玩耍,顺便做饭");
				if (shopname != null) {
					circleMedia.setTitle("1号生活-" + shopname);
				} else {
					circleMedia.setTitle("1号生活");
				}
				// The fallback image is used when merchantDetail or its logo is null.
				if (merchantDetail != null && merchantDetail.getMerchantLogo() != null) {
					circleMedia.setShareImage(new UMImage(this, merchantDetail
							.getMerchantLogo()));
				} else {
					circleMedia.setShareImage(new UMImage(this,
							"http://oss.kitchen.example/weixin/logo_icon.png"));
				}
				// The shared link opens this merchant's menu page, built from merchantId.
				circleMedia
						.setTargetUrl("http://menu.kitchen.example/takeOutController/menu/"
								+ merchantId
								+ ".do");
				mController.setShareMedia(circleMedia);
				mController.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE,
						new SocializeListeners.SnsPostListener() {
							@Override
							public void onStart() {

							}

							@Override
							public void onComplete(SHARE_MEDIA platform,
									int eCode, SocializeEntity entity) {
							}
						});

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Toggles the cart popup. Opening it rebuilds clist from dishes with num above 0, so the
		// popup matches the list's current quantities.
		case R.id.shopCartAnimlayout:
			if (ll_cart_list.getVisibility() == View.GONE) {
				clist.clear();
				for (int i = 0; i < cpblist.size(); i++) {
					if (cpblist.get(i).num > 0) {
						clist.add(cpblist.get(i));
					}
				}
				cartAdapter.notifyDataSetChanged();
				ll_cart_list.setVisibility(View.VISIBLE);
			} else {
				ll_cart_list.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
			break;
		// Submit copies every item with num above 0 into App.pListBeen, the cart the order screen
		// reads, then closes this screen. The list is appended to here and reset only in onCreate.
		case R.id.ll_shopcart_ok:
			if (display != null && display.equals("Y")) {
				// Submit does nothing unless the total is above zero and reaches the minimum.
				// Example: with a minimum of 20.00, a 19.50 cart is ignored and a 20.00 cart goes
				// through.
				if (totalPrice >= delivery_begin && totalPrice > 0) {
					for (int i = 0; i < cpblist.size(); i++) {
						if (cpblist.get(i).num > 0) {
							ProductListBean productlist = new ProductListBean();
							productlist.setBuyCount(cpblist.get(i)
									.getBuyCount());
							productlist.setId(cpblist.get(i).getId());
							productlist.setImage(cpblist.get(i).getImage());
							productlist.setName(cpblist.get(i).getName());
							productlist.setPrice(cpblist.get(i).getPrice());
							// Each cart line is wrapped with type 0 and no extra object, and
							// carries the chosen quantity in num.
							PListBean pb = new PListBean(0, productlist, null);
							pb.num = cpblist.get(i).num;
							App.pListBeen.add(pb);
						}
					}
					Intent myintent1 = new Intent();
					myintent1.setClass(context, DownOrderTypeActivity.class);
					myintent1.putExtra("merchantId", merchantId);
					startActivity(myintent1);
					finish();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Stores the count in cart_num and shows the badge only for a count above zero; zero or a
	 * negative count hides it.
	 */
	public void shopNum(int num1) {// 购物车数量
		cart_num = num1;
		if (num1 > 0) {
			myShopNum.setText(String.valueOf(num1));
			myShopNum.setVisibility(View.VISIBLE);
		} else {
			myShopNum.setVisibility(View.GONE);
		}
	}

	/**
	 * Redraws the favourite icon from status: 0 shows the not-favourited icon, anything else shows
	 * the favourited one. Used to undo the early icon change when a favourite request fails.
	 */
	private void showCollectState() {
		if (status == 0) {
			img_collect.setImageDrawable(getResources().getDrawable(
					R.mipmap.shop_icon_unfavour));
		} else {
			img_collect.setImageDrawable(getResources().getDrawable(
					R.mipmap.shop_icon_favour));
		}
	}

	// 增加关注
	public void getAttention() {
		if (App.user != null) {
			if (status == 0) {// 收藏
				img_collect.setImageDrawable(getResources().getDrawable(
						R.mipmap.shop_icon_favour));
			} else {// 取消收藏
				img_collect.setImageDrawable(getResources().getDrawable(
						R.mipmap.shop_icon_unfavour));
			}
			RequestParams params = new RequestParams();
			params.put("merchantId", merchantId);
			params.put("userId", App.user.getId());
			params.put("status", status + "");
			BaseHttpClient.get(this,
					"coustomer/store/createOrDeleteNewFavorites", params,
					new AsyncHttpResponseHandler() {
						public void onSuccess(String result) {
							super.onSuccess(result);
							try {
								JSONObject jsonObject = new JSONObject(result
										.toString());
								if (jsonObject.optInt("code") != 0) {
									showCollectState();
								} else if (status == 0) {
									img_collect.setImageDrawable(getResources()
											.getDrawable(
													R.mipmap.shop_icon_favour));
									status = 1;
								} else {
									status = 0;
									img_collect.setImageDrawable(getResources()
											.getDrawable(
													R.mipmap.shop_icon_unfavour));
								}
								// The server's msg is shown for any reply that parses, whether it
								// reports success or not.
								Toast.makeText(context,
										jsonObject.optString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (Exception ex) {
								showCollectState();
								ex.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							showCollectState();
						}
					});
		} else {
			Intent myintent = new Intent();
			myintent.setClass(context, QuickLoginActivity.class);
			startActivity(myintent);
		}
	}

	/**
	 * Recomputes both totals from the given list and redraws the price labels and the submit
	 * button. Arith is used for the sums and products. Example: dishes at "12.5" times 2 and "8"
	 * times 1 give 33.0. With a 40.00 minimum the button then shows the shortfall label with 7.00
	 * and turns grey. At 40.00 or more it shows the ready label in red.
	 */
	public void setTotal(List<CookProductBean> item) {
		totalPrice = 0.00;
		mtotalPrice = 0.00;
		for (int i = 0; i < item.size(); i++) {
			int num = item.get(i).num;
			if (num > 0) {
				totalPrice = Arith.add(
						totalPrice,
						Arith.mul(Double.parseDouble(item.get(i).getPrice()),
								num));
				if (item.get(i).getIsOpenMerchantMember() != null
						&& item.get(i).getIsOpenMerchantMember().equals("1")) {
					mtotalPrice = Arith.add(
							mtotalPrice,
							Arith.mul(
									Double.parseDouble(item.get(i)
											.getMemberPrice()), num));
				}

			}
		}

		shopcart_price.setText(totalPrice + "");
		if (isShowMemeberPrice) {
			tv_member_u.setVisibility(View.VISIBLE);
			shopcart_member_price.setVisibility(View.VISIBLE);
			shopcart_member_price.setText(mtotalPrice + "");
		} else {
			shopcart_member_price.setVisibility(View.GONE);
			tv_member_u.setVisibility(View.GONE);
		}

		if (display != null && display.equals("Y")) {

			if (totalPrice >= delivery_begin && totalPrice > 0) {
				okBtn.setText("选好了");
				ll_shopcart_ok.setBackgroundColor(Color.parseColor("#F04848"));
			} else {
				// The shortfall is formatted with two decimals through GetPrice.
				okBtn.setText("还差￥" + GetPrice(delivery_begin - totalPrice));
				ll_shopcart_ok.setBackgroundColor(Color.parseColor("#808080"));
			}
		} else {
			okBtn.setText("已打烊");
			ll_shopcart_ok.setBackgroundColor(Color.parseColor("#808080"));
		}

	}

	/**
	 * Formats the amount with exactly two decimals, rounding half up. Example: 7.0 becomes "7.00".
	 */
	private static String GetPrice(Double price) {
		BigDecimal bd = new BigDecimal(price);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bd + "";

	}

	/*************** 下拉刷新 ****************/
	@Override
	public void onRefresh() {
		// Goes back to page 1. GetCookList then replaces the list, and if anything is in the cart
		// it clears the cart as well.
		currpage = 1;
		GetCookList();
	}

	/*************** 上拉加载 ****************/
	@Override
	public void onLoadMore() {
		// Moves to the next page before the request. The reply appends to cpblist.
		currpage++;
		lv_cooking_detail.showFoort();
		GetCookList();
	}

	/***************** 列表点击事件 *****************/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/***************** 获取私房商品列表 *****************/
	private void GetCookList() {
		RequestParams params = new RequestParams();
		params.put("merchantId", merchantId);
		params.put("pageNo", currpage + "");
		params.put("pageSize", pageSize + "");
		// Dishes come back under response.privateMenusList. pageNo and pageSize choose the slice:
		// with 45 dishes and pageSize 20, pages 1 to 3 return 20, 20 and 5.
		CommonPost.getAsynincHttp(57457, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String result) {
						LogUtil.loge("私厨菜品列表json", result);
						super.onSuccess(result);
						try {
							JSONObject jsonObject = new JSONObject(result
									.toString());
							// A code of -5 is treated as nothing to load. Both paths stop the
							// refresh and load-more spinners, and so does a parse exception.
							if (jsonObject.optInt("code") != -5) {
								List<CookProductBean> list = new ArrayList<CookProductBean>();
								list = GsonUtil.fromJson(
										jsonObject.optJSONObject("response")
												.optString("privateMenusList"),
										new TypeToken<List<CookProductBean>>() {
										}.getType());
								if (list != null && list.size() != 0) {
									// On page 1, the old dishes are dropped. Since quantities live
									// on those dish objects, any cart is also reset, so the totals
									// and badge never point at dishes that are gone.
									if (currpage == 1) {
										cpblist.clear();
										if (cart_num > 0 || totalPrice > 0) {
											clist.clear();
											cartAdapter.notifyDataSetChanged();
											CookingDetailAdapter.totalNum = 0;
											shopNum(0);
											setTotal(cpblist);
										}
									}
									cpblist.addAll(list);
									adapter.notifyDataSetChanged();
									// A short page means there is nothing more to load, so the
									// footer is hidden. A full page keeps it, so load-more can ask
									// for the next one.
									if (list.size() < pageSize) {
										lv_cooking_detail.hideFoort();
									} else {
										lv_cooking_detail.showFoort();
									}
								} else {
									if (currpage == 1) {
										lv_cooking_detail.hideFoort();
									} else {
										lv_cooking_detail.hideFoort();
									}
								}
								// Both spinners are stopped on every non-exception path, whether
								// the page had dishes or was empty.
								lv_cooking_detail.stopLoadMore();
								lv_cooking_detail.stopRefresh();
							} else {
								lv_cooking_detail.hideFoort();
								lv_cooking_detail.stopLoadMore();
								lv_cooking_detail.stopRefresh();

							}
						} catch (Exception ex) {
							ex.printStackTrace();
							lv_cooking_detail.stopLoadMore();
							lv_cooking_detail.stopRefresh();
						}
					}
				});
	}

	/***************** 获取私房商家详情 *****************/
	private void GetCookDetail() {
		RequestParams params = new RequestParams();
		params.put("merchantId", merchantId);
		if (App.user != null) {
			params.put("userId", App.user.getId());
		}
		BaseHttpClient.get(this, "coustomer/privatekitchen/getMerchantDetail", params,
				new AsyncHttpResponseHandler() {
					public void onSuccess(String result) {
						super.onSuccess(result);
						try {
							JSONObject jsonObject = new JSONObject(result
									.toString());
							if (jsonObject.optInt("code") == 0) {
								if (jsonObject.optJSONObject("response") != null) {
									String status_old = jsonObject
											.optJSONObject("response")
											.optString("status");
									Cooking_CommentVoBean comment = null;
									// comment is parsed only when it is not the server's text for
									// a merchant with no reviews. In that case it stays null, and
									// the review fields keep their layout defaults.
									if (!jsonObject
											.optJSONObject("response")
											.optString("comment")
											.equals("没找到该商家的评价！")) {
										comment = GsonUtil
												.fromJson(
														jsonObject
																.optJSONObject(
																		"response")
																.optString(
																		"comment"),
														new TypeToken<Cooking_CommentVoBean>() {
														}.getType());
									}
									merchantDetail = GsonUtil
											.fromJson(
													jsonObject
															.optJSONObject(
																	"response")
															.optString(
																	"merchantDetail"),
													new TypeToken<Cooking_MerchantDetailBean>() {
													}.getType());
									Cooking_MerchantBean merchant = GsonUtil
											.fromJson(
													jsonObject
															.optJSONObject(
																	"response")
															.optString(
																	"merchant"),
													new TypeToken<Cooking_MerchantBean>() {
													}.getType());
									List<MerchantPathUrlBean> merchantPath = GsonUtil
											.fromJson(
													jsonObject
															.optJSONObject(
																	"response")
															.optString(
																	"merchantPath"),
													new TypeToken<List<MerchantPathUrlBean>>() {
													}.getType());
									// With no merchantPath list, the gallery falls back to one
									// slide showing the merchant logo.
									if (merchantPath != null) {
										GetFirstAd(merchantPath);
									} else {
										List<MerchantPathUrlBean> merchantPathlist = new ArrayList<MerchantPathUrlBean>();
										MerchantPathUrlBean merchantPathUrlBean = new MerchantPathUrlBean();
										merchantPathUrlBean
												.setMerchantPath(merchantDetail
														.getMerchantLogo());
										merchantPathlist
												.add(merchantPathUrlBean);
										GetFirstAd(merchantPathlist);
									}
									// Recharge and member-price visibility change only when a
									// merchant record is present. When the recharge flag is
									// missing, the member-price views are hidden too, and the
									// member flag check below can then show them again.
									if (merchant != null) {
										if (merchant.getIsRechargeShow() != null) {
											if (merchant.getIsRechargeShow()
													.equals("1")) {
												ll_head_recharge
														.setVisibility(View.VISIBLE);
												ismember = true;
												selectJump = merchant
														.getSelectJump();
											} else {
												ismember = false;
												ll_head_recharge
														.setVisibility(View.GONE);
											}
										} else {
											ismember = false;
											ll_head_recharge
													.setVisibility(View.GONE);
											tv_member_u
													.setVisibility(View.GONE);
											shopcart_member_price
													.setVisibility(View.GONE);
										}
										if (merchant.getIsOpenMerchantMember() != null
												&& merchant.getIsOpenMerchantMember()
														.equals("1")) {
											tv_member_u
													.setVisibility(View.VISIBLE);
											shopcart_member_price
													.setVisibility(View.VISIBLE);
											isShowMemeberPrice = true;
										} else {
											isShowMemeberPrice = false;
											tv_member_u
													.setVisibility(View.GONE);
											shopcart_member_price
													.setVisibility(View.GONE);
										}
									}
									// display is non-null only when merchant is non-null, so the
									// merchant calls inside the display check further down always
									// have a merchant to work on.
									display = merchant != null ? merchant.getDisPlay() : null;
									shopname = merchantDetail.getName();
									if (merchant != null && merchant.getDeliveryBegin() != null) {
										delivery_begin = Double
												.parseDouble(merchant
														.getDeliveryBegin());
									}
									if (display != null
											&& display.equals("Y")) {
										// While the shop is open, the button shows the
										// minimum-order label rather than setTotal's wording. Its
										// colour still follows the current total, so a cart filled
										// before the reply arrives stays red.
										if (merchant.getDeliveryBegin() != null) {
											okBtn.setText("￥"
													+ merchant
															.getDeliveryBegin()
													+ "起送");
										} else {
											okBtn.setText("选好了");
										}
										if (totalPrice >= delivery_begin
												&& totalPrice > 0) {
											ll_shopcart_ok
													.setBackgroundColor(Color
															.parseColor("#F04848"));
										} else {
											ll_shopcart_ok
													.setBackgroundColor(Color
															.parseColor("#808080"));
										}
									} else {
										okBtn.setText("已打烊");
										ll_shopcart_ok.setBackgroundColor(Color
												.parseColor("#808080"));
									}
									// The favourite state comes from the reply's status: "0" means
									// not favourited, and any other value counts as favourited. It
									// seeds the status that getAttention sends.
									if (status_old.equals("0")) {
										status = 0;
										img_collect.setImageDrawable(getResources()
												.getDrawable(
														R.mipmap.shop_icon_unfavour));
									} else {
										status = 1;
										img_collect.setImageDrawable(getResources()
												.getDrawable(
														R.mipmap.shop_icon_favour));
									}
									food_delivery_begin.setText(delivery_begin
											+ "");
									tv_home_man.setText(merchantDetail
											.getName());

									if (comment != null) {
										tv_username.setText(comment
												.getNickName());
										tv_comment_date.setText(comment
												.getCommentTime());
										tv_comment_content.setText(comment
												.getCommentContent());
										// The rating bars are set only from a non-empty grade or
										// score string, which is parsed as a float.
										if (comment.getGrade() != null
												&& comment.getGrade().length() > 0) {
											comment_cooking_ratingBar
													.setRating(Float
															.parseFloat(comment
																	.getGrade()));
										}
									}
									comment_total.setText("(共"
											+ merchantDetail.getNum() + "条)");
									if (merchantDetail.getScore() != null
											&& merchantDetail.getScore()
													.length() > 0) {
										comment_ratingBar.setRating(Float
												.parseFloat(merchantDetail
														.getScore()));
									}
									tv_comment_Rating
											.setText(merchantDetail.getScore()
													+ "分");
									ImageLoaders.display(cooking_user_pic,
											merchantDetail.getPhotoUrl(),
											R.mipmap.mine_photo_default);
									// Keeps the photo url in a field; nothing else in this class
									// reads it.
									user_pic_url = merchantDetail.getPhotoUrl();
									tv_cooking_title.setText(merchantDetail
											.getTitle());
									tv_cooking_big_title.setText("厨•房•故•事");
									tv_cooking_content.setText(merchantDetail
											.getIntro());
									if (merchantDetail.getNotice() != null
											&& merchantDetail.getNotice()
													.length() > 0) {
										tv_cooking_delivery
												.setText(merchantDetail
														.getNotice());
									} else {
										tv_cooking_delivery.setText("暂无公告");
									}
									tv_address.setText(merchantDetail
											.getAddress());

								}

							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
	}

	// 首页图片
	private void GetFirstAd(List<MerchantPathUrlBean> list) {
		imgList = new ArrayList<String>();
		imgList.clear();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				imgList.add(list.get(i).getMerchantPath());
			}
			brandadapter = new BrandAdapter(context, imgList);
			InitFocusIndicatorContainer();
			gallery.setAdapter(brandadapter);
			gallery.setFocusable(true);
			gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int selIndex, long id) {
					// Gallery positions can go past the image count, so they are wrapped. With 3
					// images, position 7 highlights dot 1. The previous dot is reset before the
					// new one is marked, and its index is stored for the next change.
					selIndex = selIndex % imgList.size();
					ImageView preSelImg = (ImageView) ll_focus_indicator_container
							.findViewById(preSelImgIndex);
					preSelImg.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.dot_border_bg_over));
					ImageView curSelImg = (ImageView) ll_focus_indicator_container
							.findViewById(selIndex);
					curSelImg.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.dot_border_bg));
					preSelImgIndex = selIndex;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
	}

	/**
	 * Adds one 35 by 35 dot per entry of imgList, all starting unselected. Each dot's id is its
	 * index, which is what the gallery selection listener looks up.
	 */
	private void InitFocusIndicatorContainer() {
		for (int i = 0; i < imgList.size(); i++) {
			ImageView localImageView = new ImageView(context);
			localImageView.setId(i);
			ImageView.ScaleType localScaleType = ImageView.ScaleType.FIT_XY;
			localImageView.setScaleType(localScaleType);
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(35, 35);
			localImageView.setLayoutParams(localLayoutParams);
			localImageView.setPadding(5, 5, 5, 5);
			localImageView.setImageResource(R.drawable.dot_border_bg_over);
			ll_focus_indicator_container.addView(localImageView);
		}
	}

	/**
	 * 分享微信
	 * */
	public void shareToWeiXin() {
		UMWXHandler wxHandler = new UMWXHandler(context, AppConstant.Appid,
				AppConstant.AppSecret);
		wxHandler.addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent
				.setShareContent("私房小厨,兼职做饭,月入过万，白天上班,晚上做饭,退休闲赋,在家做饭,敲得键盘,下得厨房,陪儿玩耍,顺便做饭");
		if (shopname != null) {
			weixinContent.setTitle("1号生活-" + shopname);
		} else {
			weixinContent.setTitle("1号生活");
		}
		// The target link points to this merchant's detail page, built from merchantId.
		weixinContent.setTargetUrl("http://app.kitchen.example/"
				+ "weixin/privateKitchen/merchantDetail?merchantId="
				+ merchantId + "&" + "from=groupmessage&isappinstalled=0");
		if (merchantDetail.getMerchantLogo() != null) {
			weixinContent.setShareImage(new UMImage(context, merchantDetail
					.getMerchantLogo()));
		} else {
			weixinContent.setShareImage(new UMImage(context,
					"http://oss.kitchen.example/weixin/logo_icon.png"));
		}
		mController.setShareMedia(weixinContent);

		mController.postShare(context, SHARE_MEDIA.WEIXIN,
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						if (eCode == 200) {
							dialog.dismiss();
						}
					}
				});
	}

	/**
	 * Passes results on to the share service's login handler for the matching request code, when
	 * there is one. Results from the recharge screen get no other handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
