/*
 * Builds the settings screen, with rows for feedback, about-us and version check, and shows the
 * installed version name. Clicks on all three rows go to one handler that animates the tapped
 * view. The handler then either opens another screen and finishes this one, or, for the version
 * row, starts an update check whose callback reports when no update exists.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.my.AboutOurActivity;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.UpdateManager;

/**
 * 设置界面
 *
 */
public class SettingActivity extends AbstractActivity implements View.OnClickListener {

    private LinearLayout linearlayout_advices, linearlayout_about_our, ll_version;
    private TextView tv_vname;
    private Context mContext;

    private TextView left_tv_head, central_tv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // getVerCode reads through mContext, so it must be assigned before the version name is
        // set.
        mContext = this;
        setActionBarTitle("设置");
        showBackView(this);
        linearlayout_advices = (LinearLayout) findViewById(R.id.linearlayout_advices);
        linearlayout_about_our = (LinearLayout) findViewById(R.id.linearlayout_about_our);
        ll_version = (LinearLayout) findViewById(R.id.ll_version);
        ll_version.setOnClickListener(this);
        tv_vname = (TextView) findViewById(R.id.tv_vname);
        // If the package lookup fails, the error is only printed and tv_vname keeps its layout
        // text.
        try {
            tv_vname.setText(getVerCode());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        initOnClickListener();
    }

    private void initOnClickListener() {
        linearlayout_about_our.setOnClickListener(this);
        linearlayout_advices.setOnClickListener(this);
    }

    private String getVerCode() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        return packInfo.versionName;
    }

    @Override
    public void onClick(View view) {
        // The alpha animation plays on every click, whichever row was tapped.
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.alpha_action);
        view.startAnimation(ani);
        Intent intent = new Intent();
        switch (view.getId()) {
            // 意见反馈
            case R.id.linearlayout_advices:
                // Feedback needs a logged-in user; without one the login screen opens instead.
                // Both branches finish the settings screen.
                if (App.user != null) {
                    intent.setClass(this, FeedbackActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    intent.setClass(this, QuickLoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            // 关于我们
            case R.id.linearlayout_about_our:
                intent.setClass(this, AboutOurActivity.class);
                startActivity(intent);
                finish();
                break;

            //版本更新点击事件
            case R.id.ll_version:
                UpdateManager manager = new UpdateManager(this);
                manager.update();
                manager.setmListener(new UpdateManager.onUpdateListener() {
                    @Override
                    public void onUpdate() {
                        // The "latest version" toast shows only when App.isUpdate is false at the
                        // moment the listener fires.
                        if (!App.isUpdate) {
                            ToastUtil.showToast("已是最新版本");
                        }
                    }
                });

                break;
        }
    }
}
