/*
 * Lists the user's balance records page by page in a pull-to-refresh list. onRefresh resets
 * curpage to 1 and onLoadMore advances it, then both call getMoneyDetail, which posts userId,
 * pageNo and a page size of 20 through CommonPost. The reply body is parsed into MoneyDetailBean
 * items, which replace the list on page 1 and are appended on later pages. A short page hides the
 * load-more footer, and a failed request steps curpage back so the next load-more asks for the
 * same page again.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.MoneyDetailAdapter;
import com.db.db_person.bean.MoneyDetailBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 余额明细界面
 */
public class MoneyDetailActivity extends AbstractActivity implements AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener {
    private ScrollerListView lv_money_detail;
    private MoneyDetailAdapter adapter;
    private List<MoneyDetailBean> clist;
    private Context context;
    /**
     * One-based page number, changed only by onRefresh, onLoadMore and the failure callback.
     */
    private int curpage = 1;
    /**
     * Compared against the size of each returned page; the request sends the literal "20", so the
     * two must change together.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        context = this;
        setActionBarTitle("余额明细");
        showBackView(this);
        lv_money_detail = (ScrollerListView) findViewById(R.id.lv_money_detail);
        clist = new ArrayList<MoneyDetailBean>();
        adapter = new MoneyDetailAdapter(context, clist);
        lv_money_detail.setAdapter(adapter);
        lv_money_detail.setOnItemClickListener(this);
        lv_money_detail.setPullLoadEnable(true);
        lv_money_detail.setXListViewListener(this);
        // The first load goes through onRefresh, so it always starts from page 1.
        onRefresh();
    }

    public void getMoneyDetail() {
        if (App.user != null) {
            RequestParams params = new RequestParams();
            params.put("userId", App.user.getId());
            params.put("pageNo", curpage + "");
            params.put("pageSize", "20");
            CommonPost.getAsynincHttp(57380, params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            try {
                                LogUtil.loge("账单网络请求", response);
                                JSONObject jsonObject = new JSONObject(response.toString());
                                String optString = jsonObject.optString("code");
                                // Code "-5" ends the request with only the footer and spinners
                                // reset, leaving the list as it was.
                                if (optString.equals("-5")) {
                                    lv_money_detail.hideFoort();
                                    lv_money_detail.stopLoadMore();
                                    lv_money_detail.stopRefresh();
                                    return;
                                }
                                if (jsonObject != null) {
                                    List<MoneyDetailBean> list = GsonUtil.fromJson(GsonUtil.GetBodyData(response),
                                            new TypeToken<List<MoneyDetailBean>>() {
                                            }.getType());
                                    // An empty or unparsable body keeps the current rows and only
                                    // hides the footer.
                                    if (list != null && list.size() != 0) {
                                        // Page 1 clears old rows first, so a refresh replaces the
                                        // list while later pages append to it.
                                        if (curpage == 1) {
                                            clist.clear();
                                        }
                                        clist.addAll(list);
                                        adapter.notifyDataSetChanged();

                                        // A full page of 20 keeps the footer visible for more
                                        // loading; a page of, say, 13 hides it as the last page.
                                        if (list.size() < pageSize) {
                                            lv_money_detail.hideFoort();
                                        } else {
                                            lv_money_detail.showFoort();
                                        }
                                    } else {
                                        if (curpage == 1) {
                                            lv_money_detail.hideFoort();
                                        } else {
                                            lv_money_detail.hideFoort();
                                        }
                                    }
                                    lv_money_detail.stopLoadMore();
                                    lv_money_detail.stopRefresh();
                                } else {
                                    lv_money_detail.hideFoort();
                                    lv_money_detail.stopLoadMore();
                                    lv_money_detail.stopRefresh();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                lv_money_detail.stopLoadMore();
                                lv_money_detail.stopRefresh();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error, String content) {
                            super.onFailure(error, content);
                            // Undoes onLoadMore's increment. For example, if page 3 fails, curpage
                            // drops to 2, and the next load-more asks for page 3 again. Page 1 is
                            // never lowered to 0.
                            if (curpage > 1) {
                                curpage--;
                            }
                            lv_money_detail.stopLoadMore();
                            lv_money_detail.stopRefresh();
                        }
                    });
        } else {
            // Without a logged-in user no request is made, and the login screen opens instead.
            Intent myintent = new Intent();
            myintent.setClass(context, QuickLoginActivity.class);
            startActivity(myintent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        curpage = 1;
        getMoneyDetail();
    }

    @Override
    public void onLoadMore() {
        curpage++;
        getMoneyDetail();
    }
}
