/*
 * Shown after a successful recharge: it announces the payment to EventBus subscribers, displays
 * the amount passed in the extras and offers two exits. One returns to the merchant the recharge
 * came from, or to the main screen when there is none; the other opens the balance screen.
 */
package com.db.db_person.activity.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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

import org.greenrobot.eventbus.EventBus;

public class RechargeSuccessActivity extends AbstractActivity implements View.OnClickListener {
    private Button btn_myMoney, btn_go;
    private TextView tv_money;
    private Context context;
    private Animation ani;
    public String merchantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_recharge_success);
        setActionBarTitle("");
        showBackView(this);
        // Both events are posted on every creation, before the views are set up, so subscribers
        // refresh pay and profile data even when the extras are missing.
        EventBus.getDefault().post(new GoPayEventBean());
        EventBus.getDefault().post(new EventBeans.UpdateMyInfoBean());
        context = this;
        tv_money = (TextView) findViewById(R.id.tv_money);
        btn_myMoney = (Button) findViewById(R.id.btn_myMoney);
        btn_go = (Button) findViewById(R.id.btn_go);
        btn_myMoney.setOnClickListener(this);
        btn_go.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The amount text is shown as given, so "50.0" becomes "充值金额:¥50.0".
            tv_money.setText("充值金额:" + "¥" + bundle.getString("money"));
            merchantId = bundle.getString("merchantId");
        }
    }

    @Override
    public void onClick(View v) {
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.btn_myMoney:
                // The literal text "null" counts as no merchant, the same as a missing extra, and
                // leads to MainActivity.
                if (merchantId != null && !merchantId.equals("null")) {
                    // A merchantSource of "2" opens CookingDetailActivity; any other value, null
                    // included, opens HomeProductActivity with op 203. Each exit also finishes
                    // this screen.
                    if (AppConstant.merchantSource != null && AppConstant.merchantSource.equals("2")) {
                        Intent myintet = new Intent();
                        myintet.setClass(context, CookingDetailActivity.class);
                        myintet.putExtra("merchantId", merchantId);
                        startActivity(myintet);
                        finish();
                    } else {
                        Intent myintet = new Intent();
                        myintet.setClass(context, HomeProductActivity.class);
                        myintet.putExtra("op", 203);
                        myintet.putExtra("merchantId", merchantId);
                        startActivity(myintet);
                        finish();
                    }

                } else {
                    Intent myintet = new Intent();
                    myintet.setClass(context, MainActivity.class);
                    startActivity(myintet);
                    finish();
                }
                break;
            case R.id.btn_go:
                // Opens BaseMoneyActivity and closes this screen.
                Intent myintet = new Intent();
                myintet.setClass(context, BaseMoneyActivity.class);
                startActivity(myintet);
                finish();
                break;
            default:
                break;
        }
    }
}
