/*
 * Lets the user pick a location on a Baidu map and returns it to the caller as an activity result.
 * Lifting a finger off the map reverse-geocodes the point under the fixed pin, and the result
 * fills all_list with the centre address first and nearby POIs after it. Typing in the search box
 * swaps the map for a suggestion list fed by baiduPOI, which keeps at most one suggestion request
 * in flight and one pending keyword. Tapping a row, or the other_address link, passes a name and
 * coordinates back through setResult and finishes.
 */
package com.db.db_person.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.AppLocationListener;
import com.db.db_person.LocationAddress;
import com.db.db_person.R;
import com.db.db_person.adapter.AddFloorAdapter;
import com.db.db_person.adapter.NearbyAddressAdapter;
import com.db.db_person.bean.AddressFloorBean;
import com.db.db_person.mvp.views.acitivitys.my.EditAddressActivity;
import com.db.db_person.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 百度地图
 */
public class AddMapActivity extends AbstractActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private View ll_back;
	private RelativeLayout layout;
	private GridView gv_floor;
	private List<String> numlist;
	private Context context;
	/**
	 * Rows of the default list, filled only by the reverse-geocode callback and cleared and
	 * refilled in place; index 0 is the centre address.
	 */
	private List<BaiduPoiInfo> all_list = new ArrayList<>();
	private TextView edit_key;
	private View ll_search_x;
	private TextView other_address;
	private View search_layout_null;
	private TextView search_layout_txt;
	private ListView lv_address;
	private LatLng ll;
	private AddFloorAdapter fadapter;
	private AddressFloorBean afb;
	private ImageView point;
	private NearbyAddressAdapter adapter;
	private NearbyAddressAdapter search_adapter;
	private Animation ani;
	private String numfloor;
	private View map_layout;
	private Dialog dialog;
	private Button btn_back;
	// 地图控件
	private MapView mMapView;
	// 百度地图实例对象
	private BaiduMap mBaiduMap;
	private LocationClient mLocClient;
	// 经纬度
	private String lontitude;
	/**
	 * Latest coordinates as strings, taken from the app location or from the map centre on each
	 * touch-up; other_address returns these.
	 */
	private String latitude;
	// 当前页
	private int currpage = 1;

	/**
	 * True while the search box holds text; decides which list onItemClick indexes and whether a
	 * queued suggestion keyword is re-sent.
	 */
	private boolean isSearchPoiUi;
	private ListView search_listview;
	/**
	 * Rows of the suggestion list, rebuilt on each suggestion result; only entries that carry a
	 * point are kept.
	 */
	private List<BaiduPoiInfo> search_poiInfos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addmap);
		context = this;
		numlist = new ArrayList<>();
		// Shown while a touch-triggered reverse geocode runs and dismissed in the geocode callback
		// whatever the outcome.
		dialog = DialogUtil.createLoadingDialog(this, "正在加载中...");
		layout = (RelativeLayout) findViewById(R.id.layout);
		other_address = (TextView) findViewById(R.id.other_address);
		other_address.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		other_address.getPaint().setAntiAlias(true);
		other_address.setOnClickListener(this);
		// Listview的适配器
		adapter = new NearbyAddressAdapter(context, all_list, 1);
		lv_address = (ListView) findViewById(R.id.default_listview);
		lv_address.setAdapter(adapter);
		lv_address.setOnItemClickListener(this);

		search_layout_null = findViewById(R.id.search_layout_null);
		search_layout_txt = (TextView) findViewById(R.id.search_layout_txt);
		map_layout = findViewById(R.id.map_layout);

		// The search watcher uses search_listview, which baiduInit assigns; both run here, so the
		// field is set before the watcher can fire.
		searchEditInit();
		baiduInit();
	}

	private void searchEditInit() {
		//搜索框
		edit_key = (EditText) findViewById(R.id.edit_key);
		edit_key.addTextChangedListener(new TextWatcher() {
			// Any non-empty text hides the map and default list and sends a suggestion request on
			// every keystroke; clearing the text restores them.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 有输入时进行搜索
				if (s.length() > 0) {
					map_layout.setVisibility(View.GONE);
					lv_address.setVisibility(View.GONE);
					search_listview.setVisibility(View.VISIBLE);
					search_layout_null.setVisibility(View.GONE);

					isSearchPoiUi = true;
					baiduPOI(s.toString());
				} else {
					isSearchPoiUi = false;
					map_layout.setVisibility(View.VISIBLE);
					lv_address.setVisibility(View.VISIBLE);
					search_listview.setVisibility(View.GONE);
					search_layout_null.setVisibility(View.GONE);
				}
				Log.e("zhumg", "================================= " + s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		ll_search_x = findViewById(R.id.ll_search_x);
		ll_search_x.setOnClickListener(this);
		ll_back = findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);

	}

	/**
	 * 百度地图初始化
	 */
	private void baiduInit() {
		point =  (ImageView) findViewById(R.id.point);

		BaiduMapOptions baiduMapOptions = new BaiduMapOptions();

		// 地图禁止旋转 和 俯视
		baiduMapOptions.rotateGesturesEnabled(false);
		baiduMapOptions.overlookingGesturesEnabled(false);

		// 地图比例尺等级设置
		MapStatus ms = new MapStatus.Builder().zoom(17).build();
		baiduMapOptions.mapStatus(ms);

		mMapView = new MapView(this, baiduMapOptions);

		layout.addView(mMapView, 0); // 加在最底下
		mBaiduMap = mMapView.getMap();

		// 获取一次经纬度
		latitude = App.now_LocationAddress.getLatitude();
		lontitude = App.now_LocationAddress.getLongtitude();

		// parseDouble throws if the stored latitude or longitude is null or not numeric, so
		// App.now_LocationAddress must already hold coordinates when this screen opens.
		LatLng nowLatlng = new LatLng(Double.parseDouble(App.now_LocationAddress.getLatitude()),
				Double.parseDouble(App.now_LocationAddress.getLongtitude()));

		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(nowLatlng); // animateMapStatus 动画

		mBaiduMap.animateMapStatus(mapStatusUpdate);

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		mMapView.setClickable(true);

		// 定位到当前位置配置
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

		mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				Log.e("zhumg", " mBaiduMap.setOnMapTouchListener "+motionEvent.getAction());
				switch (motionEvent.getAction()){

					case MotionEvent.ACTION_UP:
						// 松手后按中心点反查地址
						if (!geo_runing){
							// geo_runing blocks further touch-up lookups until the callback resets
							// it, so gestures made meanwhile do not change the coordinates.
							dialog.show();
							geo_runing = true;
							Projection projection = mBaiduMap.getProjection();
							// Screen pixel at the centre of the pin view, such as left 500 and
							// right 560 giving x = 530; the projection turns it into the map
							// coordinate under the pin.
							int x = (point.getRight()+point.getLeft())/2;
							int y = (point.getBottom()+point.getTop())/2;

							Point p = new Point(x, y);
							LatLng lng = projection.fromScreenLocation(p);
							lontitude = lng.longitude+"";
							latitude = lng.latitude+"";

							Log.e("zhumg", "新的经玮度：" + lontitude + ", " + latitude);
							mSearch.reverseGeoCode(new ReverseGeoCodeOption()
									.location(lng));
						}
						break;
				}

			}
		});

		search_poiInfos = new ArrayList<>();
		search_adapter = new NearbyAddressAdapter(this, search_poiInfos, 0);
		search_listview= (ListView) findViewById(R.id.search_listview);
		search_listview.setAdapter(search_adapter);
		search_listview.setOnItemClickListener(this);

		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(geoCoderResultListener);

		// On a fresh fix the map recentres and the stored coordinates are replaced; this lookup
		// does not set geo_runing or show the dialog, but its callback still clears both.
		App.startLocation(new AppLocationListener() {
			@Override
			public void locationResult(boolean success) {
				if (success){//定位成功后查找当前用户的位置
					LatLng lng = new LatLng(Double.parseDouble(App.now_LocationAddress.getLatitude())
							,Double.parseDouble(App.now_LocationAddress.getLongtitude()));

					mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lng));
					// 获取一次经纬度
					latitude = App.now_LocationAddress.getLatitude();
					lontitude = App.now_LocationAddress.getLongtitude();

					LatLng nowLatlng = new LatLng(Double.parseDouble(App.now_LocationAddress.getLatitude()),
							Double.parseDouble(App.now_LocationAddress.getLongtitude()));

					MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(nowLatlng); // animateMapStatus 动画
					mBaiduMap.animateMapStatus(mapStatusUpdate);
				}
			}
		});
	}

	private boolean geo_runing = false;

	private GeoCoder mSearch = null; // 搜索模块

	/**
	 * Only reverse results are used. A null result or location just ends the lookup and keeps the
	 * old rows; otherwise all_list is rebuilt with the centre address first, named by its street,
	 * followed by each nearby POI.
	 */
	private OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
		@Override
		public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
			Log.e("zhumg", "onGetGeoCodeResult");
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
			if (reverseGeoCodeResult == null || reverseGeoCodeResult.getLocation() == null) {
				geo_runing = false;
				dialog.dismiss();
				return;
			}
			Log.e("zhumg", "onGetReverseGeoCodeResult "+reverseGeoCodeResult.getAddress()
					+", "+reverseGeoCodeResult.getBusinessCircle());

			all_list.clear();

			BaiduPoiInfo now = new BaiduPoiInfo();
			now.address = reverseGeoCodeResult.getAddress();
			double latitude = reverseGeoCodeResult.getLocation().latitude;
			double longtitude = reverseGeoCodeResult.getLocation().longitude;
			now.latitude = "" + latitude;
			now.longtitude = "" + longtitude;
			now.now = true;
			now.inAddressComponent(reverseGeoCodeResult.getAddressDetail());

			all_list.add(now);

			List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
			// The null check in the loop condition lets a result with no POI list still show the
			// centre row.
			for (int i=0 ;poiInfos != null && i<poiInfos.size() ; i++){
				PoiInfo poiInfo = poiInfos.get(i);
				BaiduPoiInfo info = new BaiduPoiInfo();
				info.inPoiInfo(poiInfo);
				all_list.add(info);
			}

			adapter.notifyDataSetChanged();
			geo_runing = false;
			dialog.dismiss();
		}
	};

	/**
	 * If a newer keyword was queued meanwhile and search mode is still on, this result is dropped
	 * and the newer keyword is requested. Otherwise the list is rebuilt, and a null result or an
	 * empty filtered list shows the empty-state view.
	 */
	private OnGetSuggestionResultListener suggestionSearchListener = new OnGetSuggestionResultListener() {
		@Override
		public void onGetSuggestionResult(SuggestionResult res){
			poi_runing = false;
			if (poi_pending != null) {
				String key = poi_pending;
				poi_pending = null;
				if (isSearchPoiUi) {
					baiduPOI(key);
					return;
				}
			}
			if (res == null || res.getAllSuggestions() == null) {
				Log.e("zhumg", "结果异常：：：：：");

				search_listview.setVisibility(View.GONE);
				search_layout_null.setVisibility(View.VISIBLE);
			} else {
				poi_runing = false;
				search_poiInfos.clear();
				List<SuggestionResult.SuggestionInfo> infos = res.getAllSuggestions();
				for (int i=0;i<infos.size();i++){
					BaiduPoiInfo info = new BaiduPoiInfo();
					// inSuggestionInfo returns false when the suggestion has no point, so such
					// entries never reach the list.
					if (info.inSuggestionInfo(infos.get(i))){
						search_poiInfos.add(info);
					}
				}
				search_adapter.notifyDataSetChanged();

				if (search_poiInfos.size()<1){
					search_listview.setVisibility(View.GONE);
					search_layout_null.setVisibility(View.VISIBLE);
				}else{
					search_listview.setVisibility(View.VISIBLE);
					search_layout_null.setVisibility(View.GONE);
				}
				 Log.e("zhumg", "百度POI结果成功，size="+res.getAllSuggestions().size());
			}

		}
	};
	private boolean poi_runing;
	private String poi_pending;

	private SuggestionSearch suggestionSearch;

	/**
	 * While a request runs, the key only overwrites poi_pending, so after several quick keystrokes
	 * only the last one is sent next. The SuggestionSearch is created once and reused, and the
	 * city comes from the app's current location.
	 */
	private void baiduPOI(String key) {
		/*限制一次只能执行一个搜索*/
		if (poi_runing){
			// 运行中，记下本搜索，结果返回后再执行
			poi_pending = key;
			Log.e("zhumg", "运行中");
		}else{
			poi_runing = true;
			if (suggestionSearch == null) {
				suggestionSearch = SuggestionSearch.newInstance();
				suggestionSearch.setOnGetSuggestionResultListener(suggestionSearchListener);
			}
			suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(App.now_LocationAddress.getCity())
					.keyword(key));

			Log.e("zhumg", "执行POI，name=" + key + ", city=" + App.now_LocationAddress.getCity());
		}
	}

	@Override
	protected void onPause() {
		// The MapView is built in code, so its pause and resume calls are forwarded here.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * The searchers are destroyed before the MapView. Its onDestroy is wrapped in try so that a
	 * failure still reaches super.onDestroy, and the field is nulled afterwards.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null)
			mLocClient.stop();
		// 关闭定位图层
		if (mBaiduMap != null)
			mBaiduMap.setMyLocationEnabled(false);
		if (mSearch != null)
			mSearch.destroy();
		if (suggestionSearch != null)
			suggestionSearch.destroy();

		if (mMapView != null) {
			try {
				mMapView.onDestroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mMapView = null;
		}
		super.onDestroy();
	}

	//点击事件
	@Override
	public void onClick(View v) {
		// Every click plays the alpha animation first; clearing the text through ll_search_x fires
		// the watcher, which brings the map view back.
		ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		v.startAnimation(ani);
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.ll_search_x:
			edit_key.setText("");
			break;

		case R.id.other_address:
			// Returns the fixed label with the latest coordinates, which may be the last map
			// centre rather than a listed row.
			addBack("其它地址", "其它地址", latitude, lontitude);
			break;

		default:
			break;
		}
	}

	/**
	 * Only name, latitude and longtitude go into the result Intent, and the caller reads them
	 * under these keys.
	 */
	private void addBack(String name, String address, String latitude, String longtitude) {
		Intent aintent = new Intent(this, EditAddressActivity.class);
		aintent.putExtra("name", name);
		aintent.putExtra("latitude", latitude);
		aintent.putExtra("longtitude", longtitude);
		setResult(RESULT_OK, aintent);

		finish();
	}
	//选择地址
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		view.startAnimation(ani);
		try {

			BaiduPoiInfo info;
			if (isSearchPoiUi){
				// position indexes whichever list is showing; the catch logs any failure, such as
				// an out-of-range index, and the screen then stays open with no result.
				info = search_poiInfos.get(position);
			}else{
				info = all_list.get(position);
			}

			Log.e("zhumg", "info="+info);
			addBack(info.name, info.address, info.latitude, info.longtitude);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row model shared by both lists, with coordinates kept as strings; each in* method fills it
	 * from one source, and now marks the row describing the current or centre location.
	 */
	public static class BaiduPoiInfo{
		public String address;
		public String city;
		public String name;
		public String district;
		public String latitude;
		public String longtitude;
		public boolean now;
		public BaiduPoiInfo(){

		}

		/**
		 * Uses the street as the row name; address and coordinates are set by the caller.
		 */
		public void inAddressComponent(ReverseGeoCodeResult.AddressComponent addressComponent){
			name = addressComponent.street;
			city = addressComponent.city;
			district = addressComponent.district;
		}

		/**
		 * 得到SuggestionInfo对象，返回值
		 * @param info
		 * @return
		 * true, 是一个正确的地点
		 */
		public boolean inSuggestionInfo(SuggestionResult.SuggestionInfo info){
			boolean isRight = false;
			name = info.key;
			city = info.city;
			district = info.district;

			if (info.pt==null){
				Log.e("zhumg", " 搜索百度位置，SuggestionResult is null, 没法找到经纬度!");
				latitude = "";
				longtitude = "";
			}else{
				latitude = ""+info.pt.latitude;
				longtitude = ""+info.pt.longitude;

				// 查找字符串的正则式
				String regEx = "\\["+city+district+"\\]";
				// Strips a bracketed city-plus-district tag from the name, so city A, district B
				// and name Foo[AB] leave Foo. An empty result keeps the original name, a null city
				// or district puts the text null into the pattern, and a pattern that fails to
				// compile is caught, leaving name unchanged.
				try {
					// 编译正则表达式
					Pattern p = Pattern.compile(regEx);
					String aaa = p.matcher(name).replaceAll("").trim();
					if (aaa.length()>0){
						name = aaa;
					}
				}catch (Exception e){
					e.printStackTrace();
				}

				// The address is rebuilt from city, district and the cleaned name.
				address=city+district+name;
				Log.e("zhumg","inSuggestionInfo address="+address+", city="+city+", name="+name
				+", latitude="+latitude+", longtitude="+longtitude);
				isRight = true;
			}
			return isRight;
		}

		public void inPoiInfo(PoiInfo poiInfo){
			city = poiInfo.city;
			name = poiInfo.name;
			address = poiInfo.address;

			latitude = ""+poiInfo.location.latitude;
			longtitude = ""+poiInfo.location.longitude;

			Log.e("zhumg", "inPoiInfo address="+poiInfo.address+", city="+poiInfo.city+", name="+poiInfo.name
			+", latitude="+latitude+", longtitude="+longtitude);
		}

		/**
		 * Copies a LocationAddress as a centre row and sets now.
		 */
		public void inNow(LocationAddress locationAddress){
			name =locationAddress.getStreet();
			city = locationAddress.getCity();
			address = locationAddress.getAddress();
			district = locationAddress.getDistrict();
			latitude = locationAddress.getLatitude();
			longtitude = locationAddress.getLongtitude();
			now = true;
			 Log.e("zhumg", " SuggestionInfo name is "+ name);
		}

		/**
		 * Copies a saved address; city, district and now keep their current values.
		 */
		public void inAddressFloorBean(AddressFloorBean bean){
			name = bean.getName();
			address = bean.getAddress();
			longtitude = bean.getLongitude();
			latitude = bean.getLatitude();
		}


		@Override
		public String toString(){
			return "inPoiInfo address="+address+", city="+city+", name="+name
					+", latitude="+latitude+", longtitude="+longtitude;
		}
	}
}
