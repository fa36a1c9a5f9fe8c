/*
 * Lists the comments left for one private-kitchen merchant, named by the merchantId extra, in a
 * pull-to-refresh list that loads 20 comments per page. onCreate builds an empty list, gives it to
 * the adapter and calls onRefresh. onRefresh resets to page 1 and onLoadMore moves on a page, and
 * both fetch through getKookingComment. The reply handler writes into the shared clist, which the
 * adapter displays: it replaces the list on page 1 and appends on later pages. onFailure takes
 * back the page step, and onFinish stops both list indicators.
 */
package com.db.db_person.activity.cook;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.adapter.CookingCommnetAdapter;
import com.db.db_person.bean.CookingCommentBean;
import com.db.db_person.net.BaseHttpClient;
import com.db.db_person.util.AppManager;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//私厨评论
public class CookingCommentActivity extends AbstractActivity implements AdapterView.OnItemClickListener,
        ScrollerListView.IXListViewListener, View.OnClickListener {
    private ScrollerListView lv_comment;
    /**
     * Shared with the adapter: it is changed in place and followed by notifyDataSetChanged, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<CookingCommentBean> clist;
    private CookingCommnetAdapter adapter;
    private Animation ani;
    /**
     * One-based page number, sent as pageNo.
     */
    private int currpage = 1;
    private Context context;
    /**
     * Stays null when the Intent carries no extras, and is sent to the server as is.
     */
    private String merchantId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cooking_comment);
        try {
            AppManager.getAppManager().addActivity(this);
            showBackView(this);
            setActionBarTitle("饭友说");
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                merchantId = bundle.getString("merchantId");
            }
            context = this;
            lv_comment = (ScrollerListView) findViewById(R.id.lv_comment);
            clist = new ArrayList<>();
            adapter = new CookingCommnetAdapter(context, clist);
            lv_comment.setAdapter(adapter);
            lv_comment.setOnItemClickListener(this);
            // Turns on the load-more footer, so scrolling to the end calls onLoadMore.
            lv_comment.setPullLoadEnable(true);
            lv_comment.setXListViewListener(this);//下拉刷新
            // The first page loads through onRefresh, so currpage is set to 1 by the same path
            // that pull-to-refresh uses.
            onRefresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void getKookingComment() {
        RequestParams params = new RequestParams();
        params.put("merchantId", merchantId);
        params.put("pageNo", currpage + "");
        // The page size is fixed at 20, and the same 20 decides below whether another page may
        // exist.
        params.put("pageSize", 20 + "");
        BaseHttpClient.get(this, "coustomer/privatekitchen/getMerchantComment", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String arg0) {
                        super.onSuccess(arg0);
                        try {
                            JSONObject jsonObject = new JSONObject(arg0.toString());
                            // Every code except -5 is handled as data. On -5 nothing is updated;
                            // the indicators are stopped in onFinish.
                            if (jsonObject.optInt("code") != -5) {
                                Type type = new TypeToken<List<CookingCommentBean>>() {
                                }.getType();
                                List<CookingCommentBean> list = (List<CookingCommentBean>) GsonUtil.fromJson(jsonObject.optString
                                        ("response"), type);
                                // A null or empty list leaves clist as it was and only hides the
                                // footer. So a refresh that returns nothing keeps the comments
                                // already shown.
                                if (list != null && list.size() != 0) {
                                    // Old items are cleared only once a non-empty first page has
                                    // arrived, so the list never flashes empty during a refresh.
                                    if (currpage == 1) {
                                        clist.clear();
                                    }
                                    clist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    // A short page is taken as the last page. For example, 13
                                    // items hide the footer, while exactly 20 show it, so one more
                                    // onLoadMore can run; if that returns nothing, the footer is
                                    // hidden.
                                    if (list.size() < 20) {
                                        lv_comment.hideFoort();
                                    } else {
                                        lv_comment.showFoort();
                                    }

                                } else {
                                    if (currpage == 1) {
                                        lv_comment.hideFoort();
                                    } else {
                                        lv_comment.hideFoort();
                                    }
                                }
                                lv_comment.stopLoadMore();
                                lv_comment.stopRefresh();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                        // Undoes the increment from onLoadMore. For example, if loading page 3
                        // fails, currpage drops back to 2 and the next onLoadMore asks for page 3
                        // again. Page 1 is never lowered.
                        if (currpage > 1) {
                            currpage--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The library calls onFinish after both onSuccess and onFailure, so both
                        // indicators stop even on code -5 or a network error.
                        lv_comment.stopLoadMore();
                        lv_comment.stopRefresh();
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onLoadMore() {
        // currpage is raised before the request and lowered again if the request fails.
        currpage++;
        getKookingComment();
    }

    @Override
    public void onRefresh() {
        // Only the page number is reset here. The old items stay in clist until a non-empty reply
        // replaces them.
        currpage = 1;
        getKookingComment();
    }
}
