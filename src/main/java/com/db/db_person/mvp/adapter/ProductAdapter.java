/*
 * Displays a product list whose rows are either category titles (type 1) or products, and lets the
 * user add or remove units of a product. getView picks the layout from each PListBean's type,
 * fills the price, member price, promotion and quantity views, and attaches add and subtract
 * listeners. The listeners change the stock or the purchase limit, the row's count and the cart
 * total held in static App fields. They then post EventBus events for the cart badge and the add
 * animation, and refresh the list. Rows are drawn from the adapter's own list, while the listeners
 * read and write App.pListBeen, with App.productArray supplying the index there in search mode.
 */
package com.db.db_person.mvp.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.ProductListBean;
import com.db.db_person.mvp.models.beans.EventBeans;
import com.db.db_person.mvp.models.events.HomeProductCartAnimationBean;
import com.db.db_person.mvp.models.events.HomeProductCartBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.widget.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class ProductAdapter extends BaseAdapter{

    private Activity context;
    private LayoutInflater mInflater;
    private List<PListBean> list;
    private int[] foodsNum;
    ImageView shopCart;
    /**
     * When true, title rows use the plain line layout, each product row's listener index is looked
     * up through App.productArray, and tapping a product opens no detail.
     */
    private boolean isSearch;

    public ProductAdapter(Activity context, List<PListBean> list, boolean isSearch) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.isSearch = isSearch;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given and reads its holder from the tag; otherwise it inflates the
     * layout for the row's type, scales it with AutoUtils and stores a new holder as the tag.
     * Every visible field is then rewritten, because a recycled view still carries the previous
     * row's text, visibility and paint flags.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if(list.get(position).type == 1){
            if (isSearch) {
                // The line title layout binds no fields, so nothing is filled in; the holder only
                // sits in the tag.
                ViewTitleHolderLine holdere = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.product_type_title_line, viewGroup, false);
                    holdere = new ViewTitleHolderLine(convertView);
                    AutoUtils.autoSize(convertView);
                    convertView.setTag(holdere);
                } else {
                    holdere = (ViewTitleHolderLine) convertView.getTag();
                }
            } else {
                ViewTitleHolder holdere = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.product_type_title, viewGroup, false);
                    holdere = new ViewTitleHolder(convertView);
                    AutoUtils.autoSize(convertView);
                    convertView.setTag(holdere);
                } else {
                    holdere = (ViewTitleHolder) convertView.getTag();
                }
                // Non-search title rows show the category name from the row's typelist.
                String str = list.get(position).typelist.getTypeName();
                holdere.tv_product_title.setText(str);
            }
        }else {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.product_items, viewGroup, false);
                holder = new ViewHolder(convertView);
                AutoUtils.autoSize(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ProductListBean menuList = list.get(position).menuList;

            // Listeners index App.pListBeen. Outside search the row position is used as is; in a
            // search list the product id is parsed to an int and App.productArray returns the
            // index for it, so a non-numeric id throws NumberFormatException here.
            int pos = position;
            if(isSearch){
                pos = App.productArray.get(Integer.parseInt(menuList.getId()));
            }

            // New listeners are set on every bind so a recycled row never acts on the index of the
            // row it showed before.
            holder.ll_add.setOnClickListener(new AddOnClickListener(holder, pos));

            holder.ll_sub.setOnClickListener(new SubOnClickListener(holder, pos));

            holder.txt_productname.setText(menuList.getName());

            // The unit falls back to the default string when getUnit is null, the literal text
            // "null", or empty; the result is used in the sales, price and limit labels.
            String str = "份";
            if(menuList.getUnit() != null && !menuList.getUnit().equals("null") && menuList.getUnit().length() > 0){
                str = menuList.getUnit();
            }
            holder.txt_sale.setText("销量" + menuList.getBuyCount() + str);
            holder.txt_memberprice_u.setText("/" + str);
            // Only the value "0" hides the member price views; any other value shows them with the
            // member price.
            if(menuList.getIsOpenMerchantMember().equals("0")){
                holder.txt_memberprice_u.setVisibility(View.GONE);
                holder.tv_member_uti.setVisibility(View.GONE);
                holder.txt_memberprice_u.setVisibility(View.GONE);
                holder.txt_memberprice.setVisibility(View.GONE);
            }else{
                holder.txt_memberprice.setText("¥" + menuList.getMemberPrice());
                holder.txt_memberprice_u.setVisibility(View.VISIBLE);
                holder.tv_member_uti.setVisibility(View.VISIBLE);
                holder.txt_memberprice_u.setVisibility(View.VISIBLE);
                holder.txt_memberprice.setVisibility(View.VISIBLE);
            }

            //处理是否是特价
            holder.product_promotion_iv.setVisibility(View.GONE);
            // All promotion views are hidden and the normal price look is restored first, so a
            // recycled row that last showed a promotion does not keep it.
            holder.product_promotion_tv_price.setVisibility(View.GONE);
            holder.product_promotion_tv_u.setVisibility(View.GONE);
            holder.product_limite_buy_promotion_tv.setVisibility(View.GONE);
            holder.txt_price_u.setVisibility(View.VISIBLE);
            holder.txt_price.setTextColor(context.getResources().getColor(R.color.font_color_33));
            holder.txt_price_u.setTextColor(context.getResources().getColor(R.color.font_color_33));
            // Clearing the paint flags removes the strike-through that a promotion bind sets
            // further down.
            holder.txt_price.getPaint().setFlags(0);
            holder.txt_price.setText("¥" + menuList.getPrice());
            holder.txt_price_u.setText("/" + str);
            // For a promotion ("Y"), the name gains a suffix, the promotion price and the purchase
            // limit are shown, and the regular price becomes a grey struck-through "¥price/unit"
            // built with Html.fromHtml. txt_price_u is hidden because the unit is already inside
            // that text.
            if(menuList.getPromotion().equals("Y")){
                holder.txt_productname.setText(menuList.getName() + "（特价）");
                holder.product_promotion_iv.setVisibility(View.VISIBLE);
                holder.product_promotion_tv_price.setVisibility(View.VISIBLE);
                holder.product_promotion_tv_u.setVisibility(View.VISIBLE);
                holder.product_limite_buy_promotion_tv.setVisibility(View.VISIBLE);
                holder.txt_price_u.setVisibility(View.GONE);

                holder.product_promotion_tv_price.setText("¥"+menuList.getPromotionMoney());
                holder.product_limite_buy_promotion_tv.setText("限购"+menuList.getLimitNumber()+str);
                holder.product_promotion_tv_u.setText("/"+str);

                holder.txt_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
                String htmlPrice = "<font color='#999999'>" + "¥" + menuList.getPrice() + "/" + str + "</font>";
                holder.txt_price.setText(Html.fromHtml(htmlPrice));
            }

            holder.product_zan_tv.setText(menuList.getAgreeCount()); //赞的数量

            // The count and the subtract button appear only when the row's num is above 0, so a
            // product with nothing in the cart cannot be decreased from the list.
            if (list.get(position).num > 0) {
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.ll_sub.setVisibility(View.VISIBLE);
            } else {
                holder.tv_num.setVisibility(View.GONE);
                holder.ll_sub.setVisibility(View.GONE);
            }
            holder.tv_num.setText("" + list.get(position).num);

            // Outside search mode, tapping the product body posts a ProductFragmentBean with code
            // 3, the current cart count, the row position and an id.
            if(!isSearch){
                holder.ll_child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //打开商品详情
                        if(list.get(position).type != 1){
                            // Promotion items send their promotion id instead of the product id.
                            if(menuList.getPromotion().equals("Y")){
                                EventBus.getDefault().post(new EventBeans.ProductFragmentBean(3, App.cart_num, position, menuList.getPromotionId()));
                            }else{
                                EventBus.getDefault().post(new EventBeans.ProductFragmentBean(3, App.cart_num, position, menuList.getId()));
                            }
                        }
                    }
                });
            }


            // Loads the product image into the rounded view, with nav_shop_default as the
            // placeholder.
            ImageLoaders.display(holder.user_pic, menuList.getImage(), R.mipmap.nav_shop_default);
        }
        return convertView;
    }

    /**
     * Two row layouts exist, so the ListView keeps separate recycle pools for them.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Returning the bean's type keeps convertView in the same pool as the row, which the getTag
     * casts in getView depend on; the value must stay within 0 and 1 to match getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    //类型标题
    static class ViewTitleHolder {
        @Bind(R.id.tv_product_title)
        TextView tv_product_title;
        @Bind(R.id.fl_product_title)
        FrameLayout fl_product_title;

        ViewTitleHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //类型标题
    static class ViewTitleHolderLine {
        ViewTitleHolderLine(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder {
        @Bind(R.id.product_promotion_iv)
        ImageView product_promotion_iv;
        @Bind(R.id.product_promotion_tv_price)
        TextView product_promotion_tv_price;
        @Bind(R.id.ll_child)
        RelativeLayout ll_child;

        @Bind(R.id.product_limite_buy_promotion_tv)
        TextView product_limite_buy_promotion_tv;
        @Bind(R.id.product_promotion_tv_u)
        TextView product_promotion_tv_u;

        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.ll_sub)
        ImageView ll_sub;
        @Bind(R.id.ll_add)
        ImageView ll_add;

        @Bind(R.id.product_zan_iv)
        ImageView product_zan_iv;
        @Bind(R.id.product_zan_tv)
        TextView product_zan_tv;

        @Bind(R.id.txt_productname)
        TextView txt_productname;
        @Bind(R.id.tv_member_uti)
        TextView tv_member_uti;
        @Bind(R.id.txt_sale)
        TextView txt_sale;
        @Bind(R.id.txt_price)
        TextView txt_price;
        @Bind(R.id.txt_price_u)
        TextView txt_price_u;
        @Bind(R.id.txt_memberprice)
        TextView txt_memberprice;
        @Bind(R.id.txt_memberprice_u)
        TextView txt_memberprice_u;

        @Bind(R.id.user_pic)
        RoundedImageView user_pic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //TODO 商品加
    class AddOnClickListener implements View.OnClickListener {

        /**
         * Index into App.pListBeen, not into the adapter's list; see getView for how it is chosen.
         */
        private int pos;
        private ViewHolder holder;

        AddOnClickListener(ViewHolder view, int pos) {
            this.holder = view;
            this.pos = pos;
        }

        /**
         * The remaining quantity is the promotion limit for promotion items and the parsed
         * repertory string otherwise. Only when it is above 0 is one unit moved into the cart.
         * Example: repertory "3" with num 0 becomes repertory "2", num 1, and App.cart_num rises
         * by one.
         */
        @Override
        public void onClick(View view) {
            try {
                Integer BuyCount = 0;
                if(App.pListBeen.get(pos).menuList.getPromotion().equals("Y")){
                    BuyCount = App.pListBeen.get(pos).getLimitNumber();
                }else{
                    BuyCount = Integer.parseInt(App.pListBeen.get(pos).menuList.getRepertory());
                }
                // At 0 or below nothing changes and a limit toast is shown instead.
                if (BuyCount > 0) {

                    if(App.pListBeen.get(pos).menuList.getPromotion().equals("Y")){
                        //改变库存
                        BuyCount = BuyCount - 1;
                        App.pListBeen.get(pos).setLimitNumber(BuyCount);
                    }else{
                        //改变库存
                        BuyCount = BuyCount - 1;
                        App.pListBeen.get(pos).menuList.setRepertory("" + BuyCount);
                    }

                    // The global cart total and the row count rise together; SubOnClickListener
                    // lowers both together in the same way.
                    App.cart_num++;

                    App.pListBeen.get(pos).num++;

                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.ll_sub.setVisibility(View.VISIBLE);
                    holder.tv_num.setText("" + App.pListBeen.get(pos).num);
                    // The animation event carries the tapped view and the index, with detail set
                    // to false. A HomeProductCartBean with the new total follows, and
                    // notifyDataSetChanged redraws every row from the updated counts.
                    HomeProductCartAnimationBean cartBean = new HomeProductCartAnimationBean();
                    cartBean.setView(view);
                    cartBean.setClickPosition(pos);
                    cartBean.setDetail(false);
                    EventBus.getDefault().post(cartBean);
                    EventBus.getDefault().post(new HomeProductCartBean(1, App.cart_num));
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "超出限购数量", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception, for example a repertory string that is not a number, leaves the
                // change half done only up to the failing step and shows a failure toast.
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //TODO 商品减
    class SubOnClickListener implements View.OnClickListener {

        private int pos;
        private ViewHolder holder;

        SubOnClickListener(ViewHolder view, int pos) {
            this.holder = view;
            this.pos = pos;
        }

        /**
         * Reverses one add: one unit goes back to the limit or to the stock string, then
         * App.cart_num and the row's num each drop by one. Example: num 1 and repertory "2" become
         * num 0 and repertory "3", and the count and subtract views are hidden.
         */
        @Override
        public void onClick(View view) {
            try {
                // The subtract button is made clickable again if something had disabled it.
                if (!holder.ll_sub.isClickable()) {
                    holder.ll_sub.setClickable(true);
                }

                if(App.pListBeen.get(pos).menuList.getPromotion().equals("Y")){
                    //改变库存
                    Integer BuyCount = App.pListBeen.get(pos).getLimitNumber();
                    BuyCount = BuyCount + 1;
                    App.pListBeen.get(pos).setLimitNumber(BuyCount);
                }else{
                    Integer BuyCount = Integer.parseInt(App.pListBeen.get(pos).menuList.getRepertory());
                    //改变库存
                    BuyCount = BuyCount + 1;
                    App.pListBeen.get(pos).menuList.setRepertory("" + BuyCount);
                }

                App.cart_num--;

                App.pListBeen.get(pos).num--;
                holder.tv_num.setText("" + App.pListBeen.get(pos).num);

                // Visibility follows the new count, the same rule getView applies.
                if (App.pListBeen.get(pos).num > 0) {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.ll_sub.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.GONE);
                    holder.ll_sub.setVisibility(View.GONE);
                }

                // Only the cart total event is posted here; no animation event is sent for
                // removals.
                EventBus.getDefault().post(new HomeProductCartBean(1, App.cart_num));
                notifyDataSetChanged();

            } catch (Exception e) {
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
