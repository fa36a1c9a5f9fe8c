/*
 * Shows a gift-pack page for one order: it loads the order's link data and the list of users tied
 * to it from the server, lays those users out two per row in a pull-enabled list, and sends the
 * user on to the order detail or receive screen. The order id comes from the launching intent and
 * is carried into every screen this one opens. One click handler serves the page buttons and the
 * buttons of a bottom share dialog, which posts fixed content through the Umeng social service. A
 * 60-second countdown governs the resend-code button for an SMS code step, and pending OkHttp
 * requests tagged with this activity are cancelled when it is destroyed.
 */
package com.db.db_person.mvp.views.acitivitys.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.UserAdapter;
import com.db.db_person.bean.FissionUsersBean;
import com.db.db_person.bean.TwoBean;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.BaseHttpResponseHandler;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.StringUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Is its own item-click, pull-list and view-click listener, so every view click lands in the
 * single switch in onClick.
 */
public class CeremonyActivity extends AbstractActivity implements AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener, View.OnClickListener {
    private ScrollerListView lv_ceremony;
    private Context context;
    /**
     * Row data for the adapter; each TwoBean holds up to two users, so the list has about half as
     * many rows as users.
     */
    private List<TwoBean> clist;
    private UserAdapter adapter;
    private LinearLayout ll_head_left, ll_head_share, ll_encode;
    private TextView tv_reset_code, tv_ok;
    private EditText edit_mobile, edit_code;
    private ImageView img_open;
    /**
     * url and showFissionURL are filled by the first server response and passed on by the header
     * image click; orderId arrives in the intent extras.
     */
    private String orderId, url, mobile, validCode;
    /**
     * Holds the loading dialog until the share button replaces it with the share dialog; later
     * dismiss calls act on whichever dialog is stored here at that time.
     */
    private Dialog dialog;
    private String showFissionURL;
    private String weiXinURL = "http://app.shop.example/";
    /**
     * One Umeng social service shared by both share paths and by onActivityResult, so all of them
     * see the same configuration and SSO handlers.
     */
    final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");
    /**
     * Counts down 60000 ms in 1000 ms steps, so the resend button shows about sixty ticks before
     * it turns clickable again.
     */
    private TimeCount time = new TimeCount(60000, 1000);
    private Boolean isMobile = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceremony);
        // Any failure while wiring views or starting the load is only printed, which leaves the
        // page partly set up rather than crashing.
        try {
            context = this;
            dialog = DialogUtil.createLoadingDialog(context, "数据正在加载中...");
            lv_ceremony = (ScrollerListView) findViewById(R.id.lv_ceremony);
            ll_head_left = (LinearLayout) findViewById(R.id.ll_head_left);
            ll_head_share = (LinearLayout) findViewById(R.id.ll_head_share);
            ll_encode = (LinearLayout) findViewById(R.id.ll_encode);
            ll_head_left.setOnClickListener(this);
            ll_head_share.setOnClickListener(this);

            tv_reset_code = (TextView) findViewById(R.id.tv_reset_code);
            tv_ok = (TextView) findViewById(R.id.tv_ok);
            tv_reset_code.setOnClickListener(this);
            tv_ok.setOnClickListener(this);

            // The header is inflated with no parent and added to the list, so its views must be
            // found through headView, not through the activity.
            View headView = getLayoutInflater().inflate(R.layout.activity_ceremony_head, null);
            lv_ceremony.addHeaderView(headView);
            img_open = (ImageView) headView.findViewById(R.id.img_open);
            edit_mobile = (EditText) headView.findViewById(R.id.edit_mobile);
            // Unlike edit_mobile, the code field is looked up in the activity layout, not in the
            // list header.
            edit_code = (EditText) findViewById(R.id.edit_code);
            edit_mobile.setVisibility(View.GONE);
            img_open.setOnClickListener(this);
            clist = new ArrayList<>();
            // The adapter is given clist itself, so rows added to clist later show after
            // notifyDataSetChanged.
            adapter = new UserAdapter(context, clist);
            lv_ceremony.setAdapter(adapter);
            lv_ceremony.setOnItemClickListener(this);
            lv_ceremony.setPullLoadEnable(true);
            lv_ceremony.setXListViewListener(this);
            ll_encode.setOnClickListener(this);

            // With no extras, orderId stays null and the request below is sent with a null order
            // id.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                orderId = bundle.getString("orderId");
            }
            // Runs once per creation; nothing else in this class calls it again.
            GetCeremonyData();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Posts the current user id and the order id, shows the loading dialog, and fills the list
     * from the reply; App.user must be set before this runs.
     */
    private void GetCeremonyData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.user.getId());
        params.put("orderId", orderId);
        dialog.show();
        String requestUrl = CommonPost.getUrl(57459);
        // Tagging the request with this activity lets onDestroy cancel it, so its callbacks do not
        // touch views of a destroyed screen.
        OkHttpUtils.post().url(requestUrl).tag(this).params(params).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.showToast("当前网络不给力，请您重试！");
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                LogUtil.loge("裂变页面首页信息领取大礼包json", jsonObject.toString());
                try {
                    dialog.dismiss();
                    // Only a code of 0 is handled; any other code just leaves the list empty and
                    // shows no message.
                    if (jsonObject.optInt("code") == 0) {
                        JSONObject response = jsonObject.optJSONObject("response");
                            edit_mobile.setVisibility(View.GONE);
                        url = response.optString("url");
                        showFissionURL = response.optString("showFissionURL");
                        // fissionUsers is read as a JSON string and turned by Gson into a list; if
                        // it parses to null, no rows are added.
                        List<FissionUsersBean> flist = GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("fissionUsers"), new TypeToken<List<FissionUsersBean>>() {
                        }.getType());
                        if (flist != null) {
                            // i counts from 1, so the list index is i - 1
                            // each row holds two users: odd i starts a row, even i fills its second slot
                            TwoBean two = null;
                            // For three users A, B, C: i=1 starts row {A}, i=2 adds B and stores
                            // {A,B}, i=3 starts row {C} and stores it because it is the last of an
                            // odd count, giving two rows.
                            for (int i = 1; i <= flist.size(); i++) {
                                if (i % 2 == 0) {
                                    two.setTwofissionUsersBean(flist.get(i - 1));
                                    clist.add(two);
                                } else {
                                    two = new TwoBean();
                                    two.setFissionUsersBean(flist.get(i - 1));
                                    // Without this, the lone user at the end of an odd-sized list
                                    // would be built but never added to the list.
                                    if (flist.size() % 2 != 0 && i == flist.size()) {
                                        clist.add(two);
                                    }
                                }
                            }
                            // Rows are appended to clist without clearing it first.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Pulling to refresh loads nothing new; it only ends the refresh and load-more states and
     * hides the footer.
     */
    @Override
    public void onRefresh() {
        lv_ceremony.stopRefresh();
        lv_ceremony.stopLoadMore();
        lv_ceremony.hideFoort();
    }

    /**
     * Same as onRefresh, so a load-more gesture never fetches a further page.
     */
    @Override
    public void onLoadMore() {
        lv_ceremony.stopRefresh();
        lv_ceremony.stopLoadMore();
        lv_ceremony.hideFoort();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Every click, from the page or from the share dialog, first plays a short alpha animation
        // on the clicked view.
        Animation ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            // Goes back by opening the order detail for the same order and closing this screen,
            // instead of returning to the previous activity.
            case R.id.ll_head_left:
                Intent myintent = new Intent();
                myintent.setClass(context, OrderDetailActivity.class);
                myintent.putExtra("orderId", orderId);
                startActivity(myintent);
                finish();
                break;
            case R.id.ll_head_share:
                // Replaces the stored loading dialog, so later dismiss calls on dialog close this
                // share dialog.
                dialog = new Dialog(this, R.style.ActivityDialog);
                LayoutInflater in = LayoutInflater.from(context);
                View view = in.inflate(R.layout.activity_share, null);
                dialog.setContentView(view);
                final ImageView wx_btn = (ImageView) view
                        .findViewById(R.id.wx_btn);
                final ImageView wx_friends_btn = (ImageView) view
                        .findViewById(R.id.wx_friends_btn);
                ImageView wb_btn = (ImageView) view.findViewById(R.id.wb_btn);
                ImageView wb_tencent_btn = (ImageView) view
                        .findViewById(R.id.wb_tencent_btn);
                // These four buttons also report to this onClick; only wx_btn and wx_friends_btn
                // have cases, so the other two fall through to default and do nothing.
                wx_btn.setOnClickListener(this);
                wx_friends_btn.setOnClickListener(this);
                wb_btn.setOnClickListener(this);
                wb_tencent_btn.setOnClickListener(this);

                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawable(null);
                dialog.show();
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The dialog is pinned to the bottom and set to the full display width after show,
                // since the window attributes are applied to the shown window.
                lp.width = display.getWidth();
                dialogWindow.setAttributes(lp);
                break;
            case R.id.ll_encode:
                ll_encode.setVisibility(View.GONE);
                break;
            case R.id.tv_reset_code:
                if (edit_mobile.getText().toString().length() > 0) {
                } else {
                    Toast.makeText(context, "请输入手机号码!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_ok:
                if (edit_code.getText().toString() == null || edit_code.getText().toString().length() <= 0) {
                    Toast.makeText(context, "请输入验证码!", Toast.LENGTH_SHORT).show();
                } else {
                }
                break;
            case R.id.img_open:
                // An empty url, or the literal text "null", is taken as no link: the user goes to
                // order detail instead of the receive screen.
                if (StringUtil.isEmpty(url) || url.equals("null")) {
                    Intent myIntent = new Intent();
                    myIntent.putExtra("orderId", orderId);
                    myIntent.setClass(context, OrderDetailActivity.class);
                    startActivity(myIntent);
                } else {
                        Intent myIntent = new Intent();
                        myIntent.putExtra("url", url);
                        myIntent.putExtra("showFissionURL", showFissionURL);
                        // mobile is only set by code not shown in this class's flow, so this extra
                        // may be null.
                        myIntent.putExtra("mobile", mobile);
                        myIntent.putExtra("orderId", orderId);
                        myIntent.setClass(context, CeremonyReceiveActivity.class);
                        startActivity(myIntent);
                }
                // Both branches close this screen after starting the next one.
                finish();
                break;
            case R.id.wx_btn:
                weiXinURL = "";
                shareToWeiXin();
                break;
            case R.id.wx_friends_btn:
                try {
                    // Registers a WEIXIN handler in circle mode with the Umeng service before
                    // posting, since the post needs a handler for that platform.
                    UMWXHandler wxCircleHandler = new UMWXHandler(context,
                            AppConstant.Appid, AppConstant.AppSecret);
                    wxCircleHandler.setToCircle(true);
                    wxCircleHandler.addToSocialSDK();

                    CircleShareContent circleMedia = new CircleShareContent();
                    circleMedia
                            .setShareContent("优选到家，送货最快，30分钟闪电必达，500米本地生活电商第1品牌");
                    circleMedia.setTitle("优选到家-");
                    UMImage localImage = new UMImage(context,
                            "http://oss.shop.example/weixin/logo_icon.png");
                    circleMedia.setShareImage(localImage);
                    circleMedia.setTargetUrl("http://m.shop.example/takeOutController/menu/41.do");
                    mController.setShareMedia(circleMedia);

                    // The result of the circle share is ignored; any exception from setup or
                    // posting is only printed.
                    mController.postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE,
                            new SocializeListeners.SnsPostListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onComplete(SHARE_MEDIA platform,
                                                       int eCode, SocializeEntity entity) {
                                }
                            });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers the WEIXIN handler, sets fixed text, title, target link and image as the shared
     * media, then posts it; on a 200 result code it dismisses whatever dialog the field holds,
     * which after the share button is the share dialog.
     */
    public void shareToWeiXin() {
        UMWXHandler wxHandler = new UMWXHandler(context, AppConstant.Appid,
                AppConstant.AppSecret);
        wxHandler.addToSocialSDK();

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent("优选到家，送货最快，30分钟闪电必达，500米本地生活电商第1品牌");
        weixinContent.setTitle("优选到家-");
        weixinContent.setTargetUrl("http://app.shop.example/weixin/store/menuTypeList?merchantId=");
        UMImage localImage = new UMImage(context,
                "http://oss.shop.example/weixin/logo_icon.png");
        weixinContent.setShareImage(localImage);
        mController.setShareMedia(weixinContent);
        mController.postShare(context, SHARE_MEDIA.WEIXIN,
                new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        if (eCode == 200) {
                            dialog.dismiss();
                        } else {
                        }
                    }
                });
    }

    /**
     * Requests an SMS code of type fission for the given number; the resend button is made
     * unclickable at once and becomes clickable again on a network error or a nonzero code.
     */
    public void getCode(String str_phone) {
        tv_reset_code.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", str_phone);
        params.put("validType", "fission");
        String url = CommonPost.getUrl(57431);
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                time.cancel();
                tv_reset_code.setClickable(true);
            }

            @Override
            public void onResponse(JSONObject json, int id) {
                try {
                    int code = json.optInt("code");
                    if (code == 0) {
                        // Starting the timer on success keeps the button locked for the countdown;
                        // TimeCount.onFinish unlocks it.
                        time.start();
                    } else {
                        tv_reset_code.setClickable(true);
                        time.cancel();
                    }
                    // The server's msg is shown whether the request succeeded or not.
                    ToastUtil.showToast(json.optString("msg"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks the entered code against the mobile field, not a passed-in number, using the separate
     * BaseHttpClient, which onDestroy's tag cancel does not cover.
     */
    public void getCheckCode(String str_code) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("validCode", str_code);
        params.put("validType", "fission");
        BaseHttpClient.post(this, "coustomer/sms/validCodeByTypeToMobile", params, new BaseHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                try {
                    // On code 0 it opens the receive screen with the same extras as the header
                    // image path plus validCode, then closes this screen; other codes only show a
                    // toast.
                    if (json.optInt("code") == 0) {
                        Intent myintent = new Intent();
                        myintent.setClass(context, CeremonyReceiveActivity.class);
                        myintent.putExtra("url", url);
                        myintent.putExtra("showFissionURL", showFissionURL);
                        myintent.putExtra("mobile", mobile);
                        myintent.putExtra("orderId", orderId);
                        myintent.putExtra("validCode", validCode);
                        startActivity(myintent);
                        ll_encode.setVisibility(View.GONE);
                        finish();
                    } else {
                        Toast.makeText(context, "验证码错误!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Drives the resend button's label and clickability while the countdown runs.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_reset_code.setClickable(true);
            tv_reset_code.setText("重发");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_reset_code.setClickable(false);
            // Shows whole seconds left by integer division, so 59999 ms displays as 59.
            tv_reset_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the Umeng SSO handler registered for this request code, so
        // a share sign-in flow returning to this screen can finish.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkHttp call tagged with this activity, which covers both GetCeremonyData
        // and getCode.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
