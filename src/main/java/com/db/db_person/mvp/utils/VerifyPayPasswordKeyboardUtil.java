package com.db.db_person.mvp.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.db.db_person.App;
import com.db.db_person.mvp.models.events.HomeQrPaySetPwdEventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 付款前验证支付密码：和登录时服务端给的用户支付密码（App.user 的 payPassword）比较，
 * 相同发 tag 3 带上密码，不同则提示并清空重输。
 */
public class VerifyPayPasswordKeyboardUtil extends BasePayPasswordKeyboardUtil {

    public VerifyPayPasswordKeyboardUtil(View view, Activity activity, EditText ed, EditText ed1, EditText ed2,
                                         EditText ed3, EditText ed4, EditText ed5, EditText ed6) {
        super(view, activity, ed, ed1, ed2, ed3, ed4, ed5, ed6);
    }

    @Override
    protected void onPasswordDone(String password) {
        if (App.user != null && password.equals(App.user.getPayPassword())) {
            EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(3, password));
        } else {
            clear();
            ToastUtil.showToast("支付密码错误，请重新输入");
        }
    }
}
