package com.db.db_person.mvp.views.acitivitys.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.PayMenuAdapter;
import com.db.db_person.adapter.SelectTImeAdapter;
import com.db.db_person.bean.OrderMenuBean;
import com.db.db_person.bean.ProductListBean;
import com.db.db_person.bean.SubmitOrderResponse;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.models.events.HomeQrPayEventBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.coupon.DirectionsActivity;
import com.db.db_person.mvp.views.acitivitys.coupon.SelectCouponActivity;
import com.db.db_person.mvp.views.acitivitys.my.EditAddressActivity;
import com.db.db_person.mvp.views.acitivitys.my.ManagerAddressActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.order.CeremonyActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.mvp.views.fragments.home.HomeQrPaySetPasswordFragment;
import com.db.db_person.mvp.views.fragments.home.HomeVerifyPayPasswordFragment;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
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
 * Serves as its own click, list-item and pull-list listener, and receives EventBus events while it
 * is registered between onCreate and onDestroy.
 */
public class GoPayActivity extends AbstractActivity implements AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener, View.OnClickListener {
    private IWXAPI api;
    /**
     * Labels indexed by the PAY_TYPE_* constants 0 to 3; GetPay reads them only to log the current
     * pay type.
     */
    private static final String PAY_STR[] = new String[]{"微信", "支付宝", "平台会员", "商家会员"};
    private static final int PAY_TYPE_WX = 0;
    private static final int PAY_TYPE_ALIPAY = 1;
    private static final int PAY_TYPE_MEMBER = 2;
    private static final int PAY_TYPE_SHOP_MEMBER = 3;
    /**
     * Current pay type, one of the PAY_TYPE_* values. The onClick cases compare against it, so
     * tapping the row of the type already chosen does nothing. It starts as WX before any select
     * method has set the icons; initData later runs one of the select methods when the server
     * names a preferred discount.
     */
    private int now_pay_type = PAY_TYPE_WX;
    private Animation ani;
    private PayMenuAdapter adapter;
    private ScrollerListView lv_pay_menu;
    private List<OrderMenuBean> plist;
    private TextView tv_username;
    private TextView tv_address;
    private TextView tv_address_bge;
    private TextView tv_usertel;
    private Context context;
    /**
     * Sum of price times count over the order lines. onCreate fills it from the local cart, and
     * initData replaces it with a sum over the server's menu list. Delivery and box fees are kept
     * separately and added only in jiaMoney and in initData's all_price.
     */
    private double totalprice;
    /**
     * Static, so every instance of this activity shares it. It is read from the start extras and
     * later overwritten by aliPayCallback and memberPayCallback with the id returned by the
     * server.
     */
    public static String orderId;
    private TextView tv_pay_money,
            tv_preferential;
    private AlipayUtil alipayUtil;
    /**
     * Chosen delivery slot text, sent as timeRemark by GetPay; an empty value stands for the
     * immediate-delivery entry.
     */
    private String curtime = "";//默认当前时间是空
    private ListView lv_select_time;
    private List<String> slist;
    /**
     * Start and end of the merchant's delivery window, parsed in initData and turned into "HH:mm"
     * text by ChangeTime, which treats them as seconds into the day.
     */
    private int begintime;
    private int endtime;
    private Button btn_go_pay;
    private int totalnum;
    private LinearLayout ll_eat_money;
    private LinearLayout ll_delivery;
    private LinearLayout ll_bale;
    private TextView tv_delivery;
    private TextView tv_bale;
    private TextView tv_deliverydate;
    private ImageView img_company;
    private EditText edit_message, edit_company;
    private TextView tv_eat_money;
    private String createOrderType;
    private LinearLayout ll_weixin, ll_alipay, ll_money,
            ll_invoice,
            ll_member,
            ll_company,
            ll_shop_member,
            ll_coupon;
    private LinearLayout ll_company_line;
    private LinearLayout ll_addressinfo;
    private ImageView img_weixin, img_alipay,
            img_member;
    private ImageView img_score;
    private TextView tv_score;
    private String id, name, mobile, Address;
    private LinearLayout ll_useraddress;
    private LinearLayout ll_send_datetime;
    private String userAddressId;
    /**
     * Static slot-picker dialog. cameraDialog replaces it on each open, and onDestroy dismisses
     * and clears it.
     */
    public static Dialog dialog;
    private double costDelivery;
    private double costLunchBox;
    private double takeOutCostLunchBox;
    private double maxDiscount;
    private double nowMoney;
    private String couponSn;//优惠券编号.
    /**
     * Coupon value as a string. Every use divides it by 100 before subtracting, so "500" becomes a
     * 5.0 discount.
     */
    private String amount;
    private String coupon_name;//优惠券名
    private TextView tv_coupon_num,
            tv_member_discount_u,
            tv_member_shop_discount_u,
            tv_coupon_dname;

    /**
     * Static; aliPayCallback sets it from the "integral" field of the pay reply.
     */
    public static String integral;
    private LinearLayout ll_coupon_total;
    private TextView tv_orderType;
    private TextView tv_member_v;
    private TextView tv_shop_member_v;
    private Dialog dialogs;
    private View ll_newAddress;
    private TextView ll_newAddress_txt;
    private View ll_user_address;

    private String merchantId;
    private String privateCookId;
    private ImageView img_shop_member;
    private TextView tv_eat_num;
    private TextView tv_total_eat_money;
    private TextView tv_directions;
    private int discount = 0;
    private int coupon_op = 0;
    /**
     * Goods total before any discount. initData compares it, not the total with fees, against the
     * merchant member balance to decide canShopMemberPay.
     */
    private double oldtotalprice;
    /**
     * Set to "weixinpay" or "alipay" by wxClickSelect and alipayClickSelect.
     */
    private String payType = "weixinpay";
    private View vw_address_line;
    private View vw_address;

    private TextView ph_time_txt, ph_time_select;
    private View ph_address_layout;
    private View ph_time_layout;
    /**
     * Set by initData when the server reports a coupon count other than "0". While false, the
     * coupon row stays hidden and conponClickSelect does nothing.
     */
    private Boolean canSelectCoupon = false;

    /**
     * Set by initData when the server allows score use and the order total is above
     * scoreTotalPrices. It gates scoreClickSelect and the score row.
     */
    private Boolean canSelectScore = false;


    /**
     * nowSelectScore and nowSelectCoupon are kept mutually exclusive by scoreClickSelect,
     * onActivityResult and showOrHibeScoreAndCoupon. GetPay sends a coupon or a score deduction
     * only when the matching flag is set.
     */
    private boolean nowSelectScore = false;//当前是否选中积分
    private boolean nowSelectCoupon = false;//当前是否选中优惠券


    /**
     * Compared against the order total including fees; score is offered only when the total is
     * strictly greater.
     */
    private double scoreTotalPrices = Double.parseDouble("0");//积分可抵扣价
    /**
     * Amount subtracted from the payable when score is selected; GetPay also sends it as
     * "deductible".
     */
    private double scoreMoney = Double.parseDouble("0");//积分最大抵扣金额

    /**
     * Shown as the platform member balance. The platform card is usable only when this is above 0
     * and the order total with fees does not exceed it.
     */
    private double memberMoney = Double.parseDouble("0");//平台会员使用条件
    /**
     * Applied by memberClickSelect only when strictly between 0 and 1; 0.9 takes 10% off. initData
     * sets it to 10 for special-price orders, which leaves the discount at zero.
     */
    private double memberDiscount = Double.parseDouble("0");//平台会员折扣率

    /**
     * Same roles as memberMoney and memberDiscount, but for the merchant member card; its
     * usability check uses oldtotalprice.
     */
    private double shopMemberMoney = Double.parseDouble("0");//商家会员使用条件
    private double shopMemberDiscount = Double.parseDouble("0");//商家会员折扣率

    /**
     * Becomes "Y" when any cart line is a special-price item. It blocks both member discounts,
     * forces the shown discount text to 0.00, and is sent to the server as dineInDiscount.
     */
    private String promotion = "N";
    /**
     * Delivery status of the chosen address, with the codes logged in onActivityResult. The submit
     * button refuses to submit unless it is "0". It is updated by GetRestShopping and by an
     * address result, but not by GetNextOrder.
     */
    private String deliverable2 = "0";//添加一个标记显示选择的地址可以使用
    private boolean address_pass = true;

    private View pay_chao;

