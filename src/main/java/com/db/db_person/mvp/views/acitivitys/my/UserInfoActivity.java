/*
 * onCreate only binds the views and the three clickable rows. onResume fills them from App.user,
 * or closes the screen when there is no user. onClick starts the edit screen for the tapped row
 * and leaves this screen on the stack, so returning runs onResume again.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.util.StringUtil;

/**
 * 个人资料: shows the logged-in user (photo, nickname, mobile) and leads to the screens that change
 * the nickname, the mobile and the password. Those screens save App.user, so the values are read
 * again each time this screen shows.
 */
public class UserInfoActivity extends AbstractActivity implements View.OnClickListener {

    private ImageView userinfo_iv_photo;
    private TextView userinfo_tv_nickname;
    private TextView userinfo_tv_mobile;
    private TextView userinfo_tv_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setActionBarTitle("个人资料");
        showBackView(this);
        userinfo_iv_photo = (ImageView) findViewById(R.id.userinfo_iv_photo);
        userinfo_tv_nickname = (TextView) findViewById(R.id.userinfo_tv_nickname);
        userinfo_tv_mobile = (TextView) findViewById(R.id.userinfo_tv_mobile);
        userinfo_tv_password = (TextView) findViewById(R.id.userinfo_tv_password);
        findViewById(R.id.userinfo_ll_nickname).setOnClickListener(this);
        findViewById(R.id.userinfo_ll_mobile).setOnClickListener(this);
        findViewById(R.id.userinfo_ll_password).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no user there is nothing to show, so the screen closes before any getter is called.
        if (App.user == null) {
            finish();
            return;
        }
        String nickName = App.user.getNickName();
        String userName = App.user.getUserName();
        // The shown name falls back from nickname to user name to mobile, and the literal text
        // "null" counts as empty. For example, nickName "null" with userName "abc" shows "abc".
        if (!StringUtil.isEmpty(nickName) && !"null".equals(nickName)) {
            userinfo_tv_nickname.setText(nickName);
        } else if (!StringUtil.isEmpty(userName) && !"null".equals(userName)) {
            userinfo_tv_nickname.setText(userName);
        } else {
            userinfo_tv_nickname.setText(App.user.getMobile());
        }
        userinfo_tv_mobile.setText(App.user.getMobile());
        // Only an exact "N" offers 设置密码; any other value, null included, shows 修改密码.
        userinfo_tv_password.setText("N".equals(App.user.getIsHavePassword()) ? "设置密码" : "修改密码");
        // mine_photo_default stands in while loading and when the photo URL is empty or fails.
        ImageLoaders.display(userinfo_iv_photo, App.user.getPhotoUrl(), R.mipmap.mine_photo_default);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.userinfo_ll_nickname:
                intent.setClass(this, NickNameActivity.class);
                break;
            case R.id.userinfo_ll_mobile:
                intent.setClass(this, UpdateMobileActivity.class);
                break;
            case R.id.userinfo_ll_password:
                intent.setClass(this, UpdatePasswordActivity.class);
                break;
            // Any other view id returns early, so no Intent without a target is started.
            default:
                return;
        }
        startActivity(intent);
    }
}
