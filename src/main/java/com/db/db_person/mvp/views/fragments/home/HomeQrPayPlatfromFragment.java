/*
 * Shows a payment code as a barcode, a QR image and four text groups, plus a balance line, either
 * for the platform or, when a merchantId argument is given, for one merchant. Two countdown timers
 * drive it: a 60-second timer fetches the code again when it runs out, and each fetched code
 * starts a 3-second timer whose finish queries that code's payment state until the payment
 * resolves. initView uses App.user flags to choose between asking for a password, re-enabling the
 * code, or fetching it. EventBus events from the password dialogs and from login lead back into
 * initView or into the enable request.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.base.BaseViewPagerFragment;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.HomeQrPaySuccessBean;
import com.db.db_person.mvp.models.events.HomeQrPayEventBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.QrBuildUtils;
import com.db.db_person.util.StringUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.home.HomePayQrFailActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomePayQrSuccessActivity;
import com.db.db_person.util.GsonUtil;
import com.lidroid.xutils.exception.DbException;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeQrPayPlatfromFragment extends BaseViewPagerFragment {
    private String merchantId;//有就是商家支付 没有就是平台支付
    private String title;//商家支付时用到标题
    private String money;//商家支付时用到金额
    @Bind(R.id.fragment_home_qr_content)
    TextView fragment_home_qr_content;

    @Bind(R.id.home_qr_pay_iv_barcode)
    ImageView home_qr_pay_iv_barcode;
    @Bind(R.id.home_qr_pay_iv_qr)
    ImageView home_qr_pay_iv_qr;
    @Bind(R.id.home_qr_pay_code_tv)
    TextView home_qr_pay_code_tv;
    @Bind(R.id.home_qr_pay_code_tv2)
    TextView home_qr_pay_code_tv2;
    @Bind(R.id.home_qr_pay_code_tv3)
    TextView home_qr_pay_code_tv3;
    @Bind(R.id.home_qr_pay_code_tv4)
    TextView home_qr_pay_code_tv4;
    @Bind(R.id.qr_pay_platfrom_money)
    TextView qr_pay_platfrom_money;
    /**
     * Refresh timer, 60 s with ignored ticks; its finish fetches the payment code again and
     * rewrites the balance.
     */
    private TimeCount time;
    /**
     * Poll timer, 3 s; its finish queries the payment state of content when content is not empty.
     */
    private TimeCount2 time2;
    private HomeQrPaySetPasswordFragment passwordFragment;
    /**
     * Last payment code from the server; it stays empty until a fetch returns code 0, and the poll
     * timer sends no query while it is empty.
     */
    private String content = "";
    /**
     * Set once a code has been fetched; from then on onResume restarts polling and onPause cancels
     * it. Nothing here sets it back to false.
     */
    private boolean isPostCheck;


    /**
     * All three values go into the arguments bundle, so they survive re-creation, and onCreate
     * reads them back; merchantId decides platform versus merchant mode wherever it is checked.
     */
    public static HomeQrPayPlatfromFragment newInstance(String merchantId, String title, String money) {
        HomeQrPayPlatfromFragment fragment = new HomeQrPayPlatfromFragment();
        Bundle args = new Bundle();
        args.putString("merchantId", merchantId);
        args.putString("title", title);
        args.putString("money", money);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Becomes true after the first parsed code response and then stops onVisible from forwarding
     * to the base class.
     */
    private boolean mHasLoadedOnce;
    /**
     * True once the layout has been inflated and bound.
     */
    private boolean isPrepared;

    /**
     * 实现数据懒加载
     */
    @Override
    protected void onVisible() {
        // isVisible comes from the base class. Example: on the first onCreateView, isPrepared is
        // true and nothing has loaded, so a visible fragment forwards; after a fetch has
        // succeeded, later calls do nothing.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            super.onVisible();
        }
    }

    /**
     * Building the timers here means every instance has both of them before any lifecycle callback
     * starts or cancels them.
     */
    public HomeQrPayPlatfromFragment() {
        time = new TimeCount(60000, 1000);
        time2 = new TimeCount2(3000, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the three fields stay null.
        if (getArguments() != null) {
            merchantId = getArguments().getString("merchantId");
            title = getArguments().getString("title");
            money = getArguments().getString("money");
        }

    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is cached, so inflating, binding and initView happen only on the first call.
        // Later calls reuse the view. EventBus is registered on every view creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_qr_pay_platfrom, container, false);
            ButterKnife.bind(this, view);
            isPrepared = true;
            initView();
        }
        // Called on every onCreateView, not only the first, so a reused cached view can still
        // start the lazy load while nothing has loaded.
        onVisible();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the full 3 s wait before the next payment state query, but only once a code has
        // been fetched.
        if (isPostCheck) {
            time2.cancel();
            time2.start();
        }

    }

    //初始化界面
    private void initView() {
        // With no logged-in user, nothing is requested and the balance shows 0.0.
        if (App.user != null) {
            // A user without a payment password gets the set-password fragment, added with no
            // container through the child manager, and the same instance is reused on later calls;
            // commitAllowingStateLoss lets this run even after state was saved.
            if (App.user.getIsHavePayPassword().equals("N")) {
                if (passwordFragment == null) {
                    passwordFragment = new HomeQrPaySetPasswordFragment();
                }
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(passwordFragment, "passwordFragment");
                ft.commitAllowingStateLoss();
            } else {
                // A payment code value of "1" means the code is enabled, so it is fetched; any
                // other value opens the password dialog with true to switch the code back on.
                if (App.user.getPaymentCode().equals("1")) {
                    getQrPayCode();
                } else {
                    //关闭付款码功能，开启
                    HomePayPasswordFragment setPasswordFragment =
                            HomePayPasswordFragment.newInstance(true);
                    setPasswordFragment.show(getChildFragmentManager(), "setPasswordFragmenttrue");
                }
            }
            // Runs after any of the branches above, so the balance shows even before a code
            // arrives.
            setMoney();

        } else {
            qr_pay_platfrom_money.setText("余额：" + "0.0");
        }

    }

    //设置金额为商家或者个人
    private void setMoney() {
        // Platform mode shows the user's own balance; merchant mode shows the money and title
        // passed in as arguments.
        if (StringUtil.isEmpty(merchantId)) {
            qr_pay_platfrom_money.setText("余额：" + App.user.getMoney());
        } else {
            qr_pay_platfrom_money.setText("余额：" + money);
            fragment_home_qr_content.setText(title);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeQrPayEvent(HomeQrPayEventBean event) {
        // Every event stops the pending refresh. Tag 0 carries the entered password and sends the
        // enable request, tag 1 runs initView again, and other tags do nothing more.
        time.cancel();
        int tag = event.getTag();
        if (tag == 0) {
            String pwd = event.getPwd();
            setMoney();
            setOpenOrColsePayPassword(pwd);
        } else if (tag == 1) {
            initView();
        }
    }

    /**
     * 该页面是平台和商家二维码两地共用  所以要刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginBean(EventBeans.IsLoginBean event) {
        // Runs initView again on login so the screen matches the new user; mHasLoadedOnce and the
        // code already shown are left as they are.
        initView();
    }

    //开启或者关闭支付密码
    private void setOpenOrColsePayPassword(String pwd) {
        // Posts the user id and password to the URL from CommonPost.getUrl, with the request
        // tagged by this fragment.
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        params.put("pwd", pwd);
        String url = CommonPost.getUrl(57465);
        PostFormBuilder builder = OkHttpUtils.post();
        ((PostFormBuilder) builder.url(url)).params(params).tag(this).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("开启支付密码失败，请重试！");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                LogUtil.loge("开启支付密码response", response.toString());
                // On code 0 the local user is marked as having a password and an enabled code,
                // saved to the database, and then the code is fetched; a database failure is only
                // printed, and the fetch still goes ahead. Other codes show the server's msg.
                if (response.optInt("code") == 0) {
                    App.user.setPaymentCode("1");
                    App.user.setIsHavePayPassword("Y");
                    try {
                        App.getDb().saveOrUpdate(App.user);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    getQrPayCode();
                } else {
                    ToastUtil.showToast(response.optString("msg"));
                }
            }
        });
    }


    /**
     * 获取二维码内容   个人平台二维码内容商家二维码内容均可获取
     */
    private void getQrPayCode() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        // merchantId is sent only in merchant mode; without it the request asks for the platform
        // code.
        if (!StringUtil.isEmpty(merchantId)) {
            params.put("merchantId", merchantId);
        }
        LogUtil.loge("参数==", "&merchantId=" + merchantId + "&userId=" + App.user.getId());
        String url = CommonPost.getUrl(57462);
        OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.loge("获取支付码内容请求错误", call.request().toString());
                // getView is null after the view is destroyed, so late callbacks touch no views
                // and start no timers.
                if (getView() == null) {
                    return;
                }
                // A failed fetch still restarts the 60 s timer, so another attempt follows a
                // minute later.
                time.cancel();
                time.start();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                JSONObject jsonObject;
                try {
                    // Any response reaching this point counts as loaded and restarts the refresh
                    // timer before the JSON is read, so a later refresh still happens if parsing
                    // throws below.
                    mHasLoadedOnce = true;
                    time.cancel();
                    time.start();
                    if (StringUtil.isEmpty(merchantId)) {
                        LogUtil.loge("平台会员获取支付码内容请求response", response);
                    } else {
                        LogUtil.loge("商家会员获取支付码内容请求response", response);
                    }
                    jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        // getString throws JSONException when paymentCode is absent, and the catch
                        // below only prints it.
                        content = jsonObject.optJSONObject("response").getString("paymentCode");
                        // A new code starts polling its payment state after 3 s.
                        isPostCheck = true;
                        time2.cancel();
                        time2.start();
                        if (!StringUtil.isEmpty(content)) {
                            // Only an 18-character code is split into groups of 4, 4, 4 and 6 at
                            // offsets 0, 4, 8 and 12; other lengths leave the texts unchanged but
                            // both images are still drawn.
                            if (content.length() == 18) {
                                home_qr_pay_code_tv.setText(content.substring(0, 4));
                                home_qr_pay_code_tv2.setText(content.substring(4, 8));
                                home_qr_pay_code_tv3.setText(content.substring(8, 12));
                                home_qr_pay_code_tv4.setText(content.substring(12, 18));
                            }
                            // Sizes are in design pixels and are scaled to the screen by
                            // AutoUtils: a 600x150 barcode and a square 260x260 QR image, both
                            // encoding the same content.
                            int width = AutoUtils.getPercentWidthSize(600);
                            int height = AutoUtils.getPercentWidthSize(150);
                            home_qr_pay_iv_barcode.setImageBitmap(QrBuildUtils.creatBarcode
                                    (content, width, height));  //生成条形码
                            int widths = AutoUtils.getPercentWidthSize(260);
                            int heights = AutoUtils.getPercentWidthSize(260);
                            home_qr_pay_iv_qr.setImageBitmap(QrBuildUtils.createQRImage(content, widths, heights));  //生成二维码
                        }
                    } else if (jsonObject.optInt("code") == 7056 || jsonObject.optInt("code") == 7055) {
                    } else {
                        // Codes 7056 and 7055 go to the empty branch above and show nothing; every
                        // other non-zero code shows the server's msg.
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询支付状态
     *
     * @param barcodeNumber 支付码内容
     */
    private void barcodePayState(String barcodeNumber) {
        // Queries the state of one payment code at the URL from CommonPost.getUrl, with the
        // request tagged by this fragment.
        Map<String, String> params = new HashMap<>();
        params.put("barcodeNumber", barcodeNumber);
        String url = CommonPost.getUrl(57474);
        OkHttpUtils.get().url(url).params(params).tag(this).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error schedules the next query in 3 s, so polling continues through
                // failures.
                time2.cancel();
                time2.start();
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                LogUtil.loge("查询 POST 支付状态response", jsonObject.toString());
                JSONObject body;
                try {
                    body = jsonObject.optJSONObject("response").optJSONObject("body");
                    // body is parsed before the code is checked. A missing body gives no bean.
                    HomeQrPaySuccessBean paySuccessBean = body == null ? null : GsonUtil.fromJson(
                            body.toString(), HomeQrPaySuccessBean.class);
                    // With code 0 and payState "pay", the host activity finishes and the success
                    // screen opens with the parsed bean; any other state queries again after 3 s.
                    if (jsonObject.optInt("code") == 0) {
                        if (body.optString("payState").equals("pay")) {
                            getActivity().finish();
                            Intent myintent = new Intent();
                            myintent.putExtra("paySuccessBean", paySuccessBean);
                            myintent.setClass(getActivity(), HomePayQrSuccessActivity.class);
                            startActivity(myintent);

                        } else {
                            time2.cancel();
                            time2.start();//3秒后重新查询
                        }
                    } else if (body != null && body.optString("payState").equals("notEnough")) {
                        // A non-zero code with payState "notEnough" ends on the failure screen and
                        // passes the same bean.
                        getActivity().finish();
                        Intent myIntent = new Intent();
                        myIntent.putExtra("paySuccessBean", paySuccessBean);
                        myIntent.setClass(getActivity(), HomePayQrFailActivity.class);
                        startActivity(myIntent);
                    } else {
                        // This branch only shows the server's msg and schedules no further query,
                        // so polling stays stopped until onResume or a new code fetch starts the
                        // poll timer again.
                        ToastUtil.showToast(jsonObject.optJSONObject("response").optString(
                                "msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only polling is cancelled while paused, and onResume restarts it; the 60 s refresh timer
        // keeps running.
        if (isPostCheck) {
            time2.cancel();//失去焦点取消请求
        }
        LogUtil.loge("不可见==", "失去焦点");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the isRegistered check in onCreateView, and cancelling
        // both timers keeps either of them from firing after the view is gone.
        EventBus.getDefault().unregister(this);
        time.cancel();
        time2.cancel();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Each successful or failed code fetch restarts this timer, which keeps a 60 s refresh
            // loop going; with no user, only 0.0 is shown and the loop ends.
            if (App.user != null) {
                getQrPayCode();
                if (StringUtil.isEmpty(merchantId)) {
                    qr_pay_platfrom_money.setText("余额：" + App.user.getMoney());
                } else {
                    qr_pay_platfrom_money.setText("余额：" + money);
                }
            } else {
                qr_pay_platfrom_money.setText("余额：" + "0.0");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount2 extends CountDownTimer {
        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // No query is sent until a code is known; each query's outcome decides whether this
            // timer is started again.
            if (!StringUtil.isEmpty(content)) {
                barcodePayState(content);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }
}
