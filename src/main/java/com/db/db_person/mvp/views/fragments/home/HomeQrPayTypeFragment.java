/*
 * Shows a dialog in which the user picks how to pay a scanned-code order and then confirms the
 * payment. newInstance packs the order bean, merchant name, entered amount and merchant id into
 * arguments, and onCreate reads them back. onCreateView registers on the EventBus, binds views,
 * fills in the amounts and hides the rows the order disables. Clicks on the rows set payType and
 * move the selection marker. The confirm button either calls GetPay directly or, for balance and
 * merchantpay, opens a child dialog to set or verify a pay password, and homeQrPayEvent sends the
 * request when a tag-19 event arrives. On success GetPay opens the success screen or hands signed
 * data to the WeChat SDK or AlipayUtil.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.order.Pay_SuccessActivity;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.QrCreateOrderBean;
import com.db.db_person.mvp.models.events.HomeQrPayEventBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.DialogUtil;
import com.lidroid.xutils.exception.DbException;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**  
 * 类说明 :扫码支付方式
 */

public class HomeQrPayTypeFragment extends DialogFragment implements View.OnClickListener {


    /**
     * Shows the platform balance when isUserMoneyCanUse is true, and a shortfall message
     * otherwise.
     */
    @Bind(R.id.img_user_alipay_tv)
    TextView img_user_alipay_tv;
    /**
     * Shows the merchant member balance; it is hidden when that balance cannot be used.
     */
    @Bind(R.id.merchant_tv)
    TextView merchant_tv;
    @Bind(R.id.tv_pay_money_total)
    TextView tv_pay_money_total;
    @Bind(R.id.tv_pay_money_need)
    TextView tv_pay_money_need;
    @Bind(R.id.tv_pay_money_to_name)
    TextView tv_pay_money_to_name;

    @Bind(R.id.home_qr_pay_ll_weixin)
    LinearLayout home_qr_pay_ll_weixin;
    @Bind(R.id.home_qr_pay_ll_alipay)
    LinearLayout home_qr_pay_ll_alipay;
    @Bind(R.id.home_qr_pay_ll_merchant)
    LinearLayout home_qr_pay_ll_merchant;
    @Bind(R.id.home_qr_pay_ll_user)
    LinearLayout home_qr_pay_ll_user;
    /**
     * Confirm button. It is disabled on each press and re-enabled only through setClickEnabled.
     */
    @Bind(R.id.home_qr_payll_ok)
    FrameLayout home_qr_payll_ok;

    @Bind(R.id.home_qr_pay_img_weixin)
    ImageView home_qr_pay_img_weixin;
    @Bind(R.id.home_qr_pay_img_alipay)
    ImageView home_qr_pay_img_alipay;
    @Bind(R.id.img_merchant_alipay)
    ImageView img_merchant_alipay;
    @Bind(R.id.img_user_alipay)
    ImageView img_user_alipay;

    /**
     * Loading dialog shown while GetPay's request is in flight. It is created in init, so GetPay
     * must not run before onCreateView.
     */
    private Dialog dialog;

    private AlipayUtil alipayUtil;
    /**
     * Payment type sent to the server. It starts as weixinpay and only onClick changes it, so
     * confirming without picking a row sends weixinpay.
     */
    private String payType = "weixinpay";
    /**
     * Filled from the arguments in onCreate. moneystr is the entered amount: it is shown struck
     * through and sent as money.
     */
    private String merchantId,merchantName,moneystr;
    QrCreateOrderBean qrCreateOrderBean;
    /**
     * Copied from the order bean in onCreate. On the wx and alipay paths, qcCodeMoney and
     * discountMoney are overwritten with the server's values before being passed on. A value of N
     * in isAlipayShow or isWxpayShow hides that row.
     */
    private String qcCodeMoney,discountMoney,orderId,isAlipayShow,isWxpayShow;
    /**
     * Created for each wx payment, using the appid from the server response.
     */
    private IWXAPI api;

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View view;





