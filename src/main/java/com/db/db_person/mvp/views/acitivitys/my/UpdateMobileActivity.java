/*
 * Binds a new mobile number to the logged-in user through an SMS verification code. Tapping the
 * code view checks the number with StringUtil.isMobile and posts a "bind" code request; on success
 * TimeCount runs a countdown that disables the view and re-enables it at the end. Tapping the
 * login button sends the number, user id and code; on code 0 the number is written into App.user,
 * saved through App.getDb(), and the screen closes. Both requests read str_phone and str_code,
 * which onClick fills before either request starts.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.BaseHttpResponseHandler;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.StringUtil;
import com.db.db_person.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class UpdateMobileActivity extends AbstractActivity implements View.OnClickListener{
	private EditText user_phone,user_code;
	private Button btn_login;
	private TextView code;
	/**
	 * 60000 ms in total with a tick every 1000 ms, so the label counts down in seconds for one
	 * minute.
	 */
	private TimeCount time = new TimeCount(60000, 1000);
	/**
	 * Overwritten from the text fields on every click, before any request uses them.
	 */
	private String str_phone="",str_code="";

	private Animation ani;
    private Dialog dialog;
    private TextView  central_tv_head,right_tv_head;
	private LinearLayout ll_head_left;
    private ImageView left_iv_head;
    private Context context;
    private int op;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_mobile);

        left_iv_head=(ImageView) findViewById(R.id.left_iv_head);
        left_iv_head.setVisibility(View.VISIBLE);
        left_iv_head.setOnClickListener(this);
        ll_head_left=(LinearLayout) findViewById(R.id.ll_head_left);
        code=(TextView)findViewById(R.id.code);
        user_phone=(EditText) findViewById(R.id.user_phone);
        user_code=(EditText) findViewById(R.id.user_code);
        central_tv_head=(TextView) findViewById(R.id.central_tv_head);
        right_tv_head=(TextView) findViewById(R.id.right_tv_head);
        central_tv_head.setText("绑定手机");
			btn_login=(Button)findViewById(R.id.btn_login);
			btn_login.setOnClickListener(this);
		code.setOnClickListener(this);
		// Created once; only verifUserInfo shows it, and its onSuccess dismisses it.
		dialog=DialogUtil.createLoadingDialog(this, "正在加载中...");
		context=UpdateMobileActivity.this;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops onTick and onFinish from touching the views after the screen
		// is gone.
		time.cancel();
	}

	@Override
	public void onClick(View v) {
					// Both fields are read on every click, whichever view was tapped, so the
					// requests send the text as it was at the moment of the tap.
					str_phone = user_phone.getText().toString().trim();
					str_code = user_code.getText().toString().trim();

					 // The fade plays on any clicked view, including the back arrow.
					 ani= AnimationUtils.loadAnimation(context, R.anim.alpha_action);
					 v.startAnimation(ani);
					if (btn_login==v) {
						// Only emptiness is checked before binding; the number's format is checked
						// only when a code is requested.
						if (str_phone.equals("") || str_code.equals("")) {
							Toast.makeText(this,"手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
						}else {
							verifUserInfo();
						}
					}else if (v==code) {
						// An empty or malformed number stops here and no code is requested.
						if(str_phone.equals("")||!StringUtil.isMobile(str_phone)){
							Toast.makeText(this,"请输入正确的手机格式", Toast.LENGTH_SHORT).show();
							}else{
								getCode();
							}
					}else if(v==left_iv_head){
						this.finish();
					}
	}

	//获取验证码
	public void getCode(){
		// Placeholder label until the server answers; it is reset on failure or on a non-zero
		// code.
		code.setText("发送中...");
		RequestParams params = new RequestParams();
		params.put("mobile", str_phone);
		params.put("validType","bind");
		CommonPost.postAsynicHttp(57431, params, new BaseHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject json) {
				super.onSuccess(json);
				try {
					if(json.optInt("code") == 0){
						// The countdown starts only after the server accepts; the first onTick
						// disables the view.
						time.start();
					}else{
						// On rejection the label and background are restored, and the server's
						// msgDetail text is shown.
						code.setText("获取验证码");
						code.setBackgroundResource(R.color.bg_blue_color);
						ToastUtil.ShowToast(context, json.optString("msgDetail"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable e, String content) {
				// On a network failure only the label is restored.
				code.setText("获取验证码");
			}
		});
	}

    public void verifUserInfo() {
        RequestParams params = new RequestParams();
        params.put("mobile", str_phone);
        params.put("userId", App.user.getId());
        params.put("validCode", str_code);
        // Shown before the request and dismissed first thing in onSuccess.
        dialog.show();
        CommonPost.postAsynicHttp(57351, params, new BaseHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    dialog.dismiss();
                    try {
                        LogUtil.loge("用户绑定手机",jsonObject.toString());
                        if (jsonObject.optInt("code") == 0) {
                            try {
                                // The local user is updated only after the server confirms. A save
                                // error is only printed, and the screen still closes.
                                App.user.setMobile(str_phone);
                                App.getDb().saveOrUpdate(App.user);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        } else {
                            // This endpoint's error text is read from "msg", while getCode reads
                            // "msgDetail".
                            ToastUtil.ShowToast(context, jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	/**
	 * An inner class, so it can reach the code view and getResources of the activity.
	 */
	class TimeCount extends CountDownTimer
	{
		public TimeCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish()
		{
			code.setText("获取验证码");
			code.setBackgroundResource(R.color.bg_blue_color);
			code.setClickable(true);
		}
		@Override
		public void onTick(long millisUntilFinished)
		{
			code.setClickable(false);
			// Integer division drops the remainder: 59999 ms left shows "59秒", and 999 ms shows
			// "0秒".
			code.setText(millisUntilFinished / 1000 + "秒");
			code.setBackgroundColor(getResources().getColor(R.color.black_gray));
		}
	}
}
