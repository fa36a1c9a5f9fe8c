/*
 * Shows one merchant's store screen: a header with name, notice, logo, favourite and recharge
 * icons over a three-tab pager of products, comments and store info. onCreate shows a loading
 * dialog, registers with EventBus and asks the presenter for store details using the merchantId
 * from the intent. Results arrive as EventBus events handled on the main thread, not as return
 * values. getStoreDetail stores the details in sdb and builds the pager, so the search and
 * recharge actions and the tab fragments depend on that event having arrived. Clicks on the icons
 * go to the presenter; collectClck, rechargeClick and finishActivityClick are the view-interface
 * methods that carry out those actions.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.ShopDetailBean;
import com.db.db_person.mvp.models.beans.CreateOrDeleteNewFavoritesBean;
import com.db.db_person.mvp.models.events.GetStoreDetailsBean;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.models.events.HomeProductEventShowBean;
import com.db.db_person.mvp.models.events.HomeProductTitleEvent;
import com.db.db_person.mvp.models.events.PostCreateOrDeleteNewFavoritesBean;
import com.db.db_person.mvp.presenters.impresenters.HomeProductActivityPresenter;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.IHomeProductActivityView;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.fragments.home.CommentFragment;
import com.db.db_person.mvp.views.fragments.home.ProductFragment;
import com.db.db_person.mvp.views.fragments.home.ShopFragment;
import com.db.db_person.mvp.widgets.viewpagerindicator.PagerSlidingTabStrip;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.StringUtil;
import com.db.db_person.widget.RoundedImageView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品
 */
public class HomeProductActivity extends AutoLayoutActivity implements View.OnClickListener, IHomeProductActivityView {
    /**
     * First child of the tab strip, holding one TextView per tab; null until getStoreDetail sets
     * it, which is why onPageSelected checks for null.
     */
    private LinearLayout mTabsLinearLayout;
    @Bind(R.id.product_indicator)
    PagerSlidingTabStrip product_indicator;
    @Bind(R.id.product_pager)
    ViewPager product_pager;
    @Bind(R.id.product_iv_collect)
    ImageView product_iv_collect;
    @Bind(R.id.right_iv_recharge)
    ImageView right_iv_recharge;
    @Bind(R.id.product_left_iv_head)
    ImageView product_left_iv_head;
    @Bind(R.id.product_round_pic)
    RoundedImageView product_round_pic;
    @Bind(R.id.product_tv_title)
    TextView product_tv_title;
    @Bind(R.id.product_tv_message)
    TextView product_tv_message;
    @Bind(R.id.product_iv_back)
    ImageView product_iv_back;
    @Bind(R.id.shop_icon_search)
    ImageView shop_icon_search;
    @Bind(R.id.home_product_tv_product_title)
    TextView home_product_tv_product_title;
    @Bind(R.id.product_re)
    RelativeLayout product_re;
    /**
     * Tab labels; their count sets the pager's page count, and their order matches the cases 0, 1
     * and 2 in getItem.
     */
    private static final String[] titles = {"商品", "评价", "店铺"};
    private HomeProductAdapter productAdapter;
    private Context mContext;
    /**
     * Passed unchanged to the store tab fragment; nothing here sets it beyond its false default.
     */
    public Boolean isAd = false;
    public String merchantId;
    /**
     * Store details from the latest successful details event; null before then, and the search
     * click checks for that.
     */
    public ShopDetailBean sdb;
    private SharedPreferences sh;
    private HomeProductActivityPresenter presenter;
    private Dialog dialog;
    /**
     * Copied from the store details and forwarded unchanged to the recharge screen.
     */
    private String selectJump;
    /**
     * Value sent as status with the next favourite request: 1 while the favoured icon shows, 0
     * while the unfavoured one does. Example: details report collection state "0", so the icon is
     * favoured and status is 1; a tap sends "1", the reply status "1" switches to the unfavoured
     * icon and status 0.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays up until showHomeProductEvent, a failed details event or onDestroy dismisses it.
        dialog = DialogUtil.createLoadingDialog(this, "正在加载中...");
        dialog.show();
        // Registered before getAdNotice sends the request, so the details reply has a subscriber
        // when it is posted.
        EventBus.getDefault().register(this);
        presenter = new HomeProductActivityPresenter(this);
        setContentView(R.layout.activity_home_product);
        getWindow().setBackgroundDrawable(null);
        // Must follow setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);
        // Title, notice and back image stay hidden until showHomeProductEvent makes them visible.
        showOrHide(View.GONE);
        init();
        initListener();
        // Runs after init because the request reads the merchantId set there.
        getAdNotice();

    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras merchantId stays null and is sent as null in every request.
        if (bundle != null) {
            merchantId = bundle.getString("merchantId");
        }
        mContext = this;
        sh = getSharedPreferences("lead", 0);
        // Sizes are given in design units and scaled to the current screen by AutoUtils.
        product_indicator.setIndicatorHeight(AutoUtils.getPercentWidthSize(4));
        product_indicator.setMinimumHeight(AutoUtils.getPercentWidthSize(80));
        product_indicator.setTextSize(AutoUtils.getPercentWidthSize(28));
        product_indicator.setDividerPadding(AutoUtils.getPercentWidthSize(30));
        product_indicator.setIndicatorColorResource(R.color.red);
        product_indicator.setDividerColorResource(R.color.line_bg_color);
    }

    private void initListener() {
        product_left_iv_head.setOnClickListener(this);
        product_iv_collect.setOnClickListener(this);
        right_iv_recharge.setOnClickListener(this);
        shop_icon_search.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProductTitle(final HomeProductTitleEvent eventBean) {
        // Tag 1 sets the product title text, 2 hides it, 3 shows it; other tags do nothing. Tags 2
        // and 3 are posted by this screen's own page listener.
        int tag = eventBean.getTag();
        switch (tag) {
            case 1:
                String productTitle = eventBean.getProductTitle();
                home_product_tv_product_title.setText(productTitle);
                break;
            case 2:
                home_product_tv_product_title.setVisibility(View.GONE);
                break;
            case 3:

                home_product_tv_product_title.setVisibility(View.VISIBLE);
                break;
        }

    }

    //收到支付消息关闭本页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoPayEventFinish(final GoPayEventBean eventBean) {
        // Closes the store screen once a payment event is received.
        finish();
    }

    /**
     * 显示初始化页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHomeProductEvent(final HomeProductEventShowBean eventBean) {
        LogUtil.loge("显示===", "显示===");
        eventBean.getMerchantMemberInfo();
        // The loading dialog shown in onCreate is closed here on success.
        dialog.dismiss();
        showOrHide(View.VISIBLE);
    }

    /**
     * Takes a View visibility constant and applies it to the three header views together.
     */
    private void showOrHide(int view) {
        product_tv_title.setVisibility(view);
        product_tv_message.setVisibility(view);
        product_iv_back.setVisibility(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.product_left_iv_head:
                presenter.executeOnClickFinish();
                break;
            //收藏按钮
            case R.id.product_iv_collect:
                presenter.executeOnClickCollect();
                break;
            //充值按钮
            case R.id.right_iv_recharge:
                presenter.executeOnClickRecharge();
                break;
            //搜索按钮
            case R.id.shop_icon_search:
                // Before details arrive sdb is null and the tap does nothing.
                if (sdb != null) {
                    Intent intent = new Intent(this, ProductSearchActivity.class);
                    intent.putExtra("sdb", sdb);
                    intent.putExtra("merchantId", merchantId);
                    startActivity(intent);
                }
                break;
        }
    }

