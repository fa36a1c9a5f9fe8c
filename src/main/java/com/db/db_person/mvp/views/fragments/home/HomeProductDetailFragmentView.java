/*
 * A fragment that shows one product's image, name, sales, likes, price and description, and lets
 * the user add or remove units of it. Counts, stock or promotional limits and the cart total are
 * read from and written to shared App state: the App.pListBeen entry at productPosition, the
 * App.detailBeans entry at nowPosition, and App.cart_num. Each click changes that state and then
 * posts EventBus events so other screens can update. The fragment has to be built through
 * newInstance, because onCreate reads its fields back from the arguments. Other code can call
 * update() and cleanCar() to refresh the count display once the views exist.
 */
package com.db.db_person.mvp.views.fragments.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.mvp.models.beans.home.ProductSrc;
import com.db.db_person.mvp.models.events.HomeProductCartBean;
import com.db.db_person.mvp.models.events.HomeProductCartDetailAnimationBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.mvp.utils.LogUtil;
import com.db.db_person.mvp.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class HomeProductDetailFragmentView extends Fragment implements View.OnClickListener {
    /**
     * Index into App.pListBeen of the product whose count, stock and promotion flag this fragment
     * reads and changes.
     */
    private int productPosition;
    /**
     * Index into App.detailBeans of the entry whose add_count is synced after each click and
     * checked by cleanCar.
     */
    private int nowPosition;

    ProductSrc productSrc;
    ImageView product_img;
    View add_btn;
    View del_btn;
    TextView tv_num;
    TextView product_name;
    TextView sale_num;
    TextView good_num;
    TextView one_price;
    TextView member_price;
    TextView product_info;

    /**
     * The inflated root is kept across onCreateView calls, so view lookups and click listeners are
     * set up only once.
     */
    View dView;

    /**
     * Packs the product and both indexes into the fragment's arguments for onCreate to read back.
     */
    public static HomeProductDetailFragmentView newInstance(ProductSrc productSrc, int position, int nowPosition) {
        Bundle args = new Bundle();
        HomeProductDetailFragmentView fragment = new HomeProductDetailFragmentView();
        fragment.setArguments(args);
        args.putSerializable("productSrc", productSrc);
        args.putInt("productPosition", position);
        args.putInt("nowPosition", nowPosition);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productSrc = (ProductSrc) getArguments().getSerializable("productSrc");
        productPosition = getArguments().getInt("productPosition");
        nowPosition = getArguments().getInt("nowPosition");
    }

    /**
     * 餐品-详情-刷新数量与减号按钮的显示
     */
    public void update() {
        // Does nothing until onCreateView has bound the views. A count of 0 hides both the number
        // and the minus button.
        if (del_btn != null & tv_num != null) {
            if (App.pListBeen.get(productPosition).num == 0) {
                tv_num.setVisibility(View.INVISIBLE);
                del_btn.setVisibility(View.INVISIBLE);
            } else {
                tv_num.setVisibility(View.VISIBLE);
                del_btn.setVisibility(View.VISIBLE);
            }
            tv_num.setText(App.pListBeen.get(productPosition).num + "");
        }
    }

    /**
     * Always hides the minus button and blanks the number text. The number view itself is hidden
     * only when the detail entry's add_count is already 0.
     */
    public void cleanCar() {
        LogUtil.loge("详情清空购物车cc", "详情清空购物车cc");
        if (del_btn != null & tv_num != null) {
            if (App.detailBeans.get(nowPosition).add_count == 0) {
                tv_num.setVisibility(View.INVISIBLE);
            }
            del_btn.setVisibility(View.INVISIBLE);
            tv_num.setText("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (dView == null) {
            dView = inflater.inflate(R.layout.fragment_product_detail, container, false);
            product_img = (ImageView) dView.findViewById(R.id.product_img);
            add_btn = dView.findViewById(R.id.add_btn);
            del_btn = dView.findViewById(R.id.del_btn);
            tv_num = (TextView) dView.findViewById(R.id.tv_num);
            product_name = (TextView) dView.findViewById(R.id.product_name);
            sale_num = (TextView) dView.findViewById(R.id.product_sale);
            good_num = (TextView) dView.findViewById(R.id.good_num);
            one_price = (TextView) dView.findViewById(R.id.one_price);
            member_price = (TextView) dView.findViewById(R.id.member_price);
            product_info = (TextView) dView.findViewById(R.id.product_info);
            add_btn.setOnClickListener(this);
            del_btn.setOnClickListener(this);
        }
        ImageLoaders.display(product_img, productSrc.img_url, R.mipmap.nav_shop_default);
        // The starting count and button visibility come from the argument's add_count, while
        // update() and onClick use the shared product count.
        if (productSrc.add_count == 0) {
            tv_num.setVisibility(View.INVISIBLE);
            del_btn.setVisibility(View.INVISIBLE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
            del_btn.setVisibility(View.VISIBLE);
        }
        tv_num.setText(productSrc.add_count + "");
        product_name.setText(productSrc.name);
        sale_num.setText("销量 " + productSrc.sale_count);
        good_num.setText(productSrc.love + "");
        one_price.setText("¥ " + String.valueOf(productSrc.price));

        // A promotion flag of "Y" takes priority and labels member_price as a special offer.
        // Otherwise the member price is shown only when isOpenMerchantMember is "1", and the view
        // is removed from the layout in any other case.
        if (App.pListBeen.get(productPosition).menuList.getPromotion().equals("Y")) {
            member_price.setText("特价促销：¥" + String.valueOf(productSrc.member_price) + "/份");
        } else {
            if (productSrc.isOpenMerchantMember.equals("1")) {
                member_price.setText("会员价：¥" + String.valueOf(productSrc.member_price) + "/份");
                member_price.setVisibility(View.VISIBLE);
            } else {
                member_price.setVisibility(View.GONE);
            }
        }
        product_info.setText(productSrc.info);
        return dView;
    }

    @Override
    public void onClick(View v) {
        // BuyCount is the remaining allowance. For "Y" promotions it is the limit number. For
        // other products it is the stock string parsed as an integer, which throws
        // NumberFormatException if the string is not numeric.
        Integer BuyCount;
        if (App.pListBeen.get(productPosition).menuList.getPromotion().equals("Y")) {
            BuyCount = App.pListBeen.get(productPosition).getLimitNumber();
        } else {
            BuyCount = Integer.parseInt(App.pListBeen.get(productPosition).menuList.getRepertory());
        }
        switch (v.getId()) {
            case R.id.del_btn:
                // Removing a unit gives one back to the allowance. For example, stock "2" becomes
                // "3" as num goes from 1 to 0.
                BuyCount += 1;
                if (App.pListBeen.get(productPosition).menuList.getPromotion().equals("Y")) {
                    App.pListBeen.get(productPosition).setLimitNumber(BuyCount);
                } else {
                    App.pListBeen.get(productPosition).menuList.setRepertory("" + BuyCount);
                }
                App.pListBeen.get(productPosition).num--;
                App.cart_num--;
                // Keeps the count from going below zero and hides the controls once it is empty.
                if (App.pListBeen.get(productPosition).num <= 0) {
                    App.pListBeen.get(productPosition).num = 0;
                    del_btn.setVisibility(View.INVISIBLE);
                    tv_num.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.add_btn:
                // Adding needs at least one unit left. For example, stock "1" becomes "0" and num
                // goes from 0 to 1, so the next add shows the limit toast.
                if (BuyCount > 0) {
                    App.cart_num++;
                    if (App.pListBeen.get(productPosition).menuList.getPromotion().equals("Y")) {
                        BuyCount -= 1;
                        App.pListBeen.get(productPosition).setLimitNumber(BuyCount);
                    } else {
                        BuyCount -= 1;
                        App.pListBeen.get(productPosition).menuList.setRepertory("" + BuyCount);
                    }
                    App.pListBeen.get(productPosition).num++;
                    del_btn.setVisibility(View.VISIBLE);
                    tv_num.setVisibility(View.VISIBLE);
                    LogUtil.loge("添加====", "=====================================================");
                    //发送加入购物车动画事件
                    HomeProductCartDetailAnimationBean cartBean = new HomeProductCartDetailAnimationBean();
                    cartBean.setView(v);
                    cartBean.setDetail(true);
                    // The animation event carries the clicked button, is flagged as coming from
                    // the detail view, and always uses click position 0.
                    cartBean.setClickPosition(0);
                    EventBus.getDefault().post(cartBean);
                } else {
                    ToastUtil.showToast("超出限购数量");
                }
                break;
        }
        // Runs after either button, even when an add was refused. It copies the count into the
        // detail entry and broadcasts the cart total with code 1.
        App.detailBeans.get(nowPosition).add_count = App.pListBeen.get(productPosition).num;
        EventBus.getDefault().post(new HomeProductCartBean(1, App.cart_num));

        tv_num.setText(String.valueOf(App.pListBeen.get(productPosition).num));
    }

}
