/*
 * Resets the login password using an SMS code, then signs the user in with the account the server
 * returns. onCreate looks up the views with findViewById and builds the loading dialog; every
 * click plays the alpha_action animation on the tapped view before dispatching. The send-code
 * label calls getCode, which checks the phone, disables the label and posts a reset_password
 * request; success starts the 60-second TimeCount. The submit button calls getFindPwd, which posts
 * the phone, code and new password. On success it stores the returned UserBean, makes it App.user,
 * posts a login event and closes the screen.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.UserBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ForgetPasswordActivity extends AbstractActivity implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private EditText edit_mobile, edit_password, edit_validCode;
    private TextView txt_code, central_tv_head;
    private Button btn_login;
    private Animation ani;
    /**
     * 60000 ms total with 1000 ms ticks; it is started and cancelled by getCode's callbacks and
     * cancelled again in onDestroy.
     */
    private TimeCount time = new TimeCount(60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        context = this;
        // Created once here and shown only by getFindPwd; each outcome branch of getFindPwd's
        // callbacks dismisses it.
        dialog = DialogUtil.createLoadingDialog(context, "正在加载中...");
        central_tv_head = (TextView) findViewById(R.id.central_tv_head);
        central_tv_head.setText("忘记密码");
        showBackView(this);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        txt_code = (TextView) findViewById(R.id.txt_code);
        txt_code.setOnClickListener(this);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        edit_password = (EditText) findViewById(R.id.edit_password);
        edit_validCode = (EditText) findViewById(R.id.edit_validCode);

    }

    @Override
    public void onClick(View v) {
        // The animation is loaded fresh on each click and started on whichever view was tapped,
        // before the id switch.
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.btn_login:
                String userpassword = edit_password.getText().toString().trim();
                String usermobile = edit_mobile.getText().toString().trim();
                String validCode = edit_validCode.getText().toString().trim();
                // A request goes out only when all three fields are non-empty and the mobile
                // passes StringUtil.isMobile. Otherwise a toast appears only for an empty or
                // malformed mobile; an empty password or code with a valid mobile produces no
                // message.
                if (userpassword.length() > 0 && usermobile.length() > 0 && StringUtil.isMobile(usermobile) && validCode.length() > 0) {
                    getFindPwd(userpassword, usermobile, validCode);
                } else if (edit_mobile.getText().toString().trim().equals("") || !StringUtil.isMobile(edit_mobile.getText().toString().trim())) {

                    ToastUtil.showToast("请输入正确的手机格式");
                }
                break;

            case R.id.txt_code:
                getCode();
                break;
        }
    }

    /**
     * 重置密码(重置密码即登录)
     */
    public void getFindPwd(String userpassword, String usermoible, String validCode) {
        // The loading dialog stays shown for the duration of the reset request.
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", usermoible);
        params.put("validCode", validCode);
        params.put("newPassword", userpassword);
        // Endpoint id 57476 receives mobile, validCode and newPassword as parameters.
        String url = CommonPost.getUrl(57476);
        LogUtil.loge("重置密码并登录url", url);
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new JSONObjectCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.showToast("当前网络不给力，请您重试！");
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                LogUtil.loge("重置密码并登录json", jsonObject.toString());
                try {
                    if (jsonObject.optInt("code") == 0) {
                        ToastUtil.showToast(jsonObject.optString("msg"));
                        dialog.dismiss();
                        // The user record arrives as a JSON string in response.body and Gson
                        // parses it into a UserBean. If response is absent, the next line throws;
                        // the catch below logs it, and by then the dialog is already dismissed.
                        JSONObject json = jsonObject.optJSONObject("response");
                        String body = json.optString("body");
                        UserBean users = (UserBean) GsonUtil.fromJson(body, new TypeToken<UserBean>() {
                        }.getType());
                        if (users != null && !users.equals("")) {
                            // The WXLogin flag is set to false, then the user is saved or updated
                            // in App.getDb() and installed as App.user, so App.user is already set
                            // when subscribers receive the event.
                            users.setIsWXLogin(false);
                            App.getDb().saveOrUpdate(users);
                            App.user = users;
                            EventBus.getDefault().post(new EventBeans.IsLoginBean(true, true));
                            // finish() runs only when parsing produced a user; otherwise the
                            // screen stays open after the success toast.
                            finish();
                        }
                    } else {
                        dialog.dismiss();
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 获取短信验证码
     */
    public void getCode() {
        // Unlike the pay-password screen, the phone check lives inside getCode, and the label is
        // disabled only after the phone passes it.
        if (edit_mobile.getText().toString().trim().equals("") || !StringUtil.isMobile(edit_mobile.getText().toString().trim())) {
            ToastUtil.showToast("请输入正确的手机格式");
        } else {
            txt_code.setClickable(false);
            txt_code.setText("发送中...");
            Map<String, String> params = new HashMap<>();
            params.put("mobile", edit_mobile.getText().toString().trim());
            params.put("validType", "reset_password");
            String url = CommonPost.getUrl(57431);
            LogUtil.loge("重置密码并登录短信url", url + "?" + params.toString());
            OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new JSONObjectCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    dialog.dismiss();
                    // Cancelling stops any running countdown, so its ticks or onFinish cannot
                    // overwrite the label restored below.
                    time.cancel();
                    txt_code.setText("获得验证码");
                    txt_code.setClickable(true);
                    ToastUtil.showToast("当前网络不给力，请您重试！");
                }

                @Override
                public void onResponse(JSONObject jsonObject, int id) {
                    try {
                        LogUtil.loge("重置密码并登录短信網絡請求json", jsonObject.toString());
                        // optInt yields 0 when code is missing, so such a reply also starts the
                        // countdown.
                        if (jsonObject.optInt("code") == 0) {
                            time.start();
                        } else {
                            time.cancel();
                            txt_code.setText("获得验证码");
                            txt_code.setClickable(true);
                        }
                        // The server's msg is shown for success and failure alike, after the
                        // branch has updated the label.
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and cancels any request tagged with this activity when it is
        // destroyed.
        time.cancel();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            txt_code.setText("获取验证码");
            txt_code.setBackgroundResource(
                    R.color.bg_blue_color);
            txt_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            txt_code.setClickable(
                    false);
            // Integer division truncates the remaining time; for example, 12800 ms shows 12秒.
            // onTick also disables and greys the label again on every tick.
            txt_code.setText(millisUntilFinished /
                    1000 + "秒");
            txt_code.setBackgroundColor(
                    getResources().getColor(R.color.black_gray));
        }
    }
}