    /**
     * Stores the inputs in the argument bundle, which the framework keeps across recreation.
     * onCreate reads them under the same four keys, so the keys here and there must match.
     */
    public static HomeQrPayTypeFragment newInstance(QrCreateOrderBean qrCreateOrderBean, String merchantName, String moneystr,String merchantId){
        Bundle args = new Bundle();
        HomeQrPayTypeFragment fragment = new HomeQrPayTypeFragment();
        args.putSerializable("qrCreateOrderBean",qrCreateOrderBean);
        args.putString("merchantName",merchantName);
        args.putString("moneystr",moneystr);
        args.putString("merchantId",merchantId);

        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.loge("创建扫码=============","创建扫码==============");
        // The style is set in onCreate, before the dialog is created, to drop the title and apply
        // the pay theme.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.MyPayTheme);
        // The bean must be non-null, and its amount and order id getters must return non-null
        // values, because toString is called on each. isAlipayShow and isWxpayShow must also be
        // non-null, since init calls equals on them.
        qrCreateOrderBean = (QrCreateOrderBean) getArguments().getSerializable("qrCreateOrderBean");
        merchantName=getArguments().getString("merchantName");
        merchantId=getArguments().getString("merchantId");
        moneystr=getArguments().getString("moneystr");


        qcCodeMoney = qrCreateOrderBean.getNeedToPayMoney().toString();//应付金额
        discountMoney = qrCreateOrderBean.getMoneyRandom().toString();//随机到的折扣金额
        orderId = qrCreateOrderBean.getOrderId().toString();//订单id

        isAlipayShow = qrCreateOrderBean.getIsAlipayShow();//支付宝是否展示
        isWxpayShow = qrCreateOrderBean.getIsWxpayShow();//微信是否展示
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists. Registering requires the @Subscribe method below.
        EventBus.getDefault().register(this);
        // A transparent window background lets the layout's own shape show through, and touching
        // outside the dialog cancels it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
        view = inflater.inflate(R.layout.fragment_home_qr_pay_type, container,false);
        // Binding must come before init and initListener, because both use the bound fields.
        ButterKnife.bind(this, view);
        init();
        initListener();
        return view;
    }


    /**
     * Fills the views from the bean and the arguments and sets row visibility. For example,
     * moneystr 100 and a need-to-pay of 95 show ￥100 struck through above ￥95.
     */
    private void init() {
        dialog = DialogUtil.createLoadingDialog(getActivity(), "数据正在加载中...");
        alipayUtil = new AlipayUtil(getActivity());

        tv_pay_money_total.setText("￥"+moneystr);//输入的金额
        // The entered total gets a strikethrough so the lower amount to pay stands out.
        // ANTI_ALIAS_FLAG is included because setFlags replaces all existing paint flags.
        tv_pay_money_total.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_pay_money_need.setText("￥"+qrCreateOrderBean.getNeedToPayMoney());//应支付金额
        // Html.fromHtml renders the merchant name in a darker color, with non-breaking spaces on
        // each side.
        tv_pay_money_to_name.setText(Html.fromHtml("向<font color='#333333'>&nbsp;&nbsp;"+merchantName+"&nbsp;&nbsp;</font>付款"));//商户名称

        if (qrCreateOrderBean.isMerchantMemberShow()){//是否展示商户会员支付
            home_qr_pay_ll_merchant.setVisibility(View.VISIBLE);
        }else{
            home_qr_pay_ll_merchant.setVisibility(View.GONE);
        }
        // The balance label is visible in both cases: it shows the amount when usable and a
        // shortfall message otherwise. onClick checks the same flag again before allowing the
        // choice.
        if (qrCreateOrderBean.isUserMoneyCanUse()){//剩余金额是否够支付
            img_user_alipay_tv.setVisibility(View.VISIBLE);
            img_user_alipay_tv.setText("￥"+qrCreateOrderBean.getUserMoney());
        }else{
            img_user_alipay_tv.setVisibility(View.VISIBLE);
            img_user_alipay_tv.setText("余额不足");
        }

        if (qrCreateOrderBean.isMerchantMemberMoneyCanUse()){//商家会员金额是否去支付
            merchant_tv.setVisibility(View.VISIBLE);
            merchant_tv.setText("￥"+qrCreateOrderBean.getMerchantMemberMoney());
        }else{
            merchant_tv.setVisibility(View.GONE);
            merchant_tv.setText("余额不足");
        }

        // Only the exact value N hides a row; any other value leaves the layout's default
        // visibility.
        if(isAlipayShow.equals("N")){
            home_qr_pay_ll_alipay.setVisibility(View.GONE);//支付宝是否展示
        }
        if (isWxpayShow.equals("N")){
            home_qr_pay_ll_weixin.setVisibility(View.GONE);//微信是否展示
        }
    }

