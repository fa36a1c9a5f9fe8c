/*
 * Main tabbed screen. After binding twelve tab views, it wires four tab buttons to the inherited
 * setTabSelection and highlights the chosen tab's icon and label. It also starts JPush, registers
 * a receiver that logs custom push messages, and runs an update check. It subscribes to EventBus
 * events for login (sets a push alias through the inherited mHandler), exit (restarts, then kills
 * the process) and member-info updates (writes a preference flag). The ViewServer window, the
 * EventBus registration and the receiver are all released in onDestroy.
 */
package com.db.db_person.mvp.views.acitivitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.jpush.ExampleUtil;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.viewserver.ViewServer;
import com.db.db_person.util.UpdateManager;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MainBaseActivity implements View.OnClickListener {

    @Bind(R.id.tab_weitui_lly)
    FrameLayout tab_weitui_lly;
    @Bind(R.id.tab_task_lly)
    FrameLayout tab_task_lly;
    /**
     * Bound to R.id.tab_weishuo_re even though the field name ends in lly; onClick matches on that
     * same id.
     */
    @Bind(R.id.tab_weishuo_re)
    FrameLayout tab_weishuo_lly;
    @Bind(R.id.tab_me_lly)
    FrameLayout tab_me_lly;
    @Bind(R.id.tab_weitui_text)
    TextView tab_weitui_text;
    @Bind(R.id.tab_task_text)
    TextView tab_task_text;
    @Bind(R.id.tab_weishuo_text)
    TextView tab_weishuo_text;
    @Bind(R.id.tab_me_text)
    TextView tab_me_text;
    @Bind(R.id.tab_weitui_image)
    ImageView tab_weitui_image;
    @Bind(R.id.tab_task_image)
    ImageView tab_task_image;
    @Bind(R.id.tab_weishuo_image)
    ImageView tab_weishuo_image;
    @Bind(R.id.tab_me_image)
    ImageView tab_me_image;

    /**
     * Assigned only in updateMyInfo, so it stays null until that event arrives.
     */
    private SharedPreferences sp;

    /**
     * Key and file name of the preference that updateMyInfo writes.
     */
    private String isInfoKey = "isInfo";
    private String infoDb = "info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with removeWindow in onDestroy and setFocusedWindow in onPause.
        ViewServer.get(this).addWindow(this);

        // The three @Subscribe methods receive events on the main thread from here until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_main);


        getWindow().setBackgroundDrawable(null); // 去掉默认的背景图片

        // Must follow setContentView so the bound ids exist in the layout, and must come before
        // init, which dereferences the bound fields.
        ButterKnife.bind(this);

        init();
        update();// 更新

    }


    /**
     * 更新
     */
    private void update() {
        // The callback only logs when App.isUpdate is false; when it is true nothing further
        // happens here.
        UpdateManager mUpdateManager = new UpdateManager(this);
        mUpdateManager.update();

        // 回调判断是否为最新版本
        mUpdateManager.setmListener(new UpdateManager.onUpdateListener() {
            @Override
            public void onUpdate() {
                if (!App.isUpdate) {
                    LogUtil.loge("已是最新版本", "已是最新版本");
                }
            }
        });
    }

    // 不保存实例状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EventBeans.IsLoginBean event) {

        // Alias setup runs only for a logged-in user; the user id becomes msg.obj, which the base
        // Handler casts to String before passing it to JPush.
        if (App.user != null) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, App.user.getId()));
        }

    }

    /**
     * 初始化
     */
    private void init() {

        // JPush is started with the application context before the receiver is registered; the
        // receiver stays registered until onDestroy.
        JPushInterface.init(getApplicationContext());
        registerMessageReceiver(); // used for receive msg

        tab_weitui_lly.setOnClickListener(this);
        tab_task_lly.setOnClickListener(this);
        tab_weishuo_lly.setOnClickListener(this);
        tab_me_lly.setOnClickListener(this);
        // Clears every icon and label, shows home (index 0), then marks only the home icon and
        // label, matching the first onClick case.
        setImageSelect();
        setTextSelect();
        setTabSelection(0);
        tab_weitui_image.setSelected(true);
        tab_weitui_text.setSelected(true);
    }

    private void setImageSelect() {
        tab_weitui_image.setSelected(false);
        tab_task_image.setSelected(false);
        tab_weishuo_image.setSelected(false);
        tab_me_image.setSelected(false);
    }

    private void setTextSelect() {
        tab_weitui_text.setSelected(false);
        tab_task_text.setSelected(false);
        tab_weishuo_text.setSelected(false);
        tab_me_text.setSelected(false);
    }


    @Override
    public void onClick(View v) {

        // Each case switches the fragment, clears every tab's selected state, then selects only
        // the tapped tab. For example, tapping tab_task_lly shows index 1 and leaves only the task
        // icon and label selected. Clicks from any other view match no case and do nothing.
        switch (v.getId()) {
            case R.id.tab_weitui_lly:
                setTabSelection(0);
                setTextSelect();
                setImageSelect();
                tab_weitui_image.setSelected(true);
                tab_weitui_text.setSelected(true);
                break;
            case R.id.tab_task_lly:
                setTabSelection(1);
                setTextSelect();
                setImageSelect();
                tab_task_image.setSelected(true);
                tab_task_text.setSelected(true);
                break;
            case R.id.tab_weishuo_re:
                setTabSelection(2);
                setTextSelect();
                setImageSelect();
                tab_weishuo_image.setSelected(true);
                tab_weishuo_text.setSelected(true);
                break;
            case R.id.tab_me_lly:
                setTabSelection(3);
                setTextSelect();
                setImageSelect();
                tab_me_image.setSelected(true);
                tab_me_text.setSelected(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBeans.MainExitAppBean event) {
        // Steps run in order: start a fresh MainActivity, clear the input-method view references,
        // finish this instance, then kill the current process, which ends everything running in
        // it.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        fixInputMethodManagerLeak(MainActivity.this);
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ViewServer.get(this).removeWindow(this);//手机通过ADB工具可以查看view的宽高，布局层级

        // Pairs with registerMessageReceiver, which init calls during onCreate.
        unregisterReceiver(mMessageReceiver);
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        // isForeground is static, so it reflects whichever MainActivity instance last resumed or
        // paused; it is set before super.onResume and cleared before super.onPause.
        isForeground = true;
        super.onResume();
    }

    public static boolean isForeground = false;

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        ViewServer.get(this).setFocusedWindow(this);
    }


    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Action and extra keys a sender must use; the receiver ignores any other action and reads
     * both extras as strings.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.db.db_person.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY puts this receiver early among receivers of an ordered broadcast
        // with this action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logs: it builds "message : <text>" and adds an extras line only when
            // ExampleUtil.isEmpty does not reject the extras; nothing is shown to the user.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message" + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras" + " : " + extras + "\n");
                }
                LogUtil.loge("推送MSG===", showMsg.toString());
            }
        }
    }


    /**
     * 清除InputMethodManager持有的View引用，避免内存泄漏
     *
     * @param destContext 要释放的Activity的context
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        // A null context returns at once, without touching any system service.
        if (destContext == null) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }

            // All three fields are looked up before any is changed. If the runtime
            // InputMethodManager class does not itself declare one of them, the exception is
            // caught below and no field is cleared.
            Field f_mCurRootView = imm.getClass().getDeclaredField("mCurRootView");
            Field f_mServedView = imm.getClass().getDeclaredField("mServedView");
            Field f_mNextServedView = imm.getClass().getDeclaredField("mNextServedView");
            // Each field is made accessible if needed, then set to null only when it currently
            // holds a view.
            if (f_mCurRootView.isAccessible() == false) {
                f_mCurRootView.setAccessible(true);
            }
            if (f_mCurRootView.get(imm) != null) {
                f_mCurRootView.set(imm, null);
            }
            if (f_mServedView.isAccessible() == false) {
                f_mServedView.setAccessible(true);
            }
            if (f_mServedView.get(imm) != null) {
                f_mServedView.set(imm, null);
            }
            if (f_mNextServedView.isAccessible() == false) {
                f_mNextServedView.setAccessible(true);
            }
            if (f_mNextServedView.get(imm) != null) {
                f_mNextServedView.set(imm, null);
            }
        } catch (Throwable t) {
            // Throwable is caught, so reflection or access errors are only printed and never
            // propagate into the exit handler that calls this.
            t.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMyInfo(EventBeans.UpdateMyInfoBean event) {

        // 设置是否可以加载数据的标识
        sp = getSharedPreferences(infoDb, MODE_PRIVATE);
        // commit writes synchronously on the main thread, since the subscription uses
        // ThreadMode.MAIN, so "0" under isInfo is persisted before the method returns.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(isInfoKey, "0");
        editor.commit();
        LogUtil.loge("会员支付成功", "会员支付成功============");

    }

}
