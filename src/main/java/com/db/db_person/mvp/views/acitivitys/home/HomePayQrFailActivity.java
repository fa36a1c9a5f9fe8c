/*
 * Shows the result screen for a failed QR payment. onCreate sets the layout and binds the five
 * text views, then initView fills them from a serialized payment record passed in the launching
 * intent under "paySuccessBean". Every creation posts a GoPayEventBean on the default EventBus,
 * whether or not a record is present. The single button leads to BaseMoneyActivity.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.home.HomeQrPaySuccessBean;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.utils.SystemUtil;
import com.db.db_person.mvp.views.acitivitys.my.BaseMoneyActivity;

import org.greenrobot.eventbus.EventBus;

public class HomePayQrFailActivity extends AbstractActivity {
    @Bind(R.id.home_pay_shop_name)
    TextView home_pay_shop_name;
    @Bind(R.id.home_pay_go_to_pay)
    TextView home_pay_go_to_pay;
    @Bind(R.id.home_pay_order_pay_time_value)
    TextView home_pay_order_pay_time_value;
    @Bind(R.id.home_pay_order_num_value)
    TextView home_pay_order_num_value;
    @Bind(R.id.home_pay_order_pay_type_value)
    TextView home_pay_order_pay_type_value;
    private HomeQrPaySuccessBean paySuccessBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pay_qr_fail);
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set. initView writes to these fields, so it must come after this call.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showBackView(this);
        setActionBarTitle("支付失败");
        EventBus.getDefault().post(new GoPayEventBean());
        // If the extra is absent this is null. The text views then keep their layout defaults, but
        // the button still gets its listener below.
        paySuccessBean = (HomeQrPaySuccessBean) getIntent().getSerializableExtra("paySuccessBean");
        if (paySuccessBean != null) {
            home_pay_shop_name.setText(paySuccessBean.getMerchantName());
            home_pay_order_num_value.setText(paySuccessBean.getPayId());
            // createTime arrives as a string and is parsed as a long before formatting. A
            // non-numeric value makes Long.parseLong throw NumberFormatException here.
            home_pay_order_pay_time_value.setText(SystemUtil.getFormatedDateTime(Long.parseLong(paySuccessBean.getCreateTime())));
            // Only the exact value "balance" is shown as platform-member payment. Every other pay
            // type is shown as merchant-member payment.
            if (paySuccessBean.getPayType().equals("balance")) {
                home_pay_order_pay_type_value.setText("平台会员支付");
            } else {
                home_pay_order_pay_type_value.setText("商家会员支付");
            }
        }
        // Clicking starts BaseMoneyActivity on top of this screen. This activity is not finished,
        // so it stays in the back stack.
        home_pay_go_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent();
                myIntent.setClass(HomePayQrFailActivity.this, BaseMoneyActivity.class);
                HomePayQrFailActivity.this.startActivity(myIntent);
            }
        });
    }
}
