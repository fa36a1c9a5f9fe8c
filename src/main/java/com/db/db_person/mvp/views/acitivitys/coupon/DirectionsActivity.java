/*
 * Shows usage instructions for a merchant and guide type received as intent extras. They are
 * fetched once in onCreate through CommonPost and listed in a ScrollerListView. A reply code of 0
 * fills a new adapter from the parsed body data and ends the list's refresh and load-more states.
 * A code of -1 shows the server's msg as a toast, and any other code leaves the list empty.
 */
package com.db.db_person.mvp.views.acitivitys.coupon;

import android.os.Bundle;
import android.widget.Toast;

import com.db.db_person.AbstractActivity;
import com.db.db_person.R;
import com.db.db_person.adapter.DirectionsAdapter;
import com.db.db_person.bean.DirectionsBean;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class DirectionsActivity extends AbstractActivity {

	private String merchantId;  //商家id
	private String guideType;   //指南类型
	private List<DirectionsBean> list;
	private DirectionsAdapter adapter;
	private ScrollerListView lv_directions;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_my_directions);
		showBackView(this);
		setActionBarTitle("使用说明");
		
		// Both extras are optional; MyCouponActivity sends only guideType, so merchantId stays
		// null in that case.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
            merchantId = bundle.getString("merchantId");
            guideType = bundle.getString("guideType");
        }
		
		lv_directions = (ScrollerListView)findViewById(R.id.lv_directions);
		// Called after the list view is found, since the success handler sets its adapter.
		GetDirections();
	}
	private void GetDirections() {

        RequestParams params = new RequestParams();
        params.put("merchantId",merchantId);
        params.put("guideType",guideType);
        // The numeric request code is passed unchanged to CommonPost along with the two params.
        CommonPost.getAsynincHttp(57378, params, new AsyncHttpResponseHandler() {

            public void onSuccess(String body) {
                super.onSuccess(body);
                try {
                    LogUtil.loge("优惠券使用说明", body);
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.optInt("code") == 0) {
                        // Each successful reply replaces list and builds a new adapter rather than
                        // appending to earlier data.
                        list = (List<DirectionsBean>) GsonUtil.fromJson(GsonUtil.GetBodyData(body),
                                new TypeToken<List<DirectionsBean>>(){}.getType());
                        adapter = new DirectionsAdapter(DirectionsActivity.this, list);
                        lv_directions.setAdapter(adapter);
                        lv_directions.stopRefresh();
                        lv_directions.stopLoadMore();
                        // The footer is hidden because the whole list arrives in one reply, with
                        // no paging.
                        lv_directions.hideFoort();
                    }else if(jsonObject.optInt("code")==-1){
					 Toast.makeText(DirectionsActivity.this,jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
				}
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

}
