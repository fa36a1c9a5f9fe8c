/*
 * Shows a two-page login screen, with quick login at position 0 and normal login at position 1,
 * under a header whose centre and right titles act as tabs. Tapping a title or swiping the pager
 * both end in setLeftHead or setRightHead. These methods move the pager, reset both title colours
 * and then highlight the active one, so the header and the page stay matched.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.mvp.views.fragments.my.NormalLoginFragment;
import com.db.db_person.mvp.views.fragments.my.QuickLoginFragment;
import com.zhy.autolayout.utils.AutoUtils;

public class QuickLoginActivity extends AbstractActivity implements View.OnClickListener {
    @Bind(R.id.base_head_fl)
    FrameLayout base_head_fl;
    @Bind(R.id.left_iv_head)
    ImageView left_iv_head;
    @Bind(R.id.central_tv_head)
    TextView central_tv_head;
    @Bind(R.id.right_tv_head)
    TextView right_tv_head;
    @Bind(R.id.login_pager)
    ViewPager login_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for the soft keyboard to be shown when the window gets focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_quick_login);
        // Removes the window background so that only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Because super is not called, fragment state is not saved either, so a recreated activity
     * builds fresh pager fragments instead of restoring the old ones.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved
    }

    private void initView() {
        base_head_fl.setBackgroundResource(R.color.setting_bg_color);
        central_tv_head.setText("快捷登录");
        right_tv_head.setText("普通登录");
        right_tv_head.setVisibility(View.VISIBLE);
        right_tv_head.setTextColor(getResources().getColor(R.color.bg_blue_color));
        central_tv_head.setOnClickListener(this);
        right_tv_head.setOnClickListener(this);
        // The size is given in pixels and scaled by AutoUtils from a 33-unit value to the screen
        // width.
        right_tv_head.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(33));
        LoginPayAdapter adapter = new LoginPayAdapter(getSupportFragmentManager());
        login_pager.setAdapter(adapter);
        setLeftHead();
        showBackView(this);
        // Swipes also pass through setLeftHead and setRightHead, so the title highlight follows
        // the page.
        login_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        setLeftHead();
                        break;
                    case 1:
                        setRightHead();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.central_tv_head:
                setLeftHead();
                break;
            case R.id.right_tv_head:
                setRightHead();
                break;
        }
    }

    /**
     * Resets both titles to the normal colour so that exactly one is highlighted after the caller
     * recolours its own title.
     */
    private void initSelected() {
        central_tv_head.setTextColor(getResources().getColor(R.color.font_color_head));
        right_tv_head.setTextColor(getResources().getColor(R.color.font_color_head));
    }

    /**
     * When the pager moves, onPageSelected calls this method again. setCurrentItem(0) is then a
     * no-op, so the loop stops after the second pass.
     */
    private void setLeftHead() {
        login_pager.setCurrentItem(0);
        initSelected();
        central_tv_head.setTextColor(getResources().getColor(R.color.bg_blue_color));
    }

    private void setRightHead() {
        login_pager.setCurrentItem(1);
        initSelected();
        right_tv_head.setTextColor(getResources().getColor(R.color.bg_blue_color));
    }

    /**
     * Has exactly two pages. FragmentPagerAdapter calls getItem only for a position whose fragment
     * it has not created yet.
     */
    class LoginPayAdapter extends FragmentPagerAdapter {

        public LoginPayAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position other than 0 and 1, which getCount keeps from being
            // requested.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new QuickLoginFragment();
                    break;
                case 1:
                    fragment = new NormalLoginFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
