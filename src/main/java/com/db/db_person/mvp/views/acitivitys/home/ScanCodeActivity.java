/*
 * Lets a logged-in user enter an amount for the merchant given by the merchantId extra and start a
 * QR payment order. On creation it fetches the merchant's title and discount flag and shows a
 * custom keyboard for the amount field in place of the system one. The rest is driven by EventBus:
 * a ScancodeEventBean with tag 1 validates the amount and posts the order, a successful order
 * opens HomeQrPayTypeFragment, a GoPayEventBean closes the screen, and a login event fetches the
 * merchant again. Requests carry the activity as their tag, so onDestroy can cancel any that are
 * still running.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.EncodePayBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.QrCreateOrderBean;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.models.events.ScancodeEventBean;
import com.db.db_person.mvp.utils.KeyboardUtil;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.fragments.home.HomeQrPayTypeFragment;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页扫码支付
 */
public class ScanCodeActivity extends AutoLayoutActivity implements View.OnClickListener {
    @Bind(R.id.keyboard_view)
    KeyboardView keyboard_view;
    @Bind(R.id.scancode_tv_name)
    TextView scancode_tv_name;
    @Bind(R.id.scancode_et_money)
    EditText scancode_et_money;
    @Bind(R.id.scancode_pay_iv_back)
    ImageView scancode_pay_iv_back;

    private HomeQrPayTypeFragment qrPayTypeFragment;
    /**
     * Sent with each order. It stays "N" until the merchant request returns and replaces it with
     * the server's value.
     */
    private String isDiscount="N";
    private String merchantId;
    /**
     * Filled by getMerchant and passed to the pay-type fragment. It is still null if an order is
     * created before that request has returned.
     */
    private String merchantName;
    private Context context;
    private Animation ani;
    private Dialog dialog;

