/*
 * Shows the wallet screen: a two-page pager whose page 0 holds MyMoneyFragment and page 1
 * MemberFragment, with two header tabs that act as page selectors. Tab taps and page swipes both
 * go through InitFragment, which restyles the tabs and moves the pager, so the highlight and the
 * visible page stay in step. Launch extras choose the starting page and set the merchant id that
 * MyMoneyFragment reads from its static field. The right header icon opens a popup fragment, and a
 * GoPayEventBean closes the screen.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.views.fragments.my.MemberFragment;
import com.db.db_person.mvp.views.fragments.my.MyMoneyFragment;
import com.db.db_person.mvp.views.fragments.my.MyPopWindowFragment;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.widget.CommViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的-我的钱包
 */
public class BaseMoneyActivity extends AbstractActivity implements View.OnClickListener {

	/**
	 * Tab containers: ll_platform_member selects page 0 and ll_shop_member selects page 1.
	 */
	private LinearLayout ll_platform_member,ll_shop_member;
	/**
	 * Underline bars under each tab label; the selected one is coloured red, the other white.
	 */
	private View vw_platform_member,vw_shop_member;
	private TextView tv_shop_member,tv_platform_member,left_tv_head,central_tv_head;
	private CommViewPager mycommviewpager;
	private ImageView img_right,left_iv_head;
	private Fragment moneyfragment,memberfragment;
	private Dialog dialog;
    /**
     * Merchant id taken from the launch extras; null when none were passed.
     */
    public String merchantId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_money);
		// Created here but not shown by any code in this class.
		dialog = DialogUtil.createLoadingDialog(this, "数据正在加载中...");
		tv_platform_member = (TextView) findViewById(R.id.tv_platform_member);
		tv_shop_member = (TextView) findViewById(R.id.tv_shop_member);
		central_tv_head = (TextView) findViewById(R.id.central_tv_head);
		left_tv_head = (TextView) findViewById(R.id.left_tv_head);
		img_right = (ImageView) findViewById(R.id.img_right);
		left_iv_head = (ImageView) findViewById(R.id.left_iv_head);
		central_tv_head.setText("我的钱包");
		img_right.setOnClickListener(this);
		img_right.setImageResource(R.mipmap.mywallet_icon_more);
		img_right.setVisibility(View.VISIBLE);
		left_iv_head.setVisibility(View.VISIBLE);
		mycommviewpager=(CommViewPager) findViewById(R.id.mycommviewpager);
		vw_platform_member = findViewById(R.id.vw_platform_member);
		vw_shop_member = findViewById(R.id.vw_shop_member);
		ll_platform_member = (LinearLayout) findViewById(R.id.ll_platform_member);
		ll_shop_member = (LinearLayout) findViewById(R.id.ll_shop_member);
		showBackView(this);
		ll_platform_member.setOnClickListener(this);
		ll_shop_member.setOnClickListener(this);
		List<Fragment> flsit=new ArrayList<Fragment>();
        moneyfragment=new MyMoneyFragment();
        memberfragment=new MemberFragment();
		flsit.add(this.moneyfragment);
		flsit.add(this.memberfragment);
		// List order fixes the page indices: money fragment is page 0 and member fragment is page
		// 1, matching the case values in InitFragment.
		mycommviewpager.addItemsView(flsit);
		mycommviewpager.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {

				// Routes swipes through the same styling path as tab taps, so the highlighted tab
				// follows the page the user swiped to.
				InitFragment(arg0);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		RestSetStyle();
		tv_platform_member.setTextColor(this.getResources().getColor(R.color.red));
        vw_platform_member.setVisibility(View.VISIBLE);
		vw_platform_member.setBackgroundColor(this.getResources().getColor(R.color.red));
        // The field is static and outlives this activity, so it is cleared first; otherwise a
        // merchant id from an earlier launch would leak into a launch without extras.
        MyMoneyFragment.merchantId = null;
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt yields 0 when "op" is absent, which falls to page 0.
            int opid = bundle.getInt("op");
            merchantId = bundle.getString("merchantId");
            MyMoneyFragment.merchantId = merchantId;
            // Only op 203 opens on page 1; for example op 0 or 5 opens page 0.
            if(opid == 203){
                InitFragment(1);
            }else{
                InitFragment(0);
            }
        }else{
            InitFragment(0);
        }
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToPaySuccess(GoPayEventBean event){
        this.finish();
    }

	/**
	 * Greys both labels and whitens both bars but leaves bar visibility unchanged, so once both
	 * bars have been shown only their colour marks the selection.
	 */
	private void RestSetStyle(){
            tv_shop_member.setTextColor(this.getResources().getColor(R.color.home_gray_title));
            vw_shop_member.setBackgroundColor(this.getResources().getColor(R.color.white));
            tv_platform_member.setTextColor(this.getResources().getColor(R.color.home_gray_title));
            vw_platform_member.setBackgroundColor(this.getResources().getColor(R.color.white));
	}
	
	/**
	 * Values other than 0 and 1 do nothing, leaving styling and page as they were.
	 */
	private void InitFragment(int op){
		switch(op)
		{
		case 0:
			RestSetStyle();
	        tv_platform_member.setTextColor(this.getResources().getColor(R.color.red));
	        mycommviewpager.setCurrentItem(op);
	        vw_platform_member.setVisibility(View.VISIBLE);
			vw_platform_member.setBackgroundColor(this.getResources().getColor(R.color.red));
			break;
		case 1:
			RestSetStyle();
	        tv_shop_member.setTextColor(this.getResources().getColor(R.color.red));
	        vw_shop_member.setVisibility(View.VISIBLE);
	        vw_shop_member.setBackgroundColor(this.getResources().getColor(R.color.red));
	        mycommviewpager.setCurrentItem(op);
			break;
		}
	}
	

	@Override
	public void onClick(View v) {
        // Every click, including clicks on the tabs, plays the alpha animation on the tapped view
        // before acting.
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.alpha_action);
        v.startAnimation(ani);
		switch (v.getId()) {
		case R.id.img_right://我的钱包右上角"更多"图标点击事件
			MyPopWindowFragment windowFragment = new MyPopWindowFragment();
			windowFragment.show(getSupportFragmentManager(), "window");
			break;
		case R.id.ll_platform_member://平台会员
			InitFragment(0);
            break;
		case R.id.ll_shop_member://商城会员
			InitFragment(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
