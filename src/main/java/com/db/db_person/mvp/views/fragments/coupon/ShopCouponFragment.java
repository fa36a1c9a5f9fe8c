/*
 * Shows the logged-in user's coupons in a list that loads 20 at a time, with pull-to-refresh and
 * load-more, using ShopCouponAdapter. It sends the same request id as PlatformFragment, and only
 * the sourceType differs: here it is "200". onCreateView wires the list, the adapter and clist,
 * then calls onRefresh. onRefresh resets currpage to 1 and onLoadMore increments it; both then
 * call GetPlatformCouponList, whose handler replaces or appends results and stops both indicators.
 * Without a user the login screen opens and nothing is sent.
 */
package com.db.db_person.mvp.views.fragments.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.ShopCouponAdapter;
import com.db.db_person.bean.CouponBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.net.BaseHttpResponseHandler;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopCouponFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,ScrollerListView.IXListViewListener {

    private View vw;
    private ScrollerListView lv_coupon_shop;
    private ShopCouponAdapter adapter;
    private List<CouponBean> clist;

    /**
     * Page for the next request; 1 means the result replaces clist instead of extending it.
     */
    private int currpage = 1;
    /**
     * 获取商家的优惠券列表
     */
    private void GetPlatformCouponList() {
        if (App.user != null) {
            RequestParams params = new RequestParams();
            // Kept final so the callback tests the page this request used, not whatever currpage
            // holds when the response arrives.
            final int page = currpage;
            params.put("page", page + "");
            params.put("pageSize", "20");
            params.put("sourceType", "200");
            params.put("userId", App.user.getId());
            CommonPost.getAsynincHttp(57379, params, new BaseHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    try {
                        LogUtil.loge("获取商家可用优惠券分页", jsonObject.toString());
                        // Every code except -5 is parsed as a result list. Code -5 only hides the
                        // footer and stops the indicators, and shows no message.
                        if (jsonObject.optInt("code") != -5) {
                            List<CouponBean> list = GsonUtil.fromJson(GsonUtil.GetBodyData(jsonObject.toString()),
                                    new TypeToken<List<CouponBean>>() {
                                    }.getType());
                            // A null or empty list is handled as an empty page in the else branch.
                            if (list != null && list.size() != 0) {
                                if (page == 1) {
                                    clist.clear();
                                }
                                clist.addAll(list);
                                adapter.notifyDataSetChanged();
                                // E.g. if page 3 returns 7 items the footer is hidden and paging
                                // ends; a full 20 keeps it shown.
                                if (list.size() < 20) {
                                    lv_coupon_shop.hideFoort();
                                }else{
                                    lv_coupon_shop.showFoort();
                                }
                            }else {
                                // An empty first page clears the shown coupons; an empty later
                                // page keeps them and only hides the footer.
                                if(page == 1){
                                    clist.clear();
                                    adapter.notifyDataSetChanged();
                                    lv_coupon_shop.hideFoort();
                                }else{
                                    lv_coupon_shop.hideFoort();
                                }
                            }
                            lv_coupon_shop.stopLoadMore();
                            lv_coupon_shop.stopRefresh();
                        } else {
                            lv_coupon_shop.hideFoort();
                            lv_coupon_shop.stopLoadMore();
                            lv_coupon_shop.stopRefresh();
                        }
                    } catch (Exception ex) {
                        // Any exception while parsing or updating is printed, and both indicators
                        // are stopped so the list does not stay in a loading state.
                        ex.printStackTrace();
                        lv_coupon_shop.stopLoadMore();
                        lv_coupon_shop.stopRefresh();
                    }
                }
            });
        } else {
            Intent myintent = new Intent();
            myintent.setClass(getActivity(), QuickLoginActivity.class);
            startActivity(myintent);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vw = inflater.inflate(R.layout.fragment_coupon_shop, null);
        lv_coupon_shop= (ScrollerListView) vw.findViewById(R.id.lv_coupon_shop);
        clist = new ArrayList<>();
        adapter = new ShopCouponAdapter(getActivity(), clist);
        lv_coupon_shop.setAdapter(adapter);
        lv_coupon_shop.setOnItemClickListener(this);
        lv_coupon_shop.setPullLoadEnable(true);
        lv_coupon_shop.setXListViewListener(this);
        // Loads page 1 right after the list is wired, so the adapter and clist must exist before
        // this call.
        onRefresh();
        return vw;

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadMore() {
        // Advances before sending; e.g. after page 1, a pull-up requests page 2.
        currpage ++;
        GetPlatformCouponList();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the handler clear clist before adding the new results.
        currpage = 1;
        GetPlatformCouponList();
    }

    @Override
    public void onClick(View view) {

    }
}