    public void getAdNotice() {
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // userId is added only for a logged-in user; otherwise the request carries merchantId
        // alone.
        if (App.user != null) {
            params.put("userId", App.user.getId());
        }
        presenter.executeGetStoreDetail(params);
    }

    @Override
    public void collectClck() {
        // Without a logged-in user no request is sent; the login screen opens with op 404 instead.
        if (App.user != null) {
            Map<String, String> params = new HashMap<>();
            params.put("merchantId", merchantId);
            params.put("userId", App.user.getId());
            // Sends the current status, which reflects the icon currently shown.
            params.put("status", "" + status);
            presenter.postCollectPresenter(params);
        } else {
            Intent myintent = new Intent();
            myintent.setClass(mContext, QuickLoginActivity.class);
            myintent.putExtra("op", 404);
            startActivity(myintent);
        }
    }

    /**
     * 收藏或者取消收藏回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postCollectSuccess(final PostCreateOrDeleteNewFavoritesBean evetnt) {
        // On failure only a toast appears; the icon and status keep their previous values.
        if (!evetnt.isSuccess()) {
            ToastUtil.showToast("当前网络不给力，请您重试！");
            return;
        }
        CreateOrDeleteNewFavoritesBean bean = evetnt.getBean();
        // Reply status "0" means now favoured and "1" means now unfavoured; any other value leaves
        // the icon and status unchanged.
        if (bean.getStatus().equals("0")) {
            product_iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.shop_icon_favour));
            status = 1;
            ToastUtil.showToast("收藏成功");
        } else if (bean.getStatus().equals("1")) {
            status = 0;
            product_iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.shop_icon_unfavour));
            ToastUtil.showToast("取消收藏");
        }
    }

    /**
     * 获取详情消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStoreDetail(final GetStoreDetailsBean evetnt) {
        // On failure the dialog is closed but the header stays hidden and the pager gets no
        // adapter.
        if (!evetnt.isSuccess()) {
            dialog.dismiss();
            ToastUtil.showToast("当前网络不给力，请您重试！");
            return;
        }
        sdb = evetnt.getSdb();
        selectJump = sdb.getSelectJump();
        // Comparing from the literal side treats a null flag as not shown.
        if ("1".equals(sdb.getIsRechargeShow())) {
            right_iv_recharge.setVisibility(View.VISIBLE);
        } else {
            right_iv_recharge.setVisibility(View.GONE);

        }
        // Collection state "0" means favoured, so the next tap must send 1 to cancel it.
        if (sdb.getCollectionState().equals("0")) {
            product_iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.shop_icon_favour));
            status = 1;
            LogUtil.loge("收藏", "收藏");
        } else {
            status = 0;
            product_iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.shop_icon_unfavour));
        }
        // The adapter is created only here, after sdb is set, because its fragments receive sdb
        // when created.
        productAdapter = new HomeProductAdapter(getSupportFragmentManager());
        product_pager.setAdapter(productAdapter);
        product_pager.setCurrentItem(0);
        product_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                LogUtil.loge("选中", position + "");
                // Only the first tab shows the product title; the event goes back to
                // updateProductTitle with tag 3 or 2.
                if (position == 0) {
                    EventBus.getDefault().post(new HomeProductTitleEvent(3));
                } else {
                    EventBus.getDefault().post(new HomeProductTitleEvent(2));
                }
                // Recolours every tab: the selected one red and the rest grey, matching the
                // initial colouring below.
                if (mTabsLinearLayout != null) {
                    for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
                        TextView textView = (TextView) mTabsLinearLayout.getChildAt(i);
                        if (i == position) {
                            textView.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.font_color_66));
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Resets the strip's horizontal offset on every scroll step so it stays in place.
                product_indicator.setTranslationX(0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        product_indicator.setViewPager(product_pager);
        // The strip's first child is treated as the row of tab TextViews; the cast fails if it is
        // not a LinearLayout.
        mTabsLinearLayout = ((LinearLayout) product_indicator.getChildAt(0));

        for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
            TextView textView = (TextView) mTabsLinearLayout.getChildAt(i);
            // Tab 0 starts red because the pager was just set to item 0.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.red));
            } else {
                textView.setTextColor(getResources().getColor(R.color.font_color_66));
            }
        }
        product_tv_title.setText(sdb.getMerchantTitle());
        LogUtil.loge("getMerchantName====", sdb.getMerchantTitle());
        // A notice that is empty or the text "null" is shown as the placeholder for no notice.
        if (StringUtil.isEmpty(sdb.getNotice()) || sdb.getNotice().equals("null")) {
            product_tv_message.setText("暂无公告");
        } else {
            product_tv_message.setText(sdb.getNotice());
        }
        // The default shop image is used when the logo cannot be shown.
        ImageLoaders.display(product_round_pic, sdb.getMerhcantLogo(), R.mipmap.nav_shop_default);
    }

    @Override
    public void finishActivityClick() {
        finish();
    }

    @Override
    public void rechargeClick() {
        if (App.user != null) {
            // Opens recharge only when the store enables it, passing merchantId, op 210 and
            // selectJump, with request code 1.
            if (sdb.getIsRechargeShow() != null && sdb.getIsRechargeShow().equals("1")) {
                Intent myintent = new Intent();
                myintent.setClass(mContext, MemberRechargeActivity.class);
                myintent.putExtra("merchantId", merchantId);
                myintent.putExtra("op", 210);
                myintent.putExtra("selectJump", selectJump);
                startActivityForResult(myintent, 1);
            }

        } else {
            // Unlike collectClck, the login screen opens here without an op extra.
            Intent myintent = new Intent();
            myintent.setClass(mContext, QuickLoginActivity.class);
            startActivity(myintent);
        }

    }

    @Override
    public void messageClick() {

    }

    class HomeProductAdapter extends FragmentPagerAdapter {

        public HomeProductAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 would return null, but getCount limits the pager to three
            // pages.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    //商品
                    fragment = ProductFragment.newInstance(merchantId, sdb);
                    break;
                case 1:
                    //评价
                    fragment = CommentFragment.newInstance(merchantId);
                    break;
                case 2:
                    //店铺
                    fragment = ShopFragment.newInstance(merchantId, isAd, sdb);
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen; cancelTag drops the OkHttp
        // requests tagged with this activity, and the dialog is dismissed in case the details
        // never arrived.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        dialog.dismiss();
    }


}
