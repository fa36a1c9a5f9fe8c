/*
 * Splash screen that registers the push alias through JPush when a network is available, and after
 * 1.2 seconds opens either the guide screen on first launch or the main screen on later launches.
 * The alias is the user id, or "0" when nobody is logged in. Registration runs through mHandler: a
 * MSG_SET_ALIAS message carries the alias string, handleMessage passes it to
 * JPushInterface.setAliasAndTags, and mAliasCallback re-posts the same message one minute later
 * when the result is a timeout and the device is still connected. Navigation uses a separate
 * handler, and onDestroy removes its pending runnable.
 */
package com.db.db_person.mvp.views.acitivitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.jpush.ExampleUtil;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.NetUtil;

import java.util.Set;

public class WelcomeActivity extends FragmentActivity {
    /**
     * Message id shared by onCreate, the callback's retry and handleMessage; msg.obj must be the
     * alias String.
     */
    protected static final int MSG_SET_ALIAS = 1001;
    private Handler handler;

    private Runnable runnable;

    private SharedPreferences sh;

    /**
     * Result code 0 is success. Code 6002 is retried after 60 000 ms (1000 * 60), but only while
     * connected. Any other code is logged and not retried.
     */
    protected final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    break;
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
                    break;
            }
            LogUtil.e(logs);
        }
    };
    /**
     * Created on the thread that builds the activity, so alias calls and their retries run on that
     * thread's looper.
     */
    protected final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogUtil.d("Set alias in handler.");
                    // Tags are passed as null, so only the alias is set here.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    LogUtil.i("Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        // Private preferences file holding the "first" flag that the navigation runnable reads.
        sh = getSharedPreferences("welcome", Context.MODE_PRIVATE);

        if(NetUtil.isNetworkConnected()) {
            if (App.user != null) {
                mHandler.sendMessage(mHandler.obtainMessage(WelcomeActivity.MSG_SET_ALIAS, App.user.getId()));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(WelcomeActivity.MSG_SET_ALIAS, "0"));
            }
        }

        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                //判断是否第一次运行
                if (sh.getInt("first", 0) == 1) {
                    Intent myintent = new Intent();
                    myintent.setClass(WelcomeActivity.this, MainActivity.class);
                    startActivity(myintent);
                    ClosePage();
                } else {
                    SharedPreferences.Editor editor = sh.edit();
                    editor.putInt("first", 1);
                    // commit writes synchronously, so the flag is stored before the guide screen
                    // starts.
                    editor.commit();
                    Intent myintent = new Intent();
                    myintent.setClass(WelcomeActivity.this, LeadActivity.class);
                    startActivity(myintent);
                    ClosePage();
                }
            }
        };
        // The 1200 ms delay keeps the welcome layout visible before navigating.
        handler.postDelayed(runnable, 1200);
    }

    private void ClosePage(){
        finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending navigation runnable, so leaving the splash before the delay ends
        // does not start the next screen.
        handler.removeCallbacksAndMessages(null);
        getWindow().setBackgroundDrawable(null);
    }
}
