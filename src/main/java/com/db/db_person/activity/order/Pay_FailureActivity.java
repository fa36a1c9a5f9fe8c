/*
 * Payment-failure screen that reads the amount, merchant id and name, and pay type from the intent
 * extras, then offers OK and cancel buttons.
 */
package com.db.db_person.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.util.AlipayUtil;
import com.db.db_person.util.DialogUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class Pay_FailureActivity extends AbstractActivity implements View.OnClickListener {
	private Context context;
	private String merchantId;
	private String payType;
	private AlipayUtil alipayUtil;
	private IWXAPI api;
	private Button btn_ok;
	private Button btn_cancel;
	private String moneystr;
	private EditText edit_money;
	private String merchantName;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_failure);
		context = Pay_FailureActivity.this;
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		dialog = DialogUtil.createLoadingDialog(this, "数据正在加载中...");
		alipayUtil = new AlipayUtil(this);
		Bundle bundle = this.getIntent().getExtras();
		// The extras are optional, and without them all four fields stay null.
		if (bundle != null) {
			moneystr = bundle.getString("moneystr");
			merchantId = bundle.getString("merchantId");
			payType = bundle.getString("payType");
			merchantName = bundle.getString("merchantName");
		}
	}

	@Override
	public void onClick(View v) {
		// The fade animation is loaded again on every click and plays on the tapped view before
		// the click is handled.
		Animation ani = AnimationUtils.loadAnimation(this, R.anim.alpha_action);
		v.startAnimation(ani);
		// Only btn_cancel has a case, and it finishes the activity to return to the previous
		// screen. Every other click, btn_ok included, only plays the animation.
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}
}
