/*
 * Lets the signed-in user change their nickname. initView fills the field from the nickname, else
 * the user name, else the mobile number. The save button validates the trimmed text and calls
 * updateNickName. That method posts the name and, on success, writes it into App.user as both user
 * name and nickname, saves it to the local database, posts a sticky NickNameUpdateBean on EventBus
 * and closes the screen. The text watcher only recolours the save button.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.BaseHttpResponseHandler;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.StringUtil;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class NickNameActivity extends AbstractActivity implements View.OnClickListener {
    private EditText edittext_nickname;
    private TextView right_tv_head;
    private Animation ani;
    private Context context;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        context = this;
        dialog = DialogUtil.createLoadingDialog(context, "正在加载中...");
        right_tv_head = (TextView) findViewById(R.id.right_tv_head);
        setActionBarTitle("我的昵称");
        setActionBarRightTitle("保存");
        // The right-hand action bar text acts as the save button, and onClick compares against
        // this view.
        right_tv_head.setVisibility(View.VISIBLE);
        showBackView(this);
        initView();
        initOnClickListener();

    }

    public void initView() {
        edittext_nickname = (EditText) findViewById(R.id.edittext_nickname);
        if (App.user != null) {
            String nickName = App.user.getNickName();
            String userName = App.user.getUserName();
            String mobile = App.user.getMobile();
            // The literal text "null" is treated the same as an empty value, so it is never shown
            // as a name.
            if (!StringUtil.isEmpty(nickName) && !"null".equals(nickName)) {
                edittext_nickname.setText(nickName);
            } else if (!StringUtil.isEmpty(userName) && !"null".equals(userName)) {
                edittext_nickname.setText(userName);
            } else {
                edittext_nickname.setText(mobile);
            }
        }
    }

    public void initOnClickListener() {
        right_tv_head.setOnClickListener(this);
        edittext_nickname.addTextChangedListener(editextListener);
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed before validation, so spaces alone count as empty.
        String name = edittext_nickname.getText().toString().trim();
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        if (v == right_tv_head) {
            if (StringUtil.isEmpty(name)) {
                ToastUtil.showToast("请输入用户名");
            } else {
                // Names of one or two characters are rejected with a toast; three or more
                // characters go to the server.
                if (name.length() <= 2) {
                    ToastUtil.showToast("请输入4-16个字符");
                } else {
                    updateNickName(name);
                }
            }
        }
    }

    /**
     * Without a logged-in user nothing happens, and the loading dialog is not shown.
     */
    public void updateNickName(final String nickName) {
        if (App.user != null) {
            dialog.show();
            RequestParams params = new RequestParams();
            params.put("newNickName", nickName);
            params.put("userId", App.user.getId());
            CommonPost.postAsynicHttp(57362, params, new BaseHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    LogUtil.loge("修改昵称json==", jsonObject.toString());
                    try {
                        // Both the user name and the nickname take the new value, so initView's
                        // first two choices agree from then on.
                        App.user.setUserName(nickName);
                        App.user.setNickName(nickName);
                        App.getDb().saveOrUpdate(App.user);
                        // Posted as sticky, so EventBus also delivers it to subscribers that
                        // register after this screen closes.
                        EventBus.getDefault().postSticky(new EventBeans.NickNameUpdateBean(nickName));
                        // The dialog is dismissed and the screen closed after the local save, and
                        // also when the save throws, since the server already has the new name.
                        dialog.dismiss();
                        NickNameActivity.this.finish();
                    } catch (DbException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        NickNameActivity.this.finish();
                    }

                }

                @Override
                public void onFailure(Throwable throwable, JSONArray jsonArray) {
                    super.onFailure(throwable, jsonArray);
                    // On failure, the dialog closes but the screen stays open with the typed name,
                    // so the user can retry.
                    dialog.dismiss();
                    LogUtil.loge("修改昵称json==", "失败" + jsonArray.toString());
                }
            });
        }
    }

    /**
     * Only changes the colour of the save text. afterTextChanged runs after onTextChanged, so for
     * an empty field the black it sets is the colour that remains.
     */
    private TextWatcher editextListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.length() == 0) {
                right_tv_head.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                right_tv_head.setTextColor(getResources().getColor(R.color.head_bg_color));
            } else if (s.length() == 0) {
                right_tv_head.setTextColor(getResources().getColor(R.color.black));
            }
        }
    };


}
