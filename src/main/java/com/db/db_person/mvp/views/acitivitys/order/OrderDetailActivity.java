/*
 * Shows one order's status and details on two swipeable pages, and maps the server's order state
 * and refund state onto three action buttons. onCreate reads orderId, integral and position from
 * the Intent, builds the pager with the status and detail fragments, then calls GetOrderDetil,
 * which fires a status request and a detail request and writes the results into static views on
 * OrderStateFragment and OrderDetailFragment. The detail response also fills the static fields
 * list, merchantId and merchantMobile, which the click handlers read later, so those actions rely
 * on that response having arrived. onClick picks its action from the current text of the operate
 * button: confirming delivery, opening the refund dialog, opening the evaluation screen or paying
 * through the balance, WeChat or Alipay paths.
 */
package com.db.db_person.mvp.views.acitivitys.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.CommonPagerViewAdapter;
import com.db.db_person.adapter.OrderDetailAdapter;
import com.db.db_person.adapter.OrderStateAdapter;
import com.db.db_person.bean.OrderDetailBean;
import com.db.db_person.fragment.order.OrderDetailFragment;
import com.db.db_person.fragment.order.OrderStateFragment;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.BaseHttpResponseHandler;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.beans.orderlist.OrderBean;
import com.db.db_person.mvp.models.beans.orderlist.OrderStateBean;
import com.db.db_person.mvp.models.events.OrderSureReceiveEventBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.home.GoPayActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.CommViewPager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详细页面
 */
