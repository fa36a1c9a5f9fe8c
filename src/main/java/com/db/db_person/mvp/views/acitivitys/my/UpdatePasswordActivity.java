/*
 * Lets the user set a first password or change an existing one. If App.user.getIsHavePassword() is
 * "N", the old-password field is hidden and only the new password is sent; otherwise both the old
 * and new passwords are sent. The "保存" button in the action bar checks that the two new entries
 * match, then posts to the URL from CommonPost.getUrl through OkHttpUtils. On code 0 the user is
 * marked as having a password, saved to the local database, and the page closes.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户修改密码
 */
public class UpdatePasswordActivity extends AbstractActivity implements View.OnClickListener {

	/**
	 * edit_newpwd holds the first new-password entry and edit_newpwds holds its confirmation.
	 */
	private EditText edit_oldpwd, edit_newpwds, edit_newpwd;
    private TextView right_tv_head;
    private Animation ani;
    private Dialog dialog;
    private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
        context=UpdatePasswordActivity.this;
        dialog=DialogUtil.createLoadingDialog(context, "正在加载中...");
        setActionBarTitle("修改密码");
        setActionBarRightTitle("保存");
        showBackView(this);
        edit_oldpwd = (EditText) findViewById(R.id.edit_oldpwd);
        edit_newpwd = (EditText) findViewById(R.id.edit_newpwd);
        edit_newpwds = (EditText) findViewById(R.id.edit_newpwds);
        right_tv_head = (TextView) findViewById(R.id.right_tv_head);
        right_tv_head.setVisibility(View.VISIBLE);
        right_tv_head.setOnClickListener(this);
        // A null flag or any value other than "N" counts as having a password, so the old-password
        // field is shown.
        if (App.user.getIsHavePassword() !=null && App.user.getIsHavePassword().equals("N")) {
            edit_oldpwd.setVisibility(View.GONE);
        } else {
            edit_oldpwd.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public void onClick(View v) {
		 // The fade plays on any clicked view before the id is checked.
		 ani= AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		 v.startAnimation(ani);
		switch (v.getId()) {
		/* 保存按钮 **/
		case R.id.right_tv_head:
			String oldpwd = edit_oldpwd.getText().toString().trim();
			String newpwd = edit_newpwd.getText().toString().trim();
			String newpwds = edit_newpwds.getText().toString().trim();
			// Both entries are trimmed first, so "abc" and "abc " match. An empty new password
			// gets the same mismatch toast. The old password is not checked for emptiness.
			if (newpwd.length()>0 && newpwds.equals(newpwd)) {
                // The new password is passed first and the old one second.
                getPwdMnager(newpwd, oldpwd);
			} else {
				Toast.makeText(context, "两个密码不一致", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/* 修改密码 **/
	public void getPwdMnager(String pwd, String oldpwd) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.user.getId());
        dialog.show();
        // Same test as in onCreate, so the value of the hidden old-password field is never sent.
        if (App.user.getIsHavePassword() != null && App.user.getIsHavePassword().equals("N")) {
            params.put("newPassword", pwd);
        } else {
            params.put("oldPassword", oldpwd);
            params.put("newPassword", pwd);
        }
        String url = CommonPost.getUrl(57348);
        // Tagged with this activity so OkHttpUtils can find the request by tag.
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the dialog closes and the typed passwords are kept
                        // for a retry.
                        dialog.dismiss();
                        ToastUtil.showToast("当前网络不给力，请您重试！");
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        try {
                            LogUtil.loge("修改密码json==", jsonObject.toString());
                            if (jsonObject.optInt("code") == 0) {
                                ToastUtil.showToast(jsonObject.optString("msg"));
                                // After the first successful save the flag becomes "Y", so the
                                // next visit shows the old-password field and sends oldPassword.
                                App.user.setIsHavePassword("Y");
                                App.getDb().saveOrUpdate(App.user);
                                dialog.dismiss();
                                ClosePage();
                            } else {
                                ToastUtil.showToast(jsonObject.optString("msg"));
                            }
                            // Covers the rejection branch; on success the dialog was already
                            // dismissed before the page closed.
                            dialog.dismiss();
                        } catch (Exception e) {
                            // Errors from reading the response or saving the user are only
                            // printed.
                            e.printStackTrace();
                        }
                    }
                });
    }

	/**
	 * Ends the activity, which returns to the previous screen.
	 */
	private void ClosePage() {
		// 关闭界面
		this.finish();
	}

}
