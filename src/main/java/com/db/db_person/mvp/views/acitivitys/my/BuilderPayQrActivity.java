/*
 * Shows a payment QR page by hosting HomeQrPayPlatfromFragment in R.id.id_content, built from the
 * title, merchantId and money passed as intent extras. The activity is registered on the EventBus
 * from onCreate until onDestroy: the refresh icon posts a HomeQrPayEventBean for the QR fragment
 * to act on, and a GoPayEventBean closes the page.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.models.events.HomeQrPayEventBean;
import com.db.db_person.mvp.views.fragments.home.HomeQrPayPlatfromFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二维码页面
 * Page : BuilderPayQrActivity
 */
public class BuilderPayQrActivity extends AbstractActivity implements View.OnClickListener {
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.left_iv_head)
    ImageView left_iv_head;
    @Bind(R.id.base_head_fl)
    FrameLayout base_head_fl;
    Fragment fragment;
    /**
     * Defaults are replaced by getStringExtra, which yields null for any extra the caller did not
     * pass.
     */
    private String title  = "";
    private String merchantId = "";
    private String money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the view is built, so a GoPayEventBean posted while the
        // fragment is being set up still closes this page.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_builder_pay_qr);
        // Must follow setContentView so the @Bind fields resolve against this layout; initView
        // would otherwise dereference null views.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        img_right.setVisibility(View.VISIBLE);
        left_iv_head.setImageResource(R.mipmap.back_white);
        base_head_fl.setBackgroundResource(R.color.transparent);
        setHeadTextColor(R.color.white);
        setRightImage(R.mipmap.pay_btn_refresh);
        title = getIntent().getStringExtra("title");
        merchantId = getIntent().getStringExtra("merchantId");
        money = getIntent().getStringExtra("money");
        showBackView(this);
        setActionBarTitle(title);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A new activity instance starts with fragment null, so onCreate always takes the replace
        // branch; show is only reached if fragment was already set.
        if(fragment == null){
                fragment = HomeQrPayPlatfromFragment.newInstance(merchantId,title,money);
                transaction.replace(R.id.id_content, fragment);
        }else{
            transaction.show(fragment);
        }
        transaction.commit();
    }

    private void initListener() {
        img_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right://更新二维码
                // The refresh icon does not rebuild the fragment; it broadcasts a
                // HomeQrPayEventBean with code 1 for subscribers such as the hosted QR fragment.
                EventBus.getDefault().post(new HomeQrPayEventBean(1));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToPaySuccess(GoPayEventBean event){
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
