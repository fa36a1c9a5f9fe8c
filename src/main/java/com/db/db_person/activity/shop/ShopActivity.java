/*
 * Lists nearby merchants page by page for the selected location, and lets the user filter them by
 * category or reorder them from a drop-down panel above the list. onCreate wires the views and
 * starts two requests, one for the first page and one for the categories. Each answers
 * asynchronously through a CommonPost handler that fills a shared list and notifies its adapter.
 * The category, sort field and direction chosen in the panel are kept in fields that
 * GetNearByShopList reads on every request, so a choice takes effect through the onRefresh that
 * follows it. Tapping a merchant opens either a private-cook detail screen or a product menu.
 */
package com.db.db_person.activity.shop;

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
import android.widget.ListView;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.activity.cook.CookingDetailActivity;
import com.db.db_person.adapter.ShopAdapter;
import com.db.db_person.adapter.TypeAdapter;
import com.db.db_person.mvp.api.CommonPost;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListTypeBean;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.util.AppManager;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.GsonUtil;
import com.db.db_person.widget.ScrollerListView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页-》附近商家
 *
 */
public class ShopActivity extends AbstractActivity implements AdapterView.OnItemClickListener, ScrollerListView.IXListViewListener, View.OnClickListener
{
	private ScrollerListView	lv_shop;
	private Context				context;
	private Dialog				dialog;
	/**
	 * Merchants shown in lv_shop. ShopAdapter is built over this same list, so the list is cleared
	 * and appended in place rather than replaced.
	 */
	private ArrayList<HomeFragmentShopBean> hlist;
	private ShopAdapter	adapter;
	/**
	 * 1-based page number sent as pageNo. onRefresh resets it to 1 and onLoadMore raises it; it is
	 * lowered again if a later page's response cannot be parsed.
	 */
	private int					curpage;
	/**
	 * A page with fewer rows than this is taken as the last one, and the load-more footer is
	 * hidden.
	 */
	private int					pageSize	= 10;
	private Animation			ani;

	private LinearLayout		ll_title_content;
	private LinearLayout		ll_home_shop_sort, ll_home_shop_type;
	private ImageView			img_home_shop_sort, img_home_shop_type, img_home_shop_play;
	private ListView			lv_sort;
	/**
	 * Category rows (typenum 1) from the category request, led by the "全部" row. typelist_sort
	 * holds the sort rows (typenum 2), and lv_sort shows one of the two lists at a time.
	 */
	private List<HomeGetCategoryPageListTypeBean>	typelist;
	private List<HomeGetCategoryPageListTypeBean>	typelist_sort;
	private TypeAdapter	typeAdapter;
	/**
	 * True when the chosen sort field is sent as ascending.
	 */
	private boolean				isSort		= true;
	/**
	 * groupId is the category sent as fid; an empty string stands for all categories.
	 */
	private String				latitude, longitude, groupId;
	/**
	 * Index of the last selected row in the panel.
	 */
	private int					tindex		= 0;
	
