/*
 * Shows the signed-in user's balance and lets them top it up by picking a fixed amount and a
 * payment channel. onCreateView binds the views, registers with EventBus and calls getMyMoney,
 * which fetches the balance, discount, reminder, amount list and allowed channels and fills the
 * screen. Tapping an amount in the grid stores it in money and opens the payment panel. The WeChat
 * and Alipay rows set saleType, and the confirm row calls GetPay, which posts the order and
 * follows the server's payType into order details, the WeChat SDK or AlipayUtil. money, saleType
 * and the static merchantId are the state shared between these steps, and a GoPayEventBean event
 * closes the host activity.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.money.RechargeActivity;
import com.db.db_person.activity.my.ContractActivity;
import com.db.db_person.adapter.RechargeMoneyAdapter;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.beans.UserPlatfromMemberInfoBean;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.home.MemberRechargeActivity;
import com.db.db_person.mvp.views.acitivitys.my.BuilderPayQrActivity;
import com.db.db_person.mvp.views.acitivitys.my.MoneyDetailActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.my.UpdateMobileActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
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
 * 我的余额
 */
public class MyMoneyFragment extends Fragment implements View.OnClickListener {
    /**
     * Every view reference here is bound in onCreateView from the my_money layout. They stay null
     * until then, so the click and network callbacks below expect the view to exist.
     */
    private TextView tv_total_money, tv_qr_builder, tv_discount, tv_remark, tv_member, tv_content;
    private Button btnRecharge;
    private View vw, vw_line, vw_member;
    private LinearLayout ll_ok, ll_alipay, ll_weixin,
            ll_title_pay, ll_pay_shop_name, ll_pay_code, ll_message, ll_remark, ll_member;
    private ImageView img_weixin, img_alipay;
    private TextView tv_show_pay, tv_pay_money_total, tv_discount_u, txt_money, tv_message_title, tv_directions;
    private Animation ani;
    /**
     * Set from the response in getMyMoney via ImageLoaders.display, which loads the icon URL given
     * by the server.
     */
    public ImageView img_rechargeGrade_icon;