public class OrderDetailActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout ll_order_state, ll_order_detail;
    private TextView txt_order_detail, txt_order_state, central_tv_head;
    /**
     * Parsed detail response, replaced on every detail response. It is public static, so every
     * instance of this activity shares it, and it stays null until the first response parses.
     */
    public static OrderDetailBean list;
    private Fragment orderstatefragment, orderdetailfragment;
    private View vw_order_state, vw_order_detail;
    private LinearLayout ll_back, ll_tel;
    private Button btn_Reminders, btn_operate, btn_again;
    private Context context;
    private CommViewPager mycommviewpager;
    private CommonPagerViewAdapter adapter;
    private String orderId, integral;//orderId 订单号  integral  互动积分
    /**
     * Both are copied from the detail response in GetOrderDetil and stay null before it.
     * merchantId is used by "进入店铺", "再来一单" and the evaluation screen; merchantMobile is used by
     * GoTel.
     */
    public static String merchantId, merchantMobile;
    private Animation ani;
    /**
     * dialogs holds the integral popup built by cameraDialog, dialog is the loading dialog that
     * each request shows and dismisses, and dialogshow holds the refund dialog built by
     * cameraDialogs.
     */
    private Dialog dialogs, dialog, dialogshow;
    /**
     * Taken from the Intent with a default of 0. It is passed to the evaluation screen and carried
     * in OrderSureReceiveEventBean.
     */
    private int position;
    /**
     * Starts false and is replaced from the detail response. While it is false, the "去评价" label is
     * not shown after a detail load and the "去评价" click does nothing.
     */
    private Boolean isComment = false;
    /**
     * Stays null until the detail response arrives, then is forwarded to the evaluation screen.
     */
    private String saleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        try {
            context = this;
            // Without extras, orderId and integral stay null and position stays 0, and the
            // requests below are sent with a null orderId.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                orderId = bundle.getString("orderId");
                integral = bundle.getString("integral");
                position = bundle.getInt("position", 0);
                LogUtil.loge("订单id", orderId);
            }

            // The loading dialog has to exist before GetOrderDetil runs further down, because that
            // method shows it straight away.
            dialog = DialogUtil.createLoadingDialog(context, "数据正在加载中...");

            ll_order_state = (LinearLayout) findViewById(R.id.ll_order_state);
            ll_order_detail = (LinearLayout) findViewById(R.id.ll_order_detail);
            ll_tel = (LinearLayout) findViewById(R.id.ll_tel);
            ll_tel.setOnClickListener(this);
            ll_back = (LinearLayout) findViewById(R.id.ll_back);
            txt_order_detail = (TextView) findViewById(R.id.txt_order_detail);
            txt_order_state = (TextView) findViewById(R.id.txt_order_state);
            central_tv_head = (TextView) findViewById(R.id.central_tv_head);
            vw_order_state = findViewById(R.id.vw_orderstate);
            vw_order_detail = findViewById(R.id.vw_order_detail);
            //Button
            btn_again = (Button) findViewById(R.id.btn_again);
            btn_again.setOnClickListener(this);
            btn_Reminders = (Button) findViewById(R.id.btn_Reminders);
            btn_Reminders.setOnClickListener(this);
            btn_operate = (Button) findViewById(R.id.btn_operate);
            btn_operate.setOnClickListener(this);

            central_tv_head.setText("订单详细");

            //FragMent
            ll_order_detail.setOnClickListener(this);
            ll_order_state.setOnClickListener(this);
            ll_back.setOnClickListener(this);
            context = this;
            // The order in which fragments are added fixes the page indexes: 0 is the status page
            // and 1 is the detail page, which match the two cases in InitFragment.
            orderstatefragment = new OrderStateFragment();
            mycommviewpager = (CommViewPager) findViewById(R.id.mycommviewpager);
            //创建集合
            List<Fragment> flsit = new ArrayList<>();
            orderdetailfragment = new OrderDetailFragment();
            //把Fragment添加到集合当中
            flsit.add(orderstatefragment);
            flsit.add(orderdetailfragment);
            //调用适配器
            mycommviewpager.addItemsView(flsit);
            // Swiping updates the tab text colours and underlines through InitFragment, so tapping
            // a tab and swiping both leave the same style behind.
            mycommviewpager.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int page) {//当切换到某个页面的时候
                    InitFragment(page);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Starts both network requests. The button states and the static merchant fields stay
            // unset until the detail response arrives.
            GetOrderDetil();

            //初始化背景线
            vw_order_state.setVisibility(View.VISIBLE);
            // Page 0 is shown first, so its underline starts out visible and red. The other tab
            // keeps its layout defaults.
            vw_order_state.setBackgroundColor(getResources().getColor(R.color.red));

        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here. Any other exception from setup leaves
            // onCreate.
            e.printStackTrace();
        }
    }

    /**
     * 互动积分对话框
     *
     * @param mContext
     * @return
     */
    public Dialog cameraDialog(Context mContext) {
        //设置弹出对话框的大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The new dialog goes into the field dialogs so that the close listener below can dismiss
        // it. Its width is 70% of the screen with integer division, so a 1080-pixel-wide screen
        // gives 1080 * 7 / 10 = 756 pixels.
        dialogs = new Dialog(mContext, R.style.Dialog);
        View view = View.inflate(mContext, R.layout.dialog_integral, null);
        dialogs.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 7 / 10, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        // Shows the integral field as text. onActivityResult sets it to "10" just before it opens
        // this dialog.
        tv_integral.setText(integral);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
                v.startAnimation(animation);
                dialogs.dismiss();
            }
        });
        return dialogs;
    }


    /**
     * 退款订单对话框
     *
     * @param mContext
     * @return
     */
    public Dialog cameraDialogs(Context mContext) {
        //设置弹出对话框的大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // This local dialog shadows the loading-dialog field, so both buttons below close the
        // refund dialog and never the loading dialog.
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        //设置对话框布局
        View view = View.inflate(mContext, R.layout.back_order, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 7 / 10, ViewGroup.LayoutParams.MATCH_PARENT));

        final EditText edit_back_order = (EditText) view.findViewById(R.id.edit_back_order);

        Button btn_right = (Button) view.findViewById(R.id.btn_right);
        Button btn_left = (Button) view.findViewById(R.id.btn_left);
        //确定
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty reason is rejected. A reason of three spaces has length 3 and is
                // sent to BackOrder as it is, after which the dialog closes.
                if (edit_back_order.getText().toString().length() > 0) {
                    BackOrder(edit_back_order.getText().toString());
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "请输入退单原因!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //关闭
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * FragMent跳转
     *
     * @param op
     */
    private void InitFragment(int op) {
        // Values other than 0 and 1 do nothing. Each case resets both tabs first, so only one tab
        // is highlighted at a time.
        switch (op) {
            case 0://订单状态
                RestSetStyle();
                txt_order_state.setTextColor(getResources().getColor(R.color.red));
                mycommviewpager.setCurrentItem(op);
                vw_order_state.setVisibility(View.VISIBLE);
                vw_order_state.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 1://订单详情
                RestSetStyle();
                // Replaces the field with a new fragment object. The pager keeps the list it was
                // given in onCreate.
                orderdetailfragment = new OrderDetailFragment();
                txt_order_detail.setTextColor(getResources().getColor(R.color.red));
                vw_order_detail.setVisibility(View.VISIBLE);
                vw_order_detail.setBackgroundColor(getResources().getColor(R.color.red));
                mycommviewpager.setCurrentItem(op);
                break;
        }
    }

    /**
     * 初始化样式
     */
    private void RestSetStyle() {
        // Sets both tabs back to the plain font colour and hides both underlines before
        // InitFragment highlights one.
        txt_order_state.setTextColor(getResources().getColor(R.color.font_color));
        txt_order_detail.setTextColor(getResources().getColor(R.color.font_color));
        vw_order_state.setVisibility(View.GONE);
        vw_order_detail.setVisibility(View.GONE);
    }


    /**
     * Called by the "再来一单" button. The server check runs before any new order screen opens.
     */
    public void nextOrderCheck(String merchantId, String orderid) {
            IsWork(merchantId,orderid);
    }

    /**
     * Asks the server whether this order can be placed again, using only orderId. merchantId is
     * passed through unchanged to GoPayActivity.
     */
    public void IsWork(final String merchantId, final String orderid) {
        RequestParams params = new RequestParams();
        params.put("orderId",orderid);
        dialog.show();
        // Uses a relative path through BaseHttpClient, unlike the numeric endpoint codes used with
        // CommonPost elsewhere in this class.
        BaseHttpClient.get(context, "userdomain/order/nextOrderCheck", params, new BaseHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                LogUtil.loge("再来一单的下单检查json", json.toString());
                try {
                    // The code is compared as a string, and optString turns a numeric 0 into "0",
                    // so both forms open GoPayActivity. Any other code shows the server's msg.
                    if(json.optString("code").equals("0")){
                        Intent intent = new Intent(context, GoPayActivity.class);
                        intent.putExtra("orderId",orderid);
                        intent.putExtra("merchantId",merchantId);
                        context.startActivity(intent);
                    }else{
                        ToastUtil.showToast(json.optString("msg"));
                    }
                    // The loading dialog is dismissed on both branches, and also in the catch
                    // below.
                    dialog.dismiss();
                } catch (Exception ex) {
                    dialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        try {
            // Every click plays the fade animation on the view that was tapped before the action
            // runs.
            ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
            v.startAnimation(ani);
            // This Intent is filled only by the "去评价" branch. The "进入店铺" branch replaces it with
            // its own Intent.
            Intent myintent = new Intent();
            switch (v.getId()) {
                case R.id.ll_back: //返回
                    finish();
                    break;
                case R.id.ll_order_state: //订单状态
                    InitFragment(0);
                    break;
                case R.id.ll_order_detail: //订单详情
                    InitFragment(1);
                    break;
                //确认送货/退款
                case R.id.btn_operate:
                    // The action comes from the text that GetOrderDetil or PostConfirmOrder last
                    // put on the button. Texts that match none of these branches, such as "扫码订单"
                    // or "等待商家接单", make a tap do nothing.
                    String strd = btn_operate.getText().toString();
                    if (strd.equals("确认送达")) {
                        PostConfirmOrder(orderId);
                    } else if(strd.equals("退款")) {
                        //退款
                        dialogshow = cameraDialogs(context);
                        dialogshow.show();
                    }else if(strd.equals("去评价")){
                        // isComment comes from the last detail response. When it is false, tapping
                        // "去评价" has no effect.
                        if (isComment){
                            myintent.setClass(context,EvaluateActivity.class);
                            myintent.putExtra("orderId",orderId);
                            myintent.putExtra("saleType",saleType);
                            // The extra key is spelled "postion". Request code 1 is used, but
                            // onActivityResult only checks the result code.
                            myintent.putExtra("postion",position);
                            OrderBean orderBean = new OrderBean();
                            orderBean.setOrderId(orderId);
                            orderBean.setMerchantId(merchantId);
                            myintent.putExtra("orderBean",orderBean);
                            startActivityForResult(myintent,1);
                        }
                    }else if(strd.equals("去付款")){
                        GetPay();
                    }
                    break;
                //催单
                case R.id.btn_Reminders:
                    // "进入店铺" is set only for scan_order orders. For every other label this just
                    // shows a toast and sends no request.
                    if(btn_Reminders.getText().toString().equals("进入店铺")){
                        myintent = new Intent(context, HomeProductActivity.class);
                        myintent.putExtra("merchantId",merchantId);
                        context.startActivity(myintent);
                    }else{  //催单
                        Toast.makeText(context, "催单成功!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                //再来一单
                case R.id.btn_again:
                    // Both values come from state: merchantId from the last detail response and
                    // orderId from the Intent.
                    nextOrderCheck(merchantId,orderId);
                    break;
                //电话
                case R.id.ll_tel:
                    GoTel();
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /*** 去付款*/
    public void GetPay() {
        // Every exception in the payment flow is caught and printed, so a failure leaves the
        // screen as it was.
        try {
            // With no logged-in user, the quick login screen opens instead of a payment request
            // being sent.
            if (App.user != null) {
                dialog.show();
                LogUtil.loge("orderlog", "去服务器付款，已微信登陆");
                RequestParams params = new RequestParams();
                params.put("userId",App.user.getId());
                params.put("orderId", orderId);
                // Sends userId and orderId to the payment endpoint code. The response chooses the
                // payment route: a failure toast, balance, WeChat, or Alipay for any other
                // payType.
                CommonPost.getAsynincHttp(57430, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String responseBody) {
                        super.onSuccess(responseBody);
                        // The loading dialog is dismissed before parsing begins, so it closes even
                        // if the JSON below fails to parse.
                        dialog.dismiss();
                        LogUtil.loge("详情去付款json",responseBody.toString());
                        try {
                            AlipayUtil alipayUtil = new AlipayUtil(context);
                            JSONObject json = new JSONObject(responseBody);
                            PayReq req = new PayReq();
                            int code = json.optInt("code");
                            LogUtil.loge("orderlog", "去服务器付款结果 " + code);
                            // A code of -5 ends the flow with no message. For any other code, a
                            // missing "response" object gives a null body, and the exception that
                            // follows is caught further down.
                            if (json.optInt("code") != -5) {
                                JSONObject body = json.optJSONObject("response");
                                // "fail" shows the server's reason for a long toast. Only the
                                // other states move on to the payType checks.
                                if (body.getString("state").equals("fail")) {
                                    Toast.makeText(context, body.getString("reason"), Toast.LENGTH_LONG).show();
                                    LogUtil.loge("orderlog", "付款服务器结果，fail");
                                } else if (body.getString("payType").equals("balance")) {
                                    LogUtil.loge("orderlog", "付款服务器结果，balance");
                                    // Balance payment is completed on the server, so this screen
                                    // is opened again with the server's orderId and integral.
                                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
                                    // existing OrderDetailActivity in the task.
                                    Intent intent = new Intent(context, OrderDetailActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("orderId", body.optString("orderId"));
                                    intent.putExtra("integral", body.optString("integral"));
                                    context.startActivity(intent);
                                } else if (body.getString("payType").equals("wx")) {//如果支付是微信，
                                    LogUtil.loge("orderlog", "付款服务器结果，微信支付");
                                    // The first check uses the app id from AppConstant. The second
                                    // one below uses the appid from the server, and if that check
                                    // fails, nothing is sent and no toast is shown.
                                    if (isWXAppInstalledAndSupported()) {
                                        // Every PayReq field is read with getString, so a missing
                                        // field throws before sendReq and the payment is not
                                        // started.
                                        IWXAPI api = WXAPIFactory.createWXAPI(context, body.getString("appid"));
                                        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                                            try {
                                                LogUtil.loge("orderlog", "付款服务器结果，微信支付wx enter");
                                                req.appId = body.getString("appid");
                                                req.partnerId = body.getString("partnerid");
                                                req.prepayId = body.getString("prepayid");
                                                req.nonceStr = body.getString("noncestr");
                                                req.timeStamp = body.getString("timestamp");
                                                req.packageValue = body.getString("package");
                                                req.sign = body.getString("sign");
                                                // orderId, integral and couponFisson travel with the
                                                // WeChat request as a single string joined by "&",
                                                // for example "1001&10&0". No value may contain "&",
                                                // or they can no longer be told apart.
                                                req.extData = body.optString("orderId") + "&" + body.optString("integral")
                                                        + "&" + body.optString("couponFisson");
                                                api.sendReq(req);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    } else {
                                        Toast.makeText(context, "请安装微信客户端再试", Toast.LENGTH_LONG).show();
                                    }
                                } else {//如果支付是支付宝
                                    // Any payType other than "balance" or "wx" goes down the
                                    // Alipay route.
                                    LogUtil.loge("orderlog", "付款服务器结果，支付宝支付");
                                    new PayTask((Activity) context);
                                    String payInfo = null;
                                    // payInfo stays null if orderInfo is missing, and in that case
                                    // the Alipay step below is skipped.
                                    try {
                                        payInfo = body.getString("orderInfo");
                                        // On the Alipay path, orderId and integral go into
                                        // GoPayActivity's static fields instead of an Intent;
                                        // the result screen opens with AlipayUtil's orderId.
                                        GoPayActivity.orderId = body.optString("orderId");
                                        alipayUtil.orderId = body.optString("orderId");
                                        GoPayActivity.integral = body.optString("integral");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Starts the Alipay payment with the signed order string taken
                                    // from the server.
                                    if (payInfo != null) {
                                        alipayUtil.start(payInfo);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                LogUtil.loge("orderlog", "去付款，起动微信登陆");
                Intent myintent = new Intent();
                myintent.setClass(context, QuickLoginActivity.class);
                context.startActivity(myintent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Reports whether the WeChat app is installed and supports the API, and registers the app id
     * from AppConstant as it checks.
     */
    private boolean isWXAppInstalledAndSupported() {
        // The API object is created without an app id and then registered with AppConstant.Appid.
        // The result is true only when both SDK checks pass.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConstant.Appid);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }



    /**
     * 申请退款
     *
     * @param backstr
     */
    public void BackOrder(final String backstr) {
        // Sends orderId, the typed reason and userId to the refund endpoint code. No loading
        // dialog is shown for this request.
        RequestParams rps = new RequestParams();
        rps.put("orderId", orderId);
        rps.put("reason", backstr);
        // App.user must not be null here; unlike GetPay, this method does not check for a user.
        rps.put("userId", App.user.getId());
        CommonPost.postAsynicHttp(57428, rps, new BaseHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                LogUtil.loge("申请退款json", json.toString());
                try {
                    // A code of -5 ends the flow with no message, just as in GetPay.
                    if (json.optInt("code") != -5) {
                        JSONObject body = json.optJSONObject("response");
                        JSONObject result = body.optJSONObject("resultMap");

                        // On success the whole detail is loaded again, so the buttons reflect the
                        // new refund state. Otherwise the toast shows the top-level msg, not
                        // anything from resultMap.
                        if (result.optString("state").equals("success")) {
                            GetOrderDetil();
                        } else {
                            ToastUtil.showToast(json.optString("msg"));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 打电话
     */
    private void GoTel() {
        // The call happens only when the merchant number is non-empty. Without CALL_PHONE the
        // dialer opens with the number filled in instead; no permission is requested.
        if (merchantMobile != null && merchantMobile.length() > 0) {
            // ACTION_CALL dials right away. The fallback ACTION_DIAL below only opens the dialer
            // with the same "tel:" URI.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + merchantMobile));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(callIntent);
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantMobile)));
            }
        }
    }


    /**
     * 获取订单状态
     * @param params
     */
    private void getOrderState(RequestParams params){
        // Loads the status timeline for the same orderId through its own endpoint code. This
        // request does not touch the loading dialog.
        CommonPost.getAsynincHttp(57429, params, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    LogUtil.loge("订单状态json", s);
                    JSONObject jsonObject = new JSONObject(s);
                    // Here the code is compared as an integer, and any code other than 0 leaves
                    // the status list unchanged.
                    if (jsonObject.optInt("code") == 0) {
                        OrderStateBean orderStateBean = GsonUtil.fromJson(jsonObject.optString("response"),
                                OrderStateBean.class);
                        OrderStateAdapter stateAdapter = new OrderStateAdapter(context,orderStateBean.getOrderStateList());
                        // The adapter is set on a static list view that belongs to
                        // OrderStateFragment, so that fragment's view has to exist by the time
                        // this response arrives.
                        OrderStateFragment.lv_orderstate.setAdapter(stateAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 订单详细
     */
    private void GetOrderDetil() {

        // Shown here and dismissed only in the detail callback below. The status request runs
        // alongside it without affecting the dialog.
        dialog.show();

        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        // The same params object is used for both requests. Both are asynchronous, so their
        // responses can arrive in either order.
        getOrderState(params);

        // The detail response drives the button states, the static merchant fields and every text
        // on the detail page.
        CommonPost.getAsynincHttp(57427, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.loge("订单详情json", response);
                try {
                    // The loading dialog is dismissed before parsing, so a parse failure still
                    // closes it.
                    dialog.dismiss();
                    Type type = new TypeToken<OrderDetailBean>() {
                    }.getType();
                    JSONObject json = new JSONObject(response.toString());
                    // The detail bean is rebuilt from the "response" string on each call. The null
                    // check below covers both a missing bean and a missing orderDetail.
                    list = GsonUtil.fromJson(json.optString("response"), type);
                    // If either is absent, nothing on the screen is updated, and the buttons keep
                    // their layout or previous state.
                    if (list != null && list.getOrderDetail() != null) {
                        OrderDetailFragment.tv_shopname.setText(list.getOrderDetail().getMerchantTitle());
                        try {
                            OrderDetailFragment.ll_delivery_money.setVisibility(View.VISIBLE);
                            OrderDetailFragment.tv_delivery_money.setText("￥" + list.getOrderDetail().getDeliveryFee());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Adds up the item counts. Counts of "2", null and "3" give 5, because
                        // null counts are skipped. A count that is not a number throws, and the
                        // outer catch then stops the rest of the page from being filled.
                        int num = 0;
                        for (int i = 0; i < list.getOrderMenu().size(); i++) {
                            if (list.getOrderMenu().get(i).getCount() != null)
                                num += Integer.parseInt(list.getOrderMenu().get(i).getCount());

                            // If any single item is marked "Y", the flag App.promotion becomes "Y"
                            // for the whole app. This class sets it back to "N" only in onDestroy.
                            if (list.getOrderMenu().get(i).getSalesPromotion().equals("Y")) {
                                App.promotion = "Y";
                            }

                        }
                        // Boolean.parseBoolean returns true only for "true", ignoring case. Any
                        // other non-null text sets isComment to false, while null leaves the old
                        // value.
                        if (list.getOrderDetail().getIsComment() != null){
                            isComment = Boolean.parseBoolean(list.getOrderDetail().getIsComment());
                        }
                        central_tv_head.setText(list.getOrderDetail().getMerchantTitle());

                        // Item rows are shown through a new adapter on the static list view of
                        // OrderDetailFragment.
                        OrderDetailAdapter adapter = new OrderDetailAdapter(context, list.getOrderMenu());
                        OrderDetailFragment.lv_orderdetail.setAdapter(adapter);


                        //商家信息初始化
                        if (list.getPrivateCook() != null) {
                            // The merchant contact row is shown only when privateCook is present,
                            // and hidden otherwise.
                            OrderDetailFragment.ll_shopinfo.setVisibility(View.VISIBLE);
                            OrderDetailFragment.tv_shopn_info_name.setText("商家电话:" + list.getPrivateCook().getMobile());
                            OrderDetailFragment.tv_shopn_info_address.setText("商家地址:" + list.getPrivateCook().getAddress());
                        } else {
                            OrderDetailFragment.ll_shopinfo.setVisibility(View.GONE);
                        }
                        // Both state strings are compared with equals below, so a null state or
                        // refund state throws, and the outer catch stops the rest of the page.
                        String state = list.getOrderDetail().getOrderState();//订单状态
                        String backpay = list.getOrderDetail().getRstate();//退款状态
                        saleType = list.getOrderDetail().getSaleType();//外卖/门店 类型
                        // The chain below sets the three buttons from the order state.
                        // btn_Reminders shows "催单", btn_again shows "再来一单" and btn_operate carries
                        // the action that onClick reads. For example, "accept" shows all three
                        // buttons, with "退款" on the operate button.
                        LogUtil.loge("orderlog", "订单状态：" + state);
                        //  催单  再来一单 按钮 在订单完成状态下 显示 再来一单
                        if (state.equals("confirm")) {
                            // "confirm" shows only "再来一单", plus "去评价" when the order can still be
                            // commented on.
                            btn_Reminders.setVisibility(View.GONE);
                            btn_Reminders.setText("催单");
                            btn_again.setVisibility(View.VISIBLE);
                            btn_again.setText("再来一单");
                            btn_operate.setVisibility(View.GONE);//确认送达 按钮
                            if (isComment){
                                btn_operate.setVisibility(View.VISIBLE);
                                btn_operate.setText("去评价");
                            }
                        } else if (state.equals("unpay")) {//未付款订单，支持取消，支持付款
                            // btn_again is labelled "取消订单" here, but its click handler does not
                            // read the label and calls nextOrderCheck. Its visibility is left as
                            // it was.
                            btn_Reminders.setVisibility(View.GONE);
                            btn_again.setText("取消订单");
                            btn_operate.setText("去付款");
                            btn_operate.setVisibility(View.VISIBLE);
                        } else if (state.equals("pay")) {//支持退款
                            // The operate button is hidden and then shown again, so in the end
                            // "pay" shows "退款" next to "再来一单".
                            btn_operate.setVisibility(View.GONE);
                            btn_operate.setText("等待商家接单");
                            btn_again.setVisibility(View.VISIBLE);
                            btn_again.setText("再来一单");
                            btn_operate.setVisibility(View.VISIBLE);
                            btn_operate.setText("退款");
                        } else if (state.equals("accept")) {
                            btn_Reminders.setVisibility(View.VISIBLE);
                            btn_Reminders.setText("催单");
                            btn_again.setVisibility(View.VISIBLE);
                            btn_again.setText("再来一单");
                            btn_operate.setVisibility(View.VISIBLE);
                            btn_operate.setText("退款");
                            LogUtil.loge("orderlog", "订单状态 退款accept");
                        } else if (state.equals("done")) {
                            btn_Reminders.setVisibility(View.GONE);
                            btn_Reminders.setText("催单");
                            btn_again.setVisibility(View.VISIBLE);
                            btn_again.setText("再来一单");
                            btn_operate.setVisibility(View.VISIBLE);
                            btn_operate.setText("确认送达");
                        } else if (state.equals("refund")) {
                            // "refund" and "delivery_done" hide both the reminder and operate
                            // buttons and leave only "再来一单".
                            btn_Reminders.setVisibility(View.GONE);
                            btn_Reminders.setText("催单");
                            btn_again.setVisibility(View.VISIBLE);
                            btn_again.setText("再来一单");
                            btn_operate.setVisibility(View.GONE);
                            btn_operate.setText("确认送达");
                        } else if (state.equals("delivery")) {
                            btn_Reminders.setVisibility(View.VISIBLE);
                            btn_Reminders.setText("催单");
                            btn_again.setVisibility(View.VISIBLE);
                            btn_again.setText("再来一单");
                            btn_operate.setVisibility(View.VISIBLE);
                            btn_operate.setText("确认送达");
                        } else if (state.equals("delivery_done")) {
                            btn_Reminders.setVisibility(View.GONE);
                            btn_Reminders.setText("催单");
                            btn_again.setVisibility(View.VISIBLE);
                            btn_again.setText("再来一单");
                            btn_operate.setVisibility(View.GONE);
                            btn_operate.setText("确认送达");
                        } else {
                            // Any state not listed above hides the reminder and operate buttons
                            // and shows "再来一单".
                            btn_Reminders.setVisibility(View.GONE);
                            btn_again.setVisibility(View.VISIBLE);
                            btn_again.setText("再来一单");
                            btn_operate.setVisibility(View.GONE);
                        }

                        //查看退款状态 ---退款按钮显示
                        if (!backpay.equals("normal")) {
                            // The refund state is applied after the order state, so it can hide
                            // buttons again. "askrefund" and "berefund" leave only btn_again
                            // visible. A value not checked here keeps the layout from the order
                            // state.
                            if (backpay.equals("askrefund")) {//申请退款
                                btn_operate.setVisibility(View.GONE);
                                btn_Reminders.setVisibility(View.GONE);
                                btn_again.setVisibility(View.VISIBLE);
                            } else if (backpay.equals("berefund")) {//退款完成
                                btn_Reminders.setVisibility(View.GONE);
                                btn_operate.setVisibility(View.GONE);
                                btn_again.setVisibility(View.VISIBLE);
                            } else if (backpay.equals("norefund")) {//退款失败
                                // "norefund" applies the order-state layout again. One case
                                // differs: with "accept", the operate button stays hidden, where
                                // the main chain would have shown "退款".
                                if (state.equals("pay")) {
                                    btn_operate.setVisibility(View.GONE);
                                    btn_operate.setText("等待商家接单");
                                    btn_again.setVisibility(View.VISIBLE);
                                    btn_again.setText("再来一单");
                                    btn_operate.setVisibility(View.VISIBLE);
                                    btn_operate.setText("退款");
                                } else if (state.equals("accept")) {
                                    btn_Reminders.setVisibility(View.VISIBLE);
                                    btn_Reminders.setText("催单");
                                    btn_again.setVisibility(View.VISIBLE);
                                    btn_again.setText("再来一单");
                                    // With state "accept" and refund state "norefund", the result
                                    // is "催单" visible, "再来一单" visible and the operate button
                                    // hidden.
                                    btn_operate.setVisibility(View.GONE);
                                    btn_operate.setText("退款");
                                    LogUtil.loge("orderlog", "norefund 退款accept");
                                } else if (state.equals("done")) {
                                    btn_Reminders.setVisibility(View.GONE);
                                    btn_Reminders.setText("催单");
                                    btn_again.setVisibility(View.VISIBLE);
                                    btn_again.setText("再来一单");
                                    btn_operate.setVisibility(View.VISIBLE);
                                    btn_operate.setText("确认送达");
                                } else if (state.equals("refund")) {
                                    btn_Reminders.setVisibility(View.GONE);
                                    btn_Reminders.setText("催单");
                                    btn_again.setVisibility(View.VISIBLE);
                                    btn_again.setText("再来一单");
                                    btn_operate.setVisibility(View.GONE);
                                    btn_operate.setText("确认送达");
                                } else if (state.equals("delivery")) {
                                    btn_Reminders.setVisibility(View.VISIBLE);
                                    btn_Reminders.setText("催单");
                                    btn_again.setVisibility(View.VISIBLE);
                                    btn_again.setText("再来一单");
                                    btn_operate.setVisibility(View.VISIBLE);
                                    btn_operate.setText("确认送达");
                                } else if (state.equals("delivery_done")) {
                                    btn_Reminders.setVisibility(View.GONE);
                                    btn_Reminders.setText("催单");
                                    btn_again.setVisibility(View.VISIBLE);
                                    btn_again.setText("再来一单");
                                    btn_operate.setVisibility(View.GONE);
                                    btn_operate.setText("确认送达");
                                } else {
                                    btn_Reminders.setVisibility(View.GONE);
                                    btn_again.setVisibility(View.VISIBLE);
                                    btn_again.setText("再来一单");
                                    btn_operate.setVisibility(View.GONE);
                                }
                            }
                        }

                        //订单类型：扫码订单
                        if (list.getOrderDetail().getOrderType().equals("scan_order")) {
                            // Scan orders replace every button choice made above. "扫码订单" matches
                            // no branch in onClick, so tapping it does nothing, and the reminder
                            // button turns into a link to the shop.
                            btn_operate.setVisibility(View.VISIBLE);
                            btn_operate.setText("扫码订单");
                            btn_Reminders.setVisibility(View.VISIBLE);
                            btn_Reminders.setText("进入店铺");
                            btn_again.setVisibility(View.GONE);
                        }

                        //优惠活动，不显示再来一单
                        if (App.promotion.equals("Y")) {
                            // Checked last, so a promotion hides "再来一单" whatever the order state
                            // or refund state chose.
                            btn_again.setVisibility(View.GONE);
                        }


                        // Shows the summed count, for example "x5" for counts of 2 and 3.
                        OrderDetailFragment.tv_total_num.setText("x" + num);
                        // These static fields are written after the button layout. A tap that
                        // reaches a handler reading them before this response arrives gets null.
                        merchantId = list.getOrderDetail().getMerchantId();
                        OrderDetailFragment.tv_total_price.setText("¥" + list.getOrderDetail().getPriceSum());
                        OrderDetailFragment.tv_num.setText("排        号:" + list.getOrderDetail().getOrderRowNum());
                        if (list.getOrderDetail().getPayId() != null) {
                            OrderDetailFragment.tv_ordernum.setText("订  单  号:" + list.getOrderDetail().getPayId());
                        } else {
                            OrderDetailFragment.tv_ordernum.setText("订  单  号:暂无");
                        }
                        if (list.getOrderDetail().getRealname() != null) {
                            OrderDetailFragment.tv_username.setText("联  系  人:" + list.getOrderDetail().getRealname());
                        } else {
                            OrderDetailFragment.tv_username.setText("联  系  人:暂无");
                        }
                        if (list.getOrderDetail().getMobile() != null) {
                            OrderDetailFragment.tv_usertel.setText("电        话:" + list.getOrderDetail().getMobile());
                        } else {
                            OrderDetailFragment.tv_usertel.setText("电        话:暂无");
                        }
                        if (list.getOrderDetail().getAddress() != null) {
                            OrderDetailFragment.tv_address.setText("送货地址:" + list.getOrderDetail().getAddress());
                        } else {
                            OrderDetailFragment.tv_address.setText("送货地址:暂无");
                        }
                        // GoTel reads this number, and GoTel does nothing while it is null or
                        // empty.
                        merchantMobile = list.getOrderDetail().getMerchantMobile();
                        //“0”代表门店，"1"表示外卖
                        if (list.getOrderDetail().getSaleType().equals("1")) {
                            // Only "1" counts as takeaway. Any other value, including "0", shows
                            // the in-store label, and a null saleType throws.
                            OrderDetailFragment.tv_ordertype.setText("订单类型:外卖订单");
                        } else {
                            OrderDetailFragment.tv_ordertype.setText("订单类型:门店订单");
                        }

                        if (list.getOrderDetail().getTimeRemark() != null) {
                            OrderDetailFragment.tv_senddate.setText("送货时间:" + list.getOrderDetail().getTimeRemark());
                        } else {
                            OrderDetailFragment.tv_senddate.setText("送货时间:暂无");
                        }
                        //判断优惠卷，会员折扣，积分不等于零就显示
                        if (!list.getOrderDetail().getCard().equals("0")) {
                            // Only the first non-zero discount is shown, checked in this order:
                            // coupon, points, platform member discount, then merchant member
                            // discount. The check is an exact match against "0", so a value of
                            // "0.0" counts as non-zero and is shown as "－￥0.0".
                            OrderDetailFragment.ll_coupon.setVisibility(View.VISIBLE);
                            OrderDetailFragment.tv_coupon.setText("优惠券抵扣");
                            OrderDetailFragment.tv_coupon_money.setText("－￥" + list.getOrderDetail().getCard());
                        } else if (!list.getOrderDetail().getScoreMoney().equals("0")) {
                            OrderDetailFragment.ll_coupon.setVisibility(View.VISIBLE);
                            OrderDetailFragment.tv_coupon.setText("积分抵扣");
                            OrderDetailFragment.tv_coupon_money.setText("－￥" + list.getOrderDetail().getScoreMoney());
                        } else if (!list.getOrderDetail().getMemberDiscountMoney().equals("0")) {
                            OrderDetailFragment.ll_coupon.setVisibility(View.VISIBLE);
                            OrderDetailFragment.tv_coupon.setText("平台会员打折");
                            // While a promotion item is present, member discounts are shown as
                            // zero instead of the server's amount.
                            if (App.promotion.equals("Y")){
                                OrderDetailFragment.tv_coupon_money.setText("－￥0.0");
                            }else {
                                OrderDetailFragment.tv_coupon_money.setText("－￥" + list.getOrderDetail().getMemberDiscountMoney());
                            }
                        } else if (!list.getOrderDetail().getMerchantMemberDiscountMoney().equals("0")) {
                            OrderDetailFragment.ll_coupon.setVisibility(View.VISIBLE);
                            OrderDetailFragment.tv_coupon.setText("商家会员打折");
                            if (App.promotion.equals("Y")){
                                OrderDetailFragment.tv_coupon_money.setText("－￥0.0");
                            }else {
                                OrderDetailFragment.tv_coupon_money.setText("－￥" + list.getOrderDetail().getMerchantMemberDiscountMoney());
                            }
                        } else {
                            OrderDetailFragment.ll_coupon.setVisibility(View.GONE);
                        }
                        // 以下初始化UI
                        OrderDetailFragment.initData();
                    }

                } catch (Exception ex) {
                    // An exception at any step leaves every later field unset, and
                    // OrderDetailFragment.initData is not called.
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 确认接口
     *
     * @param orderId
     */
    public void PostConfirmOrder(String orderId) {
        // The parameter shadows the orderId field. onClick passes the field in.
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Unlike the other requests, this one is built through OkHttpUtils with a URL from the
        // endpoint code. It is tagged with this activity so that onDestroy can cancel it.
        String url = CommonPost.getUrl(57460);
        // Sends a POST with orderId as its only parameter.
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .tag(this)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a retry toast and closes the loading dialog.
                        // Nothing else changes.
                        ToastUtil.showToast("当前网络不给力，请重试！");
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        LogUtil.loge("确认收货===", json.toString());
                        dialog.dismiss();
                        try {
                            // Reads response.resultMap.state. If either object is missing, the
                            // call throws and the exception is caught, with no toast.
                            if (json.optJSONObject("response").optJSONObject("resultMap").optString("state").
                                    equals("success")) {
                                //eventbus
                                EventBus.getDefault().post(new OrderSureReceiveEventBean(position));//处理该事件
                                // After the event is posted, the buttons switch to the layout of a
                                // finished order. The operate button is hidden while its text
                                // becomes "去评价".
                                btn_Reminders.setVisibility(View.GONE);
                                btn_Reminders.setText("催单");
                                btn_again.setVisibility(View.VISIBLE);
                                btn_again.setText("再来一单");
                                btn_operate.setVisibility(View.GONE);
                                btn_operate.setText("去评价");
                            } else {
                                ToastUtil.showToast(json.optString("msg"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request that finishes with RESULT_OK takes this
        // path. In this class that is the evaluation screen started with request code 1.
        switch (resultCode){
            case Activity.RESULT_OK:
                GetOrderDetil();
                // The detail is reloaded, and the integral popup then shows a fixed value of "10"
                // in place of the one taken from the Intent.
                integral = "10";
                dialogs = cameraDialog(context);
                dialogs.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the app-wide promotion flag that a promotion item in this order may have set, so
        // it does not carry over to later screens.
        App.promotion = "N";
        // Only requests tagged with this activity are cancelled. In this class that is the
        // confirm-delivery request, not the CommonPost or BaseHttpClient requests.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
