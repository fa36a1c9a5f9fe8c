/*
 * Lets the user choose the address held in App.select_LocationAddress from three sources: saved
 * delivery addresses, Baidu suggestion results for the typed keyword, or the current located
 * address shown in the list header. The first two choices copy their fields into
 * App.select_LocationAddress, set App.reset_select_address and finish. The header choice does the
 * same only when the address differs, and finishes either way. Typing switches between the saved
 * list and the search list. baiduPOI and the suggestion listener keep at most one request in
 * flight through poi_runing and poi_pending_key. Saved addresses come from Cache, or from an HTTP
 * fetch behind a loading dialog when nothing is cached.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.AppLocationListener;
import com.db.db_person.R;
import com.db.db_person.activity.my.AddMapActivity;
import com.db.db_person.adapter.Address_MangerAdapter;
import com.db.db_person.adapter.NearbyAddressAdapter;
import com.db.db_person.bean.AddressBean;
import com.db.db_person.net.Cache;
import com.db.db_person.net.HttpCallback;
import com.db.db_person.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位地址选择界面：我的收货地址列表和百度地址搜索
 */
public class LocationActivity extends AbstractActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * search_layout_null is shown when a search gives no usable result; ll_search_x clears the
     * keyword.
     */
    private View search_layout_null, ll_search_x;
    private EditText edit_key;

    private Address_MangerAdapter listview_adapter;

    private NearbyAddressAdapter baidu_adapter;
    /**
     * Holds the saved addresses and is shared with listview_adapter, so it is always filled in
     * place and then notified.
     */
    private List<AddressBean> shblist;
    private Context context;
    private Animation ani;
    private Dialog dialog;
    private ListView my_listview;//数据列表
    private ListView baidu_listview;//百度的搜索结果列表
    private View alh_reset_address;
    private ImageView alh_reset_ico;
    private TextView now_address_txt;
    private View ll_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        context = this;
        // One loading dialog serves both the address fetch and re-locating.
        dialog = DialogUtil.createLoadingDialog(context, "正在加载中…");

        search_layout_null = findViewById(R.id.search_layout_null);

        edit_key = (EditText) findViewById(R.id.edit_key);
        // The watcher uses ll_search_x, my_listview and baidu_listview, which are assigned further
        // down in onCreate, before any typing can trigger it.
        edit_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hidden on every change; the suggestion listener shows it again when a search
                // finds nothing.
                search_layout_null.setVisibility(View.GONE);
                if (s.length() > 0) {
                    //显示搜索的结果列表
                    my_listview.setVisibility(View.GONE);
                    baidu_listview.setVisibility(View.VISIBLE);
                    ll_search_x.setVisibility(View.VISIBLE);
                    // Called on every keystroke. While a request is pending, the latest keyword
                    // is kept and searched when that request returns.
                    baiduPOI(s.toString());
                } else {
                    //显示我的地址列表
                    my_listview.setVisibility(View.VISIBLE);
                    baidu_listview.setVisibility(View.GONE);
                    // INVISIBLE keeps the clear button's space in the layout, where GONE would
                    // remove it.
                    ll_search_x.setVisibility(View.INVISIBLE);
                }
                Log.e("zhumg", "================================= " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ll_search_x = findViewById(R.id.ll_search_x);
        ll_search_x.setOnClickListener(this);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);

        // Inflated with no parent and added as the list header; it holds the current address text
        // and the re-locate button.
        ViewGroup headview = (ViewGroup) View.inflate(this, R.layout.activity_location_head, null);

        now_address_txt = (TextView)headview.findViewById(R.id.now_address_txt);
        now_address_txt.setOnClickListener(this);
        alh_reset_address = headview.findViewById(R.id.alh_reset_address);
        alh_reset_address.setOnClickListener(this);
        alh_reset_ico = (ImageView) headview.findViewById(R.id.alh_reset_ico);

        shblist = new ArrayList<>();
        listview_adapter = new Address_MangerAdapter(this, shblist, 0);
        my_listview = (ListView) findViewById(R.id.lv_myaddress);
        // The header is added before setAdapter and takes position 0, so list positions are one
        // higher than shblist indexes.
        my_listview.addHeaderView(headview);
        my_listview.setAdapter(listview_adapter);

        my_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
                view.startAnimation(ani);
                try {
                    Log.e("zhumg", "onItemClick " + position + ", size=" + shblist.size());

                    // Maps the list position past the header: the first saved address has position
                    // 1 and index 0. A click on the header row gives index -1, which throws and is
                    // caught below, so the screen stays open.
                    AddressBean ps = shblist.get(position - 1);
                    // Sets only street, address, latitude and longitude; the city keeps its
                    // previous value.
                    App.select_LocationAddress.setStreet(ps.getBuildingName());
                    App.select_LocationAddress.setAddress(ps.getAddressDetail());
                    App.select_LocationAddress.setLatitude(ps.getLatitude());
                    App.select_LocationAddress.setLongtitude(ps.getLongitude());

                    // Marks the selection as changed; the search list sets the same flag, and the
                    // header sets it only when the address differs.
                    App.reset_select_address = true;
                    finish();

                    Log.e("zhumg","选中我的收货地址");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The adapter holds this same list, so the suggestion listener clears and refills it in
        // place and then notifies.
        baidu_poiInfos = new ArrayList<>();
        baidu_adapter = new NearbyAddressAdapter(this, baidu_poiInfos, 0);
        baidu_listview = (ListView) findViewById(R.id.lv_search);
        baidu_listview.setAdapter(baidu_adapter);

        baidu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
                view.startAnimation(ani);

                // This list has no header, so the position is used as the index directly.
                AddMapActivity.BaiduPoiInfo info = baidu_poiInfos.get(position);
                App.select_LocationAddress.setCity(info.city);
                App.select_LocationAddress.setStreet(info.name);
                App.select_LocationAddress.setAddress(info.address);
                // Concatenating with "" turns the numeric coordinates into the strings the setters
                // take.
                App.select_LocationAddress.setLatitude(""+info.latitude);
                App.select_LocationAddress.setLongtitude(""+info.longtitude);

                App.reset_select_address = true;
                finish();

                Log.e("zhumg", "选中百度地址");
            }
        });

        // A null result means nothing is cached yet, so the dialog is shown and the list is
        // fetched.
        List<AddressBean> addresses = Cache.getUserAddresses();
        if (addresses == null) {
            dialog.show();
            getAddressList();
        } else {
            shblist.addAll(addresses);
            listview_adapter.notifyDataSetChanged();
        }

        try{
            // A null or empty current address shows the failure text instead.
            if(App.now_LocationAddress.getAddress()!=null && App.now_LocationAddress.getAddress().length()>0){
                now_address_txt.setText(App.now_LocationAddress.getAddress());
            }else{
                now_address_txt.setText("定位失败!");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created on the first search and destroyed in onDestroy.
     */
    private SuggestionSearch suggestionSearch;

    /**
     * If a request is already running, only the newest keyword is kept and earlier pending ones
     * are overwritten. For example, typing "a", "ab" and "abc" quickly sends "a", stores "ab",
     * then replaces it with "abc". When the result for "a" arrives, "abc" is sent and the result
     * for "a" is dropped. Searches are limited to the city of the current selection.
     */
    private void baiduPOI(String key) {
        if (poi_runing) {
            poi_pending_key = key;
            Log.e("zhumg", "运行中");
        } else {
            poi_runing = true;
            if (suggestionSearch == null) {
                suggestionSearch = SuggestionSearch.newInstance();
                suggestionSearch.setOnGetSuggestionResultListener(listener);
            }
            suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .city(App.select_LocationAddress.getCity())
                    .keyword(key));
        }

    }

    /**
     * The running flag is cleared first, so a follow-up baiduPOI call can start a new request.
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            poi_runing = false;
            // The box was emptied while waiting and the saved list is already showing, so the
            // result and any pending keyword are discarded.
            if (edit_key.getText().length() == 0) {
                poi_pending_key = null;
                return;
            }
            // A newer keyword was typed meanwhile, so this result is stale; the newer one is sent
            // instead.
            if (poi_pending_key != null) {
                String key = poi_pending_key;
                poi_pending_key = null;
                baiduPOI(key);
                return;
            }
            if (res == null || res.getAllSuggestions() == null) {
                poi_runing = false;
                baidu_listview.setVisibility(View.GONE);
                search_layout_null.setVisibility(View.VISIBLE);
                Log.e("zhumg", "结果异常：：：：：");
                return;
            }
            poi_runing = false;
            // The list is rebuilt from scratch for each accepted result.
            baidu_poiInfos.clear();
            List<SuggestionResult.SuggestionInfo> infos = res.getAllSuggestions();
            AddMapActivity.BaiduPoiInfo info;
            for (int i = 0; i < infos.size(); i++) {
                info = new AddMapActivity.BaiduPoiInfo();
                // Only suggestions that inSuggestionInfo accepts are added, so the list can end up
                // empty even when Baidu returned entries.
                if (info.inSuggestionInfo(infos.get(i))) {
                    baidu_poiInfos.add(info);
                }
            }
            // Notified in both branches because the list was cleared above.
            if (baidu_poiInfos.size() < 1) {
                baidu_adapter.notifyDataSetChanged();
                baidu_listview.setVisibility(View.GONE);
                search_layout_null.setVisibility(View.VISIBLE);
            } else {
                baidu_adapter.notifyDataSetChanged();
                baidu_listview.setVisibility(View.VISIBLE);
                search_layout_null.setVisibility(View.GONE);
            }

            Log.e("zhumg", "结果成功：：：：：");
        }
    };

    /**
     * poi_runing is true from sending a request until its result arrives. poi_pending_key holds
     * the newest keyword typed meanwhile, or null when there is none.
     */
    private boolean poi_runing = false;
    private String poi_pending_key = null;
    private List<AddMapActivity.BaiduPoiInfo> baidu_poiInfos;

    /**
     * The dialog is dismissed on every path. Without a logged-in user nothing is fetched.
     * onSuccess replaces the contents of shblist, and onError leaves the list as it was.
     */
    private void getAddressList() {
        if (App.user != null) {
            Cache.httpGetUserAddresses(this, new HttpCallback<List<AddressBean>>() {
                @Override
                public void onSuccess(List<AddressBean> addressBeen) {
                    dialog.dismiss();
                    shblist.clear();
                    shblist.addAll(addressBeen);
                    listview_adapter.notifyDataSetChanged();
                }

                @Override
                public void onError() {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // Only a search instance that was actually created needs releasing.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        super.onDestroy();
    }
    /**
     * Left empty; each list uses its own anonymous item listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
        v.startAnimation(ani);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search_x:
                edit_key.setText("");
                break;
            case R.id.now_address_txt:
                // Copies the current location only when it differs from the selection, but the
                // screen closes either way.
                if(!App.select_LocationAddress.isThis(App.now_LocationAddress)){
                    App.select_LocationAddress.copy(App.now_LocationAddress);
                    App.reset_select_address = true;
                }
                finish();
                break;
            case R.id.alh_reset_address:
                // The progress text and dialog stay until the location callback shows the new
                // address or the failure text; the dialog is dismissed in both cases.
                now_address_txt.setText("定位中...");
                dialog.show();
                App.startLocation(new AppLocationListener() {
                    @Override
                    public void locationResult(boolean success) {
                        if(success){
                            now_address_txt.setText(App.now_LocationAddress.getAddress());
                        }else{
                            Log.e("zhumg","重新定位失败！");
                            now_address_txt.setText("定位失败!");
                        }
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
