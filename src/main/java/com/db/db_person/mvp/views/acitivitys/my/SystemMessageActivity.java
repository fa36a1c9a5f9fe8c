/*
 * Shows the logged-in user's system messages in a ScrollerListView. onCreate hands all_list to the
 * adapter and requests the messages once for App.user's id. A success response with code 0 is
 * parsed into SystemBean items, appended to all_list, and the adapter is notified. The refresh and
 * load-more callbacks only reset the list's indicators and send no request, so the list is filled
 * only once per creation.
 */
package com.db.db_person.mvp.views.acitivitys.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.SystemMessageAdapter;
import com.db.db_person.bean.SystemBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.net.BaseHttpResponseHandler;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SystemMessageActivity extends AbstractActivity implements AdapterView.OnItemClickListener,ScrollerListView.IXListViewListener {

    private ScrollerListView listview_system_message;
    private SystemMessageAdapter adapter;
    /**
     * Passed to the adapter in onCreate; GetSysMessage appends to this same list and then calls
     * notifyDataSetChanged so the new rows are drawn.
     */
    private List<SystemBean> all_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        setActionBarTitle("系统消息");
        showBackView(this);

        listview_system_message=(ScrollerListView)findViewById(R.id.listview_system_message);
        adapter=new SystemMessageAdapter(SystemMessageActivity.this,all_list);
        listview_system_message.setAdapter(adapter);
        listview_system_message.setOnItemClickListener(this);
        listview_system_message.setPullLoadEnable(true); //只开启 上拉加载
        listview_system_message.setXListViewListener(this); //设置监听
        // The only fetch on this screen; it runs once per onCreate.
        GetSysMessage();
    }

    public void initView() {

    }

    @Override
    public void onRefresh() {
        // No request is made here, so a pull-to-refresh ends at once with the existing rows.
        listview_system_message.hideFoort();
        listview_system_message.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more also sends no request; only the footer is hidden.
        listview_system_message.hideFoort();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    private void GetSysMessage() {
        RequestParams params = new RequestParams();
        params.put("userId", App.user.getId());
        // The response arrives in onSuccess; the list is empty until then.
        CommonPost.getAsynincHttp(57352, params, new BaseHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    LogUtil.loge("我的消息列表网络请求", jsonObject.toString());
                    // A non-zero code is ignored: the list stays as it is and the loading
                    // indicators are not stopped here.
                    if (jsonObject.optInt("code") == 0) {
                        // The body is pulled out of the JSON text and deserialized as a list; the
                        // TypeToken supplies the element type, which a plain List class could not
                        // carry at runtime.
                        List<SystemBean> sb = (List<SystemBean>) GsonUtil
                                .fromJson(GsonUtil.GetBodyData(jsonObject.toString()), new TypeToken<List<SystemBean>>() {
                                }.getType());
                        // Appended rather than replaced, so calling GetSysMessage again would add
                        // the same messages a second time.
                        all_list.addAll(sb);
                        adapter.notifyDataSetChanged();
                        listview_system_message.stopLoadMore();
                        listview_system_message.stopRefresh();
                        listview_system_message.hideFoort();
                    }
                } catch (Exception e) {
                    // A parse failure is only printed and leaves all_list unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

}