    private Context context;
    /**
     * Holds the same list instance that getMyMoney clears and refills, so the grid sees new items
     * after notifyDataSetChanged.
     */
    private RechargeMoneyAdapter adapter;
    private GridView gv_money;
    /**
     * Starts as "weixinpay", so GetPay uses the first endpoint if the user never taps a channel.
     * onClick only switches it between "weixinpay" and "alipay", and GetPay sends it as payType.
     */
    private String saleType = "weixinpay";
    /**
     * The amount taken from the tapped grid item. It stays 0 until a denomination is picked and is
     * sent as text, so 50.0 becomes "50.0".
     */
    private double money = 0;
    private List<String> list;
    private AlipayUtil alipayUtil;
    /**
     * Static, so one value is shared by every instance and must be set before onCreateView. null
     * hides the member row. Whatever it holds goes into the balance request, the WeChat extData
     * and AlipayUtil.
     */
    public static String merchantId;
    /**
     * Created anew on each WeChat response, using the appid returned by the server.
     */
    private IWXAPI api;
    /**
     * A single loading dialog, shown before each request and dismissed in both the error and
     * response callbacks.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, kept for building intents, starting the login screen and showing
        // toasts from callbacks.
        context = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so each view lifetime registers exactly once
        // and events stop reaching a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registering here rather than in onCreate matches the unregister in onDestroyView.
        // goToPaySuccess can only fire while the view exists.
        EventBus.getDefault().register(this);

        vw = inflater.inflate(R.layout.my_money, container, false);

        // Must be created before getMyMoney runs at the end of this method, because getMyMoney
        // shows it.
        dialog = DialogUtil.createLoadingDialog(getActivity(), "数据正在加载中...");
        alipayUtil = new AlipayUtil(getActivity());

        tv_total_money = (TextView) vw.findViewById(R.id.tv_total_money);
        tv_qr_builder = (TextView) vw.findViewById(R.id.tv_qr_builder);
        tv_discount = (TextView) vw.findViewById(R.id.tv_discount);
        tv_remark = (TextView) vw.findViewById(R.id.tv_remark);
        tv_member = (TextView) vw.findViewById(R.id.tv_member);
        tv_content = (TextView) vw.findViewById(R.id.tv_content);
        // Opens ContractActivity with the fixed recharge-contract page address in the "url" extra.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent = new Intent();
                myintent.setClass(context, ContractActivity.class);
                myintent.putExtra("url", "http://docs.example/app/privacy/rechargeContract.html");
                startActivity(myintent);
            }
        });
        vw_line = vw.findViewById(R.id.vw_line);
        vw_member = vw.findViewById(R.id.vw_member);
        img_rechargeGrade_icon = (ImageView) vw.findViewById(R.id.img_rechargeGrade_icon);
        // Left blank until getMyMoney's response writes the balance.
        tv_total_money.setText("");
        btnRecharge = (Button) vw.findViewById(R.id.btnRecharge);
        ll_pay_code = (LinearLayout) vw.findViewById(R.id.ll_pay_code);
        ll_pay_shop_name = (LinearLayout) vw.findViewById(R.id.ll_pay_shop_name);
        ll_title_pay = (LinearLayout) vw.findViewById(R.id.ll_title_pay);
        ll_member = (LinearLayout) vw.findViewById(R.id.ll_member);
        // The payment panel stays hidden until a denomination is tapped by a user with a mobile
        // number on record.
        ll_pay_code.setVisibility(View.GONE);

        btnRecharge.setOnClickListener(this);
        // Giving these rows a listener makes them clickable, so taps on them are consumed and do
        // nothing.
        ll_title_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_pay_shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_ok = (LinearLayout) vw.findViewById(R.id.ll_ok);
        ll_message = (LinearLayout) vw.findViewById(R.id.ll_message);
        ll_remark = (LinearLayout) vw.findViewById(R.id.ll_remark);

        ll_message.setOnClickListener(this);

        tv_show_pay = (TextView) vw.findViewById(R.id.tv_show_pay);
        tv_discount = (TextView) vw.findViewById(R.id.tv_discount);
        txt_money = (TextView) vw.findViewById(R.id.txt_money);
        tv_discount_u = (TextView) vw.findViewById(R.id.tv_discount_u);
        tv_message_title = (TextView) vw.findViewById(R.id.tv_message_title);
        tv_directions = (TextView) vw.findViewById(R.id.tv_directions);

        // The confirm row. Its case in onClick starts GetPay with the current money and saleType.
        ll_ok.setOnClickListener(this);
        tv_show_pay.setOnClickListener(this);

        img_weixin = (ImageView) vw.findViewById(R.id.img_weixin);
        img_alipay = (ImageView) vw.findViewById(R.id.img_alipay);

        ll_alipay = (LinearLayout) vw.findViewById(R.id.ll_alipay);
        ll_weixin = (LinearLayout) vw.findViewById(R.id.ll_weixin);

        tv_pay_money_total = (TextView) vw.findViewById(R.id.tv_pay_money_total);

        ll_message.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        tv_qr_builder.setOnClickListener(this);

        // Starts empty and is filled only by getMyMoney, so the grid shows nothing until the
        // response arrives.
        list = new ArrayList<>();
        adapter = new RechargeMoneyAdapter(getActivity(), list, "1");
        gv_money = (GridView) vw.findViewById(R.id.gv_money);
        gv_money.setAdapter(adapter);
        gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Plays the alpha_action fade on the tapped cell before reading its value.
                Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
                view.startAnimation(ani);
                try {
                    // The item text is parsed as a double, so "100" gives 100.0 and the total
                    // reads "￥100.0". A non-numeric item throws, is only printed, and leaves money
                    // unchanged.
                    money = Double.parseDouble(parent.getAdapter().getItem(position).toString());
                    tv_pay_money_total.setText("￥" + money);
                    // Opens the payment panel only for a non-empty mobile number. Otherwise it
                    // sends the user to UpdateMobileActivity, but money is already set. A null
                    // App.user throws here and is caught below.
                    if (App.user.getMobile() != null && App.user.getMobile().length() > 0) {
                        ll_pay_code.setVisibility(View.VISIBLE);
                    } else {
                        Intent myintent = new Intent();
                        myintent.setClass(getActivity(), UpdateMobileActivity.class);
                        startActivity(myintent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        try {
            // The member row and both separators appear only when merchantId was set before this
            // view was created.
            if (merchantId == null) {
                ll_member.setVisibility(View.GONE);
                vw_line.setVisibility(View.GONE);
                vw_member.setVisibility(View.GONE);
            } else {
                ll_member.setVisibility(View.VISIBLE);
                vw_line.setVisibility(View.VISIBLE);
                vw_member.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Starts the balance request. Its callbacks fill the fields bound above.
        getMyMoney();

        return vw;
    }

    /**
     * Runs on the main thread when a GoPayEventBean is posted, and only between onCreateView and
     * onDestroyView while registered. It finishes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToPaySuccess(GoPayEventBean event) {
        getActivity().finish();
    }

    /**
     * With a signed-in user, sends a GET with userId and merchantId tagged with this fragment and
     * fills the screen from the reply. Without one, it opens QuickLoginActivity instead and sends
     * nothing.
     */
    public void getMyMoney() {
        try {
            if (App.user != null) {
                dialog.show();
                Map<String, String> params = new HashMap<>();
                params.put("userId", App.user.getId());
                params.put("merchantId", merchantId);
                String url = CommonPost.getUrl(57360);
                ((GetBuilder) OkHttpUtils.get().url(url).tag(this)).params(params).build()
                        .execute(new JSONObjectCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dialog.dismiss();
                                // A network failure only dismisses the dialog and toasts. The
                                // previous balance and grid stay as they were.
                                ToastUtil.showToast("当前网络不给力，请您重试！");
                            }

                            @Override
                            public void onResponse(JSONObject jsonObject, int id) {
                                try {
                                    dialog.dismiss();
                                    LogUtil.loge("平台会员充值界面信息json==", jsonObject.toString());
                                    // Only code 0 updates the screen. Any other code leaves the
                                    // old values in place, with the dialog already dismissed and
                                    // no message shown.
                                    if (jsonObject.optInt("code") == 0) {
                                        // The member info arrives as a JSON string under
                                        // response.body and is parsed by Gson into
                                        // UserPlatfromMemberInfoBean.
                                        UserPlatfromMemberInfoBean mymoney = (UserPlatfromMemberInfoBean) GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("body"), new TypeToken<UserPlatfromMemberInfoBean>() {
                                        }.getType());
                                        tv_total_money.setText("￥" + mymoney.getUserMoney());
                                        // A discount shows as the number plus 折 only when it is
                                        // present and is neither "0" nor "10". For example "8.5"
                                        // shows "8.5折", while null, "0" or "10" show 暂无折扣 with an
                                        // empty number. The check compares strings, so "10.0"
                                        // counts as a discount.
                                        if (mymoney.getPlatformDiscount() != null && !mymoney.getPlatformDiscount().equals("0") && !mymoney.getPlatformDiscount().equals("10")) {
                                            tv_discount.setText(mymoney.getPlatformDiscount() + "");
                                            tv_discount_u.setText("折");
                                        } else {
                                            tv_discount.setText("");
                                            tv_discount_u.setText("暂无折扣");
                                        }
                                        // The reminder row is shown only for non-empty text and
                                        // hidden for null or "".
                                        if (mymoney.getReminder() != null && mymoney.getReminder().length() > 0) {
                                            ll_remark.setVisibility(View.VISIBLE);
                                            tv_remark.setText(mymoney.getReminder());
                                        } else {
                                            ll_remark.setVisibility(View.GONE);
                                        }
                                        ImageLoaders.display(img_rechargeGrade_icon, mymoney.getIcon());
                                        // Clearing first makes repeated calls replace the amounts
                                        // instead of appending. A null denomination array throws
                                        // here, skipping the channel checks and the adapter
                                        // refresh.
                                        list.clear();
                                        for (int i = 0; i < mymoney.getRechargeDenomination().length; i++) {
                                            list.add(mymoney.getRechargeDenomination()[i]);
                                        }
                                        // A channel flagged "N" is hidden, and nothing here shows
                                        // it again. A null flag throws and is caught, skipping the
                                        // later steps.
                                        if (mymoney.getIsWxpayShow().equals("N")) {
                                            ll_weixin.setVisibility(View.GONE);
                                        }
                                        if (mymoney.getIsAlipayShow().equals("N")) {
                                            ll_alipay.setVisibility(View.GONE);
                                        }
                                        // Needed after changing the shared list so the grid
                                        // redraws with the new amounts.
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
            } else {
                // No signed-in user: the login screen opens and no request is made.
                Intent myintent = new Intent();
                myintent.setClass(context, QuickLoginActivity.class);
                context.startActivity(myintent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the recharge order (userId, money, payType) to an endpoint chosen by saleType. The
     * payType in the reply then picks one of three paths: "balance" opens order details, "wx"
     * hands off to the WeChat SDK, and anything else is treated as Alipay order info. Without a
     * user it opens QuickLoginActivity instead.
     */
    private void GetPay() {
        try {
            if (App.user != null) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", App.user.getId());
                params.put("money", money + "");
                params.put("payType", saleType);
                // The default endpoint id is also the WeChat one. Only "alipay" switches to the
                // other.
                int url = 57446;
                if (saleType.equals("weixinpay")) {
                    url = 57446;
                } else if (saleType.equals("alipay")) {
                    url = 57447;
                }
                dialog.show();
                String urlRequest = CommonPost.getUrl(url);
                // Logs the full request as a query string together with the amount.
                LogUtil.loge("平台会员卡充值url==" + money, urlRequest + "?userId=" + params.get("userId") + "&money=" + params.get("money") + "&payType=" + params.get("payType"));
                ((PostFormBuilder) OkHttpUtils.post().url(urlRequest).tag(this)).params(params).build()
                        .execute(new JSONObjectCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dialog.dismiss();
                                ToastUtil.showToast("当前网络不给力，请您重试！");
                            }

                            @Override
                            public void onResponse(JSONObject json, int id) {
                                LogUtil.loge("平台会员卡充值json", json.toString());
                                try {
                                    dialog.dismiss();
                                    PayReq req = new PayReq();
                                    // A non-zero code shows the server's msg in a long toast and
                                    // leaves the payment panel open.
                                    if (json.optInt("code") != 0) {
                                        Toast.makeText(context, json.optString("msg"), Toast.LENGTH_LONG).show();
                                    } else {
                                        JSONObject responseJson = json.optJSONObject("response");
                                        // getString throws if payType is missing, and a missing
                                        // response object causes a null dereference. Both are
                                        // caught by the outer catch, which hides the panel.
                                        if (responseJson.getString("payType").equals("balance")) {
                                            Intent i = new Intent();
                                            // The balance path broadcasts the "LoginOut" action
                                            // and clears AppConstant.plist before opening order
                                            // details.
                                            i.setAction("LoginOut");
                                            getActivity().sendBroadcast(i);
                                            AppConstant.plist.clear();

                                            Intent intent1;
                                            intent1 = new Intent(context, OrderDetailActivity.class);
                                            // CLEAR_TOP drops any activities above an existing
                                            // OrderDetailActivity. orderId and integral are passed
                                            // as strings, and missing keys give "".
                                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent1.putExtra("orderId", responseJson.optString("orderId"));
                                            intent1.putExtra("integral", responseJson.optString("integral"));
                                            startActivity(intent1);
                                        } else if (responseJson.getString("payType").equals("wx")) {
                                            api = WXAPIFactory.createWXAPI(getActivity(), responseJson.getString("appid"));
                                            // If WeChat is missing or too old for the API, nothing
                                            // is sent and no message is shown. The panel is still
                                            // hidden afterwards.
                                            if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                                                try {
                                                    req.appId = responseJson.getString("appid");
                                                    req.partnerId = responseJson.getString("partnerid");
                                                    req.prepayId = responseJson.getString("prepayid");
                                                    req.nonceStr = responseJson.getString("noncestr");
                                                    req.timeStamp = responseJson.getString("timestamp");
                                                    req.packageValue = responseJson.getString("package");
                                                    req.sign = responseJson.getString("sign");
                                                    // Joins "recharge", money, payType, merchantId and
                                                    // 209 with "&". For example, money 50.0 with
                                                    // merchantId "m1" gives "recharge&50.0&wx&m1&209",
                                                    // and a null merchantId is written as "null".
                                                    req.extData = "recharge" + "&" + money + "&" + responseJson.getString("payType") + "&" + merchantId + "&209";
                                                    // Hands the signed request to the WeChat app. The
                                                    // payment result does not come back through this
                                                    // callback.
                                                    api.sendReq(req);
                                                } catch (JSONException e) {
                                                    dialog.dismiss();
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    dialog.dismiss();
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // Any payType other than "balance" or "wx" is treated
                                            // as Alipay and needs orderInfo.
                                            String payInfo = null;
                                            try {
                                                payInfo = responseJson.getString("orderInfo");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // With no orderInfo it returns before hiding the
                                            // payment panel, so the panel stays open.
                                            if (payInfo == null) {
                                                return;
                                            }
                                            // These fields are set on the shared AlipayUtil before
                                            // start(payInfo), so the amount, merchantId and
                                            // channel of this order go with it.
                                            alipayUtil.opId = 2;
                                            alipayUtil.op = 209;
                                            alipayUtil.money = money;
                                            alipayUtil.merchantId = merchantId;
                                            alipayUtil.payType = saleType;
                                            alipayUtil.start(payInfo);
                                        }
                                        // Reached after any of the three paths, except the early
                                        // return on missing orderInfo.
                                        ll_pay_code.setVisibility(View.GONE);
                                    }

                                } catch (Exception ex) {
                                    // Parsing or SDK failures also close the payment panel so the
                                    // user can choose again.
                                    ll_pay_code.setVisibility(View.GONE);
                                    ex.printStackTrace();
                                }
                            }
                        });
            } else {
                Intent myintent = new Intent();
                myintent.setClass(context, QuickLoginActivity.class);
                startActivity(myintent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The shared handler for views registered with this listener. It fades the tapped view, then
     * dispatches by id. Only Resources.NotFoundException is caught here, and GetPay catches its
     * own errors.
     */
    @Override
    public void onClick(View v) {
        try {
            ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
            v.startAnimation(ani);
            switch (v.getId()) {
                case R.id.ll_ok:
                    GetPay();
                    break;
                case R.id.right_tv_head:
                    Intent myintent = new Intent();
                    myintent.setClass(getActivity(), MoneyDetailActivity.class);
                    // Finishes the host activity, then starts MoneyDetailActivity from this
                    // fragment.
                    getActivity().finish();
                    startActivity(myintent);
                    break;
                // The row and the icon cases do the same thing: swap the check icons, tag
                // img_weixin with "1" for WeChat or "2" for Alipay, and set saleType, which is
                // what GetPay reads.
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
                    Boolean obje = true;
                    if (money == 0) {
                        tv_message_title.setText("请输入充值金额!");
                        ll_message.setVisibility(View.VISIBLE);
                        obje = false;
                    }
                    obje = false;
                    tv_message_title.setText("您输入的金额不满足首次充值额度!");
                    ll_message.setVisibility(View.VISIBLE);

                    if (obje) {
                        ll_pay_code.setVisibility(View.VISIBLE);
                    }
                    break;
                // Opens BuilderPayQrActivity with the title 付款.
                case R.id.tv_qr_builder:
                    Intent intent = new Intent(getActivity(), BuilderPayQrActivity.class);
                    intent.putExtra("title", "付款");
                    startActivity(intent);
                    break;
                // Closes the payment panel. The chosen money stays set, so confirming later reuses
                // it.
                case R.id.tv_show_pay:
                    ll_pay_code.setVisibility(View.GONE);
                    break;
                // Finishes the host activity, then starts RechargeActivity with request code 1.
                case R.id.btnRecharge:
                    Intent myintent1 = new Intent();
                    myintent1.setClass(getActivity(), RechargeActivity.class);
                    getActivity().finish();
                    startActivityForResult(myintent1, 1);
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
