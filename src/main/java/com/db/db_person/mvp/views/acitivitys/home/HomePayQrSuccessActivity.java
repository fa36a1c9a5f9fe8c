/*
 * Shows the result screen for a successful QR payment. onCreate sets the layout and binds the
 * eight text views. initView then reads the serialized payment record from the intent under
 * "paySuccessBean" and fills the views with the amount paid, the original price, any discount, the
 * order number, the time, the discount type and the payment type. Two events, GoPayEventBean and
 * EventBeans.UpdateMyInfoBean, are posted on the default EventBus before the null check, so both
 * are sent even when no record arrives.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.HomeQrPaySuccessBean;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class HomePayQrSuccessActivity extends AbstractActivity {
    @Bind(R.id.home_pay_shop_name)
    TextView home_pay_shop_name;
    @Bind(R.id.home_pay_money)
    TextView home_pay_money;
    @Bind(R.id.home_pay_cost_price)
    TextView home_pay_cost_price;
    @Bind(R.id.home_pay_coupon_price)
    TextView home_pay_coupon_price;
    @Bind(R.id.home_pay_order_pay_time_value)
    TextView home_pay_order_pay_time_value;
    @Bind(R.id.home_pay_order_num_value)
    TextView home_pay_order_num_value;
    @Bind(R.id.home_pay_order_pay_type_value)
    TextView home_pay_order_pay_type_value;
    @Bind(R.id.home_pay_coupon_type_value)
    TextView home_pay_coupon_type_value;
    private HomeQrPaySuccessBean paySuccessBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pay_qr_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showBackView(this);
        setActionBarTitle("支付成功");
        // Uses the same extra key as the failure screen. When the extra is absent this is null,
        // and the views keep their layout text.
        paySuccessBean = (HomeQrPaySuccessBean) getIntent().getSerializableExtra("paySuccessBean");
        EventBus.getDefault().post(new GoPayEventBean());
        EventBus.getDefault().post(new EventBeans.UpdateMyInfoBean());
        if (paySuccessBean != null) {
            home_pay_shop_name.setText(paySuccessBean.getMerchantName());
            home_pay_money.setText("￥" + paySuccessBean.getPayMoney());
            home_pay_cost_price.setText("￥" + paySuccessBean.getTotalMoney());
            // setFlags replaces all of the paint's existing flags with just strike-through and
            // anti-aliasing, rather than adding to them.
            home_pay_cost_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
            // discountMoney is parsed as a double. For "0.00" the test fails, so both the discount
            // line and the struck-through original price are hidden with INVISIBLE, which still
            // keeps their space in the layout. For "5.50" the labelled discount is shown.
            if (Double.parseDouble(paySuccessBean.getDiscountMoney()) > 0) {
                // Only "vipDiscount" is labelled as a member discount. Any other discount type is
                // labelled as a random reduction.
                if (paySuccessBean.getDiscountType().equals("vipDiscount")) {
                    home_pay_coupon_price.setText("会员折扣￥" + paySuccessBean.getDiscountMoney());
                } else {
                    home_pay_coupon_price.setText("随机立减￥" + paySuccessBean.getDiscountMoney());
                }
            } else {
                home_pay_coupon_price.setVisibility(View.INVISIBLE);
                home_pay_cost_price.setVisibility(View.INVISIBLE);
            }
            home_pay_order_num_value.setText(paySuccessBean.getPayId());
            home_pay_order_pay_time_value.setText(SystemUtil.getFormatedDateTime(Long.parseLong(paySuccessBean.getCreateTime())));
            // Uses the same discountType test as the discount line. This label is set even when
            // the discount amount is zero and that line is hidden.
            if (paySuccessBean.getDiscountType().equals("vipDiscount")) {
                home_pay_coupon_type_value.setText("会员折扣");
            } else {
                home_pay_coupon_type_value.setText("随机立减");
            }
            // Only "balance" is shown as platform-member payment. Every other pay type is shown as
            // merchant-member payment.
            if (paySuccessBean.getPayType().equals("balance")) {
                home_pay_order_pay_type_value.setText("平台会员支付");
            } else {
                home_pay_order_pay_type_value.setText("商家会员支付");
            }
        }

    }
}
