/*
 * Draws the header and footer around an order's product list and lets the shop-name row open the
 * merchant's page. onCreateView inflates the list with a shop-name header and a footer of totals,
 * recipient, coupon and shop rows, and stores those views in public static fields so that static
 * code such as initData can reach them. The last onCreateView call sets those fields.
 * Pull-to-refresh and load-more end at once without fetching. initData and onClick both read
 * OrderDetailActivity.list, and initData needs onCreateView to have run first.
 */
package com.db.db_person.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.activity.cook.CookingDetailActivity;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.widget.ScrollerListView;

/**
 * 订单详情 --商品列表
 */

public class OrderDetailFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener {


    /**
     * Static, so each new view creation replaces it, and static readers see the most recently
     * created list.
     */
    public static ScrollerListView lv_orderdetail;
    private LinearLayout ll_shopname;


    /**
     * Set up in onCreateView. Within this class only tv_takeOutCostLunchBox is written, by
     * initData.
     */
    public static TextView tv_shopname, tv_delivery_money, tv_preferential,
            tv_total_num, tv_total_price, tv_num, tv_ordernum, tv_username,
            tv_usertel, tv_address, tv_ordertype, tv_senddate, tv_coupon,
            tv_coupon_money, tv_shopn_info_name, tv_shopn_info_address,
            tv_takeOutCostLunchBox;
    /**
     * Row containers whose visibility is toggled to show or hide whole sections; initData toggles
     * ll_takeOutCostLunchBox.
     */
    public static LinearLayout ll_coupon, ll_shopinfo, ll_delivery_money, ll_takeOutCostLunchBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View vw = inflater.inflate(R.layout.fragment_order_detail, null);

        lv_orderdetail = (ScrollerListView) vw.findViewById(R.id.lv_orderdetail);


        View head = getActivity().getLayoutInflater().inflate(
                R.layout.order_detail_head, null);
        // Header and footer are added here, but no adapter is set in this class.
        lv_orderdetail.addHeaderView(head);
        View footer = getActivity().getLayoutInflater().inflate(
                R.layout.order_detail_footer, null);
        lv_orderdetail.addFooterView(footer);


        //头部元素
        tv_shopname = (TextView) head.findViewById(R.id.tv_shopname);
        //尾部元素
        tv_delivery_money = (TextView) footer.findViewById(R.id.tv_delivery_money);
        tv_preferential = (TextView) footer.findViewById(R.id.tv_preferential);
        tv_total_num = (TextView) footer.findViewById(R.id.tv_total_num);
        tv_total_price = (TextView) footer.findViewById(R.id.tv_total_price);

        tv_num = (TextView) footer.findViewById(R.id.tv_num);
        tv_ordernum = (TextView) footer.findViewById(R.id.tv_ordernum);
        tv_username = (TextView) footer.findViewById(R.id.tv_username);
        tv_takeOutCostLunchBox = (TextView) footer.findViewById(R.id.tv_takeOutCostLunchBox);
        ll_delivery_money = (LinearLayout) footer.findViewById(R.id.ll_delivery_money);

        tv_usertel = (TextView) footer.findViewById(R.id.tv_usertel);
        tv_address = (TextView) footer.findViewById(R.id.tv_address);
        tv_ordertype = (TextView) footer.findViewById(R.id.tv_ordertype);
        tv_senddate = (TextView) footer.findViewById(R.id.tv_senddate);
        tv_coupon = (TextView) footer.findViewById(R.id.tv_coupon);
        tv_coupon_money = (TextView) footer.findViewById(R.id.tv_coupon_money);

        ll_shopname = (LinearLayout) head.findViewById(R.id.ll_shopname);
        tv_shopn_info_name = (TextView) footer.findViewById(R.id.tv_shopn_info_name);
        tv_shopn_info_address = (TextView) footer.findViewById(R.id.tv_shopn_info_address);

        ll_shopinfo = (LinearLayout) footer.findViewById(R.id.ll_shopinfo);
        ll_coupon = (LinearLayout) footer.findViewById(R.id.ll_coupon);
        ll_takeOutCostLunchBox = (LinearLayout) footer.findViewById(R.id.ll_takeOutCostLunchBox);

        //设置点击监听

        ll_shopname.setOnClickListener(this);


        // Pull gestures are enabled, but the callbacks below end them at once.
        lv_orderdetail.setPullLoadEnable(true);
        lv_orderdetail.setXListViewListener(this);
        // Starts the list in a stopped state with the footer hidden.
        lv_orderdetail.stopLoadMore();
        lv_orderdetail.stopRefresh();
        lv_orderdetail.hideFoort();

        return vw;
    }


    /**
     * This class never registers itself as the list's item listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void onLoadMore() {
        // Ends the gesture at once without loading anything.
        lv_orderdetail.stopLoadMore();
        lv_orderdetail.stopRefresh();
        lv_orderdetail.hideFoort();

    }

    @Override
    public void onRefresh() {
        lv_orderdetail.stopLoadMore();
        lv_orderdetail.stopRefresh();
        lv_orderdetail.hideFoort();
    }


    //尾部初始化数据
    public static void initData() {
        // A null in OrderDetailActivity.list or its detail, or views not yet created, throws here.
        // The exception is printed and the views are left unchanged.
        try {
            if (OrderDetailActivity.list.getOrderDetail().getTakeOutCostLunchBox() != null) {
                // Only the exact string "0" hides the row. A value of "2" shows it with text "￥2",
                // and null hides it with text "￥0".
                if (OrderDetailActivity.list.getOrderDetail().getTakeOutCostLunchBox().equals("0")) {
                    ll_takeOutCostLunchBox.setVisibility(View.GONE);
                } else {
                    ll_takeOutCostLunchBox.setVisibility(View.VISIBLE);
                }

                tv_takeOutCostLunchBox
                        .setText("￥"
                                + OrderDetailActivity.list.getOrderDetail()
                                .getTakeOutCostLunchBox());
            } else {
                ll_takeOutCostLunchBox.setVisibility(View.GONE);
                tv_takeOutCostLunchBox
                        .setText("￥0");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        Animation ani = AnimationUtils.loadAnimation(getActivity(),
                R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.ll_shopname:
                // A null private-cook entry opens HomeProductActivity, otherwise
                // CookingDetailActivity. Both get the same merchantId extra.
                if (OrderDetailActivity.list.getPrivateCook() == null) {
                    Intent myintent = new Intent();
                    myintent.putExtra("merchantId", OrderDetailActivity.merchantId);
                    myintent.setClass(getActivity(), HomeProductActivity.class);
                    startActivity(myintent);
                } else {
                    Intent myintent = new Intent();
                    myintent.putExtra("merchantId", OrderDetailActivity.merchantId);
                    myintent.setClass(getActivity(), CookingDetailActivity.class);
                    startActivity(myintent);
                }

                break;

            default:
                break;
        }
    }


}
