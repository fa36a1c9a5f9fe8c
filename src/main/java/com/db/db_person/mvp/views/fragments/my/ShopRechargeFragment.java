/*
 * Shows a merchant's member-card recharge screen and starts the recharge payment through WeChat
 * Pay, Alipay or the user's platform balance. When the view is created, getRecharge loads the
 * merchant's card data, balances, recharge denominations and enabled payment methods into the
 * views and the grid, and tapping a denomination sets money and opens the payment panel. The
 * confirm button either calls GetPay directly or, for balance payment, opens a password fragment,
 * and homeQrPayEvent receives EventBus events whose tag 19 starts GetPay and tag 0 saves a new
 * payment password. GetPay reads the shared money, balance, saleType and fage fields, picks an
 * endpoint by payment type and hands the server's answer to the success screen, the WeChat SDK or
 * AlipayUtil. The fragment stays registered on EventBus from its first view creation until
 * onDestroy.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.db.db_person.mvp.views.acitivitys.home.MemberRechargeActivity;
import com.db.db_person.mvp.views.acitivitys.my.BuilderPayQrActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.my.UpdateMobileActivity;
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

public class ShopRechargeFragment extends Fragment implements View.OnClickListener {

    private EditText edit_money;
    /**
     * Recharge amount chosen in the grid; it is set only by grid item clicks, so it stays 0 until
     * one is tapped, and GetPay sends it as the order amount.
     */
    private float money = 0;
    private TextView tv_show_pay;
    private GridView gv_money;
    private LinearLayout ll_ok;
    private LinearLayout ll_weixin;//微信选择的布局
    private LinearLayout ll_alipay;//支付宝选择的布局
    private LinearLayout ll_paymoney;//平台余额选择的布局
    private ImageView img_weixin;//微信选择的图标
    private ImageView img_alipay;//支付宝选择的图标
    private ImageView img_paymoney;//平台余额选择的图标
    private Context context;
    private RechargeMoneyAdapter adapter;
    private TextView tv_balance;//商家会员卡余额
    private TextView txt_money;//平台余额
    private AlipayUtil alipayUtil;
    private LinearLayout ll_shop_member;
    private RoundedImageView img_member_icon;
    private TextView tv_title;
    private TextView tv_discount;
    private TextView tv_message_title;
    private LinearLayout ll_message;
    private LinearLayout ll_recharge;
    private TextView tv_qr_builder;
    private LinearLayout ll_pay_code;
    private TextView tv_ad;
    private LinearLayout ll_ad;
    private TextView tv_directions;
    private LinearLayout ll_no_member;
    private TextView tv_no_member;
    private TextView tv_content;
    /**
     * Read by GetPay to choose the endpoint and sent as payType; it changes only in onClick when a
     * payment row or icon is tapped, and starts as WeChat.
     */
    private String saleType = "weixinpay";//weixinpay微信，alipay支付宝，balance平台余额
    /**
     * Platform balance parsed from the recharge response; the grid uses it to hide the balance
     * option and GetPay uses it to block a balance payment that is too large.
     */
    private float balance = 0;
    /**
     * Backing list for the denomination adapter; getRecharge clears and refills it on each load.
     */
    private List<String> list;
    /**
     * One loading dialog shared by getRecharge and GetPay; each shows it before its request and
     * dismisses it in both callbacks.
     */
    private Dialog dialogs;//加载框
    private LinearLayout ll_payshopnmae;
    private LinearLayout ll_pay_title;
    private IWXAPI api;//微信支付
    private String merchantId;
    private TextView tv_pay_money_total;
    private float minRechargeMoney=0;
    /**
     * Passed unchanged to the success screen, the WeChat request's extData and AlipayUtil.
     */
    private  int op = 210;
    /**
     * Starts true and is set false only by getRecharge when the merchant's card is not open;
     * nothing sets it back, and while false grid clicks do nothing and GetPay sends no request.
     */
    private Boolean fage=true;//商家是否开启了会员卡功能
    private View vw_shop_member;

    /**
     * Stores the merchant id in the fragment arguments so onCreate can read it back, also after
     * the system recreates the fragment.
     */
    public static ShopRechargeFragment newInstance(String merchantId) {
        ShopRechargeFragment fragment = new ShopRechargeFragment();
        Bundle args = new Bundle();
        args.putString("merchantId", merchantId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance; without arguments getArguments
        // returns null and this line throws.
        merchantId = getArguments().getString("merchantId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // onCreateView can run again while the fragment lives, but unregistering happens only in
        // onDestroy, so the check keeps a second register call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.shop_recharge, container, false);

        // Kept for the network callbacks, dialogs and toasts below, which run after this method
        // has returned.
        context = getActivity();
        list = new ArrayList<>();
        alipayUtil = new AlipayUtil(getActivity());
        gv_money = (GridView) view.findViewById(R.id.gv_money);
        tv_qr_builder = (TextView) view.findViewById(R.id.tv_qr_builder);
        tv_pay_money_total = (TextView) view.findViewById(R.id.tv_pay_money_total);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        // Opens the recharge contract page in ContractActivity, passing its address as the url
        // extra.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myintent = new Intent();
                myintent.setClass(context, ContractActivity.class);
                myintent.putExtra("url", "http://static.example/app/privacy/rechargeContract.html");
                startActivity(myintent);
            }
        });

        tv_no_member = (TextView) view.findViewById(R.id.tv_no_member);
        tv_no_member.setText("该商家还没有招募会员噢!");
        vw_shop_member=view.findViewById(R.id.vw_shop_member);

        // Tapping a denomination updates the amount and prepares the payment panel; while the
        // merchant has no member card the tap only plays the animation.
        gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Animation ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
                view.startAnimation(ani);
                if(fage) {
                    // The adapter item is parsed through toString, so an item "100" gives money
                    // 100.0 and the total shows "￥100.0"; a non-numeric item would throw
                    // NumberFormatException here.
                    money = Float.parseFloat(parent.getAdapter().getItem(position).toString());
                    tv_pay_money_total.setText("￥" + money);
                    // Hides the balance option when the amount exceeds the platform balance, e.g.
                    // money 100 with balance 80 hides it, while 80 with 80 keeps it visible.
                    if (money > balance) {
                        ll_paymoney.setVisibility(View.GONE);
                    } else {
                        ll_paymoney.setVisibility(View.VISIBLE);
                    }
                    // The payment panel opens only for a user with a mobile number; otherwise the
                    // user is sent to UpdateMobileActivity and the panel stays hidden.
                    if (App.user.getMobile() != null && App.user.getMobile().length() > 0) {
                        ll_pay_code.setVisibility(View.VISIBLE);
                    } else {
                        Intent myintent = new Intent();
                        myintent.setClass(getActivity(), UpdateMobileActivity.class);
                    startActivity(myintent);
                    }
                }
            }
        });

        // Created before getRecharge runs at the end of this method, because getRecharge shows
        // this dialog at once.
        dialogs = DialogUtil.createLoadingDialog(context, "数据正在加载中...");

        ll_ok = (LinearLayout) view.findViewById(R.id.ll_ok);
        ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
        ll_recharge = (LinearLayout) view.findViewById(R.id.ll_recharge);
        ll_pay_code = (LinearLayout) view.findViewById(R.id.ll_pay_code);
        ll_shop_member = (LinearLayout) view.findViewById(R.id.ll_shop_member);
        ll_ad = (LinearLayout) view.findViewById(R.id.ll_ad);
        ll_message.setOnClickListener(this);
        ll_recharge.setOnClickListener(this);

        edit_money = (EditText) view.findViewById(R.id.edit_money);
        tv_show_pay = (TextView) view.findViewById(R.id.tv_show_pay);
        tv_discount = (TextView) view.findViewById(R.id.tv_discount);
        txt_money = (TextView) view.findViewById(R.id.txt_money);
        tv_ad = (TextView) view.findViewById(R.id.tv_ad);
        tv_message_title = (TextView) view.findViewById(R.id.tv_message_title);
        img_member_icon = (RoundedImageView) view.findViewById(R.id.img_member_icon);
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        tv_directions = (TextView) view.findViewById(R.id.tv_directions);
        ll_ok.setOnClickListener(this);
        tv_show_pay.setOnClickListener(this);

        img_weixin = (ImageView) view.findViewById(R.id.img_weixin);
        img_paymoney = (ImageView) view.findViewById(R.id.img_paymoney);
        img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
        ll_alipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
        ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        ll_no_member = (LinearLayout) view.findViewById(R.id.ll_no_member);
        ll_paymoney = (LinearLayout) view.findViewById(R.id.ll_paymoney);

        ll_message.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_paymoney.setOnClickListener(this);
        img_weixin.setOnClickListener(this);
        img_alipay.setOnClickListener(this);
        tv_directions.setOnClickListener(this);

        ll_payshopnmae = (LinearLayout) view.findViewById(R.id.ll_payshopnmae);
        ll_pay_title = (LinearLayout) view.findViewById(R.id.ll_pay_title);
        // Registering a listener, even an empty one, makes these layouts clickable, so they
        // consume taps on themselves.
        ll_pay_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
		});
        ll_payshopnmae.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        //初始化数据
        getRecharge();
        return view;
    }
    /**
     * Closes the host activity when a GoPayEventBean is posted, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToPaySuccess(GoPayEventBean event){
        getActivity().finish();
    }

    /**
     * Dispatches on the event tag: 19 starts GetPay with the current amount and payment type, 0
     * saves the password carried by the event, and any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeQrPayEvent(HomeQrPayEventBean event) {

        int tag = event.getTag();
        if (tag == 19) {
            //发起支付
            GetPay();
        }else if(tag==0){
            //设置支付密码
            String pwd = event.getPwd();
            setOpenOrColsePayPassword(pwd);
        }

    }
    /**
     * 开启支付密码
     *
     * @param pwd
     */
    private void setOpenOrColsePayPassword(String pwd) {
        // Posts the user id and password; a network error only shows a toast, a non-zero code
        // shows the server message, and code 0 marks the user's payment code as "1" in memory and
        // saves the user to the local database.
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        params.put("pwd", pwd);
        String url = CommonPost.getUrl(57465);
        ((PostFormBuilder) OkHttpUtils.post().url(url)).params(params).tag(this).build().execute(new JSONObjectCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("开启支付密码失败，请重试！");
            }

            @Override
            public void onResponse(JSONObject responsetwo, int iid) {
                LogUtil.loge("开启支付密码response", responsetwo.toString());
                int code = responsetwo.optInt("code");
                if (code != 0) {
                    String msg = responsetwo.optString("msg");
                    ToastUtil.showToast(msg);
                } else {
                    App.user.setPaymentCode("1");
                    try {
                        // A DbException is only printed, so the in-memory flag stays "1" even when
                        // saving fails.
                        App.getDb().saveOrUpdate(App.user);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Every click handled here first plays the same alpha animation on the tapped view.
        Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        view.startAnimation(ani);
        switch (view.getId()) {
            case R.id.ll_ok:
                // For balance payment the request is not sent from here; GetPay runs only when
                // homeQrPayEvent later receives tag 19.
                if (saleType.equals("balance")) {//平台余额支付
                    // A user whose flag is "N" has no payment password yet, so the set-password
                    // fragment is shown instead of the verify fragment.
                    if (App.user.getIsHavePayPassword().equals("N")) {
                        HomeQrPaySetPasswordFragment passwordFragment = new HomeQrPaySetPasswordFragment();
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        ft.add(passwordFragment, "passwordFragment");
                        // Committing while allowing state loss avoids an exception after
                        // onSaveInstanceState, at the cost that the fragment may not be added.
                        ft.commitAllowingStateLoss();
                    }else {
                        HomeVerifyPayPasswordFragment verifyPayPasswordFragment =   HomeVerifyPayPasswordFragment.newInstance();
                        verifyPayPasswordFragment.show(getChildFragmentManager(),"verifyPayPasswordFragment");
                    }

                } else {
                    GetPay();
                }
                break;
            // The WeChat row and its icon run the same steps: mark WeChat selected, clear the
            // other two icons and set saleType.
            case R.id.ll_weixin:
                img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                img_paymoney.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                // The tag on img_weixin records the choice as "1" WeChat, "2" Alipay or "3"
                // balance, while saleType holds the value GetPay reads.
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
            // The Alipay row and its icon run the same steps with Alipay selected.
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
            case R.id.tv_directions:
                Intent myintent = new Intent();
                myintent.setClass(context, DirectionsActivity.class);
                // Uses the static merchant id of MemberRechargeActivity rather than this
                // fragment's own argument.
                myintent.putExtra("merchantId", MemberRechargeActivity.merchantId);
                myintent.putExtra("guideType", "member_guide");
                startActivity(myintent);
                break;
            case R.id.tv_show_pay://隐藏支付面板
                ll_pay_code.setVisibility(View.GONE);
                break;
            // Only the balance row selects balance; its icon has no listener of its own here.
            case R.id.ll_paymoney:
                img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                img_paymoney.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
                img_weixin.setTag("3");
                saleType = "balance";
                break;
        }
    }

    /**
     * 获取商家会员充值信息
     */
    public void getRecharge() {
        // Sends the merchant id from MemberRechargeActivity and the user id; both callbacks
        // dismiss the dialog first, so it closes even when parsing later fails.
        dialogs.show();
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", MemberRechargeActivity.merchantId);
        params.put("userId", App.user.getId());
        String url = CommonPost.getUrl(57366);
        ((GetBuilder) OkHttpUtils.get().url(url).tag(this)).params(params).build().execute(new JSONObjectCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dialogs.dismiss();
                com.db.db_person.util.ToastUtil.ShowToast(context, "当前网络不给力，请您重试！");
            }

            @Override
            public void onResponse(JSONObject json, int iid) {
                try {
                    dialogs.dismiss();
                    LogUtil.loge("商家会员充值界面信息fragment", json.toString());
                    String code = json.optString("code");//获取数据
                    // Code "-5" skips all view updates, leaving the layout defaults; any other
                    // code is treated as data.
                    if (!code.equals("-5")) {
                        // GsonUtil.GetBodyData takes the body out of the whole response before it
                        // is mapped to ShopRechargeBean.
                        ShopRechargeBean listd = (ShopRechargeBean) GsonUtil.fromJson(GsonUtil.GetBodyData(json.toString()), new TypeToken<ShopRechargeBean>() {
                        }.getType());
                        // Both balances are shown as text as returned, while only a non-null
                        // platform balance is parsed into balance.
                        tv_balance.setText("¥" + listd.getUserMerchantMemberMoney());
                        txt_money.setText("¥" + listd.getMoney());
                        if (listd.getMoney()!=null){
                            balance = Float.parseFloat(listd.getMoney());
                        }
                        tv_title.setText(listd.getMerchantTitle());//商家名称
                        ImageLoaders.display(img_member_icon, listd.getMerchantLogoUrl(), R.mipmap.nav_shop_default);//商家logo
                        //充值面额
                        list.clear();
                        // Copies the denominations into list in server order; a null array leaves
                        // the grid empty.
                        if (listd.getRechargeDenomination() != null) {
                            for (int i = 0; i < listd.getRechargeDenomination().length; i++) {
                                list.add(listd.getRechargeDenomination()[i]);
                            }
                        }

                        // The card state picks the adapter mode, "2" for an open card and "3"
                        // otherwise, and switches between the member layout and the no-member
                        // layout.
                        if (listd.getIsOpenMerchantMember().equals("1")) {//设置成1，该商家已开启了会员卡功能
                            adapter = new RechargeMoneyAdapter(context, list, "2");
                            gv_money.setAdapter(adapter);
                            ll_shop_member.setVisibility(View.VISIBLE);
                            ll_no_member.setVisibility(View.GONE);
                            vw_shop_member.setVisibility(View.VISIBLE);
                            // A missing discount, "0" or "10" shows the no-discount text; any
                            // other value is shown with the discount suffix, e.g. "8.5" gives
                            // "8.5折".
                            if (listd.getMerchantDiscount() == null || listd.getMerchantDiscount().equals("0")) {
                                tv_discount.setText("暂无折扣");
                            } else {
                                if(listd.getMerchantDiscount().equals("10")){
                                    tv_discount.setText("暂无折扣");
                                }else{
                                    tv_discount.setText(listd.getMerchantDiscount() + "折");
                                }
                            }
                            // Opens the payment QR screen with the merchant title, this fragment's
                            // merchantId argument and the member-card balance; the listener is set
                            // only when the card is open.
                            tv_qr_builder.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), BuilderPayQrActivity.class);
                                    intent.putExtra("title", listd.getMerchantTitle());
                                    intent.putExtra("merchantId", merchantId);
                                    intent.putExtra("money", listd.getUserMerchantMemberMoney() + "");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            adapter = new RechargeMoneyAdapter(context, list, "3");
                            gv_money.setAdapter(adapter);
                            ll_shop_member.setVisibility(View.GONE);
                            vw_shop_member.setVisibility(View.GONE);
                            ll_no_member.setVisibility(View.VISIBLE);
                            tv_discount.setText("暂无折扣");
                            // From here on grid taps and GetPay do nothing, because both check
                            // fage.
                            fage=false;
                        }

                        // The payment rows are only ever hidden here, never shown again, based on
                        // the merchant's "N" flags.
                        if (listd.getIsAlipayShow().equals("N")) {
                            ll_alipay.setVisibility(View.GONE);//是否启用支付宝充值功能
                        }
                        if (listd.getIsWxpayShow().equals("N")) {
                            ll_weixin.setVisibility(View.GONE);//是否启用微信充值功能
                        }
                        // Refreshes the adapter just set above so the grid draws the refilled
                        // list.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    // Any exception while reading the response, such as a missing card flag, is
                    // only printed, leaving views filled up to that point.
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 统一支付
     */
    private void GetPay() {
        // Stays true unless the balance check or the card state below blocks the request.
        Boolean fg=true;
        if (App.user != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", App.user.getId());
            // The float is joined as text, so an amount of 50 is sent as "50.0".
            params.put("money", money + "");//订单金额
            params.put("payType", saleType);
            params.put("merchantId", MemberRechargeActivity.merchantId);
            // The endpoint id is chosen by saleType; any other saleType keeps the WeChat id set
            // here.
            int url = 57448;
            if (saleType.equals("balance")) {
                url = 57456;
                // A balance payment larger than the balance shows a toast and sends nothing, e.g.
                // money 100 with balance 80.
                if (money>balance){
                    fg=false;
                    com.db.db_person.util.ToastUtil.ShowToast(context, "平台余额不足");
                }
            } else if (saleType.equals("weixinpay")) {
                url = 57448;
            } else if (saleType.equals("alipay")) {
                url = 57449;
            }
            LogUtil.loge("商家会员卡充值fff","商家会员卡充值fff");
            // A merchant without an open member card blocks the request even when the balance
            // check passed.
            if(!fage){
                fg=fage;
            }
            String urlRequest = CommonPost.getUrl(url);
            if(fg) {
                dialogs.show();
                ((PostFormBuilder) OkHttpUtils.post().url(urlRequest).tag(this)).params(params).build().execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogs.dismiss();
                        com.db.db_person.util.ToastUtil.ShowToast(context, "当前网络不给力，请您重试！");
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        try {
                            dialogs.dismiss();
                            PayReq req = new PayReq();
                            // Code -5 shows the server message; any other code is read as a
                            // successful order whose "response" object decides how payment
                            // continues.
                            if (json.optInt("code") == -5) {
                                Toast.makeText(context, json.optString("msg"), Toast.LENGTH_LONG).show();
                            } else {
                                // Balance payment is already complete on the server, so the app
                                // sends the "LoginOut" broadcast, clears AppConstant.plist and
                                // opens the success screen with op, amount and merchant id.
                                if (json.optJSONObject("response").getString("payType").equals("balance")) {//余额支付成功
                                    Intent i = new Intent();
                                    //设置广播的动作
                                    i.setAction("LoginOut");
                                    //发送广播
                                    getActivity().sendBroadcast(i);
                                    AppConstant.plist.clear();
                                    Intent intent1 = new Intent(context, ShopRechargeSuccessActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent1.putExtra("op", op);
                                    intent1.putExtra("money", money + "");
                                    intent1.putExtra("merchantId", MemberRechargeActivity.merchantId);
                                    startActivity(intent1);
                                } else if (json.optJSONObject("response").getString("payType").equals("wx")) {
                                    // The WeChat client is created with the appid from the
                                    // response; if it is missing or too old, only a toast is
                                    // shown.
                                    api = WXAPIFactory.createWXAPI(context, json.optJSONObject("response").getString("appid"));
                                    if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                                        try {
                                            req.appId = json.optJSONObject("response").getString("appid");
                                            req.partnerId = json.optJSONObject("response").getString("partnerid");
                                            req.prepayId = json.optJSONObject("response").getString("prepayid");
                                            req.nonceStr = json.optJSONObject("response").getString("noncestr");
                                            req.timeStamp = json.optJSONObject("response").getString("timestamp");
                                            req.packageValue = json.optJSONObject("response").getString("package");
                                            req.sign = json.optJSONObject("response").getString("sign");
                                            // extData joins recharge details with "&", e.g. amount
                                            // 100, merchant "m1" and op 210 give
                                            // "shoprecharge&100.0&weixinpay&m1&210".
                                            req.extData = "shoprecharge&" + money + "&weixinpay&" + MemberRechargeActivity.merchantId + "&" + op;
                                            api.sendReq(req);
                                            //显示微信支付的界面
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
                                    // Any payType other than balance or wx is handled as Alipay
                                    // using the server's orderInfo string.
                                    String payInfo = null;
                                    try {
                                        payInfo = json.optJSONObject("response").getString("orderInfo");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Without orderInfo nothing more happens and no message is
                                    // shown.
                                    if (payInfo != null) {
                                        // The recharge details are stored on AlipayUtil before
                                        // start so they are available once the Alipay flow
                                        // returns.
                                        alipayUtil.opId = 4;
                                        alipayUtil.op = op;
                                        alipayUtil.money = money;
                                        alipayUtil.payType = saleType;
                                        alipayUtil.merchantId = MemberRechargeActivity.merchantId;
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
            // With no logged-in user no request is made and the quick login screen opens.
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            startActivity(myintent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreateView, so no events reach this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
