/*
 * Shows one shop's menu as two linked lists: a list of product types, and one flattened product
 * list in which each type's header row is followed by that type's items. The menu is requested
 * once, when the page first becomes visible, and arrives through an EventBus ProductFragmentBean
 * event; the same event's tag also forwards cart counts, switches type and opens a product's
 * detail page. The flattened rows live in the static App.pListBeen, which the product adapter
 * shares, and two maps translate between row index and type index, so tapping a type scrolls the
 * products and scrolling the products selects the type. State is written to a serializable bean on
 * save and rebuilt in onCreateView, and the shared App lists are cleared on destroy.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.ProductListBean;
import com.db.db_person.bean.ProductTypeBean;
import com.db.db_person.bean.ShopDetailBean;
import com.db.db_person.mvp.adapter.ProductAdapter;
import com.db.db_person.mvp.adapter.ProductTypeAdapter;
import com.db.db_person.mvp.base.BaseViewPagerFragment;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.ProductBaseBean;
import com.db.db_person.mvp.models.beans.home.ProductFragmentSaveBean;
import com.db.db_person.mvp.models.beans.home.ProductmerchantMemberInfoBean;
import com.db.db_person.mvp.models.events.HomeProductCartBean;
import com.db.db_person.mvp.models.events.HomeProductEventShowBean;
import com.db.db_person.mvp.models.events.HomeProductTitleEvent;
import com.db.db_person.mvp.models.events.ProductNotifyDataSetChangedBean;
import com.db.db_person.mvp.presenters.impresenters.HomeProductFragmentPresenter;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.IHomeProductFragmentView;
import com.db.db_person.mvp.views.acitivitys.home.ProductDetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ProductFragment extends BaseViewPagerFragment implements IHomeProductFragmentView {

    /**
     * Plain field set by newInstance and not stored in the arguments, so after the system
     * recreates the fragment it comes back only from the saved bean in onCreate.
     */
    public String merchantId;
    @Bind(R.id.lv_product)
    ListView       lv_product;
    @Bind(R.id.lv_type)
    ListView       lv_type;
    private List<ProductTypeBean>    typelist;
    private ProductAdapter           adapter;
    private ProductTypeAdapter       ptadapter;
    /**
     * postionMap maps each row of the flattened product list to its type index, and
     * typePositionMap maps each type index to its header row; e.g. types with 2 and 1 items give
     * rows 0 to 4, postionMap {0:0,1:0,2:0,3:1,4:1} and typePositionMap {0:0,1:3}.
     */
    private HashMap<Integer, Integer> postionMap, typePositionMap;
    /**
     * Index of the type last selected by setTitle, so that the next call can clear it first.
     */
    private int              indexs          = 0;
    /**
     * True while a finger is down or moving on the product list, as set by its touch listener.
     */
    private boolean          isTouch         = false;
    /**
     * Type index last switched to by a tag 2 event; it is saved and restored with the rest of the
     * state.
     */
    private int              position;
    /**
     * True only when the fragment is rebuilt from a saved bundle; onCreateView then restores from
     * saveBean.
     */
    private boolean          isKill;
    private static final String              PRODUCT_KEY     = "productFragment";
    /**
     * Set once a menu response is handled or state is restored; it stops onVisible from requesting
     * again.
     */
    private              boolean             mHasLoadedOnce;
    /**
     * Set at the end of init, so onVisible cannot request before the presenter and adapters exist.
     */
    private              boolean             isPrepared;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and initialised once per
     * instance.
     */
    private              View                vw;
    private              ProductmerchantMemberInfoBean merchantMemberInfo;
    /**
     * True when the last touch was on the type list and false when it was on the product list;
     * onScroll moves the type selection only when it is false.
     */
    private              boolean             isTypeTouch     = true;
    private              FragmentManager     fragmentManager;
    private              FragmentTransaction fragmentTransaction;
    private              HomeProductCartListFragment homeProductCartListFragment;
    private ShopDetailBean             sdb;
    private Context                   context;
    /**
     * Next free row index in the flattened list; after a load it equals the number of rows built.
     */
    private int                       productPositon  = 0;
    private ProductFragmentSaveBean   saveBean;
    private Animation                 ani;
    private HomeProductFragmentPresenter presenter;
    /**
     * True only while the product list is in the fling state, as set in onScrollStateChanged.
     */
    private boolean                      isScrollIdle    = true;
    /**
     * True only while the product list is idle; while it is, onScroll updates the selection
     * without posting a title event.
     */
    private boolean                      isScrollIdle2   = true;

    @Override
    protected void onVisible() {
        // Requests the menu only on the first visible call after init; mHasLoadedOnce is set when
        // the response event is handled, not here.
        if (isPrepared && isVisible && !mHasLoadedOnce){
            getProductTypeList();
            super.onVisible();

        }
    }

    public void getProductTypeList(){
        //菜单接口
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("pageNo", "1");
        // Page 1 with a page size of 999999 asks for the whole menu in one request; merchantId
        // must already be set.
        params.put("pageSize", "999999");
        presenter.getProductList(params,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
        getActivity().getWindow().setBackgroundDrawable(null);
        // Needs arguments holding "sdb", as newInstance sets; getArguments returns null for a
        // fragment built without them.
        sdb = (ShopDetailBean) getArguments().getSerializable("sdb");
        // PRODUCT_KEY is the marker written by onSaveInstanceState, so only bundles carrying it
        // hold a saveBean.
        if (savedInstanceState != null && savedInstanceState.containsKey(PRODUCT_KEY)) {
            saveBean = (ProductFragmentSaveBean) savedInstanceState.getSerializable("saveBean");
            isKill = savedInstanceState.getBoolean("isKill");
            merchantId = saveBean.getMerchantId();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses the bean restored in onCreate when there is one.
        if (saveBean == null) {
            saveBean = new ProductFragmentSaveBean();
        }
        saveBean.setTypelist(typelist);
        saveBean.setPosition(position);
        saveBean.setSdb(sdb);
        saveBean.setMerchantMemberInfo(merchantMemberInfo);
        saveBean.setCart_num(App.cart_num);
        // The shared App lists are copied because onDestroy clears them, which would otherwise
        // empty the saved snapshot.
        saveBean.setPlist(new ArrayList<>(App.pListBeen));
        saveBean.setClist(new ArrayList<>(App.cListBeen));
        saveBean.setProductPositon(productPositon);
        saveBean.setPostionMap(postionMap);
        saveBean.setMerchantId(merchantId);
        saveBean.setTypePositionMap(typePositionMap);
        outState.putSerializable("saveBean", saveBean);
        // Tells the recreated instance to rebuild from saveBean instead of fetching the menu
        // again.
        outState.putBoolean("isKill", true);
        outState.putInt(PRODUCT_KEY, 0);
    }

    /**
     * merchantId is set as a field while sdb goes into the arguments, which the system keeps
     * across recreation.
     */
    public static ProductFragment newInstance(String merchantId, ShopDetailBean sdb) {
        ProductFragment fragment = new ProductFragment();
        fragment.merchantId = merchantId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("sdb", sdb);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        if (vw == null) {
            vw = inflater.inflate(R.layout.fragment_product, container, false);
            init(vw);
            // Marking the page visible and loaded stops the onVisible below from requesting again.
            // The App lists are appended to, so they must be empty here. An empty saved type list
            // gets no title or listeners; a later menu event sets them.
            if (isKill) {
                isVisible = true;
                mHasLoadedOnce = true;
                typelist.addAll(saveBean.getTypelist());
                App.cart_num = saveBean.getCart_num();
                sdb = saveBean.getSdb();
                App.cListBeen.addAll(saveBean.getClist());
                typePositionMap.putAll(saveBean.getTypePositionMap());
                postionMap.putAll(saveBean.getPostionMap());
                productPositon = saveBean.getProductPositon();
                App.pListBeen.addAll(saveBean.getPlist());
                position = saveBean.getPosition();
                merchantId = saveBean.getMerchantId();
                if (!typelist.isEmpty()) {
                    setTitle(typelist.get(0).getTypeName());
                    initListener();
                }
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new HomeProductEventShowBean(saveBean.getMerchantMemberInfo()));
            }
            // After a fresh create this starts the menu request if the page is already visible;
            // after a restore the flags set above make it do nothing.
            onVisible();
        }
        return vw;
    }


    /**
     * Must run before anything uses the adapters: it binds the views, creates the maps and type
     * list, and points the product adapter at the shared App.pListBeen, so each later change to
     * that list shows after notifyDataSetChanged.
     */
    private void init(View vw) {
        presenter = new HomeProductFragmentPresenter(this);
        ButterKnife.bind(this, vw);
        postionMap = new HashMap<>();
        typePositionMap = new HashMap<>();
        context = getActivity();
        typelist = new ArrayList<>();
        adapter = new ProductAdapter(getActivity(), App.pListBeen,false);
        ptadapter = new ProductTypeAdapter(getActivity(), typelist);
        lv_product.setAdapter(adapter);
        lv_type.setAdapter(ptadapter);
        isPrepared = true;
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation the child fragment manager may already hold the cart fragment, so it is
        // looked up by container id first; a found one is only shown, and a new one is added only
        // when none exists.
        if (homeProductCartListFragment == null) {
            homeProductCartListFragment = (HomeProductCartListFragment) fragmentManager.findFragmentById(R.id.home_product_cart_fragment);
        }
        if (homeProductCartListFragment == null) {
            homeProductCartListFragment = homeProductCartListFragment.newInstance(merchantId, sdb,false);
            fragmentTransaction.add(R.id.home_product_cart_fragment, homeProductCartListFragment);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.show(homeProductCartListFragment);
        }
    }


    /**
     * Redraws both lists so their rows reflect data changed elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productNotifyDateSetChanged(ProductNotifyDataSetChangedBean event) {
        int cart_num = event.getCart_num();
        adapter.notifyDataSetChanged();
        ptadapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productFragmentEvent(EventBeans.ProductFragmentBean event){
        // Tag 0 builds the menu from a response, 1 forwards the cart total, 2 jumps to a type and
        // 3 opens a product's detail page.
        int tag = event.getTag();
        switch (tag) {
            case 0:
                // Set before parsing, so even a failed load stops onVisible from requesting again.
                mHasLoadedOnce = true;
                try {
                    String jsonStr = event.getJsonStr();
                    ProductBaseBean bean = event.getBean();
                    JSONObject json = new JSONObject(jsonStr);
                    // A non-zero code shows the server's msg text and leaves the lists untouched.
                    if (json.optInt("code") == 0) {
                        List<ProductTypeBean> list = bean.getMenuList();
                        merchantMemberInfo = bean.getMerchantMemberInfo();
                        if (list != null && list.size() > 0) {
                            typelist.addAll(list);
                            ptadapter.notifyDataSetChanged();
                            for (int i = 0; i < typelist.size(); i++) {
                                ProductTypeBean ptb = typelist.get(i);
                                // The raw JSON at the same index is read next to the parsed bean
                                // to see which optional keys were really sent; both must list
                                // types and menus in the same order.
                                JSONObject jsonObject = json.optJSONObject("response").optJSONArray("menuList").getJSONObject(i);
                                // Each type first adds a header row, whose row index is recorded
                                // in both maps before its items follow.
                                PListBean pb = new PListBean(
                                        1, null, ptb
                                );
                                //参加打折的产品数目
                                pb.setLimitNumber(0);
                                App.pListBeen.add(pb);
                                postionMap.put(productPositon, i);
                                typePositionMap.put(i, productPositon);
                                productPositon++;
                                for (int j = 0; j < typelist.get(i).getMenus().size(); j++) {
                                    ProductListBean plb = typelist.get(i).getMenus().get(j);
                                    JSONObject menuJsonObj = jsonObject.optJSONArray("menus").getJSONObject(j);
                                    // Keys missing from the JSON get defaults: promotion "N",
                                    // agreeCount "0", and the member flag is "1" only when
                                    // memberPrice is present.
                                    if (!menuJsonObj.has("promotion")) {
                                        plb.setPromotion("N");
                                    }
                                    if(!menuJsonObj.has("memberPrice")){
                                        plb.setIsOpenMerchantMember("0");
                                    }else{
                                        plb.setIsOpenMerchantMember("1");
                                    }
                                    if (!menuJsonObj.has("agreeCount"))
                                        plb.setAgreeCount("0");
                                    postionMap.put(productPositon, i);
                                    // App.productArray maps each product id to its row in the
                                    // flattened list.
                                    App.productArray.put(menuJsonObj.getInt("id"), productPositon);
                                    productPositon++;
                                    PListBean pb1 = new PListBean(0, plb, null);
                                    if (menuJsonObj.has("promotion")) {
                                        // limitNumber must parse as an integer here. Otherwise the
                                        // exception ends the load, and the rows built so far are dropped.
                                        pb1.setLimitNumber(Integer.parseInt(plb.getLimitNumber()));
                                    }
                                    App.pListBeen.add(pb1);
                                }
                            }
                            // Listeners are attached only once rows exist, since onScroll looks up
                            // postionMap by row.
                            initListener();
                            setTitle(typelist.get(0).getTypeName());
                            // Posted sticky, so a title subscriber that registers later still
                            // receives the first type's name.
                            EventBus.getDefault().postSticky(new HomeProductTitleEvent(typelist.get(0).getTypeName(), 1));
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new HomeProductEventShowBean(merchantMemberInfo));
                        }
                    } else {
                        ToastUtil.showToast(json.optString("msg"));
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                    App.pListBeen.clear();
                    productPositon = 0;
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast("加载失败，请您重试！");
                }
                break;
            /**
             * 刷新 购物车数量
             * **/
            case 1:
                boolean isDetail = event.isDetail();
                int cart_num = event.getTotalNum();
                    // Forwards the total and the detail flag to other subscribers as a tag 1
                    // HomeProductCartBean.
                    HomeProductCartBean cartBean = new HomeProductCartBean();
                    cartBean.setCart_num(cart_num);
                    cartBean.setDetail(isDetail);
                    cartBean.setTag(1);
                    EventBus.getDefault().post(cartBean);
                break;
            /**
             * type 切换
             * **/
            case 2:
                position = event.getPosition();
                // The position must be a type index loaded earlier, since a missing key unboxes
                // null and throws; with the example maps above, position 1 scrolls the product
                // list to row 3.
                int mPosition = typePositionMap.get(position);
                // Clears every type so that only the chosen one is left selected.
                for (int i = 0; i < typelist.size(); i++){
                    typelist.get(i).setIsSelect(false);
                }
                typelist.get(position).setIsSelect(true);
                ptadapter.notifyDataSetChanged();
                lv_product.setSelection(mPosition);
                break;
            case 3:
                //跳转详情页
                int productPosition = event.getProductPosition();
                int cart_num2 = event.getTotalNum();
                String id = event.getId();
                // Bundles shop, merchant, product id, row and cart total into one bean, passed to
                // ProductDetailActivity as an intent extra.
                HomeProductCartBean detailCartBean = new HomeProductCartBean();
                detailCartBean.setCart_num(cart_num2);
                detailCartBean.setTag(1);
                detailCartBean.setSdb(sdb);
                detailCartBean.setDetail(true);
                detailCartBean.setId(id);
                detailCartBean.setCart_num(cart_num2);
                detailCartBean.setProductPosition(productPosition);
                detailCartBean.setMerchantId(merchantId);
                Intent myintent = new Intent(getActivity(), ProductDetailActivity.class);
                myintent.putExtra("detailCartBean", detailCartBean);
                startActivity(myintent);
                LogUtil.loge("跳转详情页","跳转详情页");
                break;

        }
    }

    /**
     * The touch listeners return false, so both lists still scroll normally; they only record
     * which list the user touched.
     */
    private void initListener() {
        lv_type.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTypeTouch = true;
                return false;
            }
        });
        lv_product.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTypeTouch = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouch = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isTouch = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isTouch = false;
                        break;
                }
                return false;
            }
        });
        lv_product.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The new scroll state sets both flags: fling sets isScrollIdle and idle sets
                // isScrollIdle2.
                isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                isScrollIdle2 = !!(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only scrolling begun on the product list moves the type selection; scrolling
                // caused by a type tap leaves it alone.
                if (!isTypeTouch) {
                    // When the list is not flinging and no finger is down, the selection is left
                    // as it is.
                    if (!isScrollIdle & !isTouch) {
                        return;
                    }
                    for (int i = 0; i < typelist.size(); i++) {
                        typelist.get(i).setIsSelect(false);
                    }
                    // The first visible row's type becomes selected; with the maps above, row 4 at
                    // the top selects type 1.
                    typelist.get(postionMap.get(firstVisibleItem)).setIsSelect(true);
                    // The title event is posted only while the list is moving, not once it is
                    // idle.
                    if (!isScrollIdle2) {
                        EventBus.getDefault().postSticky(new HomeProductTitleEvent(typelist.get(postionMap.get(firstVisibleItem)).getTypeName(), 1));
                    }
                    ptadapter.notifyDataSetChanged();
                }
            }
        });
    }



    /**
     * Clears the previous selection, selects the first type whose name equals tid and records its
     * index; a null tid changes nothing, a name with no match leaves the previous one cleared, and
     * the result is always 0.
     */
    private int  setTitle(String tid) {
        if (tid == null) return 0;
        if (indexs < typelist.size()) typelist.get(indexs).setIsSelect(false);
        for (int i = 0; i < typelist.size(); i++) {
            if (typelist.get(i).getTypeName().equals(tid)) {
                indexs = i;
                typelist.get(i).setIsSelect(true);
                ptadapter.notifyDataSetChanged();
                break;
            }
        }
        return 0;
    }


    /**
     * The view-interface callbacks below have empty bodies; this fragment reacts to EventBus
     * events instead.
     */
    @Override
    public void lookShopingCartList() {

    }

    @Override
    public void cleanShopingCart() {

    }

    @Override
    public void commitShopingCart() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void addProduct() {

    }

    @Override
    public void deleteProduct() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shared App state is cleared so the next ProductFragment starts empty, which the appends
        // in onCreateView rely on.
        App.pListBeen.clear();
        App.cart_num = 0;
        App.cListBeen.clear();
        App.productArray.clear();
        EventBus.getDefault().unregister(this);
        // Cancels HTTP requests tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
