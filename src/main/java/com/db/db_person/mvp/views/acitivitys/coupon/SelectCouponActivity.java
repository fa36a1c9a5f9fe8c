/*
 * Lets the user pick a coupon for an order and returns it to the caller as an activity result. The
 * caller's extras (merchantId, createOrderType, actualMoney) are stored first and then sent with
 * every page request. onRefresh and onLoadMore set currpage and call GetCouponList, which asks for
 * 20 coupons per page and merges the reply into clist, the list the adapter renders. Tapping a row
 * finishes with RESULT_OK and the coupon's sn, name and amount. The two bottom buttons either
 * close the screen or replace it with the usage instructions.
 */
package com.db.db_person.mvp.views.acitivitys.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.SelectCouponAdapter;
import com.db.db_person.bean.CouponBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.BaseHttpResponseHandler;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectCouponActivity extends AbstractActivity implements AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener, View.OnClickListener {

    private TextView central_tv_head;
    private ImageView left_iv_head;
    private Animation ani;
    private Context context;
    private LinearLayout ll_head_left, ll_ok, ll_ad;
    private ScrollerListView lv_coupon_select;
    private SelectCouponAdapter adapter;
    private List<CouponBean> clist;
    /**
     * 1-based page number, reset by onRefresh and advanced by onLoadMore; the reply handler also
     * reads it to decide whether to replace the rows or append to them.
     */
    private int currpage = 1;
    private String merchantId;
    private String createOrderType;
    /**
     * Order amount as a decimal string, converted to a whole number of hundredths before it is
     * sent.
     */
    private String actualMoney;
    /**
     * Loading dialog shown before each request and dismissed once the reply has been handled.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_selector);
        central_tv_head = (TextView) findViewById(R.id.central_tv_head);
        central_tv_head.setText("选择优惠券");
        context = this;
        showBackView(this);
        dialog = DialogUtil.createLoadingDialog(context, "数据加载中...");
        left_iv_head = (ImageView) findViewById(R.id.left_iv_head);
        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
        ll_ad = (LinearLayout) findViewById(R.id.ll_ad);
        ll_ok.setOnClickListener(this);
        ll_ad.setOnClickListener(this);
        left_iv_head.setVisibility(View.VISIBLE);
        lv_coupon_select = (ScrollerListView) findViewById(R.id.lv_coupon_select);
        clist = new ArrayList<CouponBean>();
        // The adapter keeps this same clist instance, so later pages change clist in place and
        // call notifyDataSetChanged instead of setting a new adapter.
        adapter = new SelectCouponAdapter(context, clist);
        lv_coupon_select.setAdapter(adapter);
        lv_coupon_select.setOnItemClickListener(this);
        lv_coupon_select.setPullLoadEnable(true);
        lv_coupon_select.setXListViewListener(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            merchantId = bundle.getString("merchantId");
            createOrderType = bundle.getString("createOrderType");
            actualMoney = bundle.getString("actualMoney");
        }
        // Must run after the extras are read, because GetCouponList sends them.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currpage = 1;
        GetCouponList();
    }

    @Override
    public void onLoadMore() {
        currpage += 1;
        GetCouponList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CouponBean cb = (CouponBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.putExtra("sn",cb.getSn());
        intent.putExtra("name",cb.getName());
        intent.putExtra("amount",cb.getAmount());
        // The result carries op = 109 along with the coupon fields, and the caller receives them
        // with RESULT_OK.
        intent.putExtra("op", 109);
        this.setResult(RESULT_OK,intent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.ll_ad:
                Intent myintent = new Intent();
                myintent.setClass(context, DirectionsActivity.class);
                // finish only schedules the close, so the instructions screen still starts, but
                // Back from it will not return here.
                finish();
                myintent.putExtra("guideType","coupon_guide");
                startActivity(myintent);
                break;
            case R.id.ll_ok:
                // Closes without calling setResult, so the caller gets RESULT_CANCELED and no
                // coupon.
                finish();
                break;
        }
    }

    private void GetCouponList() {
        // With no logged-in user nothing is requested and the dialog is not shown.
        if(App.user!=null) {
            RequestParams params = new RequestParams();
            params.put("page", "" + currpage);
            params.put("pageSize", "20");
            params.put("userId",App.user.getId());
            params.put("merchantId",merchantId);
            params.put("createOrderType",createOrderType);
            if(actualMoney!=null)
            {
                // Converts to hundredths and rounds to a whole number. For example, "19.99" gives
                // 1998.9999999999998, which DecimalFormat("0") formats as "1999", so 1999 is sent
                // instead of the truncated 1998.
                Double money = Double.parseDouble(actualMoney) * 100;
                params.put("actualMoney",""+Integer.parseInt(new DecimalFormat("0").format(money)));
            }

            dialog.show();
            CommonPost.getAsynincHttp(57376, params, new BaseHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    try {
                        LogUtil.loge("获取下单可用优惠券分页", response.toString());
                        // A code of -5 skips parsing and only ends the list's loading states; any
                        // other code is parsed as a coupon list.
                        if (response.optInt("code") != -5) {
                            List<CouponBean> ll = (List<CouponBean>) GsonUtil.fromJson(GsonUtil.GetBodyData(response.toString()),
                                    new TypeToken<List<CouponBean>>(){}.getType());
                            if (ll != null && ll.size() != 0) {
                                // Page 1 replaces the rows, so a refresh does not append
                                // duplicates; later pages append.
                                if (currpage == 1) {
                                    clist.clear();
                                }
                                clist.addAll(ll);
                                adapter.notifyDataSetChanged();
                                // A page with fewer than 20 items is treated as the last one, so
                                // the load-more footer is hidden; a full page of 20 keeps the
                                // footer.
                                if (ll.size() < 20) {
                                    lv_coupon_select.hideFoort();
                                } else {
                                    lv_coupon_select.showFoort();
                                }
                            } else {
                                // An empty page hides the footer; an empty first page also clears
                                // the existing rows.
                                if (currpage == 1) {
                                    clist.clear();
                                    adapter.notifyDataSetChanged();
                                    lv_coupon_select.hideFoort();
                                } else {
                                    lv_coupon_select.hideFoort();
                                }
                            }
                            lv_coupon_select.stopLoadMore();
                            lv_coupon_select.stopRefresh();
                        } else {
                            lv_coupon_select.hideFoort();
                            lv_coupon_select.stopLoadMore();
                            lv_coupon_select.stopRefresh();
                        }
                        dialog.dismiss();
                    } catch (Exception ex) {
                        dialog.dismiss();
                        lv_coupon_select.stopLoadMore();
                        lv_coupon_select.stopRefresh();
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
