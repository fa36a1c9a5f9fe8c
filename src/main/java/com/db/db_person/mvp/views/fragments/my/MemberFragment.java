/*
 * Shows a pull-to-refresh list of the merchants fetched for App.user and opens
 * ShopRechargeActivity for a tapped merchant. onCreateView builds the list and adapter around one
 * shared clist and calls onRefresh, which calls GetMemberCar. The request's callback refills
 * clist, decides whether the empty view and list footer show, and stops both loading indicators.
 * onLoadMore fetches nothing. Requests are tagged with the fragment so onDestroyView can cancel
 * them.
 */
package com.db.db_person.mvp.views.fragments.my;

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

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.ShopMemberAdapter;
import com.db.db_person.bean.RechargeMemberBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.acitivitys.my.ShopRechargeActivity;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 描述：商家管理
 */
public class MemberFragment extends Fragment implements AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener {
    private View vw;
    private ScrollerListView lv_shop_member;
    private List<RechargeMemberBean> clist;
    private ShopMemberAdapter adapter;
    private LinearLayout ll_empty;
    /**
     * Page marker that decides whether a response replaces or extends clist; nothing here changes
     * it from 1, so each non-empty response replaces the list.
     */
    private int curpage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vw = inflater.inflate(R.layout.fragment_member, container, false);
        lv_shop_member = (ScrollerListView) vw.findViewById(R.id.lv_shop_member);
        ll_empty = (LinearLayout) vw.findViewById(R.id.ll_empty);
        // The callback in GetMemberCar fills this same list object and then notifies the adapter,
        // so it must exist before the first request is sent.
        clist = new ArrayList<RechargeMemberBean>();
        adapter = new ShopMemberAdapter(getActivity(), clist);
        lv_shop_member.setAdapter(adapter);
        lv_shop_member.setOnItemClickListener(this);
        // Pull-up loading is enabled, but onLoadMore only ends the gesture without requesting more
        // data.
        lv_shop_member.setPullLoadEnable(true);
        lv_shop_member.setXListViewListener(this);
        // The first load starts as soon as the view is built, so the list fills without a user
        // pull.
        onRefresh();
        return vw;
    }

    /*****************获取用户所有商家*****************************/
    private void GetMemberCar() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", App.user.getId());
            String url = CommonPost.getUrl(57368);
            // Tagging the request with this fragment lets onDestroyView cancel it by the same tag.
            OkHttpUtils.get().url(url).tag(this).params(params).build().execute(
                    new JSONObjectCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure leaves clist and the empty view as they were and
                            // only ends the refresh and load-more states.
                            ToastUtil.showToast("当前网络不给力，请您重试！");
                            lv_shop_member.stopRefresh();
                            lv_shop_member.stopLoadMore();
                        }

                        @Override
                        public void onResponse(JSONObject jsonObject, int id) {
                            try {
                                LogUtil.loge("用户所有商家", jsonObject.toString());
                                // Only a code of 0 counts as success; any other code keeps the
                                // current items.
                                if (jsonObject.optInt("code") == 0) {
                                    if (jsonObject.optJSONObject("response") != null) {
                                        // The response object must carry a "merchantList" JSON
                                        // array. Any parse failure falls to the catch below, which
                                        // also stops the indicators.
                                        List<RechargeMemberBean> list = (List<RechargeMemberBean>) GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("merchantList"),
                                                new TypeToken<List<RechargeMemberBean>>() {
                                                }.getType());
                                        // The empty view is hidden first and shown again below
                                        // only when the response list is empty and nothing is
                                        // already held.
                                        ll_empty.setVisibility(View.GONE);
                                        if (list != null && list.size() != 0) {
                                            if (curpage == 1) {
                                                clist.clear();
                                            }
                                            clist.addAll(list);
                                            adapter.notifyDataSetChanged();
                                            // A page shorter than 10 items is taken as the last
                                            // one: 7 merchants hide the footer, while 10 show it.
                                            if (list.size() < 10) {
                                                lv_shop_member.hideFoort();
                                            } else {
                                                lv_shop_member.showFoort();
                                            }
                                        } else {
                                            // An empty or null merchant list keeps any items
                                            // already shown, shows the empty view only if clist
                                            // has none, and still shows the footer.
                                            if (clist.isEmpty()) {
                                                ll_empty.setVisibility(View.VISIBLE);
                                            } else {
                                                ll_empty.setVisibility(View.GONE);
                                            }
                                            lv_shop_member.showFoort();
                                        }
                                    } else {
                                        // A success code without a response object is treated like
                                        // an empty result, without touching the footer.
                                        if (clist.isEmpty()) {
                                            ll_empty.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_empty.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (clist.isEmpty()) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_empty.setVisibility(View.GONE);
                                    }
                                }
                                // Reached on each non-throwing path, so the indicators end
                                // whichever branch ran.
                                lv_shop_member.stopRefresh();
                                lv_shop_member.stopLoadMore();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast("当前网络不给力，请您重试！");
                                lv_shop_member.stopRefresh();
                                lv_shop_member.stopLoadMore();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // An exception while building or sending the request is only printed; no message is
            // shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        // No request is made; hiding the footer and stopping both indicators ends a pull-up at
        // once.
        lv_shop_member.hideFoort();
        lv_shop_member.stopRefresh();
        lv_shop_member.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        GetMemberCar();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter the list view reports; a null item still plays the tap
        // animation but opens nothing.
        RechargeMemberBean rmb = (RechargeMemberBean) parent.getAdapter().getItem(position);
        Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_action);
        view.startAnimation(ani);
        if (rmb != null) {
            Intent myintent = new Intent();
            myintent.setClass(getActivity(), ShopRechargeActivity.class);
            // The recharge screen receives the merchant id, its title and a fixed op value of 211.
            myintent.putExtra("merchantId", rmb.getMerchantId());
            myintent.putExtra("title", rmb.getMerchantTitle());
            myintent.putExtra("op", 211);
            startActivity(myintent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still in flight that carries this fragment's tag from GetMemberCar.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
