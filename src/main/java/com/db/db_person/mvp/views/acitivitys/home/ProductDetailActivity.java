/*
 * Paged product detail screen. A background thread turns the shared App.pListBeen list into one
 * ProductSrc in App.detailBeans and one HomeProductDetailFragmentView per product. It then posts
 * to a main-thread Handler, which attaches the pager, opens the requested product and adds the
 * cart fragment. EventBus events then change a product's add_count by id, clear every count, or
 * close the screen. The volatile destroyed flag, together with locking on App.detailBeans, stops
 * the worker from adding beans after onDestroy has cleared the list.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.ShopDetailBean;
import com.db.db_person.mvp.models.beans.home.ProductSrc;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.models.events.HomeProductCartBean;
import com.db.db_person.mvp.models.events.HomeProductDetailEventBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.fragments.home.HomeProductCartListFragment;
import com.db.db_person.mvp.views.fragments.home.HomeProductDetailFragmentView;
import com.db.db_person.util.DialogUtil;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailActivity extends AutoLayoutActivity implements View.OnClickListener {

    @Bind(R.id.apd_viewpager)
    ViewPager pager;
    @Bind(R.id.product_x)
    View product_x;
    private Dialog dialog;
    Animation ani;
    private HomeProductCartListFragment homeProductCartListFragment;
    private ShopDetailBean sdb;
    private String merchantId;
    /**
     * Maps page index j to the item's index i in App.pListBeen.
     */
    private SparseArray<Integer> sparseArrayPosition;
    List<PListBean> detailList;
    private HomeProductCartBean detailCartBean;
    private List<HomeProductDetailFragmentView> fragments;
    ProductDetailViewPagerAdapter adapter;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private int productPosition;
    private int nowPosition;
    private String id;
    /**
     * Maps a product id, parsed as int, to its page index; event handlers use it to find the bean
     * and fragment for an id.
     */
    private SparseArray<Integer> idPostitionMap;
    /**
     * Number of products added so far, which is also the page index of the next product.
     */
    private int j = 0;
    /**
     * Written on the main thread in onDestroy and read by the worker and the Handler, hence
     * volatile.
     */
    private volatile boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown right away and dismissed only once the Handler has set up the pager.
        dialog = DialogUtil.createLoadingDialog(this, "正在加载中...");
        dialog.show();
        //注册EventBus
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        product_x.setOnClickListener(this);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {

                fragments = new ArrayList<HomeProductDetailFragmentView>();
                sparseArrayPosition = new SparseArray<Integer>();
                // The launching intent must carry detailCartBean; its id picks the page shown
                // first.
                detailCartBean = (HomeProductCartBean) getIntent().getSerializableExtra("detailCartBean");
                detailList = App.pListBeen;
                productPosition = detailCartBean.getProductPosition();
                sdb = detailCartBean.getSdb();
                id = detailCartBean.getId();
                LogUtil.loge("当前位置id", id + "");
                merchantId = detailCartBean.getMerchantId();
                idPostitionMap = new SparseArray<Integer>();
                for (int i = 0; i < detailList.size(); i++) {
                    // Entries of type 1 get no page. For example, types [1, 0, 0] give pages 0 and
                    // 1, mapped to list indexes 1 and 2.
                    if (detailList.get(i).type != 1) {
                        ProductSrc ps = new ProductSrc();
                        ps.name = detailList.get(i).getMenuList().getName();
                        ps.sale_count = Integer.parseInt(detailList.get(i).getMenuList().getBuyCount());
                        ps.add_count = detailList.get(i).getNum();
                        ps.love = detailList.get(i).getMenuList().getAgreeCount();
                        ps.info = detailList.get(i).getMenuList().getIntro();
                        ps.img_url = detailList.get(i).getMenuList().getImage();
                        ps.isOpenMerchantMember = detailList.get(i).getMenuList().getIsOpenMerchantMember();
                        // A promoted item ("Y") takes its price, stock and id from the promotion,
                        // so idPostitionMap is keyed by the promotion id for it.
                        if (detailList.get(i).menuList.getPromotion().equals("Y")) {//开启了促销
                            ps.member_price = Double.parseDouble(detailList.get(i).getMenuList().getPromotionMoney());
                            ps.repertory_count = Integer.parseInt(detailList.get(i).getMenuList().getLimitNumber());
                            ps.id = detailList.get(i).getMenuList().getPromotionId();
                        } else {
                            LogUtil.loge("detailList.get(i).getMenuList()",detailList.get(i).getMenuList().getIsOpenMerchantMember());
                            // Without a promotion, the member price and stock are filled only when
                            // merchant membership is "1"; otherwise they keep their defaults.
                            if (detailList.get(i).getMenuList().getIsOpenMerchantMember()!=null&&detailList.get(i).getMenuList().getIsOpenMerchantMember().equals("1")) {//开启会员
                                ps.member_price = Double.parseDouble(detailList.get(i).getMenuList().getMemberPrice());
                                ps.repertory_count = Integer.parseInt(detailList.get(i).getMenuList().getRepertory());
                            }
                            ps.id = detailList.get(i).getMenuList().getId();//其余的情况都一样
                        }
                        ps.price = Double.parseDouble(detailList.get(i).getMenuList().getPrice());
                        // A repeated id overwrites the earlier entry, so events for that id reach
                        // the later page.
                        idPostitionMap.put(Integer.parseInt(ps.id),j);
                        synchronized (App.detailBeans) {
                            // The check sits inside the lock, so once onDestroy has set destroyed
                            // and cleared the list, nothing more is added; the loop then ends
                            // early.
                            if (destroyed) break;
                            App.detailBeans.add(ps);//每个产品的对象
                        }
                        // If no product matches the requested id, nowPosition stays 0 and the
                        // first page opens.
                        if(id.equals(ps.id)){
                            nowPosition=j;
                            LogUtil.loge("当前位置",nowPosition+"=="+"id=="+ps.id);
                        }
                        sparseArrayPosition.put(j, i);
                        HomeProductDetailFragmentView fragment;
                        synchronized (App.detailBeans) {
                            if (destroyed) break;
                            // get(j) returns the bean just added only if App.detailBeans was empty
                            // when the loop began.
                            fragment = HomeProductDetailFragmentView.newInstance(App.detailBeans.get(j), i,j);
                        }
                        fragments.add(fragment);
                        j++;
                    }
                }
                // Sent even after an early break; the Handler then returns at once because
                // destroyed is set.
                Message message = new Message();
                message.arg1 = 1;
                //更新界面信息
                handler.sendMessage(message);
            }
        });
        thread.start();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productDeail(HomeProductDetailEventBean event) {
        boolean isAdd = event.isAdd();
        String id=event.getId();
        int tag = event.getTag();
        LogUtil.loge("购物车",nowPosition+"=="+"id=="+id);
        // The id must belong to a shown product; an unknown id gives null, and unboxing it throws.
        int position=idPostitionMap.get(Integer.parseInt(id));
        switch (tag) {
            case 1: //增加减少添加到购物车
                if (isAdd) {
                    App.detailBeans.get(position).add_count ++;
                } else {
                    App.detailBeans.get(position).add_count --;
                }
                // fragments and App.detailBeans share indexes, so the same position refreshes the
                // matching page.
                fragments.get(position).update();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productFragmentEvent(HomeProductCartBean event) {
        int tag = event.getTag();
        switch (tag) {
            case 2://2清空购物车选中商品
                // Walks App.detailBeans and uses each index on fragments too, which relies on both
                // lists having grown in step.
                for(int i=0;i<App.detailBeans.size();i++){
                    App.detailBeans.get(i).add_count = 0;
                    fragments.get(i).cleanCar();
                }
                break;
        }
    }




    /**
     * 结算完成结束当前界面
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoPayEventFinish(GoPayEventBean eventBean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        //解除订阅
        EventBus.getDefault().unregister(this);
        // Holds the same lock as the worker, so the flag and the clear take effect together from
        // the worker's point of view.
        synchronized (App.detailBeans) {
            destroyed = true;
            App.detailBeans.clear();
        }
    }

    @Override
    public void onClick(View v) {
        ani = AnimationUtils.loadAnimation(this, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.product_x:
                finish();
                break;
            default:
                break;
        }

    }


    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips the UI setup when the result arrives after the activity was destroyed.
            if (destroyed) return;
            switch (msg.arg1) {
                case 1:
                    adapter = new ProductDetailViewPagerAdapter(getSupportFragmentManager());
                    pager.setAdapter(adapter);
                    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageSelected(int arg0) {
                            LogUtil.loge("位置==",arg0+"");
                            nowPosition = arg0;

                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {

                        }
                    });
                    // Opens the page of the product the screen was launched for.
                    pager.setCurrentItem(nowPosition);
                    LogUtil.loge("当前位置ff", nowPosition + "");
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    // The cart list fragment is added to R.id.product_detail_cart only once;
                    // commitAllowingStateLoss does not throw if the state was already saved.
                    if (homeProductCartListFragment == null) {
                        homeProductCartListFragment = HomeProductCartListFragment.newInstance(merchantId, sdb, true);
                        fragmentTransaction.add(R.id.product_detail_cart, homeProductCartListFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        fragmentTransaction.show(homeProductCartListFragment);
                    }
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }

    };
    class ProductDetailViewPagerAdapter extends FragmentPagerAdapter {

        public ProductDetailViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are built up front, so this only returns the prepared fragment for the
            // position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size() == 0 ? 0 : fragments.size();
        }

    }
}
