/*
 * Shows a two-tab payment screen: a ViewPager holds a platform fragment at page 0 and a recharge
 * fragment at page 1, and two tab labels show the current page through their selected state.
 * Tapping a label moves the pager, and swiping the pager updates the labels. Both paths call
 * initSelected before selecting a single label. The activity is registered on the default EventBus
 * from onCreate until onDestroy. It finishes when a GoPayEventBean arrives and posts a
 * HomeQrPayEventBean(1) when the right header image is tapped.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.models.events.HomeQrPayEventBean;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.fragments.home.HomeQrPayPlatfromFragment;
import com.db.db_person.mvp.views.fragments.home.HomeQrPayRechargeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码付款界面
 */
public class HomeQrPayActivity extends AbstractActivity implements View.OnClickListener {

    @Bind(R.id.base_head_fl)
    FrameLayout base_head_fl;
    @Bind(R.id.central_tv_head)
    TextView central_tv_head;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.left_iv_head)
    ImageView left_iv_head;
    @Bind(R.id.home_qr_pay_tv_platfrom)
    TextView home_qr_pay_tv_platfrom;
    @Bind(R.id.home_qr_pay_tv_recharge)
    TextView home_qr_pay_tv_recharge;
    @Bind(R.id.home_qr_pay_pager)
    ViewPager home_qr_pay_pager;
    private Animation ani;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, because EventBus keeps a reference to
        // every registered subscriber.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_home_qr_pay);
        // Clears the window background so only the layout draws the screen.
        getWindow().setBackgroundDrawable(null);
        // Must run after setContentView because the views are found in the inflated layout;
        // initView and initListener use the bound fields, so they come after it.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * The override does not call super, so nothing is written to outState, including the fragment
     * manager's state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    //收到支付事件时关闭该界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToPaySuccess(GoPayEventBean goPayEventBean){
        // ThreadMode.MAIN delivers the event on the main thread, so finish runs there whichever
        // thread posted it.
        this.finish();
    }

    private void initView() {
        // With no logged-in user the login screen is started on top, but this activity still
        // finishes its setup and stays underneath.
        if (App.user == null) {
            Intent myintent = new Intent();
            myintent.setClass(this, QuickLoginActivity.class);
            startActivity(myintent);
        }
        setActionBarTitle("付款");
        showBackView(this);
        // The header is restyled for this screen: a white back icon, a transparent header
        // background, white title text and a right-hand image.
        left_iv_head.setImageResource(R.mipmap.back_white);
        base_head_fl.setBackgroundResource(R.color.transparent);
        setHeadTextColor(R.color.white);
        setRightImage(R.mipmap.pay_btn_refresh);
        // The platform label is selected to match page 0, which is set just below.
        initSelected();
        home_qr_pay_tv_platfrom.setSelected(true);
        // FragmentPagerAdapter keeps the fragments it creates in this fragment manager and reuses
        // them.
        HomeQrPayAdapter homeQrPayAdapter = new HomeQrPayAdapter(getSupportFragmentManager());
        home_qr_pay_pager.setAdapter(homeQrPayAdapter);
        home_qr_pay_pager.setCurrentItem(0);
        home_qr_pay_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getCount returns 2, so only positions 0 and 1 reach this switch.
                switch (position) {
                    case 0:
                        initSelected();
                        home_qr_pay_tv_platfrom.setSelected(true);
                        break;
                    case 1:
                        initSelected();
                        home_qr_pay_tv_recharge.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initListener() {
        img_right.setOnClickListener(this);
        home_qr_pay_tv_platfrom.setOnClickListener(this);
        home_qr_pay_tv_recharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each click loads a new animation instance and plays it on the tapped view before the
        // action runs.
        ani = AnimationUtils.loadAnimation(this, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.home_qr_pay_tv_platfrom:
                initSelected();
                home_qr_pay_tv_platfrom.setSelected(true);
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // sets the same label state again.
                home_qr_pay_pager.setCurrentItem(0);
                break;
            case R.id.home_qr_pay_tv_recharge:
                initSelected();
                home_qr_pay_tv_recharge.setSelected(true);
                home_qr_pay_pager.setCurrentItem(1);
                break;
            case R.id.img_right:
                // Posts a HomeQrPayEventBean with value 1 to the default bus; this activity has no
                // handler for that event type.
                EventBus.getDefault().post(new HomeQrPayEventBean(1));
                break;

        }
    }

    /**
     * Deselects both labels; every caller then selects one of them.
     */
    private void initSelected() {
        home_qr_pay_tv_recharge.setSelected(false);
        home_qr_pay_tv_platfrom.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep the destroyed activity and still deliver
        // GoPayEventBean to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Position 0 maps to the platform fragment and position 1 to the recharge fragment. getItem is
     * called only when the manager has no fragment for that position yet, and it returns null for
     * any other position.
     */
    class HomeQrPayAdapter extends FragmentPagerAdapter {

        public HomeQrPayAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new HomeQrPayPlatfromFragment();

                    break;
                case 1:
                    fragment = new HomeQrPayRechargeFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and onPageSelected.
            return 2;
        }
    }
}
