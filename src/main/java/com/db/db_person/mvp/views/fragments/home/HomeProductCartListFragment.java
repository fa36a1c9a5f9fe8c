/*
 * Shows one merchant's shopping cart bar and its drop-down item list, reading counts and prices
 * from shared static state on App: pListBeen holds all products, cListBeen the items shown in the
 * list, and cart_num the badge count. Product screens drive it through EventBus: a
 * HomeProductCartBean with tag 1 recomputes totals, tag 2 empties the cart, and both animation
 * events fly a dot from the tapped view to the cart icon. setTotal sums regular and member prices
 * and then calls InitData, which decides from the open flag and the minimum order amount whether
 * the order button is active. Events reach it only between onResume and onPause, where it
 * registers and unregisters itself.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.ShopDetailBean;
import com.db.db_person.mvp.adapter.CartAdapter;
import com.db.db_person.mvp.models.events.HomeProductCartAnimationBean;
import com.db.db_person.mvp.models.events.HomeProductCartBean;
import com.db.db_person.mvp.models.events.HomeProductCartDetailAnimationBean;
import com.db.db_person.mvp.models.events.ProductNotifyDataSetChangedBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.views.acitivitys.order.DownOrderTypeActivity;
import com.db.db_person.util.Arith;
import com.db.db_person.util.Tools;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeProductCartListFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.myShopNum) TextView myShopNum;
    @Bind(R.id.shopcart_price) TextView shopcart_price;
    @Bind(R.id.tv_member_u) TextView tv_member_u;
    @Bind(R.id.shopcart_member_price) TextView shopcart_member_price;
    @Bind(R.id.lv_catlist) ListView lv_catlist;
    @Bind(R.id.shopCart) ImageView shopCart;
    @Bind(R.id.shop_shoppingcart_icon_corner) ImageView shop_shoppingcart_icon_corner;
    @Bind(R.id.shopcart_okBtn) Button shopcart_okBtn;
    @Bind(R.id.tv_clearcart) TextView tv_clearcart;
    @Bind(R.id.ll_cart_list) LinearLayout ll_cart_list;
    @Bind(R.id.product_cat_re) RelativeLayout product_cat_re;
    @Bind(R.id.product_fragment_view) View product_fragment_view;
    @Bind(R.id.product_fragment_fill_view) View product_fragment_fill_view;

    private String display;
    private String merchantId;
    private double delivery_begin;
    private CartAdapter cartAdapter;
    private Animation ani;
    private int indexs = 0;
    private boolean isDetail;
    public Boolean IsMember = false;
    private double totalPrice = 0.00;
    private double mtotalPrice = 0.00;
    private View view;
    private Context context;
    private ShopDetailBean sdb;

    /**
     * The arguments travel in a Bundle so they survive re-creation of the fragment; onCreate reads
     * back the same three keys.
     */
    public static HomeProductCartListFragment newInstance(String merchantId, ShopDetailBean sdbs, boolean isDetails) {
        HomeProductCartListFragment fragment = new HomeProductCartListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sdb",sdbs);
        bundle.putBoolean("isDetail",isDetails);
        bundle.putString("merchantId",merchantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless arguments were set, as newInstance does; isDetail falls
        // back to false when its key is missing.
        sdb = (ShopDetailBean) getArguments().getSerializable("sdb");
        merchantId = getArguments().getString("merchantId");
        isDetail = getArguments().getBoolean("isDetail",false);
        LogUtil.loge("oncreate isDetail",""+isDetail);
    }
    @Override
    public void onResume() {
        // Registering here and unregistering in onPause means cart events posted while paused are
        // missed, so setTotal reruns on each resume to catch up with changes other screens made to
        // App.pListBeen and App.cart_num.
        super.onResume();
        EventBus.getDefault().register(this);
        setTotal(App.pListBeen, App.cart_num,isDetail);
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned on later calls, so binding, the
        // adapter and the listeners are set up only once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.home_product_shopcart, container, false);
            initview(view);
            initListe();
        }
        return view;
    }

    private void initview(View v) {
        // Binding must come first because everything after it uses bound fields. The adapter
        // receives App.cListBeen itself, so the clears and refills of that list in this class are
        // what the list shows after notifyDataSetChanged. InitData runs here, before onResume
        // calls setTotal, which sets IsMember before setTotal first reads it.
        ButterKnife.bind(this, v);
        context = getActivity();
        cartAdapter = new CartAdapter(context, App.cListBeen,isDetail);
        lv_catlist.setAdapter(cartAdapter);
        InitData();
        if(isDetail){
            LogUtil.loge("初始化详情页购物车","初始化详情页购物车");
        }
    }

    private void initListe(){
        // All four views share onClick, which tells them apart by id.
        shopcart_okBtn.setOnClickListener(this);
        product_fragment_view.setOnClickListener(this);
        shopCart.setOnClickListener(this);
        tv_clearcart.setOnClickListener(this);
    }

    // tag 1 recalculates the totals, tag 2 empties the cart
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productFragmentEvent(HomeProductCartBean event) {
        int tag = event.getTag();
        if (tag == 1) {
            setTotal(App.pListBeen, App.cart_num,isDetail);
        } else if (tag == 2) {
            // Clearing resets every product's quantity to 0. Promoted items of type 0 also get
            // their limit restored from menuList, where a non-numeric value throws, since this
            // loop has no catch; other items in the cart get their count back into their stock.
            for (int i = 0; i < App.pListBeen.size(); i++) {
                if(App.pListBeen.get(i).getType() == 0){
                    LogUtil.loge("id===-", App.pListBeen.get(i).getMenuList().getName() + "========");
                    if(App.pListBeen.get(i).menuList.getPromotion().equals("Y")){
                        App.pListBeen.get(i).setLimitNumber(Integer.parseInt(App.pListBeen.get(i).menuList.getLimitNumber()));
                    }else if(App.pListBeen.get(i).num > 0){
                        App.pListBeen.get(i).menuList.setRepertory("" + (Integer.parseInt(App.pListBeen.get(i).menuList.getRepertory()) + App.pListBeen.get(i).num));
                    }
                }
                App.pListBeen.get(i).num = 0;
                LogUtil.loge("getPromotion===-", App.pListBeen.get(i).getLimitNumber() + "========");
            }
            // After the loop, the list data, badge count and both totals are zeroed. setTotal then
            // hides the badge, shows zero totals, posts a ProductNotifyDataSetChangedBean with
            // count 0 and redraws the now empty list.
            App.cListBeen.clear();
            App.cart_num = 0;
            totalPrice = 0.00;
            mtotalPrice = 0.00;
            setTotal(App.pListBeen, App.cart_num,isDetail);
            // The overlay then collapses the same way as tapping the dimmed area, so no empty list
            // stays open.
            lv_catlist.setVisibility(View.GONE);
            shop_shoppingcart_icon_corner.setVisibility(View.GONE);
            product_cat_re.setVisibility(View.GONE);
            product_fragment_view.setVisibility(View.GONE);
            product_fragment_fill_view.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productFragmentEvent(final HomeProductCartAnimationBean event){
        // Both animation event types are handled alike: the tapped view's window position becomes
        // the dot's start point in startAnim.
        View v = event.getView();
        int pos = event.getClickPosition();
        startAnim(v,pos);
        LogUtil.loge("列表动画999999999999999","列表动画");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productFragmentEvent(final HomeProductCartDetailAnimationBean event){
        View v = event.getView();
        int pos = event.getClickPosition();
        startAnim(v,pos);
        LogUtil.loge("详情动画","详情页动画");
    }

    public void InitData()
    {
        // The minimum order amount is parsed from the shop's string on every call. A non-numeric
        // or null value throws, which setTotal's try block catches but the call from initview does
        // not.
        delivery_begin = Double.parseDouble(sdb.getDeliveryBegin());
        display = sdb.getIsMerchantOpen();
        LogUtil.loge("display是否营业，Y营业中",display);
        // The button starts out not clickable, and only the branch with an open shop and a met
        // minimum turns it back on. For example, with a minimum of 20 and a total of 12.5 it stays
        // grey and its label shows 7.50 still needed; with a total of 25 it becomes clickable.
        shopcart_okBtn.setClickable(false);
        if (display != null && display.equals("Y")) {
            // minimum order amount reached?
            if (totalPrice >= delivery_begin && totalPrice>0) {
                shopcart_okBtn.setClickable(true);
                shopcart_okBtn.setText("选好了");
                shopcart_okBtn.setBackgroundColor(Color.parseColor("#F04848"));
            } else {
                shopcart_okBtn.setBackgroundColor(Color.parseColor("#808080"));
                shopcart_okBtn.setClickable(false);
                shopcart_okBtn.setText("还差￥"+GetPrice(delivery_begin - totalPrice)+"起送");
            }
        } else {
            shopcart_okBtn.setText("已打烊");
            shopcart_okBtn.setClickable(false);
            shopcart_okBtn.setBackgroundColor(Color.parseColor("#808080"));
        }

        // IsMember is decided here from the shop data. setTotal reads the value left by the
        // previous InitData call before it calls InitData again, so member totals follow the flag
        // set on the prior pass.
        if(sdb.getIsOpenMerchantMember() != null && sdb.getIsOpenMerchantMember().equals("1")){ // "1" means member prices are enabled
            IsMember = true;
            tv_member_u.setVisibility(View.VISIBLE);
            shopcart_member_price.setVisibility(View.VISIBLE);
        }else {
            shopcart_member_price.setVisibility(View.GONE);
            tv_member_u.setVisibility(View.GONE);
            IsMember = false;
        }
    }

    private String GetPrice(Double price)
    {
        // new BigDecimal(double) keeps the double's exact binary value, and HALF_UP at scale 2
        // then rounds it for display; for example, 20 - 12.5 = 7.5 becomes "7.50".
        BigDecimal bd = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd + "";
    }

    /**
     * Computes the regular and member totals of the cart.
     */
    public void setTotal(final List<PListBean> item, final int cart_num, final boolean isDetail) {
        // Both totals restart at zero on each call and are rebuilt from every product with a
        // positive count, so repeated calls do not double count.
        totalPrice = 0.00;
        mtotalPrice = 0.00;

        try {
            if (cart_num > 0) {
                myShopNum.setText(String.valueOf(cart_num));
                myShopNum.setVisibility(View.VISIBLE);
            } else {
                myShopNum.setVisibility(View.GONE);
            }

            if (item != null) {
                // Each counted item adds price times count through Arith. The regular total uses
                // the promotion money when the promotion flag is "Y" and the regular price
                // otherwise. The member total uses the same promotion money, or else the member
                // price. For example, a promoted item at "3.5" with count 2 plus a plain item
                // priced "10" with member price "8" and count 1 gives a total of 17.0 and a member
                // total of 15.0.
                for (int i = 0; i < item.size(); i++) {
                    int num = item.get(i).num;
                    if (num > 0) {
                        if (item.get(i).menuList.getPromotion().equals("Y")) {
                            totalPrice = Arith.add(totalPrice, Arith.mul(Double.parseDouble(item.get(i).menuList.getPromotionMoney()), num));
                        } else {
                            totalPrice = Arith.add(totalPrice, Arith.mul(Double.parseDouble(item.get(i).menuList.getPrice()), num));
                        }
                        if (IsMember) {
                            if (item.get(i).menuList.getPromotion().equals("Y"))
                                mtotalPrice = Arith.add(mtotalPrice, Arith.mul(Double.parseDouble(item.get(i).menuList.getPromotionMoney()), num));
                            else
                                mtotalPrice = Arith.add(mtotalPrice, Arith.mul(Double.parseDouble(item.get(i).menuList.getMemberPrice()), num));
                        }
                    }
                }
                // The totals are shown through string concatenation of a double, so 17 displays as
                // "17.0", not with the two fixed decimals GetPrice produces.
                shopcart_price.setText(totalPrice + "");
                if (IsMember) {
                    tv_member_u.setVisibility(View.VISIBLE);
                    shopcart_member_price.setVisibility(View.VISIBLE);
                    shopcart_member_price.setText(mtotalPrice + "");
                } else {
                    shopcart_member_price.setVisibility(View.GONE);
                    tv_member_u.setVisibility(View.GONE);
                }

                // InitData re-evaluates the order button against the new totalPrice; this step is
                // skipped when item is null.
                InitData();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // These last steps run whether or not the try block failed: the count is broadcast in a
        // ProductNotifyDataSetChangedBean and the cart list redraws from App.cListBeen.
        ProductNotifyDataSetChangedBean changedBean = new ProductNotifyDataSetChangedBean();
        changedBean.setCart_num(cart_num);
        EventBus.getDefault().post(changedBean);
        cartAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // The same fade animation is loaded on each click and played on the tapped view for the
        // clear, cart and order actions.
        ani = AnimationUtils.loadAnimation(context,R.anim.alpha_action);
        switch (v.getId()){

            case R.id.tv_clearcart: // empty the cart
                v.startAnimation(ani);
                // Clearing goes through EventBus instead of running directly, so this fragment's
                // own tag-2 handler, registered while resumed, performs the reset, as does any
                // other subscriber to HomeProductCartBean.
                EventBus.getDefault().post(new HomeProductCartBean(2,App.cart_num));
                break;

            case R.id.product_fragment_view: // tapping the dimmed area hides the cart list

                lv_catlist.setVisibility(View.GONE);
                shop_shoppingcart_icon_corner.setVisibility(View.GONE);
                product_cat_re.setVisibility(View.GONE);
                product_fragment_view.setVisibility(View.GONE);
                product_fragment_fill_view.setVisibility(View.VISIBLE);
                break;
            case R.id.shopCart: // toggle the cart list
                // With an empty cart the icon does nothing. The dimmed view's visibility acts as
                // the open flag: if it is visible the list closes; otherwise cListBeen is rebuilt
                // from products with a positive count, in pListBeen order, and the adapter is
                // refreshed before the list and overlay are shown.
                if (App.cart_num != 0) {
                    v.startAnimation(ani);
                    if (product_fragment_view.getVisibility() != View.GONE) {
                        lv_catlist.setVisibility(View.GONE);
                        shop_shoppingcart_icon_corner.setVisibility(View.GONE);
                        product_cat_re.setVisibility(View.GONE);
                        product_fragment_view.setVisibility(View.GONE);
                        product_fragment_fill_view.setVisibility(View.VISIBLE);
                    } else {
                        App.cListBeen.clear();
                        for (int i = 0; i < App.pListBeen.size(); i++) {
                            if(App.pListBeen.get(i).num>0){
                                App.cListBeen.add(App.pListBeen.get(i));
                            }
                        }
                        cartAdapter.notifyDataSetChanged();
                        lv_catlist.setVisibility(View.VISIBLE);
                        shop_shoppingcart_icon_corner.setVisibility(View.VISIBLE);
                        product_cat_re.setVisibility(View.VISIBLE);
                        product_fragment_view.setVisibility(View.VISIBLE);
                        product_fragment_fill_view.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.shopcart_okBtn: // place the order
                v.startAnimation(ani);
                // The shop-open and minimum checks from InitData are repeated here, so the order
                // screen opens only when both hold, whatever the button's clickable state. The
                // merchantId from the arguments is passed along to it.
                if (display != null && display.equals("Y")) {
                    // minimum order amount reached?
                    if (totalPrice >= delivery_begin && totalPrice>0) {
                            Intent myintent = new Intent();
                            myintent.setClass(getActivity(), DownOrderTypeActivity.class);
                            myintent.putExtra("merchantId", merchantId);
                            startActivity(myintent);
                        }
                }
                break;
            default:
                break;
        }

    }

    private void startAnim(View v,int position){
        // The start point is the tapped view's top-left in window coordinates, which setAnim uses
        // as margins in a layer attached to the window's decor view.
        int[] start_location = new int[2];
        v.getLocationInWindow(start_location);
        final ImageView buyImg = new ImageView(context);
        buyImg.setImageBitmap(getAddDrawBitMap(position));
        setAnim(buyImg, start_location);
    }


    /**
     * Creates a transparent full-screen layer on the decor view to host the animation.
     */
    private ViewGroup createAnimLayout() {
        // Each call adds a new transparent layer that fills the decor view, so the flying dot is
        // drawn above the whole activity content and is not clipped by this fragment's layout.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT  );
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Positions the view at the given window location inside the animation layer.
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        // Left and top margins in a LinearLayout place the view's top-left at the given
        // coordinates. setAnim adds the view to the layer before this call, so these params apply
        // to that child.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(  LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT  );
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * Renders the dot layout into a bitmap for the add-to-cart animation.
     */
    public Bitmap getAddDrawBitMap(int position) {
        Tools tools = new Tools();
        // The dot layout is inflated without a parent and converted to a Bitmap by Tools, so the
        // flying image is a static snapshot of that layout.
        View drawableViewPar = LayoutInflater.from(context).inflate(R.layout.dot, null);
        return tools.convertViewToBitmap(drawableViewPar);
    }

    /**
     * Moves the dot from its start location to the cart icon, then pulses the cart.
     */
    private void setAnim(final View v, int[] start_location) {
        // The dot is added to the layer and placed at its start point before the cart icon's
        // location is read and the animation starts.
        ViewGroup anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        int[] end_location = new int[2];
        shopCart.getLocationInWindow(end_location);

        // Both offsets are relative to the dot's start: horizontally it ends at the cart icon's
        // centre, vertically at the icon's top. For example, a start of (100, 800) with the icon
        // at (40, 1700) and width 60 gives endX = -100 + 40 + 30 = -30 and endY = 900.
        int endX = 0 - start_location[0] + end_location[0] + shopCart.getWidth() / 2;
        int endY = end_location[1] - start_location[1];

        // X moves linearly while Y accelerates, so together in one set they trace a curve that
        // drops faster toward the end.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(false);

        // Passing false keeps each child's own interpolator. The 500 ms duration is set on the set
        // and applies to both translations.
        AnimationSet set = new AnimationSet(false);

        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(500);

        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the flight ends, the dot is hidden and the cart icon plays the cartscale
                // animation as feedback.
                v.setVisibility(View.GONE);
                Animation scaleAnimation = AnimationUtils.loadAnimation(context,R.anim.cartscale);
                shopCart.startAnimation(scaleAnimation);
            }
        });
    }

}
