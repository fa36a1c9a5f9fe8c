/*
 * Shows a search screen for one merchant's products: the search button sends the typed name to the
 * presenter, and the result comes back as an EventBus event that is flattened into one list of
 * category header rows and product rows for ProductAdapter. The merchant id and ShopDetailBean
 * come from the launching Intent and are passed on to the cart fragment and to the detail screen.
 * A request and its reply are linked only through the shared pListBeen, productPositon and
 * postionMap fields, which onClick resets before each search. The activity stays registered on the
 * default EventBus from onCreate until onDestroy, where its pending HTTP calls are also cancelled.
 */
package com.db.db_person.mvp.views.acitivitys.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.AbstractActivity;
import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.ProductListBean;
import com.db.db_person.bean.ProductTypeBean;
import com.db.db_person.bean.ShopDetailBean;
import com.db.db_person.mvp.adapter.ProductAdapter;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.beans.home.ProductBaseBean;
import com.db.db_person.mvp.models.beans.home.ProductFragmentSaveBean;
import com.db.db_person.mvp.models.beans.home.ProductmerchantMemberInfoBean;
import com.db.db_person.mvp.models.events.GoPayEventBean;
import com.db.db_person.mvp.models.events.HomeProductCartBean;
import com.db.db_person.mvp.models.events.ProductNotifyDataSetChangedBean;
import com.db.db_person.mvp.presenters.impresenters.HomeProductFragmentPresenter;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;
import com.db.db_person.mvp.views.IHomeProductFragmentView;
import com.db.db_person.mvp.views.fragments.home.HomeProductCartListFragment;
import com.db.db_person.util.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ProductSearchActivity extends AbstractActivity implements IHomeProductFragmentView, View.OnClickListener {

    private View vw;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private HomeProductCartListFragment homeProductCartListFragment;
    private ProductAdapter adapter;
    private Context context;
    /**
     * Maps each flat row index in pListBeen to the index of its category in the last result, for
     * header rows and product rows alike.
     */
    private HashMap<Integer, Integer> postionMap;
    private Animation ani;
    private int indexs = 0;
    private boolean isKill;
    private boolean isTouch;
    private static final String PRODUCT_KEY = "productFragment";
    private ProductmerchantMemberInfoBean merchantMemberInfo;
    private List<PListBean> pListBeen;
    private int position;
    public String merchantId;
    private ShopDetailBean sdb;
    private HomeProductFragmentPresenter presenter;
    private ProductFragmentSaveBean saveBean;
    @Bind(R.id.lv_product)
    ListView lv_product;
    /**
     * Next free row index while a result is being flattened into pListBeen; set back to 0 before
     * each search and when parsing fails.
     */
    private int productPositon = 0;
    @Bind(R.id.left_iv_head)
    ImageView left_iv_head;
    @Bind(R.id.right_tv_head)
    TextView right_tv_head;
    @Bind(R.id.product_search_null)
    TextView product_search_null;
    @Bind(R.id.search_tv_content)
    EditText search_tv_content;
    private String searchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        getWindow().setBackgroundDrawable(null);
        // Registration lasts until onDestroy, and every @Subscribe method below depends on it to
        // receive results and cart events.
        EventBus.getDefault().register(this);
        // Views must be bound before init, which sets the adapter and click listeners on them.
        ButterKnife.bind(this);
        // Both extras are read before init because init hands them to the cart fragment.
        sdb = (ShopDetailBean) getIntent().getSerializableExtra("sdb");
        merchantId = getIntent().getStringExtra("merchantId");
        init();

    }

    private Dialog dialog;

    /***
     *
     * 获取搜索列表商品数据
     * @param searchName 搜索商品名称
     */
    public void getProductTypeList(String searchName) {
        // Requires init to have run, since dialog and presenter are created there; the search
        // button stays unclickable until a case 8 or case 9 event re-enables it, so it cannot
        // start a second search before the first one answers.
        dialog.show();
        right_tv_head.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // Only page 1 is requested; nothing on this screen asks for a later page.
        params.put("pageNo", "1");
        params.put("pageSize", "999999");
        params.put("name", searchName);
        presenter.getProductList(params, true);
    }


    /***
     * 初始化界面
     */
    private void init() {
        dialog = DialogUtil.createLoadingDialog(this, "正在加载中...");
        presenter = new HomeProductFragmentPresenter(this);
        postionMap = new HashMap<>();
        context = this;
        pListBeen = new ArrayList<>();
        adapter = new ProductAdapter(this, pListBeen, true);
        lv_product.setAdapter(adapter);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // On a newly created activity this field is still null, so the fragment is created and
        // added into the home_product_cart_fragment container; the show branch applies only if it
        // was already set.
        if (homeProductCartListFragment == null) {
            homeProductCartListFragment = HomeProductCartListFragment.newInstance(merchantId, sdb, false);
            fragmentTransaction.add(R.id.home_product_cart_fragment, homeProductCartListFragment);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.show(homeProductCartListFragment);
        }

        left_iv_head.setOnClickListener(this);
        right_tv_head.setOnClickListener(this);

    }


    /***
     * @param event
     * 数据改变 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productNotifyDateSetChanged(ProductNotifyDataSetChangedBean event) {
        int cart_num = event.getCart_num();
        // Redraws the rows from the existing pListBeen without fetching anything again.
        adapter.notifyDataSetChanged();
    }


    /***
     * @param event
     * 下单成功 finish 页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(GoPayEventBean event) {
        // Closes the screen once an order has been placed and empties the shared App.productArray.
        finish();
        App.productArray.clear();
    }


    /***
     * @param event 购物车接口回调种tag 判断是哪个请求返回的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productFragmentEvent(EventBeans.ProductFragmentBean event) {
        int tag = event.getTag();
        switch (tag) {
            // Forwards the local cart change as a HomeProductCartBean with tag 1, carrying the new
            // total and the detail flag.
            case 1://购物车本地修改成功

                boolean isDetail = event.isDetail();
                int cart_num = event.getTotalNum();
                HomeProductCartBean cartBean = new HomeProductCartBean();
                cartBean.setCart_num(cart_num);
                cartBean.setDetail(isDetail);
                cartBean.setTag(1);
                EventBus.getDefault().post(cartBean);
                break;
            case 4: //跳转到商品详情
                // Packs the clicked product's id, row position, cart total, merchant id and shop
                // details into one HomeProductCartBean, which ProductDetailActivity receives as
                // the detailCartBean extra.
                int productPosition = event.getProductPosition();
                int detailCartNum = event.getTotalNum();
                String id = event.getId();
                HomeProductCartBean detailCartBean = new HomeProductCartBean();
                detailCartBean.setCart_num(detailCartNum);
                detailCartBean.setTag(1);
                detailCartBean.setSdb(sdb);
                detailCartBean.setDetail(true);
                detailCartBean.setId(id);
                detailCartBean.setCart_num(detailCartNum);
                detailCartBean.setProductPosition(productPosition);
                detailCartBean.setMerchantId(merchantId);
                Intent myintent = new Intent(this, ProductDetailActivity.class);
                myintent.putExtra("detailCartBean", detailCartBean);
                startActivity(myintent);
                LogUtil.loge("跳转详情页", "跳转详情页");
                break;

            /** 更新搜索列表商品数据*/
            case 9: //获取商品列表成功
                try {
                    // The button and dialog are restored first, so they recover even when the
                    // parsing below throws.
                    right_tv_head.setClickable(true);
                    dialog.dismiss();
                    String jsonStr = event.getJsonStr();
                    ProductBaseBean bean = event.getBean();
                    JSONObject json = new JSONObject(jsonStr);
                    // A non-zero code only shows the server's msg; the list stays as onClick left
                    // it, already cleared.
                    if (json.optInt("code") == 0) { //code 为 0 请求成功
                        List<ProductTypeBean> list = bean.getMenuList();
                        merchantMemberInfo = bean.getMerchantMemberInfo();
                        // Example of the flattening: categories A with 2 products and B with 1
                        // give row 0 A header, rows 1 and 2 A products, row 3 B header, row 4 B
                        // product, and postionMap becomes {0:0, 1:0, 2:0, 3:1, 4:1}.
                        if (list != null && list.size() > 0) {
                            lv_product.setVisibility(View.VISIBLE);
                            product_search_null.setVisibility(View.GONE);

                            for (int i = 0; i < list.size(); i++) {  //添加商品种类
                                LogUtil.loge("更新搜索列表3333333333", "更新搜索列表33333333333====");
                                ProductTypeBean ptb = list.get(i);
                                // The raw JSON is read with the same i and j as the parsed bean
                                // lists, to find which keys were absent; if response is missing or
                                // the arrays are shorter than the bean lists, the resulting
                                // exception goes to the catch below.
                                JSONObject jsonObject = json.optJSONObject("response").optJSONArray("menuList").getJSONObject(i);
                                // Type 1 with a ProductTypeBean marks a category header row, and
                                // its limit is fixed at 0.
                                PListBean pb = new PListBean(1, null, ptb);
                                pb.setLimitNumber(0);

                                pListBeen.add(pb);
                                postionMap.put(productPositon, i);
                                productPositon++;
                                for (int j = 0; j < list.get(i).getMenus().size(); j++) { //添加商品
                                    ProductListBean plb = list.get(i).getMenus().get(j);
                                    JSONObject menuJsonObj = jsonObject.optJSONArray("menus").getJSONObject(j);
                                    // Fills defaults for keys the server left out: promotion
                                    // becomes N, agreeCount becomes 0, and the member flag is 1
                                    // only when memberPrice is present.
                                    if (!menuJsonObj.has("promotion")) {
                                        plb.setPromotion("N");
                                    }
                                    if (!menuJsonObj.has("memberPrice")) {
                                        plb.setIsOpenMerchantMember("0");
                                    } else {
                                        plb.setIsOpenMerchantMember("1");
                                    }
                                    if (!menuJsonObj.has("agreeCount")) {
                                        plb.setAgreeCount("0");
                                    }
                                    postionMap.put(productPositon, i);
                                    productPositon++;
                                    PListBean itemBean = new PListBean(0, plb, null);
                                    // The limit is parsed only for promotion items; a non-numeric
                                    // limit throws NumberFormatException, which the catch below
                                    // handles.
                                    if (menuJsonObj.has("promotion")) {
                                        itemBean.setLimitNumber(Integer.parseInt(plb.getLimitNumber()));
                                    }
                                    pListBeen.add(itemBean);
                                }
                            }
                            LogUtil.loge("更新搜索列表", "更新搜索列表====");
                            adapter.notifyDataSetChanged();

                        } else {
                            lv_product.setVisibility(View.GONE);
                            product_search_null.setVisibility(View.VISIBLE);
                            ToastUtil.showToast("暂未找到您搜索的商品 更多商品即将上线!");
                            product_search_null.setText("暂未找到您搜索的商品 更多商品即将上线!");
                        }
                    } else {
                        ToastUtil.showToast(json.optString("msg"));
                    }
                } catch (Exception ex) {
                    // Any failure while parsing drops the rows already added, so no partly built
                    // list remains, and resets the row counter.
                    ex.printStackTrace();
                    pListBeen.clear();
                    productPositon = 0;
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast("加载失败，请您重试！");
                }
                break;
            case 8://商品列表请求失败
                // On a network failure this restores the dialog and the button the same way as
                // case 9 and shows the message in the empty-result view; the visibility of
                // lv_product is left unchanged.
                dialog.dismiss();
                right_tv_head.setClickable(true);
                product_search_null.setVisibility(View.VISIBLE);
                product_search_null.setText("当前网络不给力，请您重试！");
                ToastUtil.showToast("当前网络不给力，请您重试！");
                break;
        }
    }

    /**
     * The IHomeProductFragmentView callbacks do nothing here; the loading state is driven by
     * dialog and the event handlers instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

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
    public void addProduct() {

    }

    @Override
    public void deleteProduct() {

    }

    /***
     *
     * 销毁界面 取消注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed activity and cancels OkHttp requests tagged with
        // this object.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);

    }

    private boolean isTypeTouch = true;
    private boolean isScrollIdle = true;
    private boolean isScrollIdle2 = true;

    /***
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv_head:
                finish();
                break;
            case R.id.right_tv_head:
                // Clears the previous results and resets productPositon before requesting, because
                // case 9 appends to pListBeen and numbers rows from that counter.
                searchName = search_tv_content.getText().toString();
                if (pListBeen.size() > 0) {
                    pListBeen.clear();
                    adapter.notifyDataSetChanged();
                }
                productPositon = 0;
                getProductTypeList(searchName);
                break;
        }
    }
}
