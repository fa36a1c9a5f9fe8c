/*
 * Lets a logged-in user top up a balance by choosing WeChat Pay or Alipay and entering an amount.
 * On creation it fetches the user's recharge grade info and, when a minimum first recharge comes
 * back, shows it and keeps it as a lower bound for the amount. Tapping the recharge row checks the
 * amount against zero and that bound, then GetPay posts the amount and chosen method. The reply's
 * payType decides whether order details open, a WeChat pay request is sent, or an Alipay order
 * string goes to AlipayUtil. Without a logged-in user, the quick login screen opens instead of
 * either request.
 */
package com.db.db_person.activity.money;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.GradeInfoBean;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.net.BaseHttpResponseHandler;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.AppManager;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends AbstractActivity implements View.OnClickListener {
    private ImageView img_weixin, img_alipay;
    private LinearLayout ll_alipay, ll_weixin, ll_message, ll_recharge, ll_ad;
    private Context context;
    private EditText edit_money;
    /**
     * Amount parsed on each recharge tap. An empty or unparsable field sets it to 0.
     */
    private float money = (float) 0.00;//充值金额
    /**
     * Minimum first recharge in whole units, taken from the grade info reply; it stays 0 when the
     * reply has no minimum, so any nonzero amount passes the bound check.
     */
    private int moneyb = 0;
    private TextView tv_message_title, tv_ad;
    private AlipayUtil alipayUtil;
    private IWXAPI api;
    /**
     * Payment method sent as payType; it starts as "weixinpay" to match the WeChat option and
     * becomes "alipay" when either Alipay view is tapped.
     */
    private String saleType = "weixinpay";
    /**
     * Loading dialog shown while the recharge request runs and dismissed in both the failure and
     * success callbacks.
     */
    private Dialog dialogs;
    private Animation ani;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_recharge);
        setActionBarTitle("充值");
        AppManager.getAppManager().addActivity(this);
        showBackView(this);
        context = this;
        alipayUtil = new AlipayUtil(this);
        dialogs = DialogUtil.createLoadingDialog(this, "数据正在加载中...");
        ll_recharge = (LinearLayout) findViewById(R.id.ll_recharge);
        ll_ad = (LinearLayout) findViewById(R.id.ll_ad);
        ll_message = (LinearLayout) findViewById(R.id.ll_message);
        ll_recharge.setOnClickListener(this);
        img_weixin = (ImageView) findViewById(R.id.img_weixin);
        img_alipay = (ImageView) findViewById(R.id.img_alipay);
        ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        edit_money = (EditText) findViewById(R.id.edit_money);
        tv_message_title = (TextView) findViewById(R.id.tv_message_title);
        tv_ad = (TextView) findViewById(R.id.tv_ad);
        ll_message.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        img_weixin.setOnClickListener(this);
        img_alipay.setOnClickListener(this);
        // initData touches context, ll_ad and tv_ad from its callback, so it runs only after they
        // are assigned.
        initData();
    }

    private void initData() {
        // Without a logged-in user the grade info is not requested; the quick login screen is
        // started and this screen stays underneath it.
        if (App.user != null) {
            RequestParams params = new RequestParams();
            params.put("userId", App.user.getId());
            BaseHttpClient.post(this, "coustomer/my/getUserRechargeGradeInfo", params, new BaseHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    try {
                        // A code of -5 shows the server's msg as a toast and leaves the advert row
                        // as the layout set it.
                        if (json.optInt("code") == -5) {
                            Toast.makeText(context,
                                    json.optString("msg"), Toast.LENGTH_LONG).show();
                        } else {
                            GradeInfoBean list = GsonUtil.fromJson(
                                    json.optString("response"), new TypeToken<GradeInfoBean>() {
                                    }.getType());
                            // A present minimum is parsed as an integer; a decimal text such as
                            // "50.5" throws NumberFormatException, which the catch below only
                            // prints, leaving moneyb at 0.
                            if (list.getMinRecharge() != null) {
                                moneyb = Integer.parseInt(list.getMinRecharge());
                                ll_ad.setVisibility(View.VISIBLE);
                                tv_ad.setText("首次充值满" + moneyb + "元，即可终身享受商家会员折扣价");
                            } else {
                                ll_ad.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            AppManager.getAppManager().findActivity(QuickLoginActivity.class);
            startActivity(myintent);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap, whatever the view, first plays the alpha_action animation on it.
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            // The row and the icon of each method behave the same: they swap the selected and
            // unselected icons, store the choice in saleType and set img_weixin's tag to "1" for
            // WeChat or "2" for Alipay.
            case R.id.ll_weixin:
                img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                img_weixin.setTag("1");
                saleType = "weixinpay";
                break;
            case R.id.img_weixin:
                img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                img_weixin.setTag("1");
                saleType = "weixinpay";
                break;
            case R.id.ll_alipay:
                img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
                img_weixin.setTag("2");
                saleType = "alipay";
                break;
            case R.id.img_alipay:
                img_weixin.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
                img_weixin.setTag("2");
                saleType = "alipay";
                break;
            case R.id.ll_recharge:
                // An empty or unparsable field sets money to 0, so the user is asked for an
                // amount.
                money = 0;
                // Text such as "abc" or "." throws NumberFormatException and falls back to 0, and
                // "0.00" parses to 0, so all of these are rejected below.
                if (edit_money.getText().toString().length() > 0)
                    try {
                        money = Float.parseFloat((edit_money.getText().toString()));
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                Boolean fg = true;
                if (money == 0) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_message_title.setText("请输入充值金额!");
                    fg = false;
                }
                // The minimum check runs only when the amount was nonzero. Example: with moneyb
                // 100, an input of 50 gives 100 > 50.0 and shows the first-recharge message, while
                // 100 passes because the bound is not greater.
                if (moneyb > money && fg) {
                    ll_message.setVisibility(View.VISIBLE);
                    tv_message_title.setText("您输入的金额不满足首次充值额度");
                    fg = false;
                }
                if (fg)
                    GetPay();
                break;
            case R.id.ll_message:
                // Tapping the message row hides it again.
                ll_message.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts userId, money and saleType to the recharge endpoint; money is sent as its float text,
     * so an input of 50 is sent as "50.0". The reply's response.payType picks one of three
     * branches.
     */
    private void GetPay() {
        if (App.user != null) {
            RequestParams params = new RequestParams();
            params.put("userId", App.user.getId());
            params.put("money", money + "");
            params.put("payType", saleType);
            // The dialog opens before the post and is closed only in onFailure or onSuccess, not
            // in onFinish.
            dialogs.show();
            BaseHttpClient.post(this, "coustomer/appPay/userMoneyRecharge", params, new BaseHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onFailure(Throwable throwable, String s) {
                    super.onFailure(throwable, s);
                    // Closes the dialog and shows a short failure toast; money and saleType are
                    // unchanged, so another tap retries with the same values.
                    dialogs.dismiss();
                    Toast.makeText(context, "充值失败", 0).show();
                }

                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    try {
                        // The dialog is dismissed before the reply is read, so it closes even when
                        // reading fails and only the outer catch runs.
                        dialogs.dismiss();
                        PayReq req = new PayReq();
                        if (json.optInt("code") == -5) {
                            Toast.makeText(context, json.optString("msgDetail"), Toast.LENGTH_LONG).show();
                        } else {
                            // For a "balance" payType a "LoginOut" broadcast is sent,
                            // AppConstant.plist is cleared and OrderDetailActivity opens with the
                            // returned orderId and integral; FLAG_ACTIVITY_CLEAR_TOP closes any
                            // activities above an OrderDetailActivity already in the task.
                            if (json.optJSONObject("response").getString("payType").equals("balance")) {
                                Intent i = new Intent();
                                i.setAction("LoginOut");
                                sendBroadcast(i);
                                AppConstant.plist.clear();
                                Intent intent = new Intent(context, OrderDetailActivity.class);
                                AppManager.getAppManager().findActivity(OrderDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("orderId", json.optJSONObject("response").optString("orderId"));
                                intent.putExtra("integral", json.optJSONObject("response").optString("integral"));
                                startActivity(intent);
                            } else if (json.optJSONObject("response").getString("payType").equals("wx")) {
                                // The WeChat API is built with the appid from the reply. If WeChat
                                // is missing or does not support the API, a message is shown
                                // and this screen stays open.
                                api = WXAPIFactory.createWXAPI(context, json.optJSONObject("response").getString("appid"));
                                if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                                    try {

                                        // Every PayReq field comes from the reply; a missing key
                                        // makes getString throw JSONException, which is caught
                                        // below, and the request is not sent.
                                        req.appId = json.optJSONObject("response").getString("appid");
                                        req.partnerId = json.optJSONObject("response").getString("partnerid");
                                        req.prepayId = json.optJSONObject("response").getString("prepayid");
                                        req.nonceStr = json.optJSONObject("response").getString("noncestr");
                                        req.timeStamp = json.optJSONObject("response").getString("timestamp");
                                        req.packageValue = json.optJSONObject("response").getString("package");
                                        req.sign = json.optJSONObject("response").getString("sign");
                                        // extData returns with the WeChat result, for example
                                        // "recharge&50.0&wx&null": the fourth field is the merchant,
                                        // none here, which WXPayEntryActivity reads.
                                        req.extData = "recharge" + "&" + money + "&" + json.optJSONObject("response").getString("payType") + "&null"; // optional
                                        api.sendReq(req);
                                        // This screen finishes right after the request is handed
                                        // to WeChat, so the payment result is not handled here.
                                        AppManager.getAppManager().finishActivity(RechargeActivity.this);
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
                                // Any other payType is treated as Alipay and expects an orderInfo
                                // string; without it nothing happens beyond a printed stack trace.
                                String payInfo = null;
                                try {
                                    payInfo = json.optJSONObject("response").getString("orderInfo");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (payInfo != null) {
                                    // opId, money and payType must be set before start(payInfo).
                                    alipayUtil.opId = 2;
                                    alipayUtil.money = money;
                                    alipayUtil.payType = saleType;
                                    alipayUtil.start(payInfo);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A missing response object or any other exception ends here, printed
                        // only, with no message to the user.
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            // Same login redirect as initData; nothing is posted.
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            AppManager.getAppManager().findActivity(QuickLoginActivity.class);
            startActivity(myintent);
        }
    }
}
