/*
 * Searches by keyword near the selected location and shows matching merchants and dishes in one
 * list. The search button stores the entered key and calls GetCategoryPageList, which sends the
 * key with the saved latitude and longitude. On success it copies the results into merchantlist
 * and plist, and InitData flattens both into typed rows in shblist. Pull-to-refresh and load-more
 * rerun the same request with the stored key. Tapping a merchant or dish row opens that merchant's
 * page in CookingDetailActivity or HomeProductActivity.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.cook.CookingDetailActivity;
import com.db.db_person.adapter.SearchAdapter;
import com.db.db_person.bean.MerchantBean;
import com.db.db_person.bean.ProductBean;
import com.db.db_person.bean.SearchBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.api.net.JSONObjectCallback;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchActivity extends AbstractActivity implements AdapterView.OnItemClickListener,
        ScrollerListView.IXListViewListener, View.OnClickListener {

    private TextView tv_nodata;
    private EditText edit_key;
    private Dialog dialog;
    /**
     * latitude and longitude are read once in onCreate. key stays null until the search button is
     * pressed.
     */
    private String latitude, longitude, key;
    private Context context;
    private List<ProductBean> plist;
    private List<MerchantBean> merchantlist;
    private SearchAdapter adapter;
    private List<SearchBean> shblist;
    /**
     * Sent with every request along with a pageSize of 300. It keeps its initial value of 1 in
     * this class.
     */
    private int pageNo = 1;// 页数
    private ScrollerListView lv_search;
    private Animation ani;

    private LinearLayout ll_back;
    private Button btn_search;
    private LinearLayout ll_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = SearchActivity.this;
        dialog = DialogUtil.createLoadingDialog(context, "数据正在加载中…");
        edit_key = (EditText) findViewById(R.id.edit_key);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        // App.select_LocationAddress is read without a null check, so it must be set before this
        // screen opens.
        latitude = App.select_LocationAddress.getLatitude();
        longitude = App.select_LocationAddress.getLongtitude();
        merchantlist = new ArrayList<MerchantBean>();
        plist = new ArrayList<ProductBean>();
        // If anything here throws, the error is only printed and the fields assigned after that
        // point stay null.
        try {
            lv_search = (ScrollerListView) findViewById(R.id.lv_search);
            shblist = new ArrayList<SearchBean>();
            adapter = new SearchAdapter(shblist, SearchActivity.this);
            lv_search.setAdapter(adapter);
            lv_search.setOnItemClickListener(this);
            lv_search.setPullLoadEnable(true);// 可以加载
            lv_search.setXListViewListener(this);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Appends rows to shblist in a fixed order: one type 0 row, one type 1 row per merchant, one
     * type 2 row, then one type 3 row per product. Type 0 and 2 rows carry no bean. For 2
     * merchants and 3 products that gives 1 + 2 + 1 + 3 = 7 rows. It never clears shblist, so
     * callers clear it first.
     */
    private void InitData() {
        SearchBean shb = new SearchBean(0, null, null);
        shblist.add(shb);
        for (int i = 0; i < merchantlist.size(); i++) {
            SearchBean shb1 = new SearchBean(1, merchantlist.get(i), null);
            shblist.add(shb1);
        }
        shb = new SearchBean(2, null, null);
        shblist.add(shb);
        for (int i = 0; i < plist.size(); i++) {
            SearchBean shb2 = new SearchBean(3, null, plist.get(i));
            shblist.add(shb2);
        }
        adapter.notifyDataSetChanged();

    }

    // 搜索
    private void GetCategoryPageList() {
        Map<String, String> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("key", key);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "300");
        dialog.show();
        String url = CommonPost.getUrl(57458);
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(url).tag(this).params(params).build().execute(new JSONObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.showToast("当前网络不给力，请您重试！");
                // On a network failure the footer is hidden and both the refresh and load-more
                // indicators are stopped.
                lv_search.hideFoort();
                lv_search.stopRefresh();
                lv_search.stopLoadMore();
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                LogUtil.loge("搜索jsonObject", jsonObject.toString());
                try {
                    // Old rows are cleared and the list redrawn before the code check. A non-zero
                    // code or a missing response object therefore leaves an empty list without
                    // showing tv_nodata.
                    shblist.clear();
                    adapter.notifyDataSetChanged();
                    dialog.cancel();
                    if (jsonObject.optInt("code") == 0) {
                        JSONObject response_json = jsonObject.optJSONObject("response");
                        if (response_json != null) {
                            String json = response_json.optString("menuList");
                            String merchant = response_json.optString("merchantList");
                            // menuList and merchantList are parsed as JSON arrays. A null result
                            // becomes an empty list so the size checks below can run.
                            List<ProductBean> list = GsonUtil.fromJson(json, new TypeToken<List<ProductBean>>() {
                            }.getType());
                            List<MerchantBean> mlist = GsonUtil.fromJson(merchant, new TypeToken<List<MerchantBean>>() {
                            }.getType());
                            if (list == null) list = new ArrayList<ProductBean>();
                            if (mlist == null) mlist = new ArrayList<MerchantBean>();
                            if (list != null || mlist != null) {
                                // tv_nodata appears only when both lists are empty. Otherwise it
                                // is hidden and the new results replace the contents of plist and
                                // merchantlist before InitData rebuilds the rows.
                                if (list.size() == 0 && mlist.size() == 0) {
                                    tv_nodata.setVisibility(View.VISIBLE);
                                } else {
                                    tv_nodata.setVisibility(View.GONE);
                                    shblist.clear();
                                    plist.clear();
                                    plist.addAll(list);
                                    merchantlist.clear();
                                    merchantlist.addAll(mlist);
                                    InitData();
                                }
                            } else {
                                tv_nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The indicators are stopped on the normal path and again in the catch, so a
                    // parse error does not leave them running.
                    lv_search.hideFoort();
                    lv_search.stopRefresh();
                    lv_search.stopLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                    lv_search.hideFoort();
                    lv_search.stopRefresh();
                    lv_search.stopLoadMore();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
            view.startAnimation(ani);
            SearchBean sb = (SearchBean) parent.getAdapter().getItem(position);
            if (sb != null) {
                Intent myintent = new Intent();
                // Only merchant rows (type 1) and product rows (type 3) navigate; rows of type 0
                // and 2 do nothing when tapped.
                if (sb.type == 1) {
                    // isPrivateCook is a string. Boolean.parseBoolean gives true only for "true",
                    // ignoring case, so any other value, including null, opens
                    // HomeProductActivity.
                    if (Boolean.parseBoolean(sb.merchantList.getIsPrivateCook())) {
                        myintent.putExtra("merchantId", sb.merchantList.getId());
                        myintent.putExtra("merchantName", sb.merchantList.getTitle());
                        // Merchant rows also pass delivery_begin, while product rows send only the
                        // merchant id and name.
                        myintent.putExtra("delivery_begin", sb.merchantList.getDeliveryBegin());
                        myintent.setClass(context, CookingDetailActivity.class);
                        startActivity(myintent);
                    } else {
                        myintent.putExtra("merchantId", sb.merchantList.getId());
                        myintent.putExtra("merchantName", sb.merchantList.getTitle());
                        myintent.putExtra("delivery_begin", sb.merchantList.getDeliveryBegin());
                        myintent.setClass(context, HomeProductActivity.class);
                        startActivity(myintent);
                    }
                } else if (sb.type == 3) {
                    if (sb.menuList != null && Boolean.parseBoolean(sb.menuList.getIsPrivateCook())) {
                        myintent.putExtra("merchantId", sb.menuList.getMerchantId());
                        myintent.putExtra("merchantName", sb.menuList.getMerchantName());
                        myintent.setClass(context, CookingDetailActivity.class);
                        startActivity(myintent);
                    } else {
                        myintent.putExtra("merchantId", sb.menuList.getMerchantId());
                        myintent.putExtra("merchantName", sb.menuList.getMerchantName());
                        myintent.setClass(context, HomeProductActivity.class);
                        startActivity(myintent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // A null key means no search has run yet, and nothing happens, not even stopping the
        // indicator. An empty key shows a short toast (0 is Toast.LENGTH_SHORT) and stops
        // load-more.
        if (key != null) {
            if (key.length() > 0) {
                GetCategoryPageList();
            } else {
                Toast.makeText(context, "请输入关键字", 0).show();
                lv_search.hideFoort();
                lv_search.stopLoadMore();
            }
        }
    }

    // 刷新
    @Override
    public void onRefresh() {
        // Follows the same rule as onLoadMore, but stops the refresh indicator instead.
        if (key != null) {
            if (key.length() > 0) {
                GetCategoryPageList();
            } else {
                Toast.makeText(context, "请输入关键字", 0).show();
                lv_search.hideFoort();
                lv_search.stopRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        // The soft keyboard is hidden for both buttons before the id is checked.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                // key is saved here and reused by refresh and load-more until the next search,
                // even if the text field is edited in between.
                key = edit_key.getText().toString();
                if (key.length() > 0) {
                    GetCategoryPageList();
                } else {
                    Toast.makeText(context, "请输入关键字", 0).show();
                    lv_search.hideFoort();
                    lv_search.stopRefresh();
                }
                break;
        }
    }
}
