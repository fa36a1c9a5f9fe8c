/*
 * Runs phone-number and password login. A click on the login button validates the trimmed input,
 * disables the button and posts the credentials to the login endpoint while a loading dialog is
 * shown. On success it parses the returned user, stores it locally and in App.user, clears the
 * address cache and posts an IsLoginBean event. This fragment subscribes to that same event and
 * finishes its host activity when the event arrives. onCreateView registers the fragment with
 * EventBus, and onDestroyView undoes that registration and cancels requests tagged with this
 * fragment.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.UserBean;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.my.ForgetPasswordActivity;
import com.db.db_person.net.Cache;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NormalLoginFragment extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * Set to the host activity in initView and used to load the click animation.
     */
    private Context context;

    @Bind(R.id.forget_password)
    TextView forget_password;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.user_name)
    EditText user_name;
    @Bind(R.id.user_pwd)
    EditText user_pwd;


    /**
     * Trimmed input captured by chickInfo and read afterwards by verifUserInfo, so chickInfo must
     * run first.
     */
    private String str_user_name;
    private String str_user_pwd;
    /**
     * Loading dialog created in initView, shown just before the request and dismissed in both
     * network callbacks.
     */
    private Dialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_normal_login, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        context = getActivity();
        // Pairs with the unregister in onDestroyView, so each new view registers exactly once,
        // since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        dialog = DialogUtil.createLoadingDialog(getActivity(),"正在加载中...");
        btn_login.setOnClickListener(this);
        forget_password.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread for any posted IsLoginBean, including the one this fragment
     * posts after a successful login, so a login closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EventBeans.IsLoginBean event) {
        getActivity().finish();
    }

    private Animation ani;

    @Override
    public void onClick(View v) {
        // The fade animation is reloaded on each click and played on whichever view was tapped
        // before the click is handled.
        ani = AnimationUtils.loadAnimation(context,
                R.anim.alpha_action);
        v.startAnimation(ani);
        Intent intent;
        switch (v.getId()) {
            case R.id.forget_password:
                intent = new Intent(getActivity(), ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                // The button is disabled only after validation passes, which blocks a second tap
                // while a request is in flight; both callbacks re-enable it.
                if (chickInfo()) {
                    btn_login.setClickable(false);
                    verifUserInfo();
                }
                break;
        }
    }

    /**
     * Returns true only if both fields are non-empty after trimming and the name passes
     * StringUtil.isMobile; for example, a name of three spaces trims to "" and shows the
     * empty-input toast.
     */
    private boolean chickInfo() {
        str_user_name = user_name.getText().toString().trim();
        str_user_pwd = user_pwd.getText().toString().trim();
        //判断是否为空
        if (str_user_name.equals("") || str_user_pwd.equals("")) {
            ToastUtil.showToast("用户名或密码不能为空");
            return false;
        }
        if (!StringUtil.isMobile(str_user_name)) {
            ToastUtil.showToast("请检查您的手机号码!");
            return false;
        } else {
            return true;
        }
    }

    private void verifUserInfo() {
        // If either value is empty, the else branch picks the message from whichever field is
        // blank.
        if ((str_user_name.length() > 0) && (str_user_pwd.length() > 0)) {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", str_user_name);
            params.put("password", str_user_pwd);
            dialog.show();
            String url = AppConstant.API_BASE + "userdomain/login/mobileAndPasswordToLogin";
            OkHttpUtils
                    .post()
                    .url(url)
                    .tag(this)
                    .params(params)
                    .build()
                    .execute(new JSONObjectCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network failure the button is restored and the dialog closed,
                            // with no message shown.
                            btn_login.setClickable(true);
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            dialog.dismiss();
                            btn_login.setClickable(true);
                            UserBean user;
                            try {
                                LogUtil.loge("普通登录response===",response.toString());
                                // A non-zero code means the server refused the login, and its msg
                                // text is shown as a toast.
                                int code = response.optInt("code");
                                if (code != 0) {
                                    ToastUtil.showToast(response.optString("msg"));
                                } else {
                                    // The user JSON is a string under response.body; if either
                                    // level is missing, the resulting exception falls into the
                                    // catch below and is reported as a failed login.
                                    JSONObject jsonObject = response.optJSONObject("response");
                                    // The anonymous TypeToken subclass captures UserBean as a
                                    // runtime Type for Gson.
                                    Type type = new TypeToken<UserBean>() {
                                    }.getType();
                                    user = (UserBean) GsonUtil.fromJson(jsonObject.optString("body"), type);
                                    // Marks the user with setIsWXLogin(false) because it came
                                    // through this password login.
                                    user.setIsWXLogin(false);
                                    App.getDb().saveBindingId(user);
                                    // The address cache is cleared before the new user is
                                    // published to App.user and saved.
                                    Cache.clearAddressCache();
                                    App.user = user;
                                    App.getDb().saveOrUpdate(App.user);
                                    // Arguments are passed as (true, true), and the event also
                                    // reaches loginSuccess in this fragment.
                                    EventBus.getDefault().post(new EventBeans.IsLoginBean(true, true));
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                // A parse or storage failure is printed and reported to the user,
                                // and the button has already been re-enabled.
                                e.printStackTrace();
                                ToastUtil.showToast("登录失败，请重试");
                            }
                        }

                    });
        } else {
            // Chooses the prompt by which value is empty, checking the phone number first.
            if (str_user_name.length() == 0) {
                ToastUtil.showToast("请输入手机号码");
            } else {
                ToastUtil.showToast("请输入密码！");
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels any pending login request so its callbacks do not touch the button or dialog
        // after the view is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