    /**
     * Only the four rows and the confirm button get the listener, so onClick receives only these
     * five ids.
     */
    private void initListener() {
        home_qr_pay_ll_weixin.setOnClickListener(this);
        home_qr_pay_ll_alipay.setOnClickListener(this);
        home_qr_pay_ll_merchant.setOnClickListener(this);
        home_qr_pay_ll_user.setOnClickListener(this);
        home_qr_payll_ok.setOnClickListener(this);



    }


    /**
     * Resets all four markers to unselected, so that just one is marked once onClick sets the
     * chosen row.
     */
    private void setImageviewSrc() {
        home_qr_pay_img_weixin.setImageResource(R.mipmap.no_select_icon);
        home_qr_pay_img_alipay.setImageResource(R.mipmap.no_select_icon);
        img_merchant_alipay.setImageResource(R.mipmap.no_select_icon);
        img_user_alipay.setImageResource(R.mipmap.no_select_icon);
    }

    @Override
    public void onClick(View v) {
        // Each row case resets the markers, marks its own and stores payType. The balance and
        // merchantpay rows do this only when the bean says that money is usable; otherwise a toast
        // appears and payType keeps its previous value.
        switch (v.getId()) {
            case R.id.home_qr_pay_ll_weixin:
                setImageviewSrc();
                home_qr_pay_img_weixin.setImageResource(R.mipmap.select_icon);
                payType = "weixinpay";
                break;
            case R.id.home_qr_pay_ll_alipay:
                setImageviewSrc();
                home_qr_pay_img_alipay.setImageResource(R.mipmap.select_icon);
                payType = "alipay";
                break;
            case R.id.home_qr_pay_ll_user:
                if (qrCreateOrderBean.isUserMoneyCanUse()){
                    setImageviewSrc();
                    img_user_alipay.setImageResource(R.mipmap.select_icon);
                    payType = "balance";
                }else{
                    ToastUtil.showToast("抱歉，您的余额不足，请及时充值");
                }
                break;
            case R.id.home_qr_pay_ll_merchant:
                if (qrCreateOrderBean.isMerchantMemberMoneyCanUse()){
                    setImageviewSrc();
                    img_merchant_alipay.setImageResource(R.mipmap.select_icon);
                    payType = "merchantpay";
                }else{
                    ToastUtil.showToast("抱歉，您的余额不足，请及时充值");
                }

                break;
            case R.id.home_qr_payll_ok://确认支付
                // Disabled at once so a second tap cannot start a second request. The paths that
                // allow a retry call setClickEnabled.
                home_qr_payll_ok.setEnabled(false);
                // Balance and merchantpay need a pay password. With none set (N), a child dialog
                // to set one is added; otherwise a verify dialog is shown. In both cases the
                // request is sent later, from homeQrPayEvent. Every other type goes straight to
                // GetPay.
                if (payType.equals("balance")||payType.equals("merchantpay")){
                    if (App.user.getIsHavePayPassword().equals("N")){
                        HomeQrPaySetPasswordFragment hqp = new HomeQrPaySetPasswordFragment();
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        ft.add(hqp,"passwordFragment");
                        // commitAllowingStateLoss lets the add go ahead even after state has been
                        // saved, but the add is then lost if that saved state is restored.
                        ft.commitAllowingStateLoss();
                    }else{
                        HomeVerifyPayPasswordFragment hqp = HomeVerifyPayPasswordFragment.newInstance();
                        hqp.show(getChildFragmentManager(),"verifyPayPasswordFragment");
                    }
                }else{
                    GetPay(moneystr,payType,orderId,merchantId);
                }
                break;
        }
    }


