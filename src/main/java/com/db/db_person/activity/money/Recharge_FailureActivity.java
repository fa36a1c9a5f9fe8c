/*
 * Shown when a recharge did not complete, it lets the user retry the same payment, leave, or go
 * back toward the merchant. The amount, payType and merchantId come from the launching intent's
 * extras and are reused unchanged by GetPay, which posts them through CommonPost with an int code
 * chosen by payType. The reply is handled like the recharge screen: a balance result opens order
 * details, a wx result sends a WeChat pay request carrying the merchantId, and any other result
 * passes an Alipay order string to AlipayUtil.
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
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.DialogUtil;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class Recharge_FailureActivity extends AbstractActivity implements View.OnClickListener {
    private Context context;
    private Button btn_go, btn_ok, btn_cancel;
    private AlipayUtil alipayUtil;
    private IWXAPI api;
    /**
     * Parsed from the money extra; it stays null when that extra is absent.
     */
    private Float money;
    /**
     * payType holds the extra as sent, such as "weixinpay" or "alipay", and drives the endpoint
     * choice in GetPay.
     */
    private String payType, merchantId, merchantName;
    private EditText edit_money;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_failue);
        context = this;
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_go = (Button) findViewById(R.id.btn_go);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_go.setOnClickListener(this);
        dialog = DialogUtil.createLoadingDialog(this, "数据正在加载中...");
        alipayUtil = new AlipayUtil(this);
        Bundle bundle = getIntent().getExtras();
        // Extras are optional; without a bundle all three fields stay null.
        if (bundle != null) {
            if (bundle.getString("money") != null) {
                money = Float.parseFloat((bundle.getString("money")));
            }
            payType = bundle.getString("payType");
            merchantId = bundle.getString("merchantId");
        }
    }

    @Override
    public void onClick(View v) {
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.btn_go:
                // The text "null" is treated like a missing merchantId.
                if (merchantId != null && !merchantId.equals("null")) {


                    // Unlike the success screen, a merchantSource of "2" returns to MainActivity
                    // with the merchantId extra, and other values open HomeProductActivity with op
                    // 203.
                    if (AppConstant.merchantSource != null && AppConstant.merchantSource.equals("2")) {
                        Intent myintet = new Intent();
                        myintet.setClass(context, MainActivity.class);
                        myintet.putExtra("merchantId", merchantId);
                        startActivity(myintet);
                        finish();
                    } else {
                        Intent myintet = new Intent();
                        myintet.setClass(context, HomeProductActivity.class);
                        myintet.putExtra("op", 203);
                        myintet.putExtra("merchantId", merchantId);
                        startActivity(myintet);
                        finish();
                    }


                } else {
                    // With no merchant, MainActivity still receives op 203 and the merchantId
                    // extra, which may be null or "null".
                    Intent myintet = new Intent();
                    myintet.setClass(context, MainActivity.class);
                    myintet.putExtra("op", 203);
                    myintet.putExtra("merchantId", merchantId);
                    startActivity(myintet);
                    finish();
                }
                break;
            case R.id.btn_cancel:
                // Cancel only closes this screen; no request is made.
                finish();
                break;
            case R.id.btn_ok:
                GetPay();
                break;
        }
    }

    /**
     * 判断微信是否安装在手机上
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConstant.Appid);
        // True only when WeChat is installed and also supports the API; the client is registered
        // with AppConstant.Appid first.
        boolean sIsWXAppInstalledAndSupported =
                msgApi.isWXAppInstalled()
                        && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    private void GetPay() {
        if (App.user != null) {
            RequestParams params = new RequestParams();
            params.put("userId", App.user.getId());
            params.put("money", money + "");
            params.put("payType", payType);
            // url is an int code passed to CommonPost.postAsynicHttp rather than a path: "alipay"
            // selects 57447, while "weixinpay" and any other value keep 57446. payType must be
            // non-null here, as equals is called on it.
            int url = 57446;
            if (payType.equals("weixinpay")) {
                url = 57446;
            } else if (payType.equals("alipay")) {
                url = 57447;
            }
            // The dialog is dismissed in onFailure and at the start of onSuccess.
            dialog.show();
            CommonPost.postAsynicHttp(url, params, new BaseHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFailure(Throwable throwable, String s) {
                    super.onFailure(throwable, s);
                    dialog.dismiss();
                    Toast.makeText(context, "充值失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    // The full reply is logged before it is read.
                    LogUtil.loge("平台会员卡充值json", json.toString());
                    try {
                        dialog.dismiss();
                        PayReq req = new PayReq();
                        // Any code other than 0 is an error here, shown from msgDetail, whereas
                        // the recharge screen only checks for -5.
                        if (json.optInt("code") != 0) {
                            Toast.makeText(context, json.optString("msgDetail"), Toast.LENGTH_LONG).show();
                        } else {
                            JSONObject responseJson = json.optJSONObject("response");
                            // A "balance" reply sends the "LoginOut" broadcast, clears
                            // AppConstant.plist and opens OrderDetailActivity with CLEAR_TOP,
                            // passing orderId and integral.
                            if (responseJson.getString("payType").equals("balance")) {
                                Intent i = new Intent();
                                i.setAction("LoginOut");
                                sendBroadcast(i);
                                AppConstant.plist.clear();
                                Intent intent = new Intent(context, OrderDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("orderId", responseJson.optString("orderId"));
                                intent.putExtra("integral", responseJson.optString("integral"));
                                startActivity(intent);
                            } else if (responseJson.getString("payType").equals("wx")) {
                                api = WXAPIFactory.createWXAPI(context, responseJson.getString("appid"));
                                if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                                    try {
                                        // All fields come from the reply; a missing key throws
                                        // JSONException, caught below, and nothing is sent.
                                        req.appId = responseJson.getString("appid");
                                        req.partnerId = responseJson.getString("partnerid");
                                        req.prepayId = responseJson.getString("prepayid");
                                        req.nonceStr = responseJson.getString("noncestr");
                                        req.timeStamp = responseJson.getString("timestamp");
                                        req.packageValue = responseJson.getString("package");
                                        req.sign = responseJson.getString("sign");
                                        // The fourth extData field is the merchantId: money 30.0
                                        // and merchantId "12" give "recharge&30.0&wx&12", and a
                                        // null merchantId becomes the text "null".
                                        req.extData = "recharge" + "&" + money + "&" + responseJson.getString("payType")+"&"+merchantId; // optional
                                        api.sendReq(req);
                                        // This screen closes once the request is handed to WeChat.
                                        Recharge_FailureActivity.this.finish();
                                    } catch (JSONException e) {
                                        dialog.dismiss();
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        dialog.dismiss();
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(context, "请安装微信客户端!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Any other payType is treated as Alipay; without an orderInfo
                                // string nothing further happens.
                                String payInfo = null;
                                try {
                                    payInfo = responseJson.getString("orderInfo");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (payInfo != null) {
                                    // opId, money and merchantId are set on alipayUtil before
                                    // start; payType is not assigned here.
                                    alipayUtil.opId = 2;
                                    alipayUtil.money = money;
                                    alipayUtil.merchantId=merchantId;
                                    alipayUtil.start(payInfo);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A missing response object or any other exception is only printed.
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            // Without a logged-in user the quick login screen opens and this screen finishes,
            // unlike the recharge screen, which stays open.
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
