/*
 * Shows the signed-in user's profile page and routes taps on its entries to other screens. On view
 * creation it reads a flag from the "info" preferences. A value of "0" starts a network fetch in
 * getUser, which copies the reply into the shared App.user, saves it and sets the flag to "1"; a
 * value of "1" just redraws from App.user. Redrawing goes through updateUI, which posts a message
 * to the fragment's Handler, whose handleMessage fills the views. EventBus events re-run that flow
 * after login or after a membership payment, or patch the nickname and avatar directly. Most
 * entries send a signed-out user to QuickLoginActivity instead.
 */
package com.db.db_person.mvp.views.fragments.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.cook.CheckCookingActivity;
import com.db.db_person.activity.cook.MyCookingActivity;
import com.db.db_person.activity.my.CollectionActivity;
import com.db.db_person.bean.UserBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.UserInfoBodyBean;
import com.db.db_person.mvp.models.events.UpdateUserImageBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.coupon.MyCouponActivity;
import com.db.db_person.mvp.views.acitivitys.my.BaseMoneyActivity;
import com.db.db_person.mvp.views.acitivitys.my.ManagerAddressActivity;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.my.SettingActivity;
import com.db.db_person.mvp.views.acitivitys.my.SystemMessageActivity;
import com.db.db_person.mvp.views.acitivitys.my.UserInfoActivity;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.util.StringUtil;
import com.db.db_person.widget.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyFragment extends Fragment implements View.OnClickListener{
  private View v;
  private Context context;
  @Bind(R.id.head_iv)                       ImageView                       head_iv;
  @Bind(R.id.head_relativelayout)           FrameLayout                     head_relativelayout;
  @Bind(R.id.go_userinfo)                   RelativeLayout                  go_userinfo;
  @Bind(R.id.linearlayout_address)          FrameLayout                     linearlayout_address;//地址管理
  @Bind(R.id.linearlayout_collection)       FrameLayout                     linearlayout_collection;//我的收藏
  @Bind(R.id.linearlayout_system_message)   FrameLayout                     linearlayout_system_message;//系统信息
  @Bind(R.id.linearlayout_customer_service) FrameLayout                     linearlayout_customer_service;//客服热线
  @Bind(R.id.linearlayout_friend)           FrameLayout                     linearlayout_friend;
  @Bind(R.id.linearlayout_cooking)          FrameLayout                     linearlayout_cooking;
  @Bind(R.id.linearlayout_coupon)           FrameLayout                     linearlayout_coupon;//优惠券
  @Bind(R.id.user_score_line)               View                            user_score_line;
  @Bind(R.id.user_name)                    TextView                        user_name;//用户名称
  @Bind(R.id.tv_mymoney)                      TextView                        tv_mymoney;//钱包余额
  @Bind(R.id.user_score)                   TextView                        user_score;
  @Bind(R.id.user_score1)                  TextView                        user_score1;
  @Bind(R.id.user_vip)                     TextView                        user_vip;
  @Bind(R.id.user_pic)                     RoundedImageView                user_pic;
  @Bind(R.id.img_vip)                     ImageView                       img_vip;
  /**
   * Preferences file named by infoDb. It is set in initView and read by setInfo, getUser and
   * updateMyInfo, so none of those may run before initView.
   */
  private   SharedPreferences  sp;
  /**
   * Last flag read from preferences. getUser writes "1" once App.user has been filled from the
   * server, and updateMyInfo writes "0" to force a new fetch.
   */
  private   String                isInfo;
  private String infoDb="info";
  private String isInfoKey="isInfo";
  /**
   * Fade animation, reloaded on every click but played only by the settings icon.
   */
  private Animation ani;


  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Paired with the unregister in onDestroyView, so the subscriber methods below receive events
    // only for the lifetime of this view.
    EventBus.getDefault().register(this);
    v = inflater.inflate(R.layout.fragment_my_self, container, false);
    // Order matters here. Views are bound before initView and initOnClickListener read them, and
    // context is captured before any click handler or request callback uses it.
    ButterKnife.bind(this, v);
    context=getActivity();
    initView();
    initOnClickListener();
    return v;
  }





  public void initView() {
    sp= getActivity().getSharedPreferences(infoDb,
            Context.MODE_PRIVATE);
    setInfo();
  }

  /**
   * Chooses between fetching and redrawing by the stored flag. A missing key defaults to "0", so a
   * first run fetches. Any value other than "0" or "1" does nothing.
   */
  private void setInfo() {
    isInfo                                            = sp.getString(isInfoKey, "0");
    if(isInfo.equals("0")){
      getUser();
    }else if(isInfo.equals("1")){
      updateUI();
    }
  }

  private void initOnClickListener() {
    head_iv.setOnClickListener(this);
    go_userinfo.setOnClickListener(this);
    linearlayout_address.setOnClickListener(this);
    linearlayout_collection.setOnClickListener(this);
    linearlayout_system_message.setOnClickListener(this);
    linearlayout_customer_service.setOnClickListener(this);
    linearlayout_friend.setOnClickListener(this);
    user_pic.setOnClickListener(this);
    linearlayout_cooking.setOnClickListener(this);
    linearlayout_coupon.setOnClickListener(this);
  }

  /**
   * Each tap builds a fresh Intent. A non-null App.user counts as signed in. Ids with no case here
   * do nothing.
   */
  @Override public void onClick(View v) {
    ani=AnimationUtils.loadAnimation(context, R.anim.alpha_action);
    Intent intent=new Intent();
    switch (v.getId()) {
      case R.id.user_pic:
        if(App.user!=null){
          intent.setClass(context,UserInfoActivity.class);
          startActivity(intent);
        }else{
          intent.setClass(context,QuickLoginActivity.class);
          startActivity(intent);
        }
        break;
      case R.id.go_userinfo:
        if(App.user!=null){
          intent.setClass(context,UserInfoActivity.class);
          startActivity(intent);
        }else{
          intent.setClass(context,QuickLoginActivity.class);
          startActivity(intent);
        }
        break;
      case R.id.linearlayout_address:
        if(App.user!=null){
          intent.setClass(context,ManagerAddressActivity.class);
          startActivity(intent);
        }else{
          intent.setClass(context,QuickLoginActivity.class);
          startActivity(intent);
        }
        break;
      case R.id.linearlayout_collection:
        if(App.user!=null){
          intent.setClass(context,CollectionActivity.class);
          startActivity(intent);
        }else{
          intent.setClass(context,QuickLoginActivity.class);
          startActivity(intent);
        }
        break;
      case R.id.linearlayout_system_message:
        if(App.user!=null){
          intent.setClass(context,SystemMessageActivity.class);
          startActivity(intent);
        }else{
          intent.setClass(context,QuickLoginActivity.class);
          startActivity(intent);
        }
        break;
      case R.id.linearlayout_friend:
        if(App.user!=null){
          intent.setClass(context,BaseMoneyActivity.class);
          startActivity(intent);
        }else{
          intent.setClass(context,QuickLoginActivity.class);
          startActivity(intent);
        }
        break;
      // Opens coupons without the login check used by the cases around it.
      case R.id.linearlayout_coupon:
        intent.setClass(context,MyCouponActivity.class);
        startActivity(intent);
        break;
      // Cooking does not open a screen directly. GetCookingState asks the server first and picks
      // the screen from the reply.
      case R.id.linearlayout_cooking:
        if(App.user!=null){
         GetCookingState();
        }else{
          intent.setClass(context,QuickLoginActivity.class);
          startActivity(intent);
        }
        break;
      case R.id.linearlayout_customer_service:
        // ACTION_CALL needs the CALL_PHONE permission. Without it, the dialer opens with the
        // number filled in instead.
        try {
          Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
          startActivity(callIntent);
        } catch (SecurityException e) {
          e.printStackTrace();
          startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000")));
        }
        break;
      case R.id.head_iv:
        // Plays the fade on the tapped icon while the settings screen starts.
        v.startAnimation(ani);
        intent.setClass(context,SettingActivity.class);
        startActivity(intent);
        break;
    }
  }


  /**
   * Asks the server for the user's cooking review state and opens the matching screen from the
   * response callback. It requires a non-null App.user, which onClick checks before calling it. A
   * network error reaches the empty onError, so the tap then shows nothing.
   */
  private void GetCookingState() {
    Map<String,String> params=new HashMap<>();
    params.put("userId",App.user.getId());
    String url = CommonPost.getUrl(57432);
    OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {

      }

      @Override
      public void onResponse(String response, int id) {
        try {
          LogUtil.loge("审核状态response",response);
          JSONObject jsonObject = new JSONObject(response.toString());
          // optInt yields 0 when "code" is missing or not a number. So {"code":0} and a reply
          // without a code both open CheckCookingActivity, while {"code":1} opens
          // MyCookingActivity. Text that is not JSON throws, is caught, and opens nothing.
          int code = jsonObject.optInt("code");
          if(code == 0){
            Intent myintent=new Intent();
            myintent.setClass(context,CheckCookingActivity.class);
            startActivity(myintent);
          }else{
            Intent myintent=new Intent();
            myintent.setClass(context,MyCookingActivity.class);
            startActivity(myintent);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
  /**
   * Refreshes App.user from the server when someone is signed in. Otherwise it resets the views to
   * the signed-out look directly, without a request.
   */
  public void getUser() {
    if(App.user!=null){
        Map<String,String> params=new HashMap<>();
        params.put("userId",App.user.getId());
        String url = CommonPost.getUrl(57346);
        OkHttpUtils.get().url(url).tag(this).params(params).build().execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtil.showToast("当前网络不给力，请您重试！");
          }
          @Override
          public void onResponse(String response, int id) {
            try {
              JSONObject jsonObject = new JSONObject(response);
              LogUtil.loge("用户基本信息response    ",response);
              // The profile sits in response.body as a JSON string, which is parsed a second time
              // into UserInfoBodyBean. A reply without a "response" object throws here and is
              // caught below. In that case the flag stays "0", so the next setInfo fetches again.
              UserInfoBodyBean userInfoBodyBean   = GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("body"), new TypeToken<UserInfoBodyBean>() {}.getType());
              App.user.setNickName(userInfoBodyBean.getNickName());
              // Money and score are kept on App.user as strings, so each is concatenated with an
              // empty string whatever its type in the bean.
              App.user.setMoney(""+userInfoBodyBean.getMoney());
              App.user.setScore(""+userInfoBodyBean.getScore());
              App.user.setGrade(userInfoBodyBean.getGrade());
              App.user.setPhotoUrl(userInfoBodyBean.getPhotoUrl());
              App.user.setMobile(userInfoBodyBean.getMobile());
              App.user.setRechargeGrade(userInfoBodyBean.getRechargeGrade());
              App.user.setRechargeGradeName(userInfoBodyBean.getRechargeGradeName());
              App.user.setVipIcon(userInfoBodyBean.getVipIcon());
              App.user.setGradeDesc(userInfoBodyBean.getGradeDesc());
              App.user.setIsHavePayPassword(userInfoBodyBean.getIsHavePayPassword());
              App.user.setPaymentCode(userInfoBodyBean.getPaymentCode());
              // Persists the updated user before redrawing. It then sets the flag to "1", so later
              // setInfo calls redraw from App.user without a request. The flag is written only
              // after every step above has succeeded.
              App.getDb().saveOrUpdate(App.user);
              updateUI();
              SharedPreferences.Editor edit = sp.edit();
              edit.putString(isInfoKey,"1");
              edit.commit();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }else{
        // Signed-out branch. It does the same reset as the handler's else branch, and also sets
        // the default avatar image.
        user_vip.setText("");
        user_score.setText("");
        user_score1.setText("");
        user_score_line.setVisibility(View.GONE);
        user_name.setText("未登录");
        user_pic.setImageResource(R.mipmap.mine_photo_default);
        img_vip.setVisibility(View.GONE);
        tv_mymoney.setText("￥0.00");
    }
  }

  /**
   * Reports the page pause to the Umeng analytics agent.
   */
  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(context);
  }
  /**
   * Every redraw goes through this handler. It is bound to the Looper of the thread that
   * constructs the fragment. It ignores msg.what, so any message redraws from the current
   * App.user.
   */
  public Handler handler=new Handler(){
    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
      if (App.user != null) {
        UserBean user = App.user;
        String grade  = user.getGrade();
        setNickName();//昵称设置
        // The grade is shown only when it is non-empty and not the literal text "null". Otherwise
        // the previous user_vip text stays in place.
        if (!StringUtil.isEmpty(grade)  && !"null".equals(grade)) {//等级
          user_vip.setText(grade);
        }
        user_score1.setText("积分：");
        user_score.setText(user.getScore());//积分
        tv_mymoney.setText("帐户余额:￥" + user.getMoney());//余额
        ImageLoaders.display(user_pic, user.getPhotoUrl(), R.mipmap.mine_photo_default);//头像显示
        ImageLoaders.display(img_vip,user.getVipIcon());//头衔显示
        img_vip.setVisibility(View.VISIBLE);
        user_score_line.setVisibility(View.VISIBLE);
      } else {
        user_vip.setText("");
        user_score.setText("");
        user_score1.setText("");
        img_vip.setVisibility(View.GONE);
        user_score_line.setVisibility(View.GONE);
        user_name.setText("未登录");
        tv_mymoney.setText("￥0.00");
      }
    }
  };
  /**
   * Posts a message instead of drawing directly, so it can be called from the network callback.
   * what is set to 1, but the handler never checks it.
   */
  public void updateUI() {
    Message obtain = Message.obtain();
    obtain.what=1;
    handler.sendMessage(obtain);
  }
  /**
   * Re-applies the nickname fallback. setNickName reads App.user without a null check, so this
   * event needs a signed-in user.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateNickName(EventBeans.NickNameUpdateBean bean) {
    setNickName();
  }
  /**
   * Shows the uploaded avatar URL from the event at once, without refetching the profile or
   * changing App.user.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateUserImage(UpdateUserImageBean bean) {
    LogUtil.loge("上传头像成功","上传头像成功===");
    String url                   = bean.getUrl();
    ImageLoaders.display(user_pic, url, R.mipmap.mine_photo_default);
  }
  /**
   * After login, re-runs setInfo, which fetches the profile when the flag is still "0".
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void loginSuccess(EventBeans.IsLoginBean bean) {
    setInfo();
  }
  /**
   * Forces a refetch. The flag is reset to "0" and committed before setInfo reads it back, so
   * setInfo takes the getUser path.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateMyInfo(EventBeans.UpdateMyInfoBean bean) {
    SharedPreferences.Editor edit = sp.edit();
    edit.putString(isInfoKey,"0");
    edit.commit();
    setInfo();
    LogUtil.loge("会员支付成功","会员支付成功============");
  }

  /**
   * Shows the first non-empty value among nickname, user name and mobile. For example, an empty
   * nickname and user name with a mobile set shows the mobile. The mobile is shown even when
   * empty, because it is the last fallback.
   */
  private void setNickName() {
    String nickName = App.user.getNickName();
    String userName = App.user.getUserName();
    String mobile   = App.user.getMobile();
    if(!StringUtil.isEmpty(nickName)){
     user_name.setText(nickName);
    }else if(!StringUtil.isEmpty(userName)){
      user_name.setText(userName);
    }else{
      user_name.setText(mobile);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

}