    private KeyboardUtil keyboardUtil;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events posted after the activity is gone no
        // longer reach it. cancelTag drops the merchant and order requests sent with tag(this),
        // whose callbacks touch this activity's views and dialog.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent, so a login or pay event posted while this screen
        // exists is delivered here.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_scancode_pay);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        // Without the merchantId extra the field stays null and is put into both requests'
        // parameters as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            merchantId = bundle.getString("merchantId");
        }
        dialog = DialogUtil.createLoadingDialog(this, "数据正在加载中...");
        // Must be set before getMerchant, whose not-logged-in branch builds its login Intent from
        // it. It must also be set before initView, which passes it to KeyboardUtil.
        context = ScanCodeActivity.this;
        getMerchant();
        initView();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // On API level 10 and below, the input type is set to TYPE_NULL so the field does not
        // raise the system keyboard. The read-back and second set leave it as TYPE_NULL.
        if (Build.VERSION.SDK_INT <= 10) {
            scancode_et_money.setInputType(InputType.TYPE_NULL);
            int inback = scancode_et_money.getInputType();
            scancode_et_money.setInputType(inback);
        } else {
            // On newer APIs the window keeps the soft keyboard hidden, and
            // setShowSoftInputOnFocus(false) is called through reflection so focusing the field
            // does not show it. If the lookup or the call fails, the error is only printed and the
            // custom keyboard is still shown.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(scancode_et_money, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shows the custom keyboard for the amount field as soon as the screen opens.
        keyboardUtil = new KeyboardUtil(ScanCodeActivity.this, context, scancode_et_money);
        keyboardUtil.showKeyboard();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        scancode_pay_iv_back.setOnClickListener(this);
        // Each touch repeats the keyboard suppression from initView, replaces keyboardUtil with a
        // new instance and shows it. Returning false lets the EditText still handle the touch
        // itself.
        scancode_et_money.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Build.VERSION.SDK_INT <= 10) {
                    scancode_et_money.setInputType(InputType.TYPE_NULL);
                    int inback = scancode_et_money.getInputType();
                    scancode_et_money.setInputType(inback);
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    try {
                        Class<EditText> cls = EditText.class;
                        Method setShowSoftInputOnFocus;
                        setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                                boolean.class);
                        setShowSoftInputOnFocus.setAccessible(true);
                        setShowSoftInputOnFocus.invoke(scancode_et_money, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                keyboardUtil = new KeyboardUtil(ScanCodeActivity.this, context, scancode_et_money);
                keyboardUtil.showKeyboard();
                return false;
            }
        });
    }

    /**
     * 创建订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createOrderEvent(ScancodeEventBean bean) {
        // Only tag 1 is handled; any other tag is ignored.
        int tag = bean.getTag();
        String moneystr = scancode_et_money.getText().toString();
        switch (tag) {
            case 1:
                // An empty field, or an amount of zero or less, shows a toast instead of ordering.
                // For example, "0.00" parses to 0.0 and is rejected, while "12.5" goes on to
                // createOrder.
                if (moneystr.length() == 0 || Double.parseDouble(moneystr) <= 0) {
                    ToastUtil.showToast("请输入支付金额！");
                } else {
                    createOrder(moneystr);
                }
                break;
        }
    }

    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(GoPayEventBean bean) {
        // Calls the no-argument Activity.finish, not this overload, so a GoPayEventBean simply
        // closes the screen.
        finish();
    }

    /**
     * 用户登录状态监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLoginEvent(EventBeans.IsLoginBean eventBeans) {
        // Runs getMerchant again after login, filling in the merchant title and discount flag that
        // were skipped while App.user was null.
        getMerchant();
    }

    /**
     * 下单
     */
    private void createOrder(final String moneystr) {
        // With no logged-in user nothing happens, not even a toast.
        if (App.user != null) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("userId", App.user.getId());
            params.put("isDiscount", isDiscount);
            params.put("merchantId", merchantId);
            params.put("money", moneystr);
            params.put("saleType", "2");
            String url = CommonPost.getUrl(57433);
            PostFormBuilder post = OkHttpUtils.post();
            // The loading dialog shown above is dismissed on every outcome: a network error, a
            // non-zero code, or after the fragment is shown.
            post.url(url).params(params).tag(this).build().execute(new JSONObjectCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dialog.dismiss();
                    ToastUtil.showToast("当前网络不给力，请重试！");
                }

                @Override
                public void onResponse(JSONObject jsonObject, int id) {
                    LogUtil.loge("扫码支付方式选择信息", jsonObject.toString());
                    if (jsonObject.optInt("code") != 0) {
                        dialog.dismiss();
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } else {
                        // The order is read from response.result, a JSON string parsed into
                        // QrCreateOrderBean. It is handed to the fragment together with the
                        // merchant name, the entered amount string and merchantId.
                        QrCreateOrderBean order = GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("result"), QrCreateOrderBean.class);
                        qrPayTypeFragment = HomeQrPayTypeFragment.newInstance(order, merchantName, moneystr, merchantId);
                        qrPayTypeFragment.show(getSupportFragmentManager(), "qrPayFragment");
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.scancode_pay_iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取商家名称
     */
    public void getMerchant() {
        // Without a logged-in user no request is sent and QuickLoginActivity is opened instead. A
        // later login event calls this method again.
        if (App.user != null) {
            Map<String, String> params = new HashMap<>();
            params.put("merchantId", merchantId);
            params.put("userId", App.user.getId());
            String url = CommonPost.getUrl(57440);
            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.url(url).params(params).tag(this).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showToast("当前网络不给力，请重试！");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtil.loge("扫码支付页面信息json", response);
                        // A parse failure, a missing response object or a null bean is caught and
                        // printed. In those cases the name stays blank and isDiscount keeps its
                        // previous value.
                        JSONObject json = new JSONObject(response.toString());
                        EncodePayBean sdb = GsonUtil.fromJson(json.optJSONObject("response").optString("result"), new TypeToken<EncodePayBean>() {
                        }.getType());
                        scancode_tv_name.setText(sdb.getMerchantTitle());
                        merchantName=sdb.getMerchantTitle();
                        isDiscount = sdb.getIsDiscount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            startActivity(myintent);
        }
    }
}
