/*
 * Checks the typed pay password with the server before a payment. onPasswordDone posts it with the
 * user id, and only the success callback acts, passing the password on in an event. No local user
 * state changes.
 */
package com.db.db_person.mvp.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.db.db_person.App;
import com.db.db_person.mvp.models.events.HomeQrPaySetPwdEventBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 付款前验证支付密码：登录给的用户里没有支付密码，所以交服务端 57465 核对（带 userId 和 pwd）；
 * 通过发 tag 3 带上密码，不通过提示服务端的信息并清空重输。
 */
public class VerifyPayPasswordKeyboardUtil extends BasePayPasswordKeyboardUtil {

    public VerifyPayPasswordKeyboardUtil(View view, Activity activity, EditText ed, EditText ed1, EditText ed2,
                                         EditText ed3, EditText ed4, EditText ed5, EditText ed6) {
        super(view, activity, ed, ed1, ed2, ed3, ed4, ed5, ed6);
    }

    @Override
    protected void onPasswordDone(final String password) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        params.put("pwd", password);
        post(57465, params, new PasswordAnswer() {
            @Override
            protected void accepted() {
                // password is final so this callback, which runs after the server answers, can
                // capture it.
                EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(3, password));
            }
        });
    }
}
