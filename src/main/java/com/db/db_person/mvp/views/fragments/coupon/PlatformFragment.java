/*
 * Shows the logged-in user's coupons in a list that loads 20 at a time, with pull-to-refresh and
 * pull-to-load-more. onCreateView wires the list, the adapter and the shared clist, then calls
 * onRefresh. onRefresh resets currpage to 1 and onLoadMore increments it; both then call
 * GetPlatformCouponList. That method sends page, pageSize "20", sourceType "100" and the user id.
 * Its handler replaces clist on page 1 or appends to it on later pages, shows the footer only
 * after a full page, and stops both pull indicators. Without a logged-in user, no request is sent
 * and QuickLoginActivity is opened.
 */
package com.db.db_person.mvp.views.fragments.coupon;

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

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.PlatfromCouponAdapter;
import com.db.db_person.bean.CouponBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.net.BaseHttpResponseHandler;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlatformFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,ScrollerListView.IXListViewListener {

    private View vw;
    private ScrollerListView lv_coupon_platform;
        private PlatfromCouponAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place, so
     * adapter.notifyDataSetChanged must follow each change.
     */
    private List<CouponBean> clist;
    /**
     * Page number for the next request; page 1 replaces the list contents, later pages extend
     * them.
     */
    private int currpage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vw = inflater.inflate(R.layout.fragment_coupon_platform, null);
       lv_coupon_platform= (ScrollerListView) vw.findViewById(R.id.lv_coupon_platform);
        clist = new ArrayList<>();
        adapter = new PlatfromCouponAdapter(getActivity(), clist);
        lv_coupon_platform.setAdapter(adapter);
        lv_coupon_platform.setOnItemClickListener(this);
       // Enables the pull-up gesture that calls onLoadMore.
       lv_coupon_platform.setPullLoadEnable(true);
       lv_coupon_platform.setXListViewListener(this);
        // The first page is requested as soon as the view is built, so with no user the login
        // screen opens at this point.
        onRefresh();
        return vw;

    }

    @Override
    public void onRefresh() {
        currpage = 1;
        GetPlatformCouponList();
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request is sent; e.g. after a refresh, one load-more
        // asks for page 2.
        currpage ++;
        GetPlatformCouponList();
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap only plays the alpha_action animation on the tapped row.
        Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        view.startAnimation(ani);
    }
    /**
     * 获取平台的优惠券列表
     */
    private void GetPlatformCouponList() {
        // App.user is checked on every call, so a refresh or load-more with no user opens the
        // login screen instead of sending a request.
        if (App.user != null) {

            RequestParams params = new RequestParams();
            // Captured in a final local so the callback sees the page this request asked for, even
            // if currpage changes before the response arrives.
            final int page = currpage;
            params.put("page", page + "");
            // Must match the list.size() < 20 check below, which decides whether another page may
            // exist.
            params.put("pageSize", "20");
            params.put("sourceType", "100");
            params.put("userId", App.user.getId());
            CommonPost.getAsynincHttp(57379, params, new BaseHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    try {
                        LogUtil.loge("获取平台可用优惠券分页", jsonObject.toString());
                        // Only code 0 is handled as data; any other code shows the server's msg as
                        // a toast.
                        if (jsonObject.optInt("code") == 0) {
                            // The body data is taken from the response text and parsed by Gson
                            // into CouponBean items; the anonymous TypeToken carries the generic
                            // List type.
                            List<CouponBean> list = GsonUtil.fromJson(GsonUtil.GetBodyData(jsonObject.toString()),
                                    new TypeToken<List<CouponBean>>() {
                                    }.getType());
                            if (list != null && list.size() != 0) {
                                if (page == 1) {
                                    clist.clear();
                                }
                                clist.addAll(list);
                                adapter.notifyDataSetChanged();
                                // A short page ends paging: e.g. if page 2 returns 13 items the
                                // footer is hidden, while 20 items show it so page 3 can be
                                // pulled.
                                if (list.size() < 20) {
                                    lv_coupon_platform.hideFoort();
                                }else{
                                    lv_coupon_platform.showFoort();
                                }
                            }else {
                                // An empty first page clears the items on screen; an empty later
                                // page keeps the loaded items and only hides the footer.
                                if(page == 1){
                                   clist.clear();
                                   adapter.notifyDataSetChanged();
                                   lv_coupon_platform.hideFoort();
                                }else{
                                   lv_coupon_platform.hideFoort();
                                }
                            }
                           // Both indicators are stopped whichever gesture started the request,
                           // because the handler does not record which one did.
                           lv_coupon_platform.stopLoadMore();
                           lv_coupon_platform.stopRefresh();
                        } else {
                            ToastUtil.showToast(jsonObject.optString("msg"));
                           lv_coupon_platform.hideFoort();
                           lv_coupon_platform.stopLoadMore();
                           lv_coupon_platform.stopRefresh();
                        }
                    } catch (Exception ex) {
                        // An exception while handling the response is printed and both pull
                        // indicators are stopped.
                        ex.printStackTrace();
                        lv_coupon_platform.stopLoadMore();
                        lv_coupon_platform.stopRefresh();
                    }
                }
            });
        } else {
            Intent myintent = new Intent();
            myintent.setClass(getActivity(), QuickLoginActivity.class);
            startActivity(myintent);
        }
    }


}
