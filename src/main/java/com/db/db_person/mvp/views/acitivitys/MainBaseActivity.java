/*
 * Base activity for the tabbed main screen. It holds four lazily created tab fragments in one
 * container and switches between them in a single transaction that hides all of them, then adds or
 * shows the chosen one. The back key becomes a two-press exit that posts MainExitAppBean to
 * EventBus. It also provides mHandler and mAliasCallback so subclasses can set a JPush alias,
 * retried after a timeout.
 */
package com.db.db_person.mvp.views.acitivitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.db.db_person.R;
import com.db.db_person.mvp.jpush.ExampleUtil;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.fragments.find.FindFragment;
import com.db.db_person.mvp.views.fragments.home.HomeFragment;
import com.db.db_person.mvp.views.fragments.my.MyFragment;
import com.db.db_person.mvp.views.fragments.order.OrderFragment;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.Date;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MainBaseActivity extends AutoLayoutActivity {

    /**
     * Null until the tab is first selected, or until setTabSelection recovers it by tag.
     */
    protected Fragment homeFragment;
    protected Fragment orderFragment;
    protected Fragment findFragment;
    protected Fragment myFragment;

    /**
     * Time in ms of the last unconfirmed back press; null before the first press.
     */
    private Long lastBackTime = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Hides only non-null fields; it runs before setTabSelection re-reads the selected field by
     * tag.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }


    // 切换到首页
    private void changeWeiTui(FragmentTransaction ft) {
        // On first selection the fragment is created and added to content_container under tag
        // "index", which setTabSelection later uses to find it. Afterwards it is only shown, so it
        // is hidden rather than removed between tab switches.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            ft.add(R.id.content_container, homeFragment, "index");
        } else {
            ft.show(homeFragment);
        }
    }

    /**
     * 切换到订单
     */
    public void changeTask(FragmentTransaction ft) {
        if (orderFragment == null) {
            orderFragment = new OrderFragment();
            ft.add(R.id.content_container, orderFragment, "order");
        } else {
            ft.show(orderFragment);
        }
    }

    /**
     * 切换到发现
     */
    public void changeExperience(FragmentTransaction ft) {
        if (findFragment == null) {
            findFragment = new FindFragment();
            ft.add(R.id.content_container, findFragment, "find");
        } else {
            ft.show(findFragment);
        }
    }

    /**
     * 切换到个人中心
     */
    public void changePersonalCenter(FragmentTransaction ft) {
        if (myFragment == null) {
            myFragment = new MyFragment();
            ft.add(R.id.content_container, myFragment, "me");
        } else {
            ft.show(myFragment);
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示首页，1表示订单，2表示发现，3表示个人中心
     */
    public void setTabSelection(int index) {
        // One transaction per call: hide every known fragment, look up the requested one by tag so
        // that one already in the manager is shown rather than a second one added, then add or
        // show it. An index outside 0 to 3 commits a transaction that only hides.
        FragmentManager mFM = getSupportFragmentManager();
        FragmentTransaction ft = mFM.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 0:
                homeFragment = mFM.findFragmentByTag("index");
                changeWeiTui(ft);
                break;
            case 1:
                orderFragment = mFM.findFragmentByTag("order");
                changeTask(ft);
                break;
            case 2:
                findFragment = mFM.findFragmentByTag("find");
                changeExperience(ft);
                break;
            case 3:
                myFragment = mFM.findFragmentByTag("me");
                changePersonalCenter(ft);
                break;
            default:
                break;
        }
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit. For example, presses at t=10000 and t=11500 (gap
        // 1500) post MainExitAppBean, while t=10000 then t=12500 (gap 2500) show the toast again
        // and restart the window from 12500. Every back press returns true, so default back
        // handling never runs; other keys go to super.
        Long currentTime = new Date().getTime();
        boolean flag;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (lastBackTime != null && currentTime - lastBackTime <= 2000) {
                EventBus.getDefault().post(new EventBeans.MainExitAppBean());
            } else {
                ToastUtil.showToast("再按一次退出橙果到家");
                lastBackTime = new Date().getTime();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    // 设置一个JPush设备的别名。
    protected static final int MSG_SET_ALIAS = 1001;

    // 调用JPush API设置Alias。
    protected final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                // 0 is success; any code other than 0 or 6002 is only logged.
                case 0:
                    logs = "Set tag and alias success";
                    break;

                // On 6002 with a network connection, the same alias is re-queued through mHandler
                // after 1000 * 60 = 60000 ms, which calls setAliasAndTags again and can repeat
                // while timeouts continue; without a connection it only logs.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        LogUtil.i("No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtil.e(logs);
            }

            LogUtil.e(logs);
        }

    };

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that constructs
     * the activity. MSG_SET_ALIAS expects msg.obj to be a String alias, passes null tags, and
     * mAliasCallback receives the result.
     */
    protected final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogUtil.d("Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    LogUtil.i("Unhandled msg - " + msg.what);
            }
        }
    };

}
