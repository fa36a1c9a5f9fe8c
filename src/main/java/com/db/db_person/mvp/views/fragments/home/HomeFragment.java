/*
 * Drives the home screen: a pull-to-refresh, page-by-page list of nearby shops under four list
 * headers (ads, channels, operations, filter), plus a sticky top copy of the filter bar.
 * onCreateView registers on EventBus, binds the views and passes the root to presenter.initView.
 * Request results are handled as EventBus events on the main thread, mostly in homeFragmentEvent.
 * The paging and sort fields are shared by the filter listeners, refresh, load-more and
 * GetNearByShopList. A ViewStub is inflated once and then only toggled, to show the empty,
 * network-error and location-failure screens.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.AppLocationListener;
import com.db.db_person.R;
import com.db.db_person.bean.ActivityListBean;
import com.db.db_person.bean.BananerListBean;
import com.db.db_person.bean.CateglistBean;
import com.db.db_person.mvp.adapter.HomeFragmentAdapter;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.FilterData;
import com.db.db_person.mvp.models.beans.home.FilterEntity;
import com.db.db_person.mvp.models.beans.home.HomeDiscountCouonBean;
import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListByFidBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListResponseBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListTypeBean;
import com.db.db_person.mvp.models.events.HomeDiscountCouponFragmentEventBean;
import com.db.db_person.mvp.models.events.HomeFragmentEventBean;
import com.db.db_person.mvp.models.events.HomeHeadOperationEventBean;
import com.db.db_person.mvp.presenters.impresenters.HomeFramentpresenter;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.util.StringUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.utils.util.DensityUtil;
import com.db.db_person.mvp.utils.util.ModelUtil;
import com.db.db_person.mvp.views.IHomeFramentView;
import com.db.db_person.mvp.views.acitivitys.home.HomeProductActivity;
import com.db.db_person.mvp.views.acitivitys.home.LocationActivity;
import com.db.db_person.mvp.views.acitivitys.home.SearchActivity;
import com.db.db_person.mvp.widgets.FilterView;
import com.db.db_person.mvp.widgets.HeaderAdViewView;
import com.db.db_person.mvp.widgets.HeaderChannelViewView;
import com.db.db_person.mvp.widgets.HeaderFilterViewView;
import com.db.db_person.mvp.widgets.HeaderOperationViewView;
import com.db.db_person.mvp.widgets.loadmore.GetMoreListView;
import com.db.db_person.mvp.widgets.loadmore.WindmillHeader;
import com.db.db_person.util.DialogUtil;
import com.db.db_person.util.NetUtil;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends HomeBaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, IHomeFramentView {

    @Bind(R.id.fv_top_filter) FilterView fvTopFilter;
    @Bind(R.id.ll_address_re) LinearLayout ll_address_re;
    @Bind(R.id.str_address) TextView str_address;
    @Bind(R.id.search_iv) ImageView search_iv; // 搜素
    @Bind(R.id.encoding_iv) ImageView encoding_iv; // 编码
    @Bind(R.id.lv_homeview) GetMoreListView smoothListView;
    /**
     * Holds the empty and error screen. It is inflated at most once, which isInflateNotAddress
     * tracks; after that only its visibility is changed.
     */
    @Bind(R.id.fragment_home_not_address) ViewStub fragment_home_not_address;
    @Bind(R.id.load_more_list_view_ptr_frame) PtrClassicFrameLayout load_more_list_view_ptr_frame;
    private Context mContext;
    private Handler handler;
    /**
     * Set once the stub has been inflated. ViewStub.inflate may be called only once, so every
     * error path checks this flag to choose between inflate and setVisibility.
     */
    private boolean isInflateNotAddress;
    private boolean load_now_addres;
    /**
     * Holds the operation entries from the last banner response. homeOperationEvent reads indexes
     * 1 and 2, so the field needs at least three entries by the time those events arrive.
     */
    private List<ActivityListBean> activityList;
    /**
     * Holds the category menu entries, with an all entry (id "-1") at index 0 ahead of the
     * server's list. Menu positions therefore index straight into it.
     */
    private List<HomeGetCategoryPageListTypeBean> typelist;
    private HomeFramentpresenter presenter;
    private Animation ani;
    private View v;
    private Activity mActivity;
    private HomeQrPayWindowFragment qrPayWindowFragment;
    private Context context;
    private HomeFragmentAdapter adapter;
    private HeaderAdViewView listViewAdHeaderView;
    private HeaderChannelViewView headerChannelView;
    private HeaderOperationViewView headerOperationViewView;
    private HeaderFilterViewView headerFilterViewView;
    /**
     * Backing list shared with the adapter. It is cleared on page 1 and appended to on later
     * pages, and the adapter is notified after each change.
     */
    private ArrayList<HomeFragmentShopBean> hlist;
    private FilterData filterData;
    /**
     * Set when a category or sort click starts a reload. The next non-empty page response jumps
     * the list to the filter header and clears the flag.
     */
    private boolean isSelect;
    //dialog
    private Dialog dialog;
    // 附件商家列表
    private String fid = "1";
    /**
     * Page size sent with each shop request. A response shorter than this is treated as the last
     * page; for example, 12 of 20 gets the end-of-list footer.
     */
    private int pageSize = 20;
    /**
     * 1-based page index. Refresh and the category, sort and filter listeners reset it to 1, and
     * onLoadMore increments it before requesting.
     */
    private int curpage = 1;
    private String pageNo;
    /**
     * Holds the selected category id, empty for all categories. GetNearByShopList sends it under
     * the key preferentialValue, with the field fixed to group_id.
     */
    private String preferentialField = "";
    private String preferentialValue = "";
    /**
     * Sort column chosen in the sort menu. An empty column with desc is the order set by sort
     * position 0.
     */
    private String sequenceField = ""; // 排序方式
    private String sequenceValue = "desc"; //desc 默认desc
    //定位
    private String latitude;
    private String longitude;
    private String groupId; //区域id
    private int mScreenHeight;
    private HomeDiscountCouponFragment discountCouponFragment;
    /**
     * Each of these three lists is seeded with one entry in its init method so its header is built
     * with one item. Case 0 of homeFragmentEvent then refills the same list objects in place.
     */
    private List<BananerListBean> adList = new ArrayList<>();
    private List<CateglistBean> channelList = new ArrayList<>();
    private List<ActivityListBean> operationList = new ArrayList<>();
    //ListView Top Space
    private boolean isScrollIdle = true;
    /**
     * True while the header filter has reached the top of the list. While true, the top bar is
     * visible and its tab clicks open the filter layout.
     */
    private boolean isStickyTop = false;
    /**
     * Set by a tap on the header filter. onScroll opens the pending tab once the list becomes
     * sticky, then clears the flag.
     */
    private boolean isSmooth = false;
    /**
     * Threshold compared with the header filter's top offset. This private field is never
     * reassigned, so it stays 0 and the bar turns sticky once that header's top reaches the list
     * top.
     */
    private int titleViewHeight = 0;
    /**
     * Index of the filter tab to open; it is -1 until a tab is tapped.
     */
    private int filterPosition = -1;
    /**
     * Scaled top offset of the ad header; it goes negative once the header has scrolled above the
     * list top.
     */
    private int adViewTopSpace = 0;
    private int adViewHeight;
    /**
     * Cached child views for the ad header and the filter header. Each is taken on the first
     * scroll where getChildAt finds it, then reused.
     */
    private View itemHeaderAdView;
    private View itemHeaderFilterView;
    private int filterViewTopSpace;
    /**
     * One more than the list position of the filter header (3). Scroll tracking and the sticky bar
     * rely on the headers being added in the order used in initView.
     */
    private int filterViewPosition = 4;
    private boolean isFirstLoad = true;
    /**
     * Registers on EventBus before any request is sent, so responses to requests fired during
     * setup reach the subscribers; onDestroyView unregisters. ButterKnife.bind must run before
     * presenter.initView because setup uses the bound fields. Clearing the window background
     * removes the window's drawable under this layout.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        v = inflater.inflate(R.layout.fragment_home, container, false);
        getActivity().getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this,v);
        presenter = new HomeFramentpresenter(this);
        presenter.initView(v);
        return v;
    }

    /**
     * Builds the list, its headers and refresh handling, then fires the first requests. The
     * headers are created in ad, channel, operation, filter order, which the position arithmetic
     * in onScroll and onItemClick depends on. filterData must exist before the category response
     * fills it. The shop list itself is loaded later, when the location listener triggers
     * autoRefresh.
     */
    @Override
    public void initView(View v) {
        // Created once and reused. onClickQRCode checks isAdded before showing it.
        qrPayWindowFragment = HomeQrPayWindowFragment.newInstance();
        getPersimmions();
        mContext = getActivity();
        mActivity = getActivity();
        // The loading dialog is shown by filter changes and retries, and dismissed on the success,
        // failure, network-error and location-failure paths.
        dialog = DialogUtil.createLoadingDialog(mContext, "正在加载中...");
        mScreenHeight = DensityUtil.getWindowHeight(getActivity());
        context = this.getActivity();
        hlist = new ArrayList<>();
        smoothListView.setOnItemClickListener(this);
        adapter = new HomeFragmentAdapter(context, hlist);
        smoothListView.setAdapter(adapter);
        search_iv.setOnClickListener(this);
        encoding_iv.setOnClickListener(this);
        ll_address_re.setOnClickListener(this);
        initHeaderAdView();
        initChannelView();
        initHeadOperationView();
        filterData = new FilterData();
        initHeadFilterView();
        //开始定位listener
        App.startLocation(locationListener);
        // The banner and category requests do not use coordinates, so they go out at once. The
        // shop list waits for the location result.
        GetCategoryPageList();
        GetNearByShopTypeList();
        str_address.setText("正在定位中...");
        initRefresh();

    }

    /**
     * refresh
     */
    private void initRefresh(){
        // Created during onCreateView on the main thread, so posted runnables run on the main
        // looper. Refresh, load-more and the location callback share it.
        handler =new Handler();
        smoothListView.setOnGetMoreListener(new GetMoreListView.OnGetMoreListener() {
            @Override
            public void onGetMore() {
                // A zero delay still defers onLoadMore to a later pass of the message loop rather
                // than running it inside the list's callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoadMore();
                    }
                }, 0);
            }
        });
        // The windmill header is registered both as the pull header view and as a UI handler, so
        // it receives the frame's pull and refresh state changes.
        WindmillHeader header = new WindmillHeader(getActivity());
        load_more_list_view_ptr_frame.setHeaderView(header);
        load_more_list_view_ptr_frame.addPtrUIHandler(header);
        load_more_list_view_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Calls setHasMore before page 1 is reloaded, undoing the footer state
                        // that setNoMore set on the previous last page.
                        smoothListView.setHasMore();
                        onRefresh();
                    }
                }, 0);
            }
        });
    }
    /**
     * 初始化AdHeaderView
     */
    private void initHeaderAdView() {
        // The entry has id "0" so the ad header gets one item at construction; case 0 of
        // homeFragmentEvent replaces it.
        BananerListBean list = new BananerListBean();
        list.setId("0");
        adList.add(list);
        listViewAdHeaderView = new HeaderAdViewView(getActivity());
        listViewAdHeaderView.getView(adList, smoothListView);
    }

    /**
     * 初始化ChannelView
     */
    private void initChannelView() {
        // The same seeding applies to the channel header, with one entry whose id is "0".
        CateglistBean categlistBean = new CateglistBean();
        categlistBean.setId("0");
        channelList.add(categlistBean);
        headerChannelView = new HeaderChannelViewView(getActivity());
        headerChannelView.getView(channelList, smoothListView);
    }

    /**
     * 初始化headOperationView
     */
    private void initHeadOperationView() {
        // The operation header is seeded with a single blank entry.
        ActivityListBean activityListBean = new ActivityListBean();
        operationList.add(activityListBean);
        headerOperationViewView = new HeaderOperationViewView(getActivity());
        headerOperationViewView.getView(operationList, smoothListView);
    }

    /**
     * 初始化headFilterView
     */
    private void initHeadFilterView() {
        headerFilterViewView = new HeaderFilterViewView(getActivity());
        // The filter header takes no list data. Its options come later through
        // headerFilterViewView.notifyDataSetChanged in case 1.
        headerFilterViewView.getView(new Object(), smoothListView);
    }

    /**
     * 领取优惠券弹窗数据
     */
    private void getCouponLoginPackage() {
        // Sends nothing when the selected address has no city, and adds userId only when a user is
        // logged in. App.select_LocationAddress must already hold the located address, which
        // locationResult copies in before calling here.
        String city = App.select_LocationAddress.getCity();
        if (!StringUtil.isEmpty(city)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("fromCity", city);
            if (App.user != null) {
                params.put("userId", App.user.getId());
            }
            presenter.getCouponLoginPackage(params);
        }
    }

    /**
     * Only tag 0 does anything: it shows the coupon dialog fragment. The instance is built from
     * the first event's bean and reused, so later beans are not applied. commitAllowingStateLoss
     * lets the add proceed even after the activity state has been saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCouponLoginPackage(HomeDiscountCouponFragmentEventBean event) {
        int tag = event.getTag();
        switch (tag) {
            case 0:
               HomeDiscountCouonBean couonBean = event.getHomeDiscountCouonBean();
                if (discountCouponFragment == null) {
                    discountCouponFragment = HomeDiscountCouponFragment.newInstance(couonBean);
                }
                if (!discountCouponFragment.isAdded()) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.add(discountCouponFragment, "doscpimt");
                    ft.commitAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * 网络： 获取广告展位信息
     */
    private void GetCategoryPageList() {
        // Sent with an empty parameter map. The banner, channel and operation data are consumed in
        // case 0 of homeFragmentEvent.
        Map<String, String> params = new HashMap<>();
        presenter.getCategoryPage(params);
    }

    /**
     * 网络： 获取附近商家类型
     */
    private void GetNearByShopTypeList() {
        // Also sent with no parameters; the shop categories are consumed in case 1.
        Map<String, String> params = new HashMap<String, String>();
        presenter.getCategoryPageListByFid(params);
    }

    /**
     * 重置数据
     */
    private void resetNearByShopList() {
        // Resetting to page 1 makes the tag 2 handler clear hlist instead of appending.
        curpage = 1;
        GetNearByShopList();
    }

    /**
     * 网络：附近商家数据
     */
    public void GetNearByShopList() {
        if (isInflateNotAddress) {
            fragment_home_not_address.setVisibility(View.GONE);
        }
        // For example, page 2 sorted by distance sends pageNo=2, pageSize=20,
        // sequenceField=distance and sequenceValue=asc. Latitude and longitude go in as null if
        // neither a location result nor onResume has set them.
        Map<String, String> params = new HashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("pageNo", curpage + "");
        params.put("pageSize", pageSize + "");
        params.put("sequenceField", sequenceField);
        params.put("sequenceValue", sequenceValue);
        params.put("preferentialField", "group_id");
        params.put("preferentialValue", preferentialField);
        presenter.getMerchantPageList(params);
    }

    /**
     * 事件通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeFragmentEvent(HomeFragmentEventBean event) {
        // Tags 0 and 1 fill the headers and the filter menus. Tag 2 applies a shop page and tag 3
        // shows the failure screen; any other tag is ignored.
        int tag = event.getTag();
        switch (tag) {
            case 0: // 展位信息
               final HomeGetCategoryPageListBean bean = event.getGetCategoryPageListBean();
                // A null response leaves every header showing the entries it already had.
                final HomeGetCategoryPageListResponseBean list = bean.getResponse();
                if (list != null) {
                    activityList = list.getActivityList();
                    // The lists are cleared and refilled rather than replaced, because the header
                    // views were given these same list objects in initView.
                    adList.clear();
                    adList.addAll(list.getBannerList());
                    listViewAdHeaderView.notifyDataSetChanged(adList);
                    channelList.clear();
                    channelList.addAll(list.getCategList());
                    headerChannelView.notifyDataSetChanged(channelList);
                    operationList.clear();
                    operationList.addAll(list.getActivityList());
                    headerOperationViewView.notifyDataSetChanged(operationList);
                }
                break;
            case 1:
                final HomeGetCategoryPageListByFidBean bean2 = event.getGetCategoryPageListByFidBean();
                // typelist is replaced on every category response. If the server list is empty,
                // nothing below runs and typelist stays empty.
                typelist = new ArrayList<>();
                List<HomeGetCategoryPageListTypeBean> list2 = bean2.getResponse().getMerchantList();
                if(list2.size() != 0) {
                    // Prepends an all entry with id "-1", selected by default. Menu position 0
                    // therefore means no category filter, which onItemCategoryClick checks by that
                    // id.
                    HomeGetCategoryPageListTypeBean tb = new HomeGetCategoryPageListTypeBean();
                    tb.setId("-1");
                    tb.setIsSelect(true);
                    tb.setName("全部");
                    typelist.add(tb);
                    typelist.addAll(list2);
                    filterData.setCategory(typelist);
                    filterData.setSorts(ModelUtil.getSortData());
                    filterData.setFilters(ModelUtil.getActivityData());
                    // The top bar stays hidden until scrolling makes it sticky. The header filter
                    // is refreshed from the same filterData.
                    fvTopFilter.setVisibility(View.INVISIBLE);
                    fvTopFilter.setFilterData(getActivity(), filterData);
                    headerFilterViewView.notifyDataSetChanged();
                }
                break;
            case 2:
                dialog.dismiss();
                if (fragment_home_not_address != null) {
                    fragment_home_not_address.setVisibility(View.GONE);
                }
                List<HomeFragmentShopBean> beans = event.getBeans();
                // 判断是不是第一次请求或者是刷新后的第一次请求
                if (curpage == 1 & hlist != null) {
                    hlist.clear();
                }
                hlist.addAll(beans);
                // An empty list means no shops at this location. The filter labels and isSelect go
                // back to their defaults, and the stub shows a message whose button opens address
                // selection.
                if (hlist == null || hlist.size() == 0) {
                    fvTopFilter.resetAllStatus();
                    fvTopFilter.setTvCategory("全部");
                    fvTopFilter.setTvSort(ModelUtil.getSortData().get(0).getKey());
                    isSelect = false;
                    fvTopFilter.setVisibility(android.view.View.INVISIBLE);
                    load_more_list_view_ptr_frame.setVisibility(View.GONE);
                    // Both completion calls are made so whichever started the request,
                    // pull-to-refresh or load-more, leaves its progress state.
                    load_more_list_view_ptr_frame.refreshComplete();
                    smoothListView.getMoreComplete();
                    LogUtil.loge("附近没有店铺", "附近没有店铺");
                    if (!isInflateNotAddress) {
                        fragment_home_not_address.inflate();
                        isInflateNotAddress = true;
                    } else {
                        fragment_home_not_address.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // The lookups run against the fragment's root view, so these views exist only
                    // after the stub has been inflated, which the lines above ensure.
                    Button btn_nonet = (Button) v.findViewById(R.id.btn_nonet);
                    TextView tv_nonet = (TextView) v.findViewById(R.id.tv_nonet);
                    tv_nonet.setText("抱歉，附近还没有店铺喔");
                    btn_nonet.setText("手动搜索地址试试");
                    // Each time this screen is shown, the click listener is replaced. It resets
                    // the page, the filter labels and the category before opening
                    // LocationActivity.
                    btn_nonet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curpage=1;
                            fvTopFilter.resetAllStatus();
                            headerFilterViewView.getFilterView().setTvCategory("全部");
                            headerFilterViewView.getFilterView().setTvSort(ModelUtil.getSortData().get(0).getKey());
                            preferentialField="";
                            preferentialValue="";
                            preferentialField="";
                            preferentialValue="";
                            Intent myintent = new Intent();
                            myintent.setClass(context, LocationActivity.class);
                            startActivity(myintent);
                        }
                    });
                } else {
                    // After a category or sort change, the list jumps to position 3 (the filter
                    // header) so the new results start just under it.
                    if (isSelect) {
                        isSelect = false;
                        smoothListView.setSelection(filterViewPosition - 1);
                    }
                    load_more_list_view_ptr_frame.setVisibility(View.VISIBLE);
                    if (isFirstLoad) {
                        isFirstLoad = false;
                    }
                    int len = beans.size();
                    // A page shorter than pageSize is treated as the last page: for example, 12 <
                    // 20 passes false with the end-of-list text. A full page passes true with the
                    // load-more text.
                    if (len < pageSize) {
                        smoothListView.setNoMore(false, "更多商家接入中,敬请期待...");
                    } else {
                        smoothListView.setNoMore(true, "加载更多");
                    }
                    adapter.notifyDataSetChanged();
                    smoothListView.setVisibility(View.VISIBLE);
                    load_more_list_view_ptr_frame.refreshComplete();
                    smoothListView.getMoreComplete();
                }
                // Runs on every tag 2 response, empty or not.
                presenter.initListeneer();
                presenter.onScrollViewListener();
                // With fewer than 7 shops the top bar is hidden, and from 7 on it is shown. This
                // overrides the visibility set above.
                if (hlist.size() < 7) {
                    fvTopFilter.setVisibility(View.INVISIBLE);
                } else {
                    fvTopFilter.setVisibility(View.VISIBLE);
                }
                if(App.reset_select_address){
                    // Position 3 is the filter header, filterViewPosition - 1.
                    smoothListView.setSelection(3);
                    LogUtil.loge("重新选择", "重新选择===");
                }
                break;
            // The retry button resets the page and filters, then restarts the location, banner and
            // category requests. The shop list reloads once a new location result arrives.
            case 3: // 失败
                dialog.dismiss();
                smoothListView.setVisibility(View.GONE);
                fvTopFilter.setVisibility(View.INVISIBLE);
                load_more_list_view_ptr_frame.setVisibility(View.GONE);
                load_more_list_view_ptr_frame.refreshComplete();
                smoothListView.getMoreComplete();
                LogUtil.loge("当前网络不给力", "当前网络不给力");
                if (!isInflateNotAddress) {
                    fragment_home_not_address.inflate();
                    isInflateNotAddress = true;
                } else {
                    fragment_home_not_address.setVisibility(View.VISIBLE);
                }
                Button btn_nonet = (Button) v.findViewById(R.id.btn_nonet);
                TextView tv_nonet = (TextView) v.findViewById(R.id.tv_nonet);
                tv_nonet.setText("当前网络不给力，请您重试！");
                btn_nonet.setText("重试");
                btn_nonet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.show();
                        //重置所有,重试
                        curpage = 1;
                        fvTopFilter.resetAllStatus();
                        fvTopFilter.setTvCategory("全部");
                        fvTopFilter.setTvSort(ModelUtil.getSortData().get(0).getKey());
                        headerFilterViewView.getFilterView().setTvCategory("全部");
                        headerFilterViewView.getFilterView().setTvSort(ModelUtil.getSortData().get(0).getKey());
                        preferentialField = "";
                        preferentialValue = "";
                        preferentialField = "";
                        preferentialValue = "";
                        App.startLocation(locationListener);
                        GetCategoryPageList();
                        GetNearByShopTypeList();
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void channelOnItemClickListener(EventBeans.OnChannelItemClickListener event) {
        // position indexes channelList directly, so it must fall within the list last filled by
        // case 0.
        int position = event.getPosition();
        String link = channelList.get(position).getLink();
        String name = channelList.get(position).getName();
        goShop(link, name);
    }

    /**
     * 顶部过滤条目
     */
    @Override
    public void initListeneer() {
        // 分类条目点击
        fvTopFilter.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(AdapterView<?> parent, View view, int position, long id) {
                load_more_list_view_ptr_frame.setVisibility(View.GONE); // 当重新加载时,隐藏
                isSelect = true;
                dialog.show();
                curpage = 1;
                // Positions line up with typelist because the category menu was filled from this
                // same list in case 1.
                headerFilterViewView.getFilterView().setTvCategory(typelist.get(position).getName());
                // 和分类相关的请求参数
                if (typelist.get(position).getId().equals("-1")) {
                    preferentialField = "";
                } else {
                    preferentialField = typelist.get(position).getId(); // id
                    preferentialValue = typelist.get(position).getName(); // name
                }
                resetNearByShopList();
            }
        });

        fvTopFilter.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(AdapterView<?> parent, View view, int position, long id) {
                load_more_list_view_ptr_frame.setVisibility(View.GONE); // 当重新加载时,隐藏
                isSelect = true;
                curpage = 1; // 切换的时候重新加载
                dialog.show();
                headerFilterViewView.getFilterView().setTvSort(ModelUtil.getSortData().get(position).getKey());
                // Each position maps to a server column and a direction, and position 0 restores
                // the default (empty column, desc). For example, position 1 sends distance asc.
                // Positions above 5 keep the previous sort.
                switch (position) {
                    case 0: //综合排序
                        sequenceField = "";
                        sequenceValue = "desc";
                        break;
                    case 1: //离我最近
                        sequenceField = "distance";
                        sequenceValue = "asc";
                        break;
                    case 2: // 销量最高
                        sequenceField = "currentMonthSaleTotal";
                        sequenceValue = "desc";
                        break;
                    case 3: // 评分最高
                        sequenceField = "score";
                        sequenceValue = "desc";
                        break;
                    case 4: // 起送价升序
                        sequenceField = "deliveryBegin";
                        sequenceValue = "asc";
                        break;
                    case 5: // 配送时间
                        sequenceField = "orderTime";
                        sequenceValue = "asc";
                        break;
                }
                resetNearByShopList();
            }
        });

        fvTopFilter.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity entity) {
                // Only the page index is reset here; no request is sent.
                curpage = 1; // 切换的时候重新加载
            }
        });

        headerFilterViewView.setOnFilterClickListener(new HeaderFilterViewView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // The header bar is not at the top yet, so the tab cannot open in place. The
                // handler records the tab, scrolls the filter header (position 3) to the top, and
                // lets onScroll open it once the bar turns sticky.
                filterPosition = position;
                isSmooth = true;
                //准备好ListView在展开数据
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition - 1, 0);
            }
        });
        //选择某个item后展开filterlayout界面
        fvTopFilter.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // Taps on the top bar act only while it is sticky. The list is also scrolled so
                // the filter header sits under the bar.
                if (isStickyTop) {
                    filterPosition = position; // 记录下position
                    fvTopFilter.showFilterLayout(position);
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition - 1, 0);
                    LogUtil.loge("展开的位置filterPosition===", filterPosition + "filterViewPosition===" + filterViewPosition);
                }
            }
        });
    }

    @Override
    public void onScrollViewListener() {
        // Forwards both callbacks to smoothListView's doOn methods first, so the list's own scroll
        // handling still runs while this listener is set.
        smoothListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                smoothListView.doOnScrollStateChanged(view, scrollState);
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    isScrollIdle = true;
                } else {
                    isScrollIdle = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                smoothListView.doOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                //防止重新进入
                if (isScrollIdle && adViewTopSpace < 0) {
                    return;
                }
                //广告的偏移量
                if (itemHeaderAdView == null) {
                    // The child index is the list position minus the first visible position. With
                    // firstVisibleItem 0, the ad header at position 1 is child 1. Once position 1
                    // is off screen the index is negative, getChildAt returns null, and caching
                    // waits for a later scroll.
                    itemHeaderAdView = smoothListView.getChildAt(1 - firstVisibleItem);
                }
                if (itemHeaderAdView != null) {
                    adViewTopSpace = AutoUtils.getPercentWidthSize(itemHeaderAdView.getTop());
                    adViewHeight = AutoUtils.getPercentWidthSize(itemHeaderAdView.getHeight());
                }
                //筛选View的偏移量
                if (itemHeaderFilterView == null) {
                    // The same arithmetic applies to the filter header at position 3: with
                    // firstVisibleItem 1 it is child 2.
                    itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - 1 - firstVisibleItem);
                }
                if (itemHeaderFilterView != null) {
                    filterViewTopSpace = AutoUtils.getPercentWidthSize(itemHeaderFilterView.getTop());
                }
                // 判断显示或者不显示
                if (filterViewTopSpace > titleViewHeight) {
                    isStickyTop = false;
                    fvTopFilter.setVisibility(View.INVISIBLE);
                } else {
                    isStickyTop = true;
                    fvTopFilter.setVisibility(View.VISIBLE);
                }
                // 防止fvFilterTop被遮住
                if (firstVisibleItem > filterViewPosition) {
                    isStickyTop = true;
                    fvTopFilter.setVisibility(View.VISIBLE);
                }
                // 当显示出来的时候才展开Filter
                if (isSmooth) {
                    if (isStickyTop) {
                        isSmooth = false;
                        fvTopFilter.showFilterLayout(filterPosition);
                    }
                }
                fvTopFilter.setStickyTop(isStickyTop);
            }
        });
    }

    /**
     * 附近店铺list
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are ignored. Other rows are read through the list's own adapter. A
        // null item is skipped, and any exception (such as a cast of a non-shop row) is caught and
        // printed.
        try {
            if (position <= 1) {
                return;
            } else {
                HomeFragmentShopBean sb = (HomeFragmentShopBean) parent.getAdapter().getItem(position);
                if (sb == null) {
                    return;
                } else {
                    // Only rows that are real shops and not private-cook entries open the shop
                    // detail. getIsPrivateCook is parsed with Boolean.parseBoolean, so any value
                    // other than "true" (ignoring case) counts as false.
                    if (!sb.isNoData() && !(Boolean.parseBoolean(sb.getIsPrivateCook()))) {
                        Intent myintent = new Intent();
                        myintent.putExtra("merchantId", sb.getMerchantId());
                        myintent.putExtra("merchantName", sb.getTitle());
                        myintent.putExtra("delivery_begin", sb.getDeliveryBegin());
                        myintent.setClass(context, HomeProductActivity.class);//跳转到商家详情
                        startActivity(myintent);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 头部view的事件,
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Plays the alpha animation on the tapped view, then hands off to the presenter by view
        // id. Exceptions are printed, not rethrown.
        try {
            ani = AnimationUtils.loadAnimation(context, R.anim.alpha_action);
            v.startAnimation(ani);
            switch (v.getId()) {
                case R.id.search_iv:        //搜索
                    presenter.onClickSearch();
                    break;
                case R.id.encoding_iv:      //二维码
                    presenter.onClickQRCode();
                    break;
                case R.id.ll_address_re:   //修改地址
                    presenter.onClickLocation();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeOperationEvent(HomeHeadOperationEventBean event) {
        // Tag 1 only shows a toast. Tags 2 and 3 open the shops at activityList indexes 1 and 2,
        // which needs case 0 to have set at least three entries.
        int tag = event.getTag();
        switch (tag) {
            case 1:
                ToastUtil.showToast("即将上线，敬请期待");
                break;
            case 2:
               goShop(activityList.get(1).getLink(), activityList.get(1).getName());
                break;
            case 3:
                goShop(activityList.get(2).getLink(), activityList.get(2).getName());
                break;
        }
    }

    // 二维码
    @Override
    public void onClickQRCode() {
        // isAdded keeps the same DialogFragment instance from being shown twice.
        if(!qrPayWindowFragment.isAdded()){
            qrPayWindowFragment.show(getChildFragmentManager(),"qrpay");
        }
    }

    // 修改地址
    @Override
    public void onClickLocation() {
        Intent myintent = new Intent();
        myintent.setClass(context, LocationActivity.class);
        startActivity(myintent);
    }

    // 搜索
    @Override
    public void onClickSearch() {
        Intent myintent = new Intent();
        myintent.setClass(context, SearchActivity.class);
        startActivity(myintent);
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        // Without a network it shows the error screen and sends no request; otherwise it reloads
        // from page 1.
        if (!NetUtil.isNetworkConnected(context)) {
            netError();
        } else {
            // 刷新,加载第一页数据
            resetNearByShopList();
        }
    }

    /**
     * 加载
     */
    public void onLoadMore() {
        if (!NetUtil.isNetworkConnected(context)) {//没有网络
            netError();
        } else {
            // curpage goes up before the request, for example from 2 to 3. Without a network it
            // stays unchanged.
            curpage = curpage + 1;
            GetNearByShopList();
        }
    }

    /**
     * Ends both progress states and shows the stub with the network message. Only the message text
     * is set; the button keeps its current label. The retry click restarts location plus the
     * banner and category requests, and the shop list follows from the location result.
     */
    private void netError() {
        Log.e("zhumg", "netError");
        dialog.dismiss();
        load_more_list_view_ptr_frame.setVisibility(View.GONE);
        load_more_list_view_ptr_frame.refreshComplete();
        smoothListView.getMoreComplete();
        LogUtil.loge("当前网络不给力", "当前网络不给力");
        if (!isInflateNotAddress) {
            fragment_home_not_address.inflate();
            isInflateNotAddress = true;
        } else {
            fragment_home_not_address.setVisibility(View.VISIBLE);
        }
        Button btn_nonet = (Button) v.findViewById(R.id.btn_nonet);
        TextView tv_nonet = (TextView) v.findViewById(R.id.tv_nonet);
        tv_nonet.setText("当前网络不给力，请您重试！");
        btn_nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭 到 开启
                load_more_list_view_ptr_frame.setVisibility(View.VISIBLE);
                str_address.setText("定位中...");
                App.startLocation(locationListener);
                GetCategoryPageList();
                GetNearByShopTypeList();
            }
        });
    }
    //定位回调
    private AppLocationListener locationListener = new AppLocationListener() {
        @Override
        public void locationResult(boolean isLocationOk) {
            load_now_addres = false;
            if (isLocationOk) {
                LogUtil.loge("zhumg666", " 定位结果88：设置标题和获取定位店铺内容数据 " + App.now_LocationAddress.toString());
                load_more_list_view_ptr_frame.setVisibility(View.VISIBLE);
                str_address.setText(App.now_LocationAddress.getStreet());
                longitude = App.now_LocationAddress.getLongtitude();
                latitude = App.now_LocationAddress.getLatitude();
                //赋值给select，定位成功选择当前位置
                App.select_LocationAddress.copy(App.now_LocationAddress);
                //领券数据
                getCouponLoginPackage();
                //更新数据
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load_more_list_view_ptr_frame.autoRefresh();
                    }
                }, 100);
            } else {
                dialog.dismiss();
                smoothListView.setVisibility(View.GONE);
                LogUtil.loge("定位", " 定位失败 ");
                load_more_list_view_ptr_frame.setVisibility(View.GONE);
                load_more_list_view_ptr_frame.refreshComplete();
                smoothListView.getMoreComplete();
                if (!isInflateNotAddress) {
                    fragment_home_not_address.inflate();
                    isInflateNotAddress = true;
                    LogUtil.loge("定位失败", " 定位失败第一次加载 ");
                } else {
                    LogUtil.loge("定位失败", " 定位失败已加载 ");
                    fragment_home_not_address.setVisibility(View.VISIBLE);
                }
                //显示没有数据
                ToastUtil.showToast("抱歉，定位失败，您可能没有开启定位权限~");
                Button btn_nonet = (Button) v.findViewById(R.id.btn_nonet);
                TextView tv_nonet = (TextView) v.findViewById(R.id.tv_nonet);
                tv_nonet.setText("抱歉，定位失败，您可能没有开启定位权限~");
                btn_nonet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭 到 开启
                        load_more_list_view_ptr_frame.setVisibility(View.VISIBLE);
                        str_address.setText("定位中...");
                        App.startLocation(locationListener);
                        GetCategoryPageList();
                        GetNearByShopTypeList();
                    }
                });
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when App.reset_select_address is set, and clears the flag first so the reset
        // runs once. It resets the filter labels and the category, takes the selected address's
        // coordinates, and triggers a refresh.
        if (App.reset_select_address) {
            App.reset_select_address = false;
            fvTopFilter.resetAllStatus();
            fvTopFilter.setTvCategory("全部");
            fvTopFilter.setTvSort(ModelUtil.getSortData().get(0).getKey());
            isSelect = false;
            dialog.show();
            //重置所有,重试
            curpage = 1;
            headerFilterViewView.getFilterView().setTvCategory("全部");
            headerFilterViewView.getFilterView().setTvSort(ModelUtil.getSortData().get(0).getKey());
            preferentialField = "";
            preferentialValue = "";
            preferentialField = "";
            preferentialValue = "";
            // If reading the selected address throws, the error is printed and no refresh is
            // posted.
            try {
                str_address.setText(App.select_LocationAddress.getStreet());
                latitude = App.select_LocationAddress.getLatitude();
                longitude = App.select_LocationAddress.getLongtitude();
                LogUtil.loge("zhumg", "刷新地址 , 经=" + latitude + ", 玮=" + longitude);
                //更新数据
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load_more_list_view_ptr_frame.autoRefresh();
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Unregistering matches the registration in onCreateView, so events stop reaching a fragment
     * without a view. The ad header's rotation is also stopped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (listViewAdHeaderView != null) {
            listViewAdHeaderView.stopADRotate();
        }
    }
}
