/*
 * Runs the payment-settings screen and keeps its payment-password switch in step with the server
 * and the cached App.user. When the switch is off, a tap opens a password dialog, and the open
 * request starts when a HomeQrPayEventBean with tag 0 arrives. When the switch is on, a tap sends
 * the close request. Both requests report results by posting MyOpenQrPayPwdEventBean tags, which
 * openOrClosePwdEvetn turns into switch state. A successful open instead sets the switch directly.
 * The EventBus registration made in onCreate must last until onDestroy so that these events reach
 * the screen.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.my.ContractActivity;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.events.HomeQrPayEventBean;
import com.db.db_person.mvp.models.events.MyOpenQrPayPwdEventBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.StringUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.fragments.home.HomePayPasswordFragment;
import com.db.db_person.mvp.views.fragments.home.HomeQrPaySetPasswordFragment;
import com.lidroid.xutils.exception.DbException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PaySetingActivity extends AbstractActivity implements View.OnClickListener {
    @Bind(R.id.pay_pwd_des)
    FrameLayout pay_pwd_des;
    @Bind(R.id.edit_pay_pwd)
    FrameLayout edit_pay_pwd;
    @Bind(R.id.find_pay_pwd)
    FrameLayout find_pay_pwd;
    @Bind(R.id.start_close_pay_pwd)
    FrameLayout start_close_pay_pwd;
    @Bind(R.id.pay_sldeswitch_btn)
    ToggleButton pay_sldeswitch_btn;
    /**
     * Holds whether the password is on as of the last confirmed result. The switch listener reads
     * it rather than the switch, because a ToggleButton has already flipped its own checked state
     * before its click listener runs.
     */
    private boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_pay_seting);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        setActionBarTitle("支付设置");
        showBackView(this);
        // App.user and the flag must be non-null here. "N" means no payment password exists yet,
        // and the set-password fragment is added by tag only, without a container view.
        if (App.user.getIsHavePayPassword().equals("N")) {
            HomeQrPaySetPasswordFragment fragment = new HomeQrPaySetPasswordFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, "passwordFragment");
            // Commits even if state was already saved; the cost is that this transaction can be
            // lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    private void initListener() {
        edit_pay_pwd.setOnClickListener(this);
        find_pay_pwd.setOnClickListener(this);
        start_close_pay_pwd.setOnClickListener(this);
        pay_pwd_des.setOnClickListener(this);
        // The initial state comes from the cached payment code: "1" means on, and any other value
        // means off.
        if (App.user.getPaymentCode().equals("1")) {
            pay_sldeswitch_btn.setChecked(true);
            isOpen = true;
        } else {
            pay_sldeswitch_btn.setChecked(false);
            isOpen = false;
        }
        pay_sldeswitch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isOpen still holds the pre-tap state. When it is off, the dialog is shown and no
                // request is sent yet, so the switch stays at its flipped value until a result
                // event or response sets it.
                if (!isOpen) {
                    HomePayPasswordFragment fragment = HomePayPasswordFragment.newInstance(true);
                    fragment.show(getSupportFragmentManager(), "setPasswordFragmenttrue");
                } else {
                    //关闭支付密码密码
                    setColsePayPassword();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeQrPayEvent(HomeQrPayEventBean eventBean) {
        // Only tag 0 is acted on here; it carries the password for the open request, and other
        // tags are ignored.
        int tag = eventBean.getTag();
        switch (tag) {
            case 0:
                String pwd = eventBean.getPwd();
                //设置支付密码
                setOpenOrColsePayPassword(pwd);
                break;
        }
    }

    /*
 开启密码
  */
    private void setOpenOrColsePayPassword(final String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        params.put("pwd", pwd);
        String url = CommonPost.getUrl(57465);
        ((PostFormBuilder) OkHttpUtils.post().url(url)).params(params).tag(this).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("开启支付密码失败，请重试！");
                EventBus.getDefault().post(new MyOpenQrPayPwdEventBean(4));
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtil.loge("开启支付密码response", response.toString());
                // Any code other than 0 counts as failure. The server message is shown, and tag 4
                // unchecks the switch that the tap had checked.
                if (response.optInt("code") != 0) {
                    ToastUtil.showToast(response.optString("msg"));
                    EventBus.getDefault().post(new MyOpenQrPayPwdEventBean(4));
                } else {
                    // Success updates the switch and isOpen directly, without posting tag 1. It
                    // then marks the cached user as having a password with payment code "1" and
                    // saves the user locally. A failed save is only printed.
                    pay_sldeswitch_btn.setChecked(true);
                    isOpen = true;
                    App.user.setPaymentCode("1");
                    App.user.setIsHavePayPassword("Y");
                    try {
                        App.getDb().saveOrUpdate(App.user);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*
        关闭支付
         */
    private void setColsePayPassword() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        String url = CommonPost.getUrl(57472);
        ((PostFormBuilder) OkHttpUtils.post().url(url)).params(params).tag(this).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("关闭支付密码失败，请重试！");
                EventBus.getDefault().post(new MyOpenQrPayPwdEventBean(3));
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtil.loge("关闭支付密码response", response.toString());
                // On code 0 only the cached payment code changes here. Unlike the open path,
                // isOpen and the switch change solely through the event posted below.
                if (response.optInt("code") == 0) {
                    App.user.setPaymentCode("0");
                    try {
                        App.getDb().saveOrUpdate(App.user);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // Tag 2 is posted whether or not the save throws, so the switch and isOpen
                    // follow the server.
                    EventBus.getDefault().post(new MyOpenQrPayPwdEventBean(2));
                } else {
                    ToastUtil.showToast(response.optString("msg"));
                    // Tag 3 rechecks the switch, undoing the flip the tap already made. A network
                    // error in onError posts tag 3 as well.
                    EventBus.getDefault().post(new MyOpenQrPayPwdEventBean(3));
                }

            }
        });
    }

    /**
     * Turns result tags into switch state. Tags 1 and 2 set both isOpen and the switch. Tags 3 and
     * 4 set only the switch, since after a failure isOpen already holds the pre-tap value.
     * Example: the switch is on and the user taps it, which unchecks it; if the close request
     * fails, tag 3 rechecks it and isOpen stays true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openOrClosePwdEvetn(MyOpenQrPayPwdEventBean eventBean) {
        int tag = eventBean.getTag();
        switch (tag) {
            case 1:
                //开启成功
                isOpen = true;
                pay_sldeswitch_btn.setChecked(true);
                break;
            case 2:
                //关闭成功
                isOpen = false;
                pay_sldeswitch_btn.setChecked(false);
                break;
            case 3:
                //关闭失败
                pay_sldeswitch_btn.setChecked(true);
                break;
            case 4:
                //开启失败
                pay_sldeswitch_btn.setChecked(false);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_pay_pwd:
                //修改支付密码
                Intent intent_pwd = new Intent();
                intent_pwd.setClass(this, EditPayPwdActivity.class);
                startActivity(intent_pwd);
                break;
            case R.id.find_pay_pwd:
                // Finding the payment password needs a bound phone number. When StringUtil.isEmpty
                // reports the mobile empty, only a toast is shown.
                if (StringUtil.isEmpty(App.user.getMobile())) {
                    ToastUtil.showToast("请您先绑定手机号码！");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, FindPayPwdActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.pay_pwd_des:
                Intent intentPayPwdDes = new Intent();
                intentPayPwdDes.putExtra("type", "pay");
                intentPayPwdDes.setClass(this, ContractActivity.class);
                startActivity(intentPayPwdDes);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so that the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
