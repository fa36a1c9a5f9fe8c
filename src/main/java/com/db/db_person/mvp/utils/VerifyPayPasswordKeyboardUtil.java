package com.db.db_person.mvp.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.db.db_person.App;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.events.HomeQrPaySetPwdEventBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 付款前验证支付密码：调 57465（userId、pwd），服务端有支付密码时核对它（登录给的用户里没有支付密码）；
 * 对了发 tag 3 带上密码，错了提示服务端的 msg 并清空重输。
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
        post(57465, params, new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                clear();
                ToastUtil.showToast("当前网络不给力，请您重试！");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response.optInt("code") != 0) {
                    clear();
                    ToastUtil.showToast(response.optString("msg"));
                } else {
                    EventBus.getDefault().post(new HomeQrPaySetPwdEventBean(3, password));
                }
            }
        });
    }
}
