/*
 * Shows the screen after a recharge payment succeeds. On creation it posts a GoPayEventBean and an
 * UpdateMyInfoBean on the default EventBus, then reads the amount, op code and merchantId from the
 * launching intent's extras. The two buttons route onward from that saved state: one goes to a
 * merchant page or the main screen, depending on merchantId and the global
 * AppConstant.merchantSource; the other goes to a balance or recharge screen, depending on op.
 * Every navigation path finishes this activity, so it is not left on the back stack.
 */
package com.db.db_person.activity.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.activity.cook.CookingDetailActivity;
import com.db.db_person.mvp.api.AppConstant;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.views.acitivitys.MainActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.my.BaseMoneyActivity;
import com.db.db_person.mvp.views.acitivitys.my.ShopRechargeActivity;

import org.greenrobot.eventbus.EventBus;

public class ShopRechargeSuccessActivity extends AbstractActivity implements
		View.OnClickListener {

	private TextView tv_money;
	private Button btn_myMoney;
	private Button btn_go;
	private TextView left_tv_head;
	private ImageView left_iv_head;
	private Context context;
	private Animation ani;
	private View vw_go;
	/**
	 * Comes from the launching intent and is null when there are no extras or the key is absent.
	 */
	private String merchantId;
	/**
	 * Stays 0 when the bundle is missing or holds no "op" int, and onClick treats 0 like any other
	 * value that is not 202.
	 */
	private int op;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_recharge_success);
		// onCreate does not check savedInstanceState, so both events are posted again whenever the
		// activity is recreated, for example after a rotation.
		EventBus.getDefault().post(new GoPayEventBean());
		setActionBarTitle("支付成功");
		EventBus.getDefault().post(new EventBeans.UpdateMyInfoBean());
		left_tv_head = (TextView) findViewById(R.id.left_tv_head);
		left_iv_head = (ImageView) findViewById(R.id.left_iv_head);
		showBackView(this);
		left_iv_head.setVisibility(View.VISIBLE);
		left_tv_head.setVisibility(View.VISIBLE);
		context = this;
		tv_money = (TextView) findViewById(R.id.tv_money);
		vw_go = findViewById(R.id.vw_go);
		btn_myMoney = (Button) findViewById(R.id.btn_myMoney);
		btn_go = (Button) findViewById(R.id.btn_go);

		btn_go.setOnClickListener(this);
		btn_myMoney.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		btn_myMoney.setText("查看余额");
		btn_go.setVisibility(View.VISIBLE);
		vw_go.setVisibility(View.VISIBLE);

		// Without extras, tv_money is never set here, and merchantId and op keep their defaults of
		// null and 0.
		if (bundle != null) {
			// For example, a "money" extra of "50" gives the label 充值金额:¥50.
			tv_money.setText("充值金额:¥" + bundle.getString("money") + "");
			op = bundle.getInt("op");
			merchantId = bundle.getString("merchantId");

		}
	}

	@Override
	public void onClick(View v) {
		// The animation is loaded again on every click and played on the tapped view, while
		// navigation starts at once without waiting for it to end.
		ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		v.startAnimation(ani);
		Intent myintet = null;
		switch (v.getId()) {
		case R.id.btn_go:
			// A null reference and the literal string "null" both count as no merchant, and either
			// one sends the user to MainActivity.
			if (merchantId != null && !merchantId.equals("null")) {
				// A merchantSource of "2" opens CookingDetailActivity with only merchantId; any
				// other value, including null, opens HomeProductActivity with op 203.
				if (AppConstant.merchantSource != null && AppConstant.merchantSource.equals("2")) {
					myintet = new Intent();
					myintet.setClass(context, CookingDetailActivity.class);
					myintet.putExtra("merchantId", merchantId);
					startActivity(myintet);
					finish();
				} else {
					myintet = new Intent();
					myintet.setClass(context, HomeProductActivity.class);
					myintet.putExtra("op", 203);
					myintet.putExtra("merchantId", merchantId);
					startActivity(myintet);
					finish();
				}

			} else {

				myintet = new Intent();
				myintet.setClass(context, MainActivity.class);
				myintet.putExtra("op", 203);
				myintet.putExtra("merchantId", merchantId);
				startActivity(myintet);
				finish();
			}

			break;
		case R.id.btn_myMoney:

			// Only an op of 202 opens BaseMoneyActivity; every other value, including the default
			// 0, reopens ShopRechargeActivity with op 203.
			if (op == 202) {
				myintet = new Intent();
				myintet.setClass(context, BaseMoneyActivity.class);
				myintet.putExtra("merchantId", merchantId);
				startActivity(myintet);
				finish();
			} else {
				myintet = new Intent();
				myintet.setClass(context, ShopRechargeActivity.class);
				myintet.putExtra("op", 203);
				myintet.putExtra("merchantId", merchantId);
				startActivity(myintet);
				finish();
			}
			break;
		default:
			break;
		}

	}

}