    /**
     * Runs on the main thread because it touches views and the dialog. Tag 19 sends the payment
     * with the current payType, and tag 0 passes the carried password on to enable the pay
     * password. Other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeQrPayEvent(HomeQrPayEventBean ev){
        int tag = ev.getTag();
        if (tag==19){
            GetPay(moneystr,payType,orderId,merchantId);
        }else if(tag==0){//开启支付密码
            String pwd = ev.getPwd();
            setOpenOrColsePayPassword(pwd);
        }
    }

    /**
     * 开启支付密码
     */
    private void setOpenOrColsePayPassword(String pwd){
        // Posts userId and pwd to the address from CommonPost.getUrl and tags the call with this
        // fragment.
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        params.put("pwd", pwd);
        String url = CommonPost.getUrl(57465);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(url);
        postFormBuilder
                .params(params)
                .tag(HomeQrPayTypeFragment.this)
                .build()
                .execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("开启支付密码失败，请重试！");
                setClickEnabled();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtil.loge("开启支付密码response", response.toString());
                // The confirm button is re-enabled whether or not the server accepted the
                // password.
                setClickEnabled();
                // A code of 0 means success; any other code shows the server's msg.
                if (response.optInt("code")!= 0) {
                    ToastUtil.showToast(response.optString("msg"));
                }else{
                    // On success the cached user is marked as having a pay password and saved to
                    // the local database, so the next confirm opens the verify dialog instead of
                    // the set dialog. A database failure is only logged, and the in-memory flags
                    // stay changed.
                    App.user.setPaymentCode("1");
                    App.user.setIsHavePayPassword("Y");
                    try {
                        App.getDb().saveOrUpdate(App.user);//更新本地个人信息
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 扫码支付
     * @param moneystr 支付金额
     * @param payType 支付类型
     * @param orderId 订单id
     * @param merchantId 商家id
     */
    private void GetPay(final String moneystr, final String payType, String orderId,final String merchantId) {
        // Sends userId, orderId, money and payType. The reply is routed by the payType the server
        // returns, not the one that was sent. With no logged-in user, it opens the login screen
        // instead.
        if(App.user!=null){
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("userId", App.user.getId());
            params.put("orderId",  orderId);
            params.put("money",  moneystr);
            params.put("payType", payType);
            String url = CommonPost.getUrl(57441);
            PostFormBuilder  postFormBuilder = OkHttpUtils
                    .post()
                    .url(url);

            postFormBuilder
                    .params(params)
                    .tag(HomeQrPayTypeFragment.this)
                    .build()
                    .execute(new JSONObjectCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showToast("当前网络不给力，请重试！");
                    LogUtil.loge("扫码确认支付错误",call.request().toString());
                    // On network failure the loading dialog and this payment dialog both close,
                    // and the button is re-enabled.
                    dialog.dismiss();
                    dismiss();
                    setClickEnabled();
                }

                @Override
                public void onResponse(JSONObject json, int id) {
                    LogUtil.loge("onSuccess888 扫码确认支付", json.toString());
                    try {
                        dialog.dismiss();
                        // Code 0 closes this dialog and re-enables the button before the payment
                        // result is acted on. A non-zero code keeps the dialog open and shows msg.
                        if (json.optInt("code") == 0) {
                            dismiss();
                            setClickEnabled();
                            PayReq req = new PayReq();
                            // If response is missing, result is null; the call on it throws, and
                            // the outer catch logs the exception.
                            JSONObject result = json.optJSONObject("response");
                            if (result.has("state")) {
                                // A state other than success shows the top-level msg. If state is
                                // missing, nothing further happens.
                                if (!result.getString("state").equals("success")) {
                                    ToastUtil.showToast(json.getString("msg"));
                                } else {
                                    // Balance and merchantpay need no client SDK step. The success
                                    // screen opens directly with the amounts from onCreate and a
                                    // paycode label that tells a platform card from a merchant
                                    // card. An update event then asks for the user info to be
                                    // refreshed.
                                    if (result.getString("payType").equals("balance") ||result.getString("payType").equals("merchantpay")) {
                                        Intent myintent = new Intent();
                                        myintent.setClass(getActivity(), Pay_SuccessActivity.class);
                                        myintent.putExtra("merchantId", merchantId);
                                        myintent.putExtra("merchantName", merchantName);
                                        myintent.putExtra("qcCodeMoney", qcCodeMoney);
                                        myintent.putExtra("discountMoney", discountMoney);
                                        if (result.getString("payType").equals("balance")) {
                                            myintent.putExtra("paycode","平台会员卡");
                                        } else {
                                            myintent.putExtra("paycode","商家会员卡");
                                        }
                                        startActivity(myintent);
                                        EventBus.getDefault().post(new EventBeans.UpdateMyInfoBean());
                                    } else if (result.getString("payType").equals("wx")) {
                                        // Support is checked first with the app's fixed Appid. A
                                        // second API object is then built with the appid from the
                                        // response and checked again before the request is sent.
                                        if (isWXAppInstalledAndSupported()) {
                                            api = WXAPIFactory.createWXAPI(getActivity(),
                                                    result.getString("appid"));
                                            if (api.isWXAppInstalled()
                                                    && api.isWXAppSupportAPI()) {
                                                try {
                                                    req.appId = result.getString("appid");
                                                    req.partnerId = result.getString("partnerid");
                                                    req.prepayId = result.getString("prepayid");
                                                    req.nonceStr = result.getString("noncestr");
                                                    req.timeStamp = result.getString("timestamp");
                                                    req.packageValue = result.getString("package");
                                                    req.sign = result.getString("sign");
                                                    // The server's amounts replace the ones from
                                                    // onCreate so that extData carries them.
                                                    qcCodeMoney = result
                                                            .getString("qcCodeMoney");
                                                    discountMoney = result
                                                            .getString("discountMoney");

                                                    // extData joins seven values with ampersands in a
                                                    // fixed order: the literal scanCode, merchant id,
                                                    // entered amount, merchant name, amount to pay,
                                                    // discount and payType. For example:
                                                    // scanCode&m1&100&Shop&95&5&wx.
                                                    req.extData = "scanCode" + "&" + merchantId+ "&" + moneystr + "&"
                                                            + merchantName + "&" + qcCodeMoney+ "&" + discountMoney
                                                            + "&" + json.optJSONObject("response").getString("payType");
                                                    api.sendReq(req);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            ToastUtil.showToast("请安装微信客户端再试");
                                        }
                                    } else if (result.getString("payType").equals("alipay")) {
                                        // orderInfo is read first. If it is missing, payInfo stays
                                        // null and the payment does not start. The alipayUtil
                                        // fields are set before start, which runs after them.
                                        String payInfo = null;
                                        try {
                                            // 订单信息
                                            payInfo = result.getString("orderInfo");
                                            qcCodeMoney = result.getString("qcCodeMoney");
                                            discountMoney = result.getString("discountMoney");
                                            alipayUtil.merchantId = merchantId;
                                            alipayUtil.merchantName = merchantName;
                                            alipayUtil.qcCodeMoney = qcCodeMoney;
                                            alipayUtil.discountMoney = discountMoney;
                                            alipayUtil.opId = 3;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (payInfo != null) {
                                            // 调起支付宝支付接口
                                            alipayUtil.start(payInfo);
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(json.getString("msg"));
                            setClickEnabled();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        }else{
            // The button is re-enabled here so the user can confirm again after logging in.
            Intent myintent = new Intent();
            myintent.setClass(getActivity(), QuickLoginActivity.class);
            startActivity(myintent);
            setClickEnabled();
        }
    }



    // 判断微信是否安装并支持微信
    private boolean isWXAppInstalledAndSupported() {
        // 微信支付,调用微信接口.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        // Registers the app's fixed Appid, then checks that the WeChat app is installed and
        // supports the API; both checks must pass.
        msgApi.registerApp(AppConstant.Appid);
        boolean isPaySupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return isPaySupported;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView. EventBus throws if an object registers twice,
        // so a recreated view can register again only because of this unregister.
        EventBus.getDefault().unregister(this);
        LogUtil.loge("销毁扫码555=============","销毁扫码=============");
    }




    /**
     * Re-enables the confirm button that onClick disabled. It is called from the request callbacks
     * and from the not-logged-in path.
     */
    public void setClickEnabled(){
        home_qr_payll_ok.setEnabled(true);
    }




}