    /**
     * Set by initData from the balance checks. While false, the member select methods do nothing
     * and the other select methods leave that row's icon alone.
     */
    private boolean canMemberPay = false;
    private boolean canShopMemberPay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        // Registration is needed for homeQrPayEvent and isLoginEvent to be called; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        context = this;

        setActionBarTitle("提交订单");
        alipayUtil = new AlipayUtil(this);
        // Loading dialog that cannot be cancelled. It is dismissed by the callbacks of the order
        // requests, or at once by GetRestShopping when no user is logged in.
        dialogs = DialogUtil.createLoadingNoCanceDialog(context, "数据正在加载中...");
        dialogs.show();
        dialogs.setCanceledOnTouchOutside(false);

        // Extras give the sale type, merchant and cook ids and, for a repeat order, orderId;
        // initData later overwrites createOrderType with the server's sale type.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            createOrderType = bundle.getString("createOrderType");
            merchantId = bundle.getString("merchantId");
            privateCookId = bundle.getString("privateCookId");
        }
        ImageView left_iv_head = (ImageView) findViewById(R.id.left_iv_head);
        lv_pay_menu = (ScrollerListView) findViewById(R.id.lv_pay_menu);
        // Most views below live in this header or footer rather than in the activity layout, so
        // their lookups go through headerView or footerView.
        View headerView = getLayoutInflater().inflate(R.layout.pay_head, null);
        View footerView = getLayoutInflater().inflate(R.layout.pay_footer, null);
        lv_pay_menu.addHeaderView(headerView);
        lv_pay_menu.addFooterView(footerView);
        lv_pay_menu.setOnItemClickListener(this);
        // Load-more and refresh are enabled, but onLoadMore and onRefresh stop at once, so the
        // list never pages.
        lv_pay_menu.setPullLoadEnable(true);
        lv_pay_menu.setXListViewListener(this);
        plist = new ArrayList<>();
        // Only cart entries with num above 0 become order lines. A special-price entry adds num
        // times its promotion money to totalprice, e.g. 2 at "8.5" adds 17.0; any other entry adds
        // num times its price. One special-price entry is enough to set promotion to "Y".
        if (App.pListBeen != null) {
            for (int i = 0; i < App.pListBeen.size(); i++) {
                if (App.pListBeen.get(i).num > 0) {
                    ProductListBean menuList = App.pListBeen.get(i).getMenuList();
                    OrderMenuBean orderMenuBean = new OrderMenuBean();
                    int nor = this.totalnum;
                    this.totalnum = nor + App.pListBeen.get(i).getNum();
                    if (App.pListBeen.get(i).menuList.getPromotion().equals("Y")) {
                        totalprice += App.pListBeen.get(i).getNum() * Double.parseDouble(menuList.getPromotionMoney());
                        orderMenuBean.setPromotionMoney(menuList.getPromotionMoney());
                        orderMenuBean.setMenuName(menuList.getName() + "（特价）");
                        promotion = "Y";
                    } else {
                        orderMenuBean.setMenuName(menuList.getName());
                        totalprice += App.pListBeen.get(i).getNum() * Double.parseDouble(menuList.getPrice());
                    }
                    // The line always carries the regular price, even for special-price items;
                    // initData later sums totals from this price field of the server's lines.
                    orderMenuBean.setPrice(menuList.getPrice());

                    orderMenuBean.setCount(App.pListBeen.get(i).getNum() + "");
                    orderMenuBean.setMenuName(menuList.getName());
                    orderMenuBean.setPromotionId(menuList.getPromotionId());
                    orderMenuBean.setMenuId(menuList.getId());
                    orderMenuBean.setRepertory(menuList.getRepertory());//库存
                    orderMenuBean.setSalesPromotion(menuList.getPromotion());
                    orderMenuBean.setPromotion(menuList.getPromotion());//是否是特价
                    plist.add(orderMenuBean);
                }

            }
        }
        // Shows the local cart until initData swaps in an adapter over the server's menu list.
        adapter = new PayMenuAdapter(context, plist);
        lv_pay_menu.setAdapter(adapter);

        ph_address_layout = headerView.findViewById(R.id.ph_address_layout);
        ph_address_layout.setOnClickListener(this);
        ll_user_address = headerView.findViewById(R.id.ll_user_address);
        tv_username = (TextView) headerView.findViewById(R.id.tv_username);
        tv_address = (TextView) headerView.findViewById(R.id.tv_address);
        tv_address_bge = (TextView) headerView.findViewById(R.id.tv_address_bge);

        tv_usertel = (TextView) headerView.findViewById(R.id.tv_usertel);
        pay_chao = headerView.findViewById(R.id.pay_chao);
        ll_newAddress = (View) headerView.findViewById(R.id.ll_newAddress);
        ll_newAddress_txt = (TextView) headerView.findViewById(R.id.ll_newAddress_txt);
        ph_time_layout = headerView.findViewById(R.id.ph_time_layout);
        ph_time_txt = (TextView) headerView.findViewById(R.id.ph_time_txt);
        ph_time_select = (TextView) headerView.findViewById(R.id.ph_time_select);

        // Snapshot of the local cart total, kept until initData recomputes it from the server's
        // lines.
        oldtotalprice = totalprice;
        ll_alipay = (LinearLayout) headerView.findViewById(R.id.ll_alipay);
        ll_company = (LinearLayout) footerView.findViewById(R.id.ll_company);
        ll_coupon_total = (LinearLayout) headerView.findViewById(R.id.ll_coupon_total);
        tv_coupon_num = (TextView) headerView.findViewById(R.id.tv_coupon_num);
        tv_score = (TextView) headerView.findViewById(R.id.tv_score);
        tv_coupon_dname = (TextView) headerView.findViewById(R.id.tv_coupon_dname);
        tv_member_discount_u = (TextView) headerView.findViewById(R.id.tv_member_discount_u);
        tv_member_shop_discount_u = (TextView) headerView.findViewById(R.id.tv_member_shop_discount_u);
        tv_coupon_dname.setText("请选择优惠券");
        tv_member_v = (TextView) headerView.findViewById(R.id.tv_member_v);
        tv_shop_member_v = (TextView) headerView.findViewById(R.id.tv_shop_member_v);

        ll_newAddress.setOnClickListener(this);
        ll_newAddress_txt.setOnClickListener(this);
        vw_address = headerView.findViewById(R.id.vw_address);

        ll_weixin = (LinearLayout) headerView.findViewById(R.id.ll_weixin);
        ll_money = (LinearLayout) headerView.findViewById(R.id.ll_money);
        ll_shop_member = (LinearLayout) headerView.findViewById(R.id.ll_shop_member);
        ll_invoice = (LinearLayout) footerView.findViewById(R.id.ll_invoice);
        ll_send_datetime = (LinearLayout) headerView.findViewById(R.id.ll_send_datetime);

        ll_member = (LinearLayout) headerView.findViewById(R.id.ll_member);
        ll_member.setOnClickListener(this);
        ll_shop_member.setOnClickListener(this);
        ll_coupon = (LinearLayout) headerView.findViewById(R.id.ll_coupon);
        ll_coupon.setOnClickListener(this);
        ll_company_line = (LinearLayout) footerView.findViewById(R.id.ll_company_line);
        img_weixin = (ImageView) headerView.findViewById(R.id.img_weixin);
        img_alipay = (ImageView) headerView.findViewById(R.id.img_alipay);

        img_member = (ImageView) headerView.findViewById(R.id.img_member);
        img_score = (ImageView) headerView.findViewById(R.id.img_money);

        img_company = (ImageView) footerView.findViewById(R.id.img_company);
        tv_orderType = (TextView) footerView.findViewById(R.id.tv_orderType);
        // The invoice toggle stores its state in the image tag: "0" for off with the company field
        // hidden, "1" for on with the field shown.
        img_company.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));

        ll_company.setVisibility(View.GONE);
        img_company.setTag("0");
        img_shop_member = (ImageView) headerView.findViewById(R.id.img_shop_member);

        btn_go_pay = (Button) findViewById(R.id.btn_go_pay);
        edit_message = (EditText) footerView.findViewById(R.id.edit_message);
        edit_company = (EditText) footerView.findViewById(R.id.edit_company);
        tv_username = (TextView) headerView.findViewById(R.id.tv_username);
        tv_usertel = (TextView) headerView.findViewById(R.id.tv_usertel);
        tv_address = (TextView) headerView.findViewById(R.id.tv_address);
        tv_eat_money = (TextView) footerView.findViewById(R.id.tv_eat_money);
        tv_directions = (TextView) footerView.findViewById(R.id.tv_directions);
        ll_eat_money = (LinearLayout) footerView.findViewById(R.id.ll_eat_money);
        ll_delivery = (LinearLayout) footerView.findViewById(R.id.ll_delivery);
        ll_bale = (LinearLayout) footerView.findViewById(R.id.ll_bale);
        tv_delivery = (TextView) footerView.findViewById(R.id.tv_delivery);
        tv_bale = (TextView) footerView.findViewById(R.id.tv_bale);
        tv_directions.setOnClickListener(this);


        tv_eat_num = (TextView) footerView.findViewById(R.id.tv_eat_num);//总数

        tv_total_eat_money = (TextView) footerView.findViewById(R.id.tv_total_eat_money);//总金额
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        tv_preferential = (TextView) findViewById(R.id.tv_preferential);
        left_iv_head.setVisibility(View.VISIBLE);
        ll_alipay.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        ll_invoice.setOnClickListener(this);
        ll_send_datetime.setOnClickListener(this);

        btn_go_pay.setOnClickListener(this);
        // Count of all items from the cart, e.g. 2 of one dish and 3 of another give "x5";
        // initData rewrites it from the server's lines.
        tv_eat_num.setText("x" + totalnum);


        // A non-empty orderId extra loads a repeat order through GetNextOrder; otherwise
        // GetRestShopping loads a new one. With no extras at all, neither request runs.
        if (null != bundle) {
            GoPayActivity.orderId = bundle.getString("orderId");
            if (null != GoPayActivity.orderId && GoPayActivity.orderId.length() > 0) {
                GetNextOrder();
            } else {
                GetRestShopping();
            }
        }
        showBackView(this);


    }

    /**
     * Formats a money value to two decimals with half-up rounding. BigDecimal(double) keeps the
     * exact binary value, so 3.0 gives "3.00" while 2.675 gives "2.67", because that double lies
     * just below 2.675.
     */
    private String GetPrice(Double price) {
        BigDecimal bd = new BigDecimal(price);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);

        return bd + "";
    }

    /*
         * 弹出送货时间选择
         */
    public Dialog cameraDialog(Context mContext) {

        // 获得当前分辨率表对象
        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // 创建一个Dialog
        dialog = new Dialog(mContext, R.style.Dialog);
        // 设置Content显示的View的对象
        View view = View.inflate(mContext, R.layout.send_date, null);
        // 设置Content显示的View的位置信息
        dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 7 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
        // The list shows slist, which initData builds only for takeaway orders; the time row that
        // opens this dialog is hidden for dine-in orders.
        lv_select_time = (ListView) view.findViewById(R.id.lv_select_time);
        SelectTImeAdapter adaptertime = new SelectTImeAdapter(context, slist);
        lv_select_time.setAdapter(adaptertime);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // OK only closes the dialog; the slot is taken when a list item is tapped.
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lv_select_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped text is shown on the time row whatever the position, while curtime
                // changes as described below.
                String str = (String) parent.getAdapter().getItem(position);
                dialog.dismiss();
                ph_time_select.setText(str);
                LogUtil.loge("zhumg", "选中的时间是：" + str);
                // Position 0 is the "立即送出" entry. Choosing it clears curtime. An empty curtime,
                // the default, is what GetPay sends as timeRemark.
                if (position != 0) {
                    curtime = str;
                    LogUtil.loge("zhumg", "设置提交 的 选中的时间是：curtime=" + curtime);
                } else {
                    curtime = "";
                }
            }
        });

        return dialog;
    }

    /**
     * Turns seconds into the day into "HH:mm", dropping leftover seconds. 38700 gives "10:45",
     * 3725 gives "01:02", and anything above 86400 is clamped to 86399, giving "23:59". Exactly
     * 86400 is not clamped and gives "24:00".
     */
    private String ChangeTime(int time) {
        if (time > 24 * 60 * 60) {
            time = 24 * 60 * 60 - 1;
        }
        int htime = time / 60 / 60;
        int mtime = 0;
        // The remainder after whole hours is cut down to whole minutes; a remainder of 125 seconds
        // gives 2 minutes.
        if (time - htime * 3600 != 0) {
            mtime = (time - htime * 3600) / 60;
        }
        String ptime;
        // Pads hour and minute to two digits each, so 9 hours 5 minutes gives "09:05".
        if (mtime <= 9) {
            if (htime <= 9) {
                ptime = "0" + htime + ":0" + mtime;
            } else {
                ptime = htime + ":0" + mtime;
            }
        } else {
            if (htime <= 9) {
                ptime = "0" + htime + ":" + mtime;
            } else {
                ptime = htime + ":" + mtime;
            }

        }

        return ptime;

    }

    /**
     * 微信选择
     */
    private void wxClickSelect() {
        // Marks WeChat as chosen and clears the other icons; the member icons are cleared only
        // when those rows are usable. showOrHibeScoreAndCoupon(true) then brings back the coupon
        // or score discount and recomputes the payable.
        now_pay_type = PAY_TYPE_WX;
        payType = "weixinpay";
        img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
        img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
        if(canMemberPay){
            img_member.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
        }
        if(canShopMemberPay){
            img_shop_member.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
        }
        showOrHibeScoreAndCoupon(true);
    }

    /**
     * Same steps as wxClickSelect, with Alipay as the chosen pay type.
     */
    private void alipayClickSelect() {
        now_pay_type = PAY_TYPE_ALIPAY;
        payType = "alipay";
        img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
        img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
        if(canMemberPay){
            img_member.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
        }
        if(canShopMemberPay){
            img_shop_member.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
        }
        showOrHibeScoreAndCoupon(true);
    }

    /**
     * Only acts when the platform card is usable. It hides and clears coupon and score first,
     * because that call sets the payable with no discount; the jiaMoney call at the end then sets
     * the member-discounted amount.
     */
    private void memberClickSelect() {
        if(canMemberPay){
            now_pay_type = PAY_TYPE_MEMBER;
            img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
            img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
            if(canShopMemberPay){
                img_shop_member.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
            }
            img_member.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
            showOrHibeScoreAndCoupon(false);
            Double f = 0d;
            if(!promotion.equals("Y")&&memberDiscount>0&&memberDiscount<1){
                // Delivery is left out of the discount base. With goods 50, box fees 2 and 0, and
                // a rate of 0.9, f is 52 × 0.1 = 5.2, and with delivery 5 jiaMoney shows 50 + 2 −
                // 5.2 + 5 = 51.8.
                f = (totalprice+takeOutCostLunchBox+costLunchBox)*(1-memberDiscount);//不能折上折，只有是非特价商品才可以享受平台会员折扣
            }
            jiaMoney(f);
        }
    }
    /**
     * Mirrors memberClickSelect for the merchant card, using shopMemberDiscount and the
     * canShopMemberPay gate.
     */
    private void shopMemberClickSelect() {
        if(canShopMemberPay){
            now_pay_type = PAY_TYPE_SHOP_MEMBER;
            showOrHibeScoreAndCoupon(false);
            img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
            img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
            if(canMemberPay){
                img_member.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
            }
            img_shop_member.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
            Double f = 0d;
            if(!promotion.equals("Y")&&shopMemberDiscount>0&&shopMemberDiscount<1){
                f = (totalprice+takeOutCostLunchBox+costLunchBox)*(1-shopMemberDiscount);//不能折上折，只有是非特价商品才可以享受商家会员折扣
            }
            jiaMoney(f);
        }
    }


    /**
     * Only turns score on, never off; a second tap while it is selected does nothing. Selecting
     * score unmarks the coupon, and the payable is recomputed with scoreMoney as the only
     * discount.
     */
    private void scoreClickSelect() {
        if (canSelectScore) {
            if (!nowSelectScore) {
                nowSelectScore = true;
                img_score.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
                if (canSelectCoupon) {//如果优惠券可以使用的情况下，积分与优惠券互斥
                    nowSelectCoupon = false;
                    tv_coupon_dname.setTextColor(getResources().getColor(R.color.black_gray));
                    tv_coupon_dname.setText("未选择");
                }
                jiaMoney(scoreMoney);
            }
        }
    }


    /**
     * Opens the coupon picker with request code 1; the pick comes back through onActivityResult
     * with op 109. Sale type "1" is sent as "takeOut" and "2" as "eatIn"; any other value sends no
     * sale type.
     */
    private void conponClickSelect() {
        if (canSelectCoupon) {
            Intent myintent = new Intent();
            myintent.setClass(context, SelectCouponActivity.class);
            myintent.putExtra("merchantId", merchantId);
            if (createOrderType.equals("1")) {
                myintent.putExtra("createOrderType", "takeOut");
            } else if (createOrderType.equals("2")) {
                myintent.putExtra("createOrderType", "eatIn");
            }
            // The picker gets the goods total only, without box or delivery fees.
            myintent.putExtra("actualMoney", totalprice + "");
            startActivityForResult(myintent, 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap first plays the alpha animation on the tapped view. The whole dispatch sits in
        // this try, so an exception in any branch is printed instead of being thrown.
        try {
            ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
            v.startAnimation(ani);
            switch (v.getId()) {
                case R.id.ll_head_left:
                    GoPayActivity.this.finish();
                    break;
                case R.id.ll_weixin:
                    if (now_pay_type != PAY_TYPE_WX) {
                        wxClickSelect();
                    }
                    break;
                case R.id.ll_alipay:
                    // After switching to Alipay, a previously picked coupon is applied again when
                    // score is not selected; an amount of "1500" gives a discount of 15.0.
                    if (now_pay_type != PAY_TYPE_ALIPAY) {
                        alipayClickSelect();
                        if (canSelectCoupon) {//如果优惠券可以使用的情况下，积分与优惠券互斥
                            if (!nowSelectScore && couponSn != null && couponSn.length() > 0) {
                                nowSelectCoupon = true;
                                Double couponprivce = Double.parseDouble(amount);
                                couponprivce = couponprivce / 100;
                                jiaMoney(couponprivce);
                                tv_coupon_dname.setTextColor(getResources().getColor(R.color.red));
                                tv_coupon_dname.setText(coupon_name);
                            }
                        }
                    }
                    break;
                case R.id.tv_directions:
                    Intent myintent = new Intent();
                    myintent.setClass(context, DirectionsActivity.class);
                    myintent.putExtra("merchantId", merchantId);
                    myintent.putExtra("guideType", "preferential_guide");
                    startActivity(myintent);
                    break;
                case R.id.ll_shop_member:
                    if (now_pay_type != PAY_TYPE_SHOP_MEMBER) {
                        shopMemberClickSelect();
                    }
                    break;
                case R.id.ll_member:
                    if (now_pay_type != PAY_TYPE_MEMBER) {
                        memberClickSelect();
                    }
                    break;
                case R.id.ll_coupon:
                    conponClickSelect();
                    break;
                case R.id.btn_go_pay:

                    // Submitting is refused unless the current address status is "0"; this check
                    // comes before the login check.
                    if (!deliverable2.equals("0")) {
                        ToastUtil.showToast("地址超出商家配送范围");
                        break;
                    }
                    // With no logged-in user, the login screen opens and nothing is submitted.
                    if (App.user == null) {
                        Intent myIntent = new Intent();
                        myIntent.setClass(context, QuickLoginActivity.class);
                        startActivity(myIntent);
                        break;
                    } else {

                        // Member-card payment needs a pay password. A user whose flag is "N" gets
                        // the set-password fragment, and the password it produces reaches
                        // homeQrPayEvent with tag 0. Otherwise the verify fragment is shown, and
                        // GetPay runs only when homeQrPayEvent later receives tag 19.
                        if (now_pay_type == PAY_TYPE_MEMBER||now_pay_type == PAY_TYPE_SHOP_MEMBER) {
                            if (App.user.getIsHavePayPassword().equals("N")) {
                                HomeQrPaySetPasswordFragment passwordFragment = new HomeQrPaySetPasswordFragment();
                                FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
                                ft.add(passwordFragment, "passwordFragment");
                                ft.commitAllowingStateLoss();
                            } else {
                                if (now_pay_type != PAY_TYPE_MEMBER && now_pay_type != PAY_TYPE_SHOP_MEMBER) {
                                    GetPay();
                                } else {
                                    HomeVerifyPayPasswordFragment verifyPayPasswordFragment = HomeVerifyPayPasswordFragment.newInstance();
                                    verifyPayPasswordFragment.show(getSupportFragmentManager(), "verifyPayPasswordFragment");
                                }
                            }
                        } else {
                            // WeChat and Alipay orders are submitted directly without a password.
                            GetPay();
                        }
                    }
                    break;
                case R.id.ll_invoice:
                    if (img_company.getTag().toString().equals("0")) {
                        img_company.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
                        img_shop_member.setImageDrawable(getResources().getDrawable(now_pay_type == PAY_TYPE_SHOP_MEMBER ? R.mipmap.select_icon : R.mipmap.no_select_icon));
                        img_company.setTag("1");
                        ll_company.setVisibility(View.VISIBLE);
                    } else {
                        img_company.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                        ll_company.setVisibility(View.GONE);
                        img_company.setTag("0");
                    }
                    break;
                case R.id.ph_address_layout:

                    // Opens the address manager with request code 1, passing the current address
                    // id when one is set. The chosen address returns through the last branch of
                    // onActivityResult.
                    Intent myintent3 = new Intent();
                    myintent3.setClass(context, ManagerAddressActivity.class);
                    myintent3.putExtra("merchantId", merchantId);
                    if (userAddressId != null) {
                        myintent3.putExtra("addressId", userAddressId);
                    }
                    startActivityForResult(myintent3, 1);
                    break;
                case R.id.ll_send_datetime:
                    // Builds a new dialog on each tap, which replaces the static reference.
                    dialog = cameraDialog(context);
                    dialog.show();
                    break;
                case R.id.ll_money://积分抵扣
                    scoreClickSelect();
                    break;
                default:
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Runs on the main thread. Tag 19 submits the order, tag 0 carries a new pay password to save,
     * and any other tag is ignored.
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


    @Override
    public void onLoadMore() {
        lv_pay_menu.stopLoadMore();
        lv_pay_menu.hideFoort();
        lv_pay_menu.stopRefresh();
    }

    @Override
    public void onRefresh() {
        lv_pay_menu.stopLoadMore();
        lv_pay_menu.hideFoort();
        lv_pay_menu.stopRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /*
         * 开启或取消支付密码
         */
    private void setOpenOrColsePayPassword(String pwd) {
        Map<String, String> params = new HashMap<>();

        params.put("userId", App.user.getId());
        params.put("pwd", pwd);
        String url = CommonPost.getUrl(57465);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(this)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast("开启支付密码失败，请重试！");
                    }

                    @Override
                    public void onResponse(JSONObject response, int i) {
                        LogUtil.loge("开启支付密码response", response.toString());
                        if (response.optInt("code") == 0) {
                            App.user.setPaymentCode("1");
                            App.user.setIsHavePayPassword("Y");
                            try {
                                App.getDb().saveOrUpdate(App.user);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        ToastUtil.showToast(response.optString("msg"));
                    }
                });
    }


    /*获取再来一单接口
         *
         */
    private void GetNextOrder() {
        // orderMoney is the local cart total from onCreate, sent before the server's lines replace
        // it.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", GoPayActivity.orderId);
        params.put("orderMoney", totalprice + "");

        String urlRequest = CommonPost.getUrl(57416);

        OkHttpUtils
                .get()
                .url(urlRequest)
                .params(params)
                .tag(GoPayActivity.this)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("当前网络不给力，请您重试！");
                        dialogs.dismiss();
                    }

                    @Override
                    public void onResponse(final JSONObject jsonObject, int id) {
                        try {
                            // Code 0 loads the reply through initData and hides the WeChat or
                            // Alipay row when the server marks it "N". Codes -1 and -5 toast the
                            // server msg and close the screen. Any other code only dismisses the
                            // loading dialog.
                            if (jsonObject.optInt("code") == 0) {
                                String response_str = jsonObject.optString("response");
                                LogUtil.loge("再来一单json", "----->response_str: " + response_str);
                                SubmitOrderResponse submitOrderResponse = (SubmitOrderResponse) GsonUtil.fromJson(response_str, new TypeToken<SubmitOrderResponse>() {
                                }.getType());
                                initData(submitOrderResponse, 1);
                                dialogs.dismiss();
                                //判断是否显示微信支付
                                if (submitOrderResponse.getDiscountResult().getIsWxpayShow().equals("N")) {
                                    ll_weixin.setVisibility(View.GONE);
                                }
                                //判断是否显示支付宝
                                if (submitOrderResponse.getDiscountResult().getIsAlipayShow().equals("N")) {
                                    ll_alipay.setVisibility(View.GONE);
                                }
                            } else if (jsonObject.optInt("code") == -1 || jsonObject.optInt("code") == -5) {
                                Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                            dialogs.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

    }

    /**
     * A login event reloads the order context for the newly logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLoginEvent(EventBeans.IsLoginBean event) {
        GetRestShopping();
    }


    /*
         * 获取提交订单
         */
    private void GetRestShopping() {
        // With a user, the cart lines go to the server as JSON together with the sale type,
        // merchant and local total. Without one, the login screen opens with op 101 and request
        // code 101, and onActivityResult calls this method again when that op comes back.
        if (App.user != null) {
            Gson gson = new Gson();
            Map<String, String> params = new HashMap<>();
            params.put("createOrderType", createOrderType);
            params.put("userId", App.user.getId());
            params.put("merchantId", merchantId);
            params.put("menuList", gson.toJson(plist));
            params.put("orderMoney", totalprice + "");

            String url = CommonPost.getUrl(57415);
            OkHttpUtils
                    .get()
                    .url(url)
                    .tag(this)
                    .params(params)
                    .build()
                    .execute(new JSONObjectCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            com.db.db_person.util.ToastUtil.ShowToast(GoPayActivity.this, "当前网络不给力，请您重试！");
                            LogUtil.loge("提交订单失败==", call.request().toString());
                            dialogs.dismiss();
                        }

                        @Override
                        public void onResponse(final JSONObject jsonObject, int i) {

                            try {
                                LogUtil.loge("提交订单json9999==", jsonObject.toString());
                                if (jsonObject.optInt("code") == 0) {
                                    String response_str = jsonObject.optString("response");
                                    final SubmitOrderResponse submitOrderResponse = (SubmitOrderResponse) GsonUtil.fromJson(response_str, new TypeToken<SubmitOrderResponse>() {
                                    }.getType());
                                    // deliverable2 is taken before initData so the submit check
                                    // reflects the default address; initData shows the matching
                                    // out-of-range or invalid warning.
                                    deliverable2 = submitOrderResponse.getUserResult().getDeliverable();
                                    initData(submitOrderResponse, 1);
                                    //判断是否显示微信支付
                                    if (submitOrderResponse.getDiscountResult().getIsWxpayShow().equals("N")) {
                                        ll_weixin.setVisibility(View.GONE);
                                    }
                                    //判断是否显示支付宝
                                    if (submitOrderResponse.getDiscountResult().getIsAlipayShow().equals("N")) {
                                        ll_alipay.setVisibility(View.GONE);
                                    }
                                    dialogs.dismiss();
                                } else {
                                    Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                                dialogs.dismiss();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        } else {
            dialogs.dismiss();
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            myintent.putExtra("op", 101);
            startActivityForResult(myintent, 101);
        }

    }

    /**
     * Payable is goods + takeaway box fee + box fee + delivery − discount; 40 + 1 + 2 + 5 − 3
     * gives "￥45.00". For special-price orders the discount text reads 0.00 while the payable
     * still subtracts jia_money.
     */
    private void jiaMoney(Double jia_money) {

        Double curr = totalprice + takeOutCostLunchBox + costLunchBox - jia_money + costDelivery;
        if (promotion.equals("Y")) {
            tv_preferential.setText("优惠0.00元");
        }else{
            tv_preferential.setText("优惠" + GetPrice(jia_money) + "元");
        }
        tv_pay_money.setText("￥" + GetPrice(curr));
    }

    /**
     * 显示或者隐藏优惠券和积分优惠
     */
    private void showOrHibeScoreAndCoupon(boolean b) {
        LogUtil.loge("zhumg", "showOrHibeScoreAndCoupon " + b);
        // For WeChat or Alipay (true), the coupon is applied when coupons are usable, score is not
        // selected and an amount is known. Score is then applied when usable and no coupon is
        // marked, replacing the coupon's discount on screen. With neither selected, the payable
        // carries no discount.
        if (b) {
            if (canSelectCoupon) {//如果优惠券可以使用的情况下，积分与优惠券互斥
                LogUtil.loge("zhumg", "canSelectCoupon ");
                ll_coupon.setVisibility(View.VISIBLE);
                // amount stays null until a coupon is chosen or the server names a best coupon, so
                // with the "bestScoreMoney" default this branch shows the unselected label and
                // score wins below.
                if (!nowSelectScore && amount != null) {
                    nowSelectCoupon = true;
                    LogUtil.loge("zhumg", "设置优惠卷");
                    Double couponprivce = Double.parseDouble(amount);
                    couponprivce = couponprivce / 100;
                    jiaMoney(couponprivce);
                    tv_coupon_dname.setTextColor(getResources().getColor(R.color.red));
                    tv_coupon_dname.setText(coupon_name);
                } else {
                    tv_coupon_dname.setTextColor(getResources().getColor(R.color.black_gray));
                    tv_coupon_dname.setText("未选择");
                    LogUtil.loge("zhumg", "清除优惠卷");
                }
            } else {
                ll_coupon.setVisibility(View.GONE);
            }

            if (canSelectScore) {//如果积分可以使用的情况下，积分与优惠券互斥
                LogUtil.loge("zhumg", "canSelectScore ");
                ll_money.setVisibility(View.VISIBLE);
                if (!nowSelectCoupon) {
                    LogUtil.loge("zhumg", "设置积分");

                    nowSelectScore = true;
                    img_score.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
                    jiaMoney(scoreMoney);
                } else {
                    img_score.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                }
            } else {
                ll_money.setVisibility(View.GONE);
            }
            if (!nowSelectScore && !nowSelectCoupon) {
                LogUtil.loge("zhumg", "0优惠");
                jiaMoney(0d);
            }
        } else {
            // For the member types (false), coupon and score are both cleared and hidden, and the
            // payable is shown with no discount until the caller applies the member rate.
            LogUtil.loge("zhumg", "隐藏所有");
            nowSelectScore = false;
            nowSelectCoupon = false;
            ll_coupon.setVisibility(View.GONE);
            ll_money.setVisibility(View.GONE);

            img_score.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
            jiaMoney(0d);
        }

    }


    /**
     * "1" shows the out-of-range warning and "2" the invalid-address warning; any other value
     * hides the warning. address_pass follows the same split.
     */
    private void initAddressChao(String deliverable){
        //判断地址返回状态
        if (deliverable.equals("1")) {//超出配送范围
            pay_chao.setVisibility(View.VISIBLE);
            TextView pay_cao_txt = (TextView) pay_chao.findViewById(R.id.pay_cao_txt);
            pay_cao_txt.setText("超出配送范围");
            address_pass = false;
        } else if (deliverable.equals("2")) {

            pay_chao.setVisibility(View.VISIBLE);
            TextView pay_cao_txt = (TextView) pay_chao.findViewById(R.id.pay_cao_txt);
            pay_cao_txt.setText("地址无效");
            address_pass = false;
        } else {
            pay_chao.setVisibility(View.GONE);
            address_pass = true;
        }
    }


    /**
     * The whole body sits in one try, so an exception at any step, such as a missing result
     * section or an unparsable number, skips every step after it. The fields it sets earlier stay
     * as they are.
     */
    private void initData(SubmitOrderResponse list, int op_pay) {
        try {

            // An address is shown only when the user result has an address id and a non-empty
            // default address; otherwise the add-new-address row appears.
            boolean isNeedUserAddress = false;//是否需要外卖地址
            if (list.getUserResult() != null && list.getUserResult().getAddressId() != null && list.getUserResult().getDefaultAddress() != null && list.getUserResult().getDefaultAddress().length() > 0) {
                isNeedUserAddress = true;
            }
            LogUtil.loge("zhumg", "isNeedUserAddress=" + isNeedUserAddress);
            // The server's sale type replaces the one from the extras. "2" is dine-in and hides
            // the address and time rows, "1" is takeaway and shows them, and any other value
            // leaves both rows untouched.
            createOrderType = list.getMerchantResult().getSaleType();
            if (createOrderType.equals("2")) {//就餐方式，只能本单为门店订单
                tv_orderType.setText("本单为门店订单");
                ph_address_layout.setVisibility(View.GONE);
                ph_time_layout.setVisibility(View.GONE);
                //外卖地址
            } else if (createOrderType.equals("1")) {
                tv_orderType.setText("本单为外卖订单");
                if (list.getUserResult() != null) {
                    ph_address_layout.setVisibility(View.VISIBLE);
                    ph_time_layout.setVisibility(View.VISIBLE);
                    if (isNeedUserAddress) {

                        userAddressId = list.getUserResult().getAddressId();
                        ll_user_address.setVisibility(View.VISIBLE);

                        //用户地址信息
                        tv_username.setText(list.getUserResult().getUserName());
                        tv_address.setText(list.getUserResult().getDefaultAddress());
                        tv_usertel.setText(list.getUserResult().getMobile());
                        //判断地址返回状态
                        initAddressChao(list.getUserResult().getDeliverable());
                        //获取标签
                        initAddressTypeCode(list.getUserResult().getAddressTypeCode(),list.getUserResult().getAddressTypeNameImpl());



                        ll_newAddress.setVisibility(View.GONE);

                    } else {
                        ll_user_address.setVisibility(View.GONE);
                        ll_newAddress.setVisibility(View.VISIBLE);
                    }
                    // Both must be whole-number strings; a parse failure ends initData here
                    // through the outer catch.
                    begintime = Integer.parseInt(list.getMerchantResult().getDaySec());
                    endtime = Integer.parseInt(list.getMerchantResult().getRealEndTime());
                    slist = new ArrayList<>();

                        String now_time_str = "立即送出(30分钟必达)";
                        slist.add(now_time_str);
                    LogUtil.loge("zhumg","-----> begintime="+begintime+", endtime="+endtime);
                    //45分钟以后才可以选择时间
                    int btime = begintime + 2700;
                    // Slots are 15 minutes long and start 45 minutes after the window opens. With
                    // begintime 36000 and endtime 39600, the first start is "10:45" and one slot
                    // "10:45  -  11:00" is added. The last slot can end up to 15 minutes past
                    // endtime, because the loop only checks the slot's start.
                    String stime = ChangeTime(btime);
                    int i = btime;
                    while (i < endtime) {
                        i += 60 * 15;
                        String etime = ChangeTime(i);
                        slist.add(stime + "  -  " + etime);
                        stime = etime;
                    }
                    // The time row is reset to the immediate-delivery label, the first slist
                    // entry.
                    ph_time_select.setText(now_time_str);
                }
            }
            // The server's menu list replaces the local cart lines, and the item count and goods
            // total are summed again from its count and price strings. A value that fails to parse
            // stops the loop, leaving the totals summed up to that line.
            if (list.getMenusResult() != null) {
                plist.clear();
                plist = list.getMenusResult().getOrderMenu();
                //小计赋值
                totalnum = 0;
                totalprice = 0;
                try {

                    for (int i = 0; i < plist.size(); i++) {
                        int pnum = Integer.parseInt(plist.get(i).getCount());
                        totalnum = totalnum + pnum;
                        totalprice = totalprice
                                + (pnum * Double.parseDouble(plist
                                .get(i).getPrice()));

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // oldtotalprice now holds the server-based goods total used by the merchant-card
                // check below.
                oldtotalprice = totalprice;
                adapter = new PayMenuAdapter(context, list.getMenusResult().getOrderMenu());
                lv_pay_menu.setAdapter(adapter);
            }
            Double all_price = totalprice;//商品总价

            // nowMoney and scoreTotalPrices keep their earlier values when the server sends null.
            if (list.getUserResult().getUserMoney() != null) {
                nowMoney = Double.parseDouble(list.getUserResult().getUserMoney());
            }
            if (list.getDiscountResult().getScoreTotalPrices() != null) {
                scoreTotalPrices = Double.parseDouble(list.getDiscountResult().getScoreTotalPrices());
            }

            // A fee of null or exactly "0" hides its row and leaves its field at its previous
            // value, 0 on first load. A string such as "0.00" does not equal "0", so its row is
            // shown.
            if (list.getMerchantResult().getCostLunchBox() != null && !list.getMerchantResult().getCostLunchBox().equals("0")) {
                ll_eat_money.setVisibility(View.VISIBLE);
                tv_eat_money.setText("￥" + list.getMerchantResult().getCostLunchBox());
                costLunchBox = Double.parseDouble(list.getMerchantResult().getCostLunchBox());
            } else {
                ll_eat_money.setVisibility(View.GONE);
            }
            if (list.getMerchantResult().getCostDelivery() != null && !list.getMerchantResult().getCostDelivery().equals("0")) {
                ll_delivery.setVisibility(View.VISIBLE);
                tv_delivery.setText("￥" + list.getMerchantResult().getCostDelivery());
                costDelivery = Double.parseDouble(list.getMerchantResult().getCostDelivery());
            } else {
                ll_delivery.setVisibility(View.GONE);
            }
            if (list.getMerchantResult().getTakeOutCostLunchBox() != null && !list.getMerchantResult().getTakeOutCostLunchBox().equals("0")) {
                ll_bale.setVisibility(View.VISIBLE);
                tv_bale.setText("￥" +  list.getMerchantResult().getTakeOutCostLunchBox());
                takeOutCostLunchBox = Double.parseDouble(list.getMerchantResult().getTakeOutCostLunchBox());
            } else {
                ll_bale.setVisibility(View.GONE);
            }
            // Goods 40 with box 2, delivery 5 and takeaway box 1 give an order total of 48, which
            // drives the score and platform-card checks.
            all_price = all_price + costLunchBox + costDelivery+takeOutCostLunchBox;//商品+餐盒费+打包费+快递费
            LogUtil.loge("zhumg","商品总价："+totalprice+"商品+餐盒费+打包费+快递费="+all_price+", 积分可抵扣价："+scoreTotalPrices);
           // 积分可抵扣的调节
            if (Boolean.parseBoolean(list.getUserResult().getIsUserScoreCanUse()) && all_price > scoreTotalPrices) {//判断是否大于可使用积分，来判断积分的显示
                canSelectScore = true;
                ll_money.setVisibility(View.VISIBLE);
                if (list.getDiscountResult().getScoreMoney() != null) {
                    scoreMoney = Double.parseDouble(list.getDiscountResult().getScoreMoney());
                    tv_score.setText(list.getDiscountResult().getScorePoint()+"分抵消￥"+ list.getDiscountResult().getScoreMoney());
                }
            } else {
                canSelectScore = false;
                ll_money.setVisibility(View.GONE);
            }
            //优惠卷显示
            if (!list.getDiscountResult().getCouponCount().equals("0")) {
                tv_coupon_num.setText("(" + list.getDiscountResult().getCouponCount() + "张可用)");
                canSelectCoupon = true;
                ll_coupon.setVisibility(View.VISIBLE);
            } else {
                canSelectCoupon = false;
                ll_coupon.setVisibility(View.GONE);
            }

            //平台会员
            LogUtil.loge("zhumg", "平台会员："+list.getDiscountResult().getIsPlatformMemberShow());
            // A shown platform card is usable only when its balance is above 0 and covers the
            // whole order total; a balance of 100 and a total of 60 qualify, a total of 120 does
            // not. An unusable card stays visible with grey text.
            if (list.getDiscountResult().getIsPlatformMemberShow().equals("Y")) {
                if (list.getDiscountResult().getPlatformMoney() != null) {
                    memberMoney = Double.parseDouble(list.getDiscountResult().getPlatformMoney());
                }
                ll_member.setVisibility(View.VISIBLE);
                tv_member_v.setText("￥"+GetPrice(memberMoney));
                tv_member_discount_u.setText("平台会员卡");
            if(memberMoney > 0&&all_price<= memberMoney){
                canMemberPay = true;
                    // For special-price orders the rate becomes 10, which memberClickSelect's
                    // check treats as no discount. Otherwise the server rate is used, and the
                    // label shows it times ten to one decimal, so "0.9" gives "平台会员卡(9.0折)". Rates
                    // "0" and "10" keep the plain label.
                    if (list.getDiscountResult().getPlatformDiscount() != null) {
                        if(promotion.equals("Y")){
                            memberDiscount = Double.parseDouble("10");
                            tv_member_discount_u.setText("平台会员卡");
                        }else{
                            memberDiscount = Double.parseDouble(list.getDiscountResult().getPlatformDiscount());
                            if(!list.getDiscountResult().getPlatformDiscount().equals("0")&&!list.getDiscountResult().getPlatformDiscount().equals("10")) {
                                tv_member_discount_u.setText("平台会员卡(" + Getorderprice(Double.parseDouble(list.getDiscountResult().getPlatformDiscount()) * 10) + "折)");
                            }
                        }
                    }

            }else{
                canMemberPay = false;
                img_member.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                tv_member_discount_u.setTextColor(0xFF999999);
            }

            } else {
                canMemberPay = false;
                    ll_member.setVisibility(View.GONE);
            }
            //商家会员
            if (list.getDiscountResult().getIsMerchantMemberShow().equals("Y")) {
                if (list.getDiscountResult().getMerchantMemberMoney() != null) {
                    shopMemberMoney = Double.parseDouble(list.getDiscountResult().getMerchantMemberMoney());
                }
                ll_shop_member.setVisibility(View.VISIBLE);
                tv_member_shop_discount_u.setText("商家会员");
                tv_shop_member_v.setText("￥"+GetPrice(shopMemberMoney));
                // Unlike the platform card, the balance is compared with the goods total alone, so
                // fees do not count toward the limit.
                if(shopMemberMoney > 0&&oldtotalprice<= shopMemberMoney){//使用折扣前的价格
                    canShopMemberPay = true;
                if (list.getDiscountResult().getMerchantMemberDiscount() != null) {
                    if(promotion.equals("Y")){
                        shopMemberDiscount = Double.parseDouble("10");
                        tv_member_shop_discount_u.setText("商家会员");
                    }else{
                        shopMemberDiscount = Double.parseDouble(list.getDiscountResult().getMerchantMemberDiscount());
                        if(!list.getDiscountResult().getMerchantMemberDiscount().equals("0")&&!list.getDiscountResult().getMerchantMemberDiscount().equals("10")) {
                            tv_member_shop_discount_u.setText("商家会员(" + Getorderprice(Double.parseDouble(list.getDiscountResult().getMerchantMemberDiscount()) * 10) + "折)");
                        }
                    }
                }
                }else{
                    canShopMemberPay = false;
                    img_shop_member.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                    tv_member_shop_discount_u.setTextColor(0xFF999999);
                }
            } else {
                canShopMemberPay = false;
                ll_shop_member.setVisibility(View.GONE);
            }
            //最优惠方式

            LogUtil.loge("zhumg", "最优惠方式："+list.getDiscountResult().getDefaultPreferentialWay());
            // The server's preferred discount picks the starting pay type. "merchantSubtractMoney"
            // tries the merchant card, "bestCouponAmount" stores the best coupon and then selects
            // WeChat so the coupon is applied, "bestScoreMoney" selects WeChat so score is
            // applied, and any other non-null value tries the platform card. A member select on an
            // unusable card does nothing, and null selects nothing.
            if(list.getDiscountResult().getDefaultPreferentialWay()!=null) {
                if (list.getDiscountResult().getDefaultPreferentialWay().equals("merchantSubtractMoney")) {
                    LogUtil.loge("zhumg", "服务器提示，最优惠方式是：商家会员卡");
                    shopMemberClickSelect();
                } else if (list.getDiscountResult().getDefaultPreferentialWay().equals("bestCouponAmount")) {
                    LogUtil.loge("zhumg", "服务器提示，最优惠方式是：优惠券");
                    if (list.getDiscountResult().getBestUserCoupon() != null) {
                        couponSn = list.getDiscountResult().getBestUserCoupon().getSn();//优惠券编号.
                        coupon_name = list.getDiscountResult().getBestUserCoupon().getName();
                        amount = list.getDiscountResult().getBestUserCoupon().getAmount();
                        LogUtil.loge("zhumg", "当前优惠卷："+couponSn+", 名"+coupon_name);
                    }
                    wxClickSelect();
                } else if (list.getDiscountResult().getDefaultPreferentialWay().equals("bestScoreMoney")) {
                    wxClickSelect();
                } else {//暂时当作默认为平台会员卡支付
                    memberClickSelect();
                }
            }
            // The footer shows the order total including fees, not the discounted payable.
            tv_total_eat_money.setText("￥" + GetPrice(all_price));
            tv_eat_num.setText("x" + totalnum);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void wxPayCallback(JSONObject json) {
        // Install and support are checked first with the app id from AppConstant, then again with
        // the app id from the order reply before the request is sent.
        if (!isWXAppInstalledAndSupported()) {
            Toast.makeText(context, "请安装微信客户端再试",
                    Toast.LENGTH_LONG).show();
        } else {


            try {
                // 根据已生成的订单创建微信支付接口
                String appid = json.getString("appid");
                api = WXAPIFactory.createWXAPI(context, appid);
                if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                    try {
                        // Every field of the pay request is copied from the server reply, and a
                        // missing one throws before sendReq, which dismisses the loading dialog.
                        PayReq req = new PayReq();
                        req.appId = appid;
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        // extData joins three reply fields with "&": orderId "A", integral "10"
                        // and couponFisson "1" give "A&10&1". A missing field adds an empty
                        // string.
                        req.extData = json.optString("orderId") + "&"
                                + json.optString("integral") + "&" + json.optString("couponFisson");
                        api.sendReq(req);
                    } catch (JSONException e) {
                        dialogs.dismiss();
                        e.printStackTrace();
                    } catch (Exception e) {
                        dialogs.dismiss();
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(context, "微信支付未知异常，支付失败!",
                            Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores the order id and integral in the static fields, then passes the server's orderInfo
     * string to AlipayUtil with opId 1, the order id, and couponFisson set to 1 only when the
     * reply says "1".
     */
    private void aliPayCallback(JSONObject json) {
        try {
            orderId = json.optString("orderId");// 订单ID
            integral = json.optString("integral");
            // getString throws when orderInfo is missing, which the outer catch prints without any
            // message to the user.
            String payInfo = json.getString("orderInfo");// 从服务端获取支付参数
            if (payInfo == null) {
                com.db.db_person.util.ToastUtil.ShowToast(GoPayActivity.this,
                        "支付宝支付失败，未知异常1");
            } else {
                alipayUtil.opId = 1;
                String urlStr;

                urlStr = json.optString("couponFisson");
                if (urlStr != null && urlStr.length() > 0
                        && urlStr.equals("1")) {
                    alipayUtil.couponFisson = 1;
                } else {
                    alipayUtil.couponFisson = 0;
                }
                alipayUtil.orderId = json.optString("orderId");
                alipayUtil.start(payInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Member payment is settled by the time this runs. It sends a broadcast with action
     * "LoginOut", empties the shared cart, and closes this screen. A couponFisson of "1" opens
     * CeremonyActivity; any other value opens OrderDetailActivity, both with the order id.
     */
    private void memberPayCallback(JSONObject json) {
        Intent i = new Intent();
        i.setAction("LoginOut");
        sendBroadcast(i);
        App.pListBeen.clear();//清除产品列表

        orderId = json.optString("orderId");
        String urlStr;

        urlStr = json.optString("couponFisson");
        if (urlStr != null && urlStr.length() > 0 && urlStr.equals("1")) {
            Intent intent = new Intent();
            intent.putExtra("orderId", orderId);
            intent.setClass(GoPayActivity.this, CeremonyActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
            Intent intent = new Intent();
            intent.setClass(context, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
    }

    /**
     * Merchant-card payments finish the same way as platform-card payments.
     */
    private void shopMemberPayCallback(JSONObject json) {
        memberPayCallback(json);
    }

    /**
     * 提交下单，并按支付类型处理结果
     */
    private void GetPay() {

        Map<String, String> params = new HashMap<>();
        // A coupon is sent only for WeChat or Alipay, with coupons usable, the coupon marked and a
        // non-empty number; otherwise couponSn goes as an empty string.
        if ((now_pay_type==PAY_TYPE_WX||now_pay_type==PAY_TYPE_ALIPAY)&&canSelectCoupon && nowSelectCoupon && couponSn != null && couponSn.length() > 0) {
            params.put("couponSn", couponSn);
            LogUtil.loge("zhumg", "使用了优惠卷："+couponSn);
        } else {
            params.put("couponSn", "");
            LogUtil.loge("zhumg", "没有  使用了优惠卷");
        }
        // The score deduction follows the same rule: only for WeChat or Alipay with score selected
        // and a positive scoreMoney; otherwise "0" is sent.
        if ((now_pay_type==PAY_TYPE_WX||now_pay_type==PAY_TYPE_ALIPAY)&&canSelectScore && nowSelectScore && scoreMoney>0) {
            params.put("deductible", "" + scoreMoney);
            LogUtil.loge("zhumg", "使用了积分："+scoreMoney);
        } else {
            params.put("deductible", "" + "0");
            LogUtil.loge("zhumg", "没有  使用积分");
        }

        params.put("dineInDiscount", promotion);//特价菜为Y，非特价菜为N
        params.put("invoice", edit_company.getText().toString());
        // Builds a JSON array from each line serialized on its own; an empty list gives "[]" and
        // two lines give "[a,b]".
        String str = "[";
        for (int i = 0; i < plist.size(); i++) {
            str = str + (i > 0 ? "," : "") + GsonUtil.toJson(plist.get(i));
        }
        params.put("json", str + "]");
        params.put("merchantId", merchantId);
        params.put("remarks", edit_message.getText().toString());
        params.put("saleType", createOrderType);
        params.put("timeRemark", curtime);
        // An address is sent only for takeaway orders; any other sale type sends an empty address
        // id.
        if (createOrderType.equals("1")) {
            params.put("userAddressId", userAddressId);
        } else {
            params.put("userAddressId", "");
        }
        params.put("userId", App.user.getId());
        LogUtil.loge("zhumg", "下单时间 "+curtime);
        int url;
        // Each pay type posts to its own endpoint code; a value outside the four types returns
        // before any request is made.
        switch (now_pay_type){
            case PAY_TYPE_WX:
                url = 57425;
                break;
            case PAY_TYPE_ALIPAY:
                url = 57426;
                break;
            case PAY_TYPE_MEMBER:
                url = 57424;
                break;
            case PAY_TYPE_SHOP_MEMBER:
                url = 57417;
                break;
            default:
                return;
        }

        // The button stays disabled and the loading dialog stays up until a callback runs; both
        // callbacks re-enable the button, so a second tap cannot submit twice while one request is
        // pending.
        btn_go_pay.setEnabled(false);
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
                    public void onError(Call call, Exception e, int i) {
                        btn_go_pay.setEnabled(true);
                        dialogs.dismiss();
                        com.db.db_person.util.ToastUtil.ShowToast(GoPayActivity.this, "当前网络不给力，请您重试！");
                    }

                    @Override
                    public void onResponse(final JSONObject json, int i) {
                        LogUtil.loge("确定下单json===", json.toString());
                        dialogs.dismiss();
                        btn_go_pay.setEnabled(true);
                        int code = json.optInt("code");// 0表示没有异常

                        if (code != 0) {
                            com.db.db_person.util.ToastUtil.ShowToast(GoPayActivity.this, json.optString("msg"));
                        } else {
                            JSONObject json2 = null;
                            try {
                                // A code-0 reply without a "response" object is treated as an
                                // unknown error and nothing more happens.
                                json2 = json.getJSONObject("response");
                            } catch (Exception e) {
                                e.printStackTrace();
                                com.db.db_person.util.ToastUtil.ShowToast(GoPayActivity.this, "未知异常1");
                                return;
                            }

                            LogUtil.loge("zhumg", "当前支付类型："+PAY_STR[now_pay_type]);
                            LogUtil.loge("zhumg", "下单给服务器后的结果："+json2.toString());
                            switch (now_pay_type) {
                                case PAY_TYPE_WX:// wx
                                    wxPayCallback(json2);
                                    break;
                                case PAY_TYPE_ALIPAY:// zfb
                                    aliPayCallback(json2);
                                    break;
                                case PAY_TYPE_MEMBER:// member
                                    memberPayCallback(json2);
                                    // After a member payment the two events tell other subscribers
                                    // that an order was paid and that user info should reload;
                                    // they are posted after the next screen has been started.
                                    EventBus.getDefault().post(new GoPayEventBean());
                                    EventBus.getDefault().post(new EventBeans.UpdateMyInfoBean());
                                    break;
                                case PAY_TYPE_SHOP_MEMBER:// shop_member
                                    shopMemberPayCallback(json2);
                                    EventBus.getDefault().post(new GoPayEventBean());
                                    EventBus.getDefault().post(new EventBeans.UpdateMyInfoBean());
                                    break;
                                default:
                                    com.db.db_person.util.ToastUtil.ShowToast(GoPayActivity.this, "未知异常2");
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Creates a throwaway API object and registers the app id from AppConstant, then reports
     * whether WeChat is installed and supports the API.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConstant.Appid);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }

    /**
     * Formats to one decimal with half-up rounding; it turns a rate times ten into the fold label,
     * so 9.0 gives "9.0".
     */
    private static String Getorderprice(Double price) {
        BigDecimal bd = new BigDecimal(price);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);

        return bd + "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, and the request code is ignored. The "op" extra
        // picks the branch: 101 reloads the order after login, 109 applies a picked coupon, and
        // anything else is treated as an address result. A missing op reads as 0 and so lands
        // there.
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt("op") == 101) {
                        GetRestShopping();
                    } else if (bundle.getInt("op") == 109) {//优惠券选择

                        // A picked coupon turns score off when score is usable, marks the coupon,
                        // and shows the payable with the coupon as the only discount; an amount of
                        // "800" takes off 8.0.
                        couponSn = bundle.getString("sn");//优惠卷编号
                        coupon_name = bundle.getString("name");//优惠卷名称
                        amount = bundle.getString("amount");
                        Double couponprivce = Double.parseDouble(amount);
                        couponprivce = couponprivce / 100;
                        if (canSelectScore) {
                            nowSelectScore = false;
                            img_score.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                        }

                        nowSelectCoupon = true;
                        tv_coupon_dname.setTextColor(getResources().getColor(R.color.red));
                        tv_coupon_dname.setText(coupon_name);
                        jiaMoney(couponprivce);
                        tv_coupon_dname.setTextColor(getResources().getColor(R.color.red));
                        tv_coupon_dname.setText(coupon_name);

                    } else {

                        // The returned address replaces the shown one, and its deliverable code is
                        // stored in deliverable2, so an out-of-range or invalid address blocks
                        // submitting until another one is chosen.
                        id = bundle.getString("addressId");
                        name = bundle.getString("name");
                        mobile = bundle.getString("mobile");
                        Address = bundle.getString("address");
                        initAddressTypeCode(bundle.getString("addressTypeCode"),bundle.getString("addressTypeName"));
                        deliverable2 = bundle.getString("deliverable");
                        //0 : 可以使用 , 1 : 超出配送范围 , 2 : 用户地址无效
                        LogUtil.loge("0 : 可以使用 , 1 : 超出配送范围 , 2 : 用户地址无效", deliverable2);
                        initAddressChao(deliverable2);
                        tv_username.setText(name + " ");
                        tv_usertel.setText(mobile);
                        tv_address.setText(Address);
                        userAddressId = id;
                        ll_user_address.setVisibility(View.VISIBLE);
                        ll_newAddress.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                break;
        }
    }



    /**
     * 额外设置上地址相关的标签信息
     */
    private void initAddressTypeCode(String addressTypeCode_str,String addressTypeName){
        // Shows the address label chip only when both code and name are present, the name is not
        // blank, and the code is not 3. A code that fails to parse counts as 3 and hides the chip;
        // any other code takes its color and background from EditAddressActivity.
        LogUtil.loge("zhumg", "GoPayActivity "+addressTypeCode_str+", "+addressTypeName);
        if(addressTypeCode_str==null||addressTypeName==null){
            tv_address_bge.setVisibility(View.GONE);
        }else {
            int addressTypeCode = 3;
            try {
                addressTypeCode = Integer.parseInt(addressTypeCode_str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (addressTypeName.trim().length() <= 0 || addressTypeCode == 3) {
                tv_address_bge.setVisibility(View.GONE);
            } else {
                tv_address_bge.setVisibility(View.VISIBLE);
                tv_address_bge.setText(""+addressTypeName);
                tv_address_bge.setTextColor(EditAddressActivity.getAddressLabelColor(addressTypeCode));
                int resid = EditAddressActivity.getAddressLabelStyle(addressTypeCode);
                tv_address_bge.setBackgroundResource(resid);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding this activity after it is gone. Every request
        // here is tagged with this activity, so cancelTag stops any still in flight before its
        // callback touches destroyed views.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        // The static slot dialog is dismissed and cleared so it does not outlive this screen.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