	private String				fid;
	private String				pageNo;
	private String				sequenceField;
	private String				sequenceValue;
	private String				preferentialField;
	private String				preferentialValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);
		context = this;
		// Only the success handler of the list request dismisses this dialog.
		dialog = DialogUtil.createLoadingDialog(context, "正在加载中...");
		dialog.show();
		typelist = new ArrayList<HomeGetCategoryPageListTypeBean>();
		showBackView(this);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			//动态获取分类名称和分类id
			setActionBarTitle(bundle.getString("shopName"));
			groupId = bundle.getString("groupId");
		}
		else
		{
			setActionBarTitle("品牌餐厅");
		}
		lv_shop = (ScrollerListView) findViewById(R.id.lv_shop);
		ll_title_content = (LinearLayout) findViewById(R.id.ll_title_content);
		ll_title_content.setOnClickListener(this);
		ll_home_shop_sort = (LinearLayout) findViewById(R.id.ll_home_shop_sort);
		ll_home_shop_type = (LinearLayout) findViewById(R.id.ll_home_shop_type);
		img_home_shop_sort = (ImageView) findViewById(R.id.img_home_shop_sort);
		img_home_shop_type = (ImageView) findViewById(R.id.img_home_shop_type);
		img_home_shop_play = (ImageView) findViewById(R.id.img_home_shop_play);
		lv_sort = (ListView) findViewById(R.id.lv_sort);
		ll_home_shop_sort.setOnClickListener(this);
		ll_home_shop_type.setOnClickListener(this);
		hlist = new ArrayList<HomeFragmentShopBean>();
		adapter = new ShopAdapter(context, hlist);
		lv_shop.setAdapter(adapter);
		lv_shop.setOnItemClickListener(this);
		lv_shop.setPullLoadEnable(true);
		lv_shop.setXListViewListener(this);
		// Read once here, so every page requested on this screen uses the location selected when
		// it opened.
		latitude = App.select_LocationAddress.getLatitude();
		longitude = App.select_LocationAddress.getLongtitude();
		ll_title_content.setVisibility(View.GONE);
		typelist = new ArrayList<HomeGetCategoryPageListTypeBean>();
		typeAdapter = new TypeAdapter(context, typelist);
		lv_sort.setAdapter(typeAdapter);
		lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				try
				{
					HomeGetCategoryPageListTypeBean tb = (HomeGetCategoryPageListTypeBean) parent.getAdapter().getItem(position);
					if (tb != null)
					{
						ll_title_content.setVisibility(View.GONE);
						// Only the list the row came from is cleared, so the other list keeps its
						// selection flag.
						List<HomeGetCategoryPageListTypeBean> shownList = tb.getTypenum() == 2 ? typelist_sort : typelist;
						for (HomeGetCategoryPageListTypeBean item : shownList)
						{
							item.setIsSelect(false);
						}
						tb.setIsSelect(true);
						typeAdapter.notifyDataSetChanged();
						tindex = position;
						// Example: the "全部" row has id "-1", which gives groupId "" and so lists
						// every category.
						if (tb.getTypenum() == 1)
						{
							if (tb.getId().equals("-1"))
							{
								groupId = "";
							}
							else
							{
								groupId = tb.getId();
							}

						}
						else if (tb.getTypenum() == 2)
						{
							sequenceField = tb.getId();
							// Sales and score go highest first, distance and the delivery start
							// lowest first, as the home tab sends them.
							isSort = !tb.getId().equals("currentMonthSaleTotal") && !tb.getId().equals("score");
							// Example: choosing "score" makes isSort false and sends "desc";
							// choosing "deliveryBegin" sends "asc".
							if (isSort)
							{
								sequenceValue = "asc";
							}
							else
							{
								sequenceValue = "desc";
							}
						}
					}
					// Runs even when the row is null, reloading page 1 with the current filter and
					// sort.
					onRefresh();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
		// The two requests are independent, so the list may arrive before the categories.
		onRefresh();
		GetNearByShopTypeList();
	}

	/**
	 * Resets all three header arrows to point down. onClick calls it first and then turns only the
	 * tapped header's arrow up.
	 */
	private void intit_title()
	{
		img_home_shop_type.setImageDrawable(getResources().getDrawable(R.mipmap.home_screen_icon_down));
		img_home_shop_sort.setImageDrawable(getResources().getDrawable(R.mipmap.home_screen_icon_down));
		img_home_shop_play.setImageDrawable(getResources().getDrawable(R.mipmap.home_screen_icon_down));
	}

	/**
	 * 查询类别列表
	 */
	private void GetNearByShopTypeList()
	{
		RequestParams params = new RequestParams();
		CommonPost.getAsynincHttp(57409, params, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(String arg0)
			{
				super.onSuccess(arg0);
				try
				{
					JSONObject jsonObject = new JSONObject(arg0.toString());
					// A response with code -5 leaves the category panel as it was.
					if (jsonObject.optInt("code") != -5 && jsonObject != null)
					{
						List<HomeGetCategoryPageListTypeBean> list = GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("merchantList"),
								new TypeToken<List<HomeGetCategoryPageListTypeBean>>()
								{
								}.getType());
						// The synthetic first row is marked selected, and its id "-1" is turned
						// into an empty groupId when it is tapped.
						typelist.clear();
						HomeGetCategoryPageListTypeBean tb = new HomeGetCategoryPageListTypeBean();
						tb.setId("-1");
						tb.setTypenum(1);
						tb.setIsSelect(true);
						tb.setName("全部");
						typelist.add(tb);
						typelist.addAll(list);
						typeAdapter.notifyDataSetChanged();
						
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onRefresh()
	{
		// Page 1 starts from an empty list, so rows from the old filter vanish before the new ones
		// arrive.
		curpage = 1;
		hlist.clear();
		adapter.notifyDataSetChanged();
		GetNearByShopList();
	}

	@Override
	public void onLoadMore()
	{
		// The request is asynchronous, so the notify below runs before the new rows exist; they
		// appear when the success handler notifies again.
		curpage = curpage + 1;
		lv_shop.showFoort();
		GetNearByShopList();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			HomeFragmentShopBean sb = (HomeFragmentShopBean) parent.getAdapter().getItem(position);
			if (sb != null)
			{
				Intent myintent = new Intent();
				myintent.putExtra("merchantId", sb.getMerchantId());
				myintent.putExtra("delivery_begin", sb.getDeliveryBegin());
				// parseBoolean returns true only for "true", ignoring case. A null value or any
				// other text opens the product menu.
				if (Boolean.parseBoolean(sb.getIsPrivateCook()))
				{
					myintent.setClass(context, CookingDetailActivity.class);
					AppManager.getAppManager().findActivity(CookingDetailActivity.class);
				}
				else
				{
					myintent.setClass(context, HomeProductActivity.class);// 菜单列表
					AppManager.getAppManager().findActivity(HomeProductActivity.class);
				}
				startActivity(myintent);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
		intit_title();
		switch (v.getId())
		{
		case R.id.ll_title_content:
			ll_title_content.setVisibility(View.GONE);
			break;
		case R.id.ll_home_shop_type:
			v.startAnimation(ani);
			// Both headers share ll_title_content, so tapping one while the panel is open closes
			// it, even if the other header opened it.
			if (ll_title_content.getVisibility() == View.GONE)
			{
				ll_title_content.setVisibility(View.VISIBLE);
				img_home_shop_type.setImageDrawable(getResources().getDrawable(R.mipmap.home_screen_icon_up));
			}
			else
			{
				ll_title_content.setVisibility(View.GONE);
				img_home_shop_type.setImageDrawable(getResources().getDrawable(R.mipmap.home_screen_icon_down));
			}
			// Built over the same typelist, so the category selection flags carry over between
			// openings.
			typeAdapter = new TypeAdapter(context, typelist);
			lv_sort.setAdapter(typeAdapter);
			break;
		case R.id.ll_home_shop_sort:
			v.startAnimation(ani);
			if (ll_title_content.getVisibility() == View.GONE)
			{
				ll_title_content.setVisibility(View.VISIBLE);
				img_home_shop_sort.setImageDrawable(getResources().getDrawable(R.mipmap.home_screen_icon_up));
			}
			else
			{
				ll_title_content.setVisibility(View.GONE);
				img_home_shop_sort.setImageDrawable(getResources().getDrawable(R.mipmap.home_screen_icon_down));
			}
			// Rebuilt on every tap, so no sort row stays marked as selected from an earlier
			// choice. The first two rows both use "distance" and therefore sort the same way.
			typelist_sort = new ArrayList<HomeGetCategoryPageListTypeBean>();
			HomeGetCategoryPageListTypeBean tb = new HomeGetCategoryPageListTypeBean();
			tb.setName("默认排序");
			tb.setId("distance");
			tb.setTypenum(2);
			typelist_sort.add(tb);
			HomeGetCategoryPageListTypeBean tb1 = new HomeGetCategoryPageListTypeBean();
			tb1.setName("距离优先");
			tb1.setId("distance");
			tb1.setTypenum(2);
			typelist_sort.add(tb1);
			HomeGetCategoryPageListTypeBean tb2 = new HomeGetCategoryPageListTypeBean();
			tb2.setName("销量最高");
			tb2.setTypenum(2);
			tb2.setId("currentMonthSaleTotal");
			typelist_sort.add(tb2);
			HomeGetCategoryPageListTypeBean tb3 = new HomeGetCategoryPageListTypeBean();
			tb3.setName("评价最高");
			tb3.setId("score");
			tb3.setTypenum(2);
			typelist_sort.add(tb3);
			HomeGetCategoryPageListTypeBean tb4 = new HomeGetCategoryPageListTypeBean();
			tb4.setName("起送价最低");
			tb4.setTypenum(2);
			tb4.setId("deliveryBegin");
			typelist_sort.add(tb4);
			typeAdapter = new TypeAdapter(context, typelist_sort);
			lv_sort.setAdapter(typeAdapter);
			break;
		}
	}

	public void GetNearByShopList()
	{
		RequestParams params = new RequestParams();
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("fid", groupId);
		params.put("pageNo", "" + curpage);// 页码
		params.put("pageSize", "" + pageSize);// 每页条数
		params.put("sequenceField", sequenceField);
		params.put("sequenceValue", sequenceValue);
		params.put("preferentialField", preferentialField);
		params.put("preferentialValue", preferentialValue);
		
		CommonPost.getAsynincHttp(57410, params, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(String arg0)
			{
				super.onSuccess(arg0);
				dialog.dismiss();
				try
				{
					JSONObject jsonObject = new JSONObject(arg0.toString());
					if (jsonObject != null)
					{
						List<HomeFragmentShopBean> list = GsonUtil.fromJson(jsonObject.optJSONObject("response").optString("merchantList"),
								new TypeToken<List<HomeFragmentShopBean>>()
								{
								}.getType());
						// An empty page means there is nothing more to load, whichever page was
						// asked for.
						if (list == null || list.size() == 0)
						{
							if (curpage == 1)
							{
								lv_shop.hideFoort();
							}
							else
							{
								lv_shop.hideFoort();
							}
						}
						else
						{
							// Clearing again on page 1 makes the first page replace whatever rows
							// are in the list when it arrives.
							if (curpage == 1)
							{
								hlist.clear();
							}
							hlist.addAll(list);
							adapter.notifyDataSetChanged();
							// Example: with pageSize 10, a page of 7 rows hides the footer, while
							// a page of 10 keeps it for another load.
							if (list.size() < pageSize)
							{
								lv_shop.hideFoort();
							}
							else
							{
								lv_shop.showFoort();
							}
						}
						lv_shop.stopLoadMore();
						lv_shop.stopRefresh();
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					// Rolls back the page the failed load asked for. Example: if page 3 fails,
					// curpage goes back to 2, and the next onLoadMore asks for page 3 again.
					if (curpage > 1)
					{
						curpage = curpage - 1;
					}
					lv_shop.stopLoadMore();
					lv_shop.stopRefresh();
				}
			}
		});
	}

}
