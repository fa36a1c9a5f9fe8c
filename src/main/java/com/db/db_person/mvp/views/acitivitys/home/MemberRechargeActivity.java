/*
 * Member recharge screen with two pages in a CommViewPager: the platform-member page
 * (MyMoneyFragment) at index 0 and the shop-member page (ShopRechargeFragment for merchantId) at
 * index 1. Taps on either tab header and swipes in the pager both go through InitFragment.
 * InitFragment greys both tabs, highlights the chosen one and moves the pager, so the header style
 * and the current page stay in step. The static merchantId and selectJump come from the launching
 * intent's extras, and selectJump picks the page shown first.
 */
package com.db.db_person.mvp.views.acitivitys.home;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.views.fragments.my.MyMoneyFragment;
import com.db.db_person.mvp.views.fragments.my.MyPopWindowFragment;
import com.db.db_person.mvp.views.fragments.my.ShopRechargeFragment;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.widget.CommViewPager;

import java.util.ArrayList;
import java.util.List;

//会员充值
public class MemberRechargeActivity extends AbstractActivity implements View.OnClickListener {

    @Bind(R.id.central_tv_head)
    TextView central_tv_head;
    @Bind(R.id.mycommviewpager)
    CommViewPager mycommviewpager;
    @Bind(R.id.tv_platform_member)
    TextView tv_platform_member;
    @Bind(R.id.tv_shop_member)
    TextView tv_shop_member;
    @Bind(R.id.right_tv_head)
    TextView right_tv_head;
    @Bind(R.id.vw_platform_member)
    View vw_platform_member;
    @Bind(R.id.vw_shop_member)
    View vw_shop_member;
    @Bind(R.id.ll_platform_member)
    LinearLayout ll_platform_member;
    @Bind(R.id.ll_shop_member)
    LinearLayout ll_shop_member;
    @Bind(R.id.left_iv_head)
    ImageView left_iv_head;
    @Bind(R.id.img_right)
    ImageView img_right;
    private Fragment moneyfragment;
    private Fragment memberfragment;
    private Dialog dialog;//弹出的进度条
    /**
     * Static, so the value outlives this instance; when a later launch has no extras the previous
     * merchantId is kept and passed to ShopRechargeFragment.
     */
    public static String merchantId; //商家的id
    public static  String  selectJump;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_recharge);
        ButterKnife.bind(this);
        // With extras present, a missing key sets the field to null, because getString returns
        // null for absent keys.
        Bundle  bundle=getIntent().getExtras();
        if(bundle!=null){
            merchantId = bundle.getString("merchantId");
            selectJump=bundle.getString("selectJump");
        }
        dialog= DialogUtil.createLoadingDialog(this,"数据正在加载中...");
        setActionBarTitle("会员充值");//设置标题
        showBackView(this);
        img_right.setOnClickListener(this);
        img_right.setImageResource(R.mipmap.mywallet_icon_more);
        img_right.setVisibility(View.VISIBLE);
        left_iv_head.setVisibility(View.VISIBLE);
        ll_platform_member.setOnClickListener(this);
        ll_shop_member.setOnClickListener(this);
        // List order fixes the page indexes InitFragment relies on: 0 is the platform page, 1 is
        // the shop page.
        List<Fragment> flsit = new ArrayList<Fragment>();

        moneyfragment = new MyMoneyFragment();//拉取的是平台会员
        memberfragment = ShopRechargeFragment.newInstance(merchantId);
        flsit.add(moneyfragment);
        flsit.add(memberfragment);
        mycommviewpager.addItemsView(flsit);
        // Keeps the header in step with swipes; when InitFragment itself changes the page, this
        // callback runs InitFragment again, which only repeats the same styling.
        mycommviewpager.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                InitFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts with the platform tab highlighted; the selectJump check below either repeats this
        // or switches to the shop tab.
        RestSetStyle();
        tv_platform_member.setTextColor(getResources().getColor(R.color.red));
        vw_platform_member.setVisibility(View.VISIBLE);
        vw_platform_member.setBackgroundColor(getResources().getColor(R.color.red));

        ///如果传递过来有参数的话，按selectJump选择页面
        try {
            if (bundle!=null){
                // Only the exact string "1" opens the shop page. For example, "1" gives page 1,
                // while "0", null or any other value gives page 0.
                if (selectJump!=null&&selectJump.equals("1")){
                    InitFragment(1);
                }else {
                    InitFragment(0);
                }
            }else {
                InitFragment(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 重置导航栏样式
     */
    private void RestSetStyle() {
        // Greys both titles and paints both underlines white, so only the tab styled afterwards
        // looks selected; underline visibility is left as it was.
        tv_shop_member.setTextColor(getResources().getColor(R.color.home_gray_title));
        vw_shop_member.setBackgroundColor(getResources().getColor(R.color.white));
        tv_platform_member.setTextColor(getResources().getColor(R.color.home_gray_title));
        vw_platform_member.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 设置fragment和导航栏样式
     */
    private void InitFragment(int op) {
        // Values other than 0 and 1 change neither the style nor the page.
        switch (op) {
            case 0:
                RestSetStyle();
                tv_platform_member.setTextColor(getResources().getColor(R.color.red));
                mycommviewpager.setCurrentItem(op);
                vw_platform_member.setVisibility(View.VISIBLE);
                vw_platform_member.setBackgroundColor(getResources().getColor(R.color.red));
                break;
            case 1:
                RestSetStyle();
                tv_shop_member.setTextColor(getResources().getColor(R.color.red));
                vw_shop_member.setVisibility(View.VISIBLE);
                vw_shop_member.setBackgroundColor(getResources().getColor(R.color.red));
                mycommviewpager.setCurrentItem(op);
                break;
        }

    }


    @Override
    public void onClick(View v) {
        // Every click, whatever the view, first plays the alpha_action animation on the tapped
        // view.
        Animation ani= AnimationUtils.loadAnimation(this, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()){
            case R.id.img_right:
                // Each tap creates a new MyPopWindowFragment and shows it as a dialog under the
                // tag "window".
                MyPopWindowFragment windowFragment=new MyPopWindowFragment(  );
                windowFragment.show(getSupportFragmentManager(),"window");
                break;
            case R.id.ll_platform_member:
                InitFragment(0);
                break;
            case R.id.ll_shop_member:
                InitFragment(1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the ViewBinder after the base teardown.
        ButterKnife.unbind(this);
    }
}
