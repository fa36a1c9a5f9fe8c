/*
 * Asks for the same new pay password twice and reports the outcome through events only; nothing is
 * sent to a server here. firstPwd carries the first entry from one onPasswordDone call to the
 * next.
 */
package com.db.db_person.mvp.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.db.db_person.mvp.models.events.HomeQrPaySetPwdEventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置支付密码：输两遍。第一遍后发 tag 1（再次输入）；两遍相同发 tag 3 带上密码，不同则提示并发 tag 2 从头设置。
 */
public class SetPayPasswordKeyboardUtil extends BasePayPasswordKeyboardUtil {

    /**
     * null while waiting for a first entry; set back to null after a mismatch.
     */
    private String firstPwd;

    public SetPayPasswordKeyboardUtil(View view, Activity activity, EditText ed, EditText ed1, EditText ed2,
                                      EditText ed3, EditText ed4, EditText ed5, EditText ed6) {
        super(view, activity, ed, ed1, ed2, ed3, ed4, ed5, ed6);
    }

    @Override
    protected void onPasswordDone(String password) {
        if (firstPwd == null) {
            firstPwd = password;
            clear();
            EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(1));
        } else if (firstPwd.equals(password)) {
            // On a match firstPwd is kept, so any further entry is compared with it again.
            EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(3, password));
        } else {
            firstPwd = null;
            clear();
            ToastUtil.showToast("两次输入的支付密码不一致，请重新设置");
            EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(2));
        }
    }
}
