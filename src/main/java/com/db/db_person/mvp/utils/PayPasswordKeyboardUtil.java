/*
 * Switches the payment code on or off once the pay password is typed. onPasswordDone sends the
 * password with the user id and picks the request number from isOpen. The success callback updates
 * App.user and posts two events. The direction is fixed per instance by the constructor flag.
 */
package com.db.db_person.mvp.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.db.db_person.App;
import com.db.db_person.mvp.models.events.HomeQrPaySetPwdEventBean;
import com.db.db_person.mvp.models.events.MyOpenQrPayPwdEventBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入支付密码开启（isOpen 为 true）或关闭付款码。开启调 57465、关闭调 57472，都带 userId 和 pwd；
 * 成功后改本地用户的 paymentCode，发 MyOpenQrPayPwdEventBean（1 开启 / 2 关闭）和 tag 3；失败提示并清空重输。
 */
public class PayPasswordKeyboardUtil extends BasePayPasswordKeyboardUtil {

    /**
     * true sends 57465 and stores "1"; false sends 57472 and stores "0".
     */
    private final boolean isOpen;

    public PayPasswordKeyboardUtil(View view, Activity activity, EditText ed, EditText ed1, EditText ed2,
                                   EditText ed3, EditText ed4, EditText ed5, EditText ed6, boolean isOpen) {
        super(view, activity, ed, ed1, ed2, ed3, ed4, ed5, ed6);
        this.isOpen = isOpen;
    }

    @Override
    protected void onPasswordDone(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        params.put("pwd", password);
        post(isOpen ? 57465 : 57472, params, new PasswordAnswer() {
            @Override
            protected void accepted() {
                // The flag is set and saved before the events go out, so App.user already holds
                // the new value when listeners receive them.
                App.user.setPaymentCode(isOpen ? "1" : "0");
                saveUser();
                EventBus.getDefault().post(new MyOpenQrPayPwdEventBean(isOpen ? 1 : 2));
                EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(3));
            }
        });
    }
}
