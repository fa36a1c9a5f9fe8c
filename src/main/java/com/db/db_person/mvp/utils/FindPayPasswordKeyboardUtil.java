/*
 * Finishes the forgot-pay-password flow. The base class collects the digits and hands the finished
 * password to onPasswordDone. onPasswordDone sends it with the user id and with the phone and code
 * fixed at construction. The PasswordAnswer callbacks then decide the next step: on success they
 * update App.user, and on refusal they post an event.
 */
package com.db.db_person.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.db.db_person.App;
import com.db.db_person.mvp.models.events.HomeQrPaySetPwdEventBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回支付密码：输新密码，调 57465，带 userId、pwd 和上一步的手机号（mobile）、短信验证码（validCode）；
 * 成功后记下新密码并发 tag 4 关闭页面，失败提示、清空并发 tag 1 重新设置。
 */
public class FindPayPasswordKeyboardUtil extends BasePayPasswordKeyboardUtil {

    /**
     * Mobile number from the previous step, sent unchanged as "mobile" with every attempt.
     */
    private final String phone;
    private final String code;

    public FindPayPasswordKeyboardUtil(Activity activity, Context context, EditText ed, EditText ed1, EditText ed2,
                                       EditText ed3, EditText ed4, EditText ed5, EditText ed6,
                                       String phone, String code) {
        // Uses the activity's whole decor view as the base class's view, where the sibling classes
        // receive a view from their caller.
        super(activity.getWindow().getDecorView(), activity, ed, ed1, ed2, ed3, ed4, ed5, ed6);
        this.phone = phone;
        this.code = code;
    }

    @Override
    protected void onPasswordDone(final String password) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        params.put("pwd", password);
        params.put("mobile", phone);
        params.put("validCode", code);
        post(57465, params, new PasswordAnswer() {
            @Override
            protected void refused() {
                EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(1));
            }

            @Override
            protected void accepted() {
                // The new password and the "Y" flag are set on the shared App.user before saveUser
                // is called, so the saved user already records that a pay password exists.
                App.user.setPayPassword(password);
                App.user.setIsHavePayPassword("Y");
                saveUser();
                ToastUtil.showToast("支付密码设置成功");
                EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(4));
            }
        });
    }
}
