/*
 * Lets the signed-in user request an SMS code for resetting the payment password, then passes the
 * phone and code to FindPayPwd2Activity. onCreate binds the views through ButterKnife, prefills
 * the phone from App.user and makes this activity the click listener for the send-code label and
 * the next button. Tapping the label checks the phone, disables the label and posts the request; a
 * successful reply starts a 60-second TimeCount that drives the label until onFinish re-enables
 * it. The code is not checked on this screen; it travels to the next screen as an Intent extra.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class FindPayPwdActivity extends AbstractActivity implements View.OnClickListener {
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.user_phone)
    EditText user_phone;
    @Bind(R.id.user_code)
    EditText user_code;
    @Bind(R.id.code)
    TextView code;
    /**
     * Counts 60000 ms down in 1000 ms steps, so the label gets about sixty per-second updates
     * before onFinish restores it.
     */
    private TimeCount time = new TimeCount(60000, 1000);
    private Context context;
    private Dialog dialog;
    private String str_phone = "";
    private String str_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pay_pwd);
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void init() {
        showBackView(this);
        setActionBarTitle("找回支付密码");
        // Prefills the phone from App.user, so this screen expects a signed-in user; the field
        // stays editable, and onClick reads whatever it holds.
        user_phone.setText(App.user.getMobile());
    }

    /*
     * 点击监听
     */
    private void initListener() {
        btn_login.setOnClickListener(this);
        code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are re-read and trimmed on every click, so each branch sees the current
        // input rather than values from an earlier tap.
        str_phone = user_phone.getText().toString().trim();
        str_code = user_code.getText().toString().trim();
        switch (v.getId()) {
            case R.id.code:
                if (str_phone.equals("") || !StringUtil.isMobile(str_phone)) {
                    ToastUtil.showToast("请输入正确的手机格式");
                } else {
                    // Disabled before the request to block repeat taps. It becomes clickable again
                    // on a network error, a rejected request, or when the countdown finishes.
                    code.setClickable(false);
                    getCode();
                }
                break;
            case R.id.btn_login:
                if (str_phone.equals("") || str_code.equals("")) {
                    ToastUtil.showToast("手机号或验证码不能为空");
                } else {
                    // The code is not verified here; it and the phone go out as the extras
                    // str_code and phone, and finish() removes this screen from the back stack.
                    Intent intent = new Intent(this, FindPayPwd2Activity.class);
                    intent.putExtra("str_code", str_code);
                    intent.putExtra("phone", str_phone);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        code.setText("发送中...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", str_phone);
        // validType reset_pay_password selects the payment-password SMS; ForgetPasswordActivity
        // calls the same endpoint id 57431 with reset_password.
        params.put("validType", "reset_pay_password");
        String url = CommonPost.getUrl(57431);
        // tag(this) lets onDestroy cancel this request by tag.
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                code.setText("获取验证码");
                code.setClickable(true);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtil.loge("找回支付密码短信验证码response", response.toString());
                // optInt returns 0 when code is missing or not a number, so such a reply is also
                // treated as success and starts the countdown.
                if (response.optInt("code") == 0) {
                    time.start();
                } else {
                    code.setText("获取验证码");
                    code.setClickable(true);
                    ToastUtil.showToast(response.optString("msg"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending tagged request and stops the countdown when the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        time.cancel();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            code.setText("获取验证码");
            code.setBackgroundResource(R.color.bg_blue_color);
            code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            code.setClickable(false);
            // Integer division truncates the remaining time; for example, 45300 ms left shows 45秒.
            code.setText((millisUntilFinished / 1000) + "秒");
            code.setBackgroundColor(getResources().getColor(R.color.black_gray));
        }
    }
}
