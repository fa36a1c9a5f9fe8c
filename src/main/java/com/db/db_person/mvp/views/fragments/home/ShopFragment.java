/*
 * Displays a shop's information page by filling bound text views, when its view is first created,
 * with grade, sales volume, delivery start, opening time and address from the ShopDetailBean
 * passed in the arguments. The root view is inflated once and cached, and a click on a view plays
 * a fade animation on that view.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.R;
import com.db.db_person.bean.ShopDetailBean;
import com.db.db_person.mvp.base.BaseViewPagerFragment;

/**
 * 商家信息页
 */
public class ShopFragment extends BaseViewPagerFragment implements View.OnClickListener {
    Animation ani;
    @Bind(R.id.fragment_shop_tv_send_out_price_value)
    TextView  fragment_shop_tv_send_out_price_value;// 配送最低价
    @Bind(R.id.fragment_shop_sale_num_value)
    TextView  fragment_shop_sale_num_value;// 销量
    @Bind(R.id.fragment_shop_tv_comment_value)
    TextView  fragment_shop_tv_comment_value;// 评论
    @Bind(R.id.tv_work_time)
    TextView  tv_work_time;// 营业时间
    @Bind(R.id.tv_work_address)
    TextView  tv_work_address;
    @Bind(R.id.btn_work_wei)
    TextView  btn_work_wei;

    private boolean         mHasLoadedOnce;
    private boolean isPrepared;
    /**
     * isAd and merchantId are plain fields set by newInstance, so they are not kept if the system
     * recreates the fragment; only sdb travels in the arguments.
     */
    private Boolean                 isAd;
    private View                    vw;
    private ShopDetailBean          sdb;
    private String                  merchantId;

    @Override
    protected void onVisible() {
        // Calls the parent only while prepared, visible and not yet loaded; mHasLoadedOnce is
        // never set in this class, so the call repeats on every visible change.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            super.onVisible();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdb = (ShopDetailBean) getArguments().getSerializable("sdb");
    }

    public static ShopFragment newInstance(String merchantId, Boolean isAd, ShopDetailBean sdb) {
        ShopFragment fragment = new ShopFragment();
        fragment.merchantId = merchantId;
        fragment.isAd = isAd;
        Bundle args = new Bundle();
        args.putSerializable("sdb", sdb);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // The cached root view means binding and filling happen once per instance.
        if (vw == null) {
            vw = inflater.inflate(R.layout.fragment_shop, container, false);
            ButterKnife.bind(this, vw);
            // Without an sdb the views keep the text from the layout.
            if (sdb != null) {
                fragment_shop_tv_comment_value.setText(sdb.getMerchantGrade());
                fragment_shop_sale_num_value.setText(sdb.getMerchantSalesVolume());
                fragment_shop_tv_send_out_price_value.setText(sdb.getDeliveryBegin());
                tv_work_time.setText(sdb.getMerchantOpenTime());
                // A null or empty address shows the placeholder text instead.
                if (sdb.getAddress() != null && sdb.getAddress().length() > 0) {
                    tv_work_address.setText(sdb.getAddress());
                } else {
                    tv_work_address.setText("暂无地址");
                }
            }
            isPrepared = true;
            onVisible();
        }
        return vw;
    }

    @Override
    public void onClick(View v) {
        // Loads alpha_action afresh on every click and plays it on the clicked view.
        ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        v.startAnimation(ani);
    }
}
