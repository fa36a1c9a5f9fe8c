/*
 * Lets a logged-in user send free-text feedback. The header's right text view is shown as a submit
 * button; onClick plays an alpha animation on it, rejects empty input with a toast, and otherwise
 * calls getFeedBack. That method posts the user id and the text through CommonPost and, on
 * success, logs the response, shows a success toast and closes the activity.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.os.Bundle;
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
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends AbstractActivity implements View.OnClickListener {

    private EditText edit_advice;
    private TextView right_tv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        // Looked up before initView so onClick can read the text whenever the submit view is
        // tapped.
        edit_advice = (EditText) findViewById(R.id.edit_advice);
        initView();
    }

    public void initView() {
        setActionBarTitle("用户反馈");
        showBackView(this);
        setActionBarRightTitle("提交");
        // The header's right view is made visible and wired to this activity, which makes it the
        // submit control.
        right_tv_head = (TextView) findViewById(R.id.right_tv_head);
        right_tv_head.setVisibility(View.VISIBLE);
        right_tv_head.setOnClickListener(this);

    }

    public void getFeedBack(String feedBackContent) {
        // With no logged-in user nothing is sent and no message is shown.
        if (App.user != null) {
            RequestParams params = new RequestParams();
            params.put("userId", App.user.getId());
            params.put("feedBackContent", feedBackContent);
            // Only onSuccess is overridden; failures go to BaseHttpResponseHandler's own handling,
            // and the screen stays open.
            CommonPost.postAsynicHttp(57363, params, new BaseHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    LogUtil.loge("意见反馈", response.toString());
                    ToastUtil.showToast("反馈成功");
                    FeedbackActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The animation plays on whichever view was clicked, before the id check.
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.right_tv_head:
                String advice = edit_advice.getText().toString();
                // The text is never null from toString, so only length matters; text made only of
                // spaces still counts as non-empty and is sent.
                if (advice != null && advice.length() > 0) {
                    getFeedBack(advice);
                } else {
                    ToastUtil.showToast("反馈内容不能为空");
                }
                break;
        }
    }
}
