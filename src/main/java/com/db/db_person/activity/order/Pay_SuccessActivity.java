/*
 * Confirms a successful payment. On creation it posts two EventBus events so that subscribed
 * screens can update the pay flow and the user info. It then fills its labels from the extras
 * qcCodeMoney, discountMoney and paycode. The discount row appears only when the discount parses
 * to a positive number.
 */
package com.db.db_person.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.events.GoPayEventBean;

import org.greenrobot.eventbus.EventBus;

public class Pay_SuccessActivity extends AbstractActivity {
	private String qcCodeMoney;
	private String discountMoney;
	private String paycode;
	private TextView tv_lower_money;
	private TextView tv_payMoney;
	private TextView tv_pay_code;
	private TextView tv_pay_total;
	private TextView tv_lower_money_random;
	private TextView tv_lower_money_random_unit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success);
		
		setActionBarTitle("支付成功");
		// These events are posted on every onCreate, so a recreated activity, such as after
		// rotation, posts them again.
		EventBus.getDefault().post(new GoPayEventBean());
		EventBus.getDefault().post(new EventBeans.UpdateMyInfoBean());
		showBackView(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			qcCodeMoney = bundle.getString("qcCodeMoney");
			discountMoney = bundle.getString("discountMoney");
			paycode = bundle.getString("paycode");
		}
		
		tv_lower_money = (TextView) findViewById(R.id.tv_lower_money);
		tv_lower_money_random_unit =(TextView) findViewById(R.id.tv_lower_money_random_unit);
		tv_lower_money_random = (TextView) findViewById(R.id.tv_lower_money_random);
		tv_payMoney = (TextView) findViewById(R.id.tv_payMoney);
		tv_pay_total = (TextView) findViewById(R.id.tv_pay_total);
		tv_pay_code = (TextView) findViewById(R.id.tv_pay_code);

		tv_payMoney.setText("支付费用" + qcCodeMoney + "元");
		tv_pay_code.setText("通过" + paycode);
		// discountMoney must be a numeric string, because Double.parseDouble throws on null or on
		// text. For example, "0.00" parses to 0.0 and hides the amount and both of its labels,
		// while "3.5" shows 3.5.
		if(Double.parseDouble(discountMoney)>0){
			tv_lower_money.setText(discountMoney);
		}else{
			tv_lower_money.setVisibility(View.GONE);
			tv_lower_money_random.setVisibility(View.GONE);
			tv_lower_money_random_unit.setVisibility(View.GONE);
		}
		
	}


}
