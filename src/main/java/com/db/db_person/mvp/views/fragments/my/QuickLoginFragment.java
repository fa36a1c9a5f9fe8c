/*
 * Lets a user sign in with a phone number plus SMS code, or through WeChat authorization. onClick
 * routes every click: the code label requests an SMS code and starts a 60-second countdown on
 * success, the login button posts phone and code, and the WeChat image runs the Umeng OAuth flow
 * and posts the returned openid, unionid and token. Both login paths parse the user from
 * response.body, store it through App.getDb() and App.user, and post an IsLoginBean event. The
 * fragment receives that event itself and finishes its activity. Registration in initView is
 * undone in onDestroyView, which also cancels the timer and this fragment's tagged requests.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.UserBean;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @ desc : 快速登录
 */

public class QuickLoginFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are package-visible because the companion binder assigns them directly; they
     * become null again on unbind.
     */
    @Bind(R.id.btn_login)
    Button		btn_login;
    @Bind(R.id.user_phone)
    EditText	user_phone;
    @Bind(R.id.user_code)
    EditText	user_code;
    @Bind(R.id.code)
    TextView	code;
    @Bind(R.id.img_login)
    ImageView   img_login;
    /**
     * One countdown shared by all SMS requests: 60000 ms total, ticking every 1000 ms. It starts
     * only after the server accepts a request, and is cancelled on failure or when the view is
     * destroyed.
     */
    private TimeCount	time	= new TimeCount(60000, 1000);
    private Context		context;
    private Dialog		dialog;
    private View		view;
    private Animation   ani;
    /**
     * These hold the trimmed input text captured at each click; getCode and verifUserInfo send
     * these copies, not the live field contents.
     */
    private String str_phone   = "";
    private String str_code = "";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_quick_login, container, false);
        // Binding has to come before initView, which uses the bound views to attach listeners.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private void initView() {
        context=getActivity();
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        img_login.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        code.setOnClickListener(this);
        // One loading dialog is created here and shared by the phone and WeChat login flows.
        dialog=DialogUtil.createLoadingDialog(getActivity(),"正在加载中...");
    }

    /**
     * Runs on the main thread for every IsLoginBean posted while registered, including the ones
     * this fragment posts after either login succeeds, and closes the hosting activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EventBeans.IsLoginBean event) {
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // Inputs are read before dispatch so every branch sees current values, even the WeChat
        // branch that ignores them.
        str_phone = user_phone.getText().toString().trim();
        str_code = user_code.getText().toString().trim();
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        if (btn_login == v) { //登录
            if (str_phone.equals("") || str_code.equals("")) {
                ToastUtil.showToast("手机号或验证码不能为空");
            } else{
                // Stays disabled until verifUserInfo's callback re-enables it, so repeated taps
                // cannot start parallel login requests.
                btn_login.setClickable(false);
                verifUserInfo();
            }
        } else if(v==code){
            // Rejects both an empty number and one that fails StringUtil.isMobile.
            if (str_phone.equals("") || !StringUtil.isMobile(str_phone)) {
                ToastUtil.showToast("请输入正确的手机格式");
            } else{
                // Re-enabled either when the request fails or when TimeCount.onFinish runs.
                code.setClickable(false);
                getCode();
            }
        } else if (v==img_login){
            try{
                // Registers the WeChat handler with the app id and secret; if this throws, the
                // stack trace is printed and the install check still runs.
                UMWXHandler wxHandler = new UMWXHandler(context,AppConstant.Appid,AppConstant.AppSecret);
                wxHandler.addToSocialSDK();
                wxHandler.setRefreshTokenAvailable(false);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(weiXinInstallJudge()){ //如果微信客户端已安装
                doOauthVerify(SHARE_MEDIA.WEIXIN);
            }else{
                ToastUtil.showToast("微信客户端未安装");
            }
        }
    }

    private boolean weiXinInstallJudge(){
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstant.Appid);
        // Both checks must pass: the client is installed and supports the API. If either fails the
        // method returns false.
        if(api.isWXAppInstalled()&&api.isWXAppSupportAPI())   return true;
        else    return false;
    }

    private void doOauthVerify(SHARE_MEDIA type) {
        // The dialog stays up through authorization and is dismissed on error, cancel or a missing
        // uid.
        dialog.show();
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        // 获取相关授权信息
        mController.doOauthVerify(context, type, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                ToastUtil.showToast( "微信准备授权.");
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                ToastUtil.showToast("微信授权失败."+e );
                dialog.dismiss();
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // Authorization counts only if the bundle is non-null with a non-empty uid; the
                // server call is made only when openid is also present.
                if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
                    if(value.getString("openid")!=null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("openid", value.getString("openid"));
                        params.put("unionid", value.getString("unionid"));
                        params.put("access_token", value.getString("access_token"));
                        dialog.show();
                        final String url = CommonPost.getUrl(57461);
                        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(this);
                        builder.params(params).build().execute(new JSONObjectCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                try {
                                    LogUtil.loge("微信登录response===", response.toString());
                                    // A code of 0 means success; the user JSON is read as a string
                                    // from response.body and parsed into UserBean.
                                    if (response.optInt("code") == 0) {
                                        UserBean userBean = GsonUtil.fromJson(response.optJSONObject("response")
                                                .optString("body"), new TypeToken<UserBean>() {
                                        }.getType());
                                        userBean.setIsWXLogin(true); // 记录是否为第三方登录
                                        // WeChat users are stored with saveBindingId, while phone
                                        // login uses saveOrUpdate.
                                        App.getDb().saveBindingId(userBean);
                                        App.user = userBean;
                                        dialog.dismiss();
                                        // This event reaches loginSuccess in this same fragment,
                                        // which finishes the activity.
                                        EventBus.getDefault().post(new EventBeans.IsLoginBean(true, true));
                                    } else {
                                        ToastUtil.showToast(response.optString("msg"));
                                    }

                                } catch (Exception e) {
                                    dialog.dismiss();
                                    e.printStackTrace();
                                    ToastUtil.showToast("登录失败");
                                }
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast("微信授权失败");
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // A cancelled authorization gets the same failure toast and dismissal as an error.
                ToastUtil.showToast("微信授权失败");
                dialog.dismiss();
            }
        });

    }

    public void getCode(){
        // The label shows a sending state until the request returns.
        code.setText("发送中...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", str_phone);
        params.put("validType", "login");
        final String url= CommonPost.getUrl(57431);
        PostFormBuilder builder= OkHttpUtils.post().url(url).tag(this);
        builder.params(params).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                code.setClickable(true);
                time.cancel();
                code.setText("获取验证码");
            }
            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtil.loge("短信验证码response", response.toString());
                // On code 0 the countdown takes over the label and keeps it disabled; otherwise
                // the label is restored. Either way the server's msg is shown.
                if(response.optInt("code")==0){
                    time.start();
                } else{
                    code.setClickable(true);
                    time.cancel();
                    code.setText("获得验证码");
                }
                ToastUtil.showToast(response.optString("msg"));
            }
        });
    }

    public void verifUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", str_phone);
        params.put("validCode", str_code);
        dialog.show();
        // Unlike the other two requests, this endpoint is built from API_BASE plus a fixed path
        // instead of CommonPost.getUrl.
        final String url=AppConstant.API_BASE + "userdomain/login/mobileAndValidCodeToLogin.do";
        PostFormBuilder builder= OkHttpUtils.post().url(url).tag(this);
        builder.params(params).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                btn_login.setClickable(true);
            }
            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtil.loge("快捷登录response", response.toString());
                try {
                    // The dialog is dismissed and the button restored before parsing, so success,
                    // a server error and an exception all leave the button usable.
                    dialog.dismiss();
                    btn_login.setClickable(true);
                    if (response.optInt("code") == 0) {
                        UserBean userBean = GsonUtil.fromJson(response.optJSONObject("response")
                                .optString("body"), new TypeToken<UserBean>() {}.getType());
                        userBean.setIsWXLogin(false);//登录方式为普通登录
                        App.getDb().saveOrUpdate(userBean);
                        App.user=userBean;
                        EventBus.getDefault().post(new EventBeans.IsLoginBean(true,true));
                    } else{
                        ToastUtil.showToast(response.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("登录失败");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels requests tagged with the fragment, meaning those from getCode and verifUserInfo,
        // so their callbacks do not touch views after teardown.
        OkHttpUtils.getInstance().cancelTag(this);
        // Stops pending ticks, which would otherwise write to the code view and call getResources
        // after the view is gone.
        time.cancel();
    }

    /**
     * Inner class, so its callbacks can reach the fragment's code view and resources directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // Restores the label text, the blue background and clickability once the 60 seconds
            // run out.
            code.setText("获取验证码");
            code.setBackgroundResource(R.color.bg_blue_color);
            code.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            code.setClickable(false);
            // Whole seconds come from integer division of the remaining ms, for example 45300 /
            // 1000 = 45, shown as 45秒.
            code.setText(millisUntilFinished / 1000 + "秒");
            code.setBackgroundColor(getResources().getColor(R.color.black_gray));
        }
    }

}
