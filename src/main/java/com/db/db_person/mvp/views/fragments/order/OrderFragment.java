/*
 * Shows the signed-in user's orders with running totals, fed by a paged GET request,
 * pull-to-refresh and load-more. onCreateView binds the views and calls initview, which registers
 * with EventBus, builds the adapter over olist and either shows the login prompt or schedules an
 * automatic refresh. Pull-to-refresh, load-more and the button all set currpage and call
 * GetOrderList, whose callback replaces or extends olist, fills the totals and switches between
 * the list and the ll_nodate placeholder. EventBus events patch single rows, flag a refresh for
 * onResume or react to login changes. onDestroyView unregisters, cancels requests tagged with this
 * fragment and drops pending handler posts.
 */
package com.db.db_person.mvp.views.fragments.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.adapter.OrderAdapter;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.orderlist.OrderBean;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.models.events.OrderSureReceiveEventBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.acitivitys.my.QuickLoginActivity;
import com.db.db_person.mvp.views.acitivitys.order.OrderDetailActivity;
import com.db.db_person.mvp.widgets.loadmore.GetMoreListView;
import com.db.db_person.mvp.widgets.loadmore.WindmillHeader;
import com.db.db_person.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单中心
 */
public class OrderFragment extends Fragment implements AdapterView.OnItemClickListener ,View.OnClickListener{
    @Bind(R.id.lv_order)
    GetMoreListView lv_order;
    @Bind(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout load_more_list_view_ptr_frame;
    /**
     * Created in initRefresh; every deferred refresh and load-more is posted through it, and
     * onDestroyView removes whatever is still queued.
     */
    private Handler handler;
    @Bind(R.id.central_tv_head)
    TextView central_tv_head;
    @Bind(R.id.tv_total_sale)
    TextView tv_total_sale;
    @Bind(R.id.tv_total_order)
    TextView tv_total_order;
    @Bind(R.id.ll_nodate)
    LinearLayout ll_nodate;
    @Bind(R.id.btn_operate)
    Button btn_operate;
    @Bind(R.id.img_op)
    ImageView img_op;

    private Context context;
    private View v;
    private OrderAdapter adapter;
    /**
     * Shared with OrderAdapter, so it is mutated in place and followed by notifyDataSetChanged;
     * positions carried by events index straight into it.
     */
    private List<OrderBean> olist;
    private String select_order_id;
    /**
     * One-based page number sent as pageNo; onRefresh resets it to 1 and onLoadMore increments it
     * before requesting.
     */
    private int currpage=1;
    /**
     * Compared with the size of each returned page: 20 rows keep load-more enabled, 19 end it.
     */
    private int pageSize=20;
    private Animation ani;
    /**
     * Set by a payment event or a failed request so the next onResume refreshes; a successful
     * response clears it.
     */
    private boolean isOrderSuccess;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this,v);
        initview(v);
        return v;
    }

    private void initview(View v) {
        EventBus.getDefault().register(this);
        isOrderSuccess=false;
        context = getActivity();
        central_tv_head.setText("订单中心");
        btn_operate.setOnClickListener(this);

        olist = new ArrayList<>();
        adapter = new OrderAdapter(context, olist);
        lv_order.setAdapter(adapter);
        lv_order.setVisibility(View.GONE);
        lv_order.setOnItemClickListener(this);
        // Must run before the postDelayed below, because initRefresh is where handler is created.
        initRefresh();

        if (App.user==null){
            btn_operate.setText("去登录");
            load_more_list_view_ptr_frame.setVisibility(View.GONE);
            img_op.setImageDrawable(getResources().getDrawable(R.mipmap.nav_no_login));
        }else{
            load_more_list_view_ptr_frame.setVisibility(View.VISIBLE);
            btn_operate.setText("刷新");
            // Runs 100 ms later on the main thread, after onCreateView has returned; autoRefresh
            // goes through onRefreshBegin and so requests page 1.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    load_more_list_view_ptr_frame.autoRefresh();
                }
            }, 100);
            img_op.setImageDrawable(getResources().getDrawable(R.mipmap.nav_no_order));
        }
    }

    private void initRefresh() {
        handler = new Handler();
        lv_order.setOnGetMoreListener(new  GetMoreListView.OnGetMoreListener() {
            @Override
            public void onGetMore() {
                // Zero delay still defers onLoadMore to a later main-thread message instead of
                // running it inside the list's own callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoadMore();
                    }
                }, 0);
            }
        });

        WindmillHeader header = new WindmillHeader(getActivity());
        load_more_list_view_ptr_frame.setHeaderView(header);
        load_more_list_view_ptr_frame.addPtrUIHandler(header);
        load_more_list_view_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            /**
             * 下拉加载刷新
             *
             * @param frame
             */
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Called before onRefresh so the list's load-more state is set for the new
                        // first page.
                        lv_order.setHasMore();
                        onRefresh();
                    }
                }, 0);
            }
        });
    }

   //这里更新订单评论状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void manageEvaluate(EventBeans.GetEvaluateBean bean){
        // Only tag 3 is handled; the position indexes olist directly, so it must be below
        // olist.size() or get throws IndexOutOfBoundsException.
        if (bean.getTag()==3){
              int postion=bean.getPostion();
              olist.get(postion).setIsComment("false");
              adapter.notifyDataSetChanged();
            LogUtil.loge("更新订单列表","更新订单列表");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reached after a payment event or a failed request; the placeholder is hidden and a fresh
        // page 1 is loaded.
        if (isOrderSuccess){
            ll_nodate.setVisibility(View.GONE);
            load_more_list_view_ptr_frame.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    load_more_list_view_ptr_frame.autoRefresh();
                }
            }, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToPaySuccess(GoPayEventBean bean){
        // Only records the flag; the reload happens in the next onResume.
        isOrderSuccess=true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sureReceiveEvent(OrderSureReceiveEventBean bean){
         // Same index rule as manageEvaluate: the position refers to olist's current order.
         int position=bean.getPosition();
        LogUtil.loge("确认收货事件","确认收货事件====");
         olist.get(position).setState("confirm");
         adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLoginEvent(EventBeans.IsLoginBean bean) {
        boolean isOk = bean.isLogin();
        // On login the placeholder is hidden and a refresh is scheduled; on logout the list is
        // hidden and the placeholder shown.
        if (isOk) {
            ll_nodate.setVisibility(View.GONE);
            load_more_list_view_ptr_frame.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    load_more_list_view_ptr_frame.autoRefresh();
                }
            }, 100);
        }else{
           load_more_list_view_ptr_frame.setVisibility(View.GONE);
           // The label chosen here drives onClick: "去登录" opens QuickLoginActivity, any other label
           // runs onRefresh.
           if (App.user==null){
               btn_operate.setText("去登录");
               img_op.setImageDrawable(getResources().getDrawable(R.mipmap.nav_no_login));
           }else{
               btn_operate.setText("刷新");
               img_op.setImageDrawable(getResources().getDrawable(R.mipmap.nav_no_order));
           }

            lv_order.setVisibility(View.GONE);
            btn_operate.setVisibility(View.VISIBLE);
            img_op.setVisibility(View.VISIBLE);
            ll_nodate.setVisibility(View.VISIBLE);
            // Totals are reset because the list they describe is now hidden.
            tv_total_order.setText("累计下单:0笔");
            tv_total_sale.setText("下单总额:¥0元");
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter; null items and recharge or scan orders open nothing,
        // and other orders start OrderDetailActivity with their id and list position.
        OrderBean ob = (OrderBean) parent.getAdapter().getItem(position);
        if (ob!=null){
            if ("merchant_recharge".equals(ob.getOrderType())||"recharge".equals(ob.getOrderType())||"scan_order".equals(ob.getOrderType())){
                return;
            }else{
                select_order_id = ob.getOrderId();
                Intent myintent=new Intent();
                myintent.setClass(context,OrderDetailActivity.class);
                myintent.putExtra("orderId",ob.getOrderId());
                myintent.putExtra("position",position);
                startActivity(myintent);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The animation plays for any clicked view, but only btn_operate has an action.
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.btn_operate:
                // The choice rests on the label text set elsewhere; after onError the label is the
                // network-retry text, so a tap refreshes.
                if (btn_operate.getText().equals("去登录")){
                    Intent intent=new Intent();
                    intent.setClass(context,QuickLoginActivity.class);
                    startActivity(intent);
                }else{
                    onRefresh();
                }

                break;
        }
    }

    private void GetOrderList() {
        // Without a signed-in user no request is sent and the refresh header and footer are not
        // completed here.
        if (App.user!=null){
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", App.user.getId());
            params.put("pageNo", currpage + "");
            params.put("pageSize", "20");
            // Captures the page this request is for. If page 2 is pending when onLoadMore asks for
            // page 3, the page-2 response sees currpage 3 and is dropped; page-1 responses are
            // never dropped.
            final int page = currpage;
            String url = CommonPost.getUrl(57413);
            // Tagged with this fragment so cancelTag in onDestroyView stops it; a cancelled call
            // reaches onError and returns before touching views.
            GetBuilder get = (GetBuilder) OkHttpUtils.get().url(url).tag(this);
            get.params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (call.isCanceled()) {
                        return;
                    }
                    lv_order.setVisibility(View.GONE);
                    load_more_list_view_ptr_frame.setVisibility(View.GONE);
                    btn_operate.setText("当前网络不给力，请您重试");
                    img_op.setImageDrawable(getResources().getDrawable(R.mipmap.nav_no_order));
                    ll_nodate.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    // Makes the next onResume retry the request.
                    isOrderSuccess = true;
                    // Both completions are called so the pull header and load-more footer stop
                    // their progress state.
                    load_more_list_view_ptr_frame.refreshComplete();
                    lv_order.getMoreComplete();
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.loge("订单列表jresponse",response);
                    // Stale load-more responses are ignored without completing the footer, since
                    // the newer request will.
                    if (page > 1 && page != currpage) {
                        return;
                    }
                    isOrderSuccess = false;
                    try {
                        lv_order.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = new JSONObject(response.toString());
                        if (jsonObject.optInt("code") == 0) {
                            load_more_list_view_ptr_frame.setVisibility(View.VISIBLE);
                            lv_order.setVisibility(View.VISIBLE);
                            ll_nodate.setVisibility(View.GONE);
                            // optJSONObject returns null when a key is missing, so a response
                            // without "response" or "orderStatistics" throws here and only the
                            // catch's completion calls run.
                            tv_total_order.setText("累计下单:" + jsonObject.optJSONObject("response").optJSONObject("orderStatistics").optString("orderSum") + "笔");
                            tv_total_sale.setText("下单总额:" + "¥" + jsonObject.optJSONObject("response").optJSONObject("orderStatistics").optString("orderMoneySum") + "元");
                            String data = jsonObject.optJSONObject("response").optString("orderList");
                            List<OrderBean> list = (List<OrderBean>) GsonUtil.fromJson(data, new TypeToken<List<OrderBean>>() {
                            }.getType());
                            btn_operate.setVisibility(View.GONE);
                            img_op.setVisibility(View.GONE);
                            // Page 1 replaces the list, later pages append. E.g. after pages 1 and
                            // 2 of 20 rows each, a refresh clears 40 rows and adds the new 20.
                            if (page == 1) {
                                olist.clear();
                            }
                            olist.addAll(list);
                            int len = list.size();
                            // Fewer rows than pageSize means this was the last page, so load-more
                            // is switched off with the end message.
                            if (len < pageSize) {
                                lv_order.setNoMore(false, "当前没有更多订单了，去添加...");
                            } else {
                                lv_order.setNoMore(true, "加载更多");
                            }

                        } else {
                            // A non-zero code ends load-more; the placeholder appears only when
                            // nothing is listed, so rows from earlier pages stay visible.
                            lv_order.setNoMore(false, "当前没有更多订单了，去添加...");
                            if (olist.size() == 0) {
                                lv_order.setVisibility(View.GONE);
                                load_more_list_view_ptr_frame.setVisibility(View.GONE);
                                btn_operate.setText("刷新");
                                img_op.setImageDrawable(getResources().getDrawable(R.mipmap.nav_no_order));
                                ll_nodate.setVisibility(View.VISIBLE);
                            }
                        }

                        // Reached on both code branches so the refresh header and load-more footer
                        // always finish; a parse exception makes the same calls in the catch.
                        adapter.notifyDataSetChanged();
                        load_more_list_view_ptr_frame.refreshComplete();
                        lv_order.getMoreComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        load_more_list_view_ptr_frame.refreshComplete();
                        lv_order.getMoreComplete();
                    }
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initview; without it the bus would keep delivering events to
        // a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        // Drops pending autoRefresh and onLoadMore runnables so none reaches the views after they
        // are destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Used by the pull-to-refresh handler and the button; resetting to 1 makes the response clear
     * olist.
     */
    public void onRefresh() {
        currpage = 1;
        GetOrderList();
    }

    public void onLoadMore() {
        // Incremented before the request, so the response's stale check compares against the new
        // page number.
        currpage++;
        GetOrderList();
    }
}
