/*
 * A two-step subclass of the shared keypad, where the oldChecked flag decides whether a full entry
 * is the old password or the new one.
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
 * 修改支付密码：先输原密码，记下后发 tag 1（输新密码）；再输新密码，调 57465（userId、原密码 pwd、新密码 newPwd），
 * 服务端核对原密码后改成新的；成功后记下新密码并发 tag 4 关闭页面，失败提示并回到输原密码（tag 2）。
 */
public class EditPayPasswordKeyboardUtil extends BasePayPasswordKeyboardUtil {

    /**
     * False while the old password is awaited. It becomes true once the old password is captured,
     * and refused sets it back to false.
     */
    private boolean oldChecked;
    private String oldPwd;

    public EditPayPasswordKeyboardUtil(Activity activity, Context context, EditText ed, EditText ed1, EditText ed2,
                                       EditText ed3, EditText ed4, EditText ed5, EditText ed6) {
        // The window's decor view is used as root, so keyboard_view can sit anywhere in the
        // activity's layout.
        super(activity.getWindow().getDecorView(), activity, ed, ed1, ed2, ed3, ed4, ed5, ed6);
    }

    @Override
    protected void onPasswordDone(final String password) {
        if (!oldChecked) {
            // Clearing first empties the boxes for the new password.
            clear();
            oldChecked = true;
            oldPwd = password;
            EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(1));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        params.put("pwd", oldPwd);
        params.put("newPwd", password);
        post(57465, params, new PasswordAnswer() {
            @Override
            protected void refused() {
                // onError clears the entry but keeps oldChecked, so after a network failure the
                // next six digits are sent again as the new password with the same oldPwd.
                oldChecked = false;
                EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(2));
            }

            @Override
            protected void accepted() {
                // The new password is set on App.user before saveUser, so the stored user gets the
                // new value.
                App.user.setPayPassword(password);
                saveUser();
                ToastUtil.showToast("支付密码修改成功");
                EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(4));
            }
        });
    }
}
