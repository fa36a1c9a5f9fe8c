/*
 * Shows private kitchens near the selected location in a paged pull-to-refresh list with an ad
 * header, and opens a kitchen's detail screen when one is tapped. onRefresh and onLoadMore set
 * currpage and call GetCookList. GetCookList sends fid, the page, the page size and the
 * coordinates from App.select_LocationAddress, and the reply fills the shared clist that
 * CookingAdapter shows. Network and parse failures both go to onLoadFailed, which takes back a
 * page step and stops the indicators. onItemClick reads the tapped CookingBean and passes its id
 * on as merchantId.
 */
package com.db.db_person.activity.cook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.CookingAdapter;
import com.db.db_person.bean.CookingBean;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//附近私厨
public class CookingHomeActivity extends AbstractActivity implements AdapterView.OnItemClickListener,
        ScrollerListView.IXListViewListener {
    private ScrollerListView lv_cooking_home;
    /**
     * Shared with the adapter and changed in place, with notifyDataSetChanged called after each
     * change.
     */
    private List<CookingBean> clist;
    private CookingAdapter adapter;
    private Animation ani;
    private int currpage = 1;
    /**
     * Sent as pageSize, and also the limit below which a reply counts as the last page.
     */
    private int pageSize = 20;
    private Context context;
    /**
     * Stays null when the Intent carries no extras, and is sent to the server as is.
     */
    private String fid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooking_home);
        context = this;
        showBackView(this);
        setActionBarTitle("附近私厨");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fid = bundle.getString("fid");
        }
        clist = new ArrayList<>();
        lv_cooking_home = (ScrollerListView) findViewById(R.id.lv_cooking_home);
        lv_cooking_home.setOnItemClickListener(this);
        lv_cooking_home.setPullLoadEnable(true);
        lv_cooking_home.setXListViewListener(this);//下拉刷新


        // The ad header is inflated without a parent and added to the list, so it scrolls with the
        // rows.
        View headerView = getLayoutInflater().inflate(R.layout.activity_cooking_home_ad, null);
        lv_cooking_home.addHeaderView(headerView);
        adapter = new CookingAdapter(context, clist);
        lv_cooking_home.setAdapter(adapter);
        // The first page loads through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        currpage = 1;
        // Cleared, and the list told, before the request is sent, so a refresh that fails or
        // returns nothing leaves the list empty.
        clist.clear();
        adapter.notifyDataSetChanged();
        GetCookList();
    }

    @Override
    public void onLoadMore() {
        currpage++;
        // The footer is shown while the next page is loading. The reply hides it again if the page
        // comes back short or empty.
        lv_cooking_home.showFoort();
        GetCookList();
    }

    private void GetCookList() {
        RequestParams params = new RequestParams();
        params.put("fid", fid);
        params.put("pageNo", currpage + "");
        params.put("pageSize", pageSize + "");
        // App.select_LocationAddress must be non-null here. It is read at each request, so a
        // refresh or later page uses the currently selected location.
        params.put("longitude", App.select_LocationAddress.getLongtitude());
        params.put("latitude", App.select_LocationAddress.getLatitude());
        BaseHttpClient.get(this, "coustomer/privatekitchen/getAroundMerchantList", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String arg0) {
                        super.onSuccess(arg0);
                        try {
                            JSONObject jsonObject = new JSONObject(arg0.toString());
                            if (jsonObject.optInt("code") != -5) {
                                Type type = new TypeToken<List<CookingBean>>() {
                                }.getType();
                                List<CookingBean> list = (List<CookingBean>) GsonUtil.fromJson(jsonObject.optString
                                        ("response"), type);

                                if (list != null && list.size() != 0) {
                                    // The list was already emptied in onRefresh. This clear also
                                    // keeps page 1 from being added twice if an earlier reply has
                                    // already filled clist.
                                    if (currpage == 1) {
                                        clist.clear();
                                    }
                                    clist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    // For example, with pageSize 20, a reply of 7 kitchens hides
                                    // the footer, while a reply of 20 keeps it for another load.
                                    if (list.size() < pageSize) {
                                        lv_cooking_home.hideFoort();
                                    } else {
                                        lv_cooking_home.showFoort();
                                    }

                                } else {
                                    if (currpage == 1) {
                                        lv_cooking_home.hideFoort();
                                    } else {
                                        lv_cooking_home.hideFoort();
                                    }
                                }
                                lv_cooking_home.stopLoadMore();
                                lv_cooking_home.stopRefresh();
                            } else {
                                // Code -5 counts as no data: the footer is hidden and the
                                // indicators stopped, but currpage is not stepped back as it is in
                                // onLoadFailed.
                                lv_cooking_home.hideFoort();
                                lv_cooking_home.stopLoadMore();
                                lv_cooking_home.stopRefresh();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A reply that cannot be parsed takes the same path as a network
                            // failure.
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                        onLoadFailed();
                    }
                });
    }

    private void onLoadFailed() {
        // For example, if page 3 fails, currpage returns to 2, so the next onLoadMore asks for
        // page 3 again. Page 1 is never lowered.
        if (currpage > 1) {
            currpage--;
        }
        lv_cooking_home.stopLoadMore();
        lv_cooking_home.stopRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter the parent reports for this position. The null check
        // below skips rows that carry no CookingBean.
        CookingBean cb = (CookingBean) parent.getAdapter().getItem(position);
        // Only a kitchen with a non-empty id opens the detail screen, where that id is passed as
        // merchantId.
        if (cb != null && cb.getId().length() > 0) {
            Intent myintent = new Intent();
            myintent.setClass(context, CookingDetailActivity.class);
            myintent.putExtra("merchantId", cb.getId());
            startActivity(myintent);
        }
    }
}
