/*
 * Coupon screen with two tabs, platform coupons and shop coupons, that swap fragments in the
 * coupon_body container, plus a header link to the coupon usage instructions. onCreate adds the
 * platform fragment without a back-stack entry. Each tab tap replaces the container with a new
 * fragment and pushes a back-stack entry, so Back returns to the previously shown tab. Tab
 * highlighting is kept in step in two places: onClick colors the tapped tab, and the back-stack
 * listener recolors whichever fragment is current after a pop. ClearData resets both tabs before
 * either path applies a highlight.
 */
package com.db.db_person.mvp.views.acitivitys.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.views.fragments.coupon.PlatformFragment;
import com.db.db_person.mvp.views.fragments.coupon.ShopCouponFragment;

/**
 * Receives clicks from both tabs and from the header's right text.
 */
public class MyCouponActivity extends AbstractActivity implements View.OnClickListener{
	private TextView central_tv_head,txt_platform_coupon,txt_shop_coupon,right_tv_head;
	private ImageView left_iv_head;
	private LinearLayout ll_platform_coupon,ll_shop_coupon;
	private View vw_platform_coupon,vw_shop_coupon;
	private Animation ani;
	private Context context;
	private Fragment platformfragment,shopcouponfragment;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_mycoupon);
		central_tv_head=(TextView)findViewById(R.id.central_tv_head);
		central_tv_head.setText("我的优惠券");
		
		right_tv_head=(TextView)findViewById(R.id.right_tv_head);
		right_tv_head.setVisibility(View.VISIBLE);
		right_tv_head.setText("使用说明");
		right_tv_head.setOnClickListener(this);
		right_tv_head.setTextColor(getResources().getColor(R.color.black_gray));
		
		context=this;
		ll_platform_coupon=(LinearLayout)findViewById(R.id.ll_platform_coupon);
		ll_shop_coupon=(LinearLayout)findViewById(R.id.ll_shop_coupon);
		vw_platform_coupon=(View)findViewById(R.id.vw_platform_coupon);
		vw_shop_coupon=(View)findViewById(R.id.vw_shop_coupon);
		ll_platform_coupon.setOnClickListener(this);
		ll_shop_coupon.setOnClickListener(this);
		txt_platform_coupon=(TextView)findViewById(R.id.txt_platform_coupon);
		txt_shop_coupon=(TextView)findViewById(R.id.txt_shop_coupon);
		left_iv_head=(ImageView)findViewById(R.id.left_iv_head);
		left_iv_head.setVisibility(View.VISIBLE);

		manager=getSupportFragmentManager();
		transaction=manager.beginTransaction();
		platformfragment=new PlatformFragment();
		// Added without addToBackStack, so this first fragment sits at the bottom of the stack and
		// Back from it leaves the activity.
		transaction.add(R.id.coupon_body, platformfragment);
		transaction.commit();
		// Fires on each push and pop, and the fragment now in coupon_body decides the colors: the
		// shop tab gets coupon_shop and anything else highlights the platform tab in
		// head_bg_color.
		manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				Fragment current = getSupportFragmentManager().findFragmentById(R.id.coupon_body);
				ClearData();
				if (current instanceof ShopCouponFragment) {
					txt_shop_coupon.setTextColor(getResources().getColor(R.color.coupon_shop));
					vw_shop_coupon.setBackgroundColor(getResources().getColor(R.color.coupon_shop) );
				} else {
					txt_platform_coupon.setTextColor(getResources().getColor(R.color.head_bg_color));
					vw_platform_coupon.setBackgroundColor(getResources().getColor(R.color.head_bg_color) );
				}
			}
		});
		showBackView(this);
		
        // Initial state highlights the platform tab, matching the fragment added above.
        ClearData();
		txt_platform_coupon.setTextColor(getResources().getColor(R.color.head_bg_color));
		vw_platform_coupon.setBackgroundColor(getResources().getColor(R.color.head_bg_color) );
	}
	/**
	 * Both labels go gray, and both underline views get color 0, which is fully transparent.
	 */
	private void ClearData() {
		txt_platform_coupon.setTextColor(getResources().getColor(R.color.home_gray_title));
		txt_shop_coupon.setTextColor(getResources().getColor(R.color.home_gray_title));

		vw_platform_coupon.setBackgroundColor(0);
		vw_shop_coupon.setBackgroundColor(0);
		
	}
	/**
	 * Only delegates to the default handling, so Back pops the tab back stack before closing the
	 * activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		// Every click plays the alpha_action animation on the tapped view, including the header
		// link.
		ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		v.startAnimation(ani);
		// For tab taps the highlight is cleared before the switch so that only the tapped tab
		// gets re-highlighted.
		if (v.getId() != R.id.right_tv_head) ClearData();
		switch (v.getId()) {
		case R.id.ll_platform_coupon://平台优惠卷
			manager=getSupportFragmentManager();
			transaction=manager.beginTransaction();
			platformfragment=new PlatformFragment();
			// Tapping the tab that is already selected still creates a new fragment and pushes
			// another entry, so Back steps through every tap.
			transaction.addToBackStack(null);
			transaction.replace(R.id.coupon_body, platformfragment);
			transaction.commit();
			txt_platform_coupon.setTextColor(getResources().getColor(R.color.head_bg_color));
			vw_platform_coupon.setBackgroundColor(getResources().getColor(R.color.head_bg_color) );
			break;
		case R.id.ll_shop_coupon://店铺优惠卷
			manager=getSupportFragmentManager();
			transaction=manager.beginTransaction();
			shopcouponfragment=new ShopCouponFragment();
			transaction.addToBackStack(null);
			transaction.replace(R.id.coupon_body, shopcouponfragment);
			transaction.commit();
			txt_shop_coupon.setTextColor(getResources().getColor(R.color.coupon_shop));
			vw_shop_coupon.setBackgroundColor(getResources().getColor(R.color.coupon_shop) );
			break;
		// Opens the instructions screen with guideType "coupon_guide" and no merchantId; the tab
		// colors are left as they were.
		case R.id.right_tv_head:
			Intent myintent = new Intent();
			myintent.setClass(context, DirectionsActivity.class);
			myintent.putExtra("guideType", "coupon_guide");
			startActivity(myintent);
			break;
		default:
			break;
		}
		
	}

}
