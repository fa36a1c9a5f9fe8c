/*
 * Shows cart rows with a product name, a count and plus/minus buttons, and lets the buttons change
 * the cart. getView takes each row's name and count from the adapter's list. The click listeners
 * instead read and change the global App.cListBeen at the row's position, and keep the global
 * App.cart_num total in step. Adding takes one unit from the item's remaining allowance and
 * subtracting gives one back. Both post a HomeProductCartBean with the new total. A count that
 * reaches zero removes the entry from App.cListBeen.
 */
package com.db.db_person.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.db.db_person.App;
import com.db.db_person.R;
import com.db.db_person.adapter.BaseGenericAdapter;
import com.db.db_person.bean.PListBean;
import com.db.db_person.mvp.models.events.HomeProductCartBean;
import com.db.db_person.mvp.models.events.HomeProductDetailEventBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartAdapter extends BaseGenericAdapter<PListBean> {
    /**
     * When true, add and subtract clicks also post a sticky HomeProductDetailEventBean. It is
     * keyed by the promotion id for promotion items and by the menu id otherwise, and carries true
     * for add and false for subtract.
     */
    private boolean isDetail=false;


    /**
     * Caches the row's views once per inflated row so that recycled rows skip the lookups.
     */
    static class ViewHolder {

            @Bind(R.id.tv_product_title)
        TextView tv_product_title;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.ll_sub)
        ImageView ll_sub;
        @Bind(R.id.ll_add)
        ImageView ll_add;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public CartAdapter(Context context, List<PListBean> cList,boolean isDetail) {
        super(context, cList);
        this.isDetail=isDetail;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, scaled with AutoUtils and tagged with its holder. A recycled row
        // gets its holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cart_items,parent, false);
            holder = new ViewHolder(convertView);
            AutoUtils.autoSize(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact promotion flag "Y" adds the 特价 (special price) suffix to the name.
        if(list.get(position).menuList.getPromotion().equals("Y")){
            holder.tv_product_title.setText(list.get(position).menuList.getName()+"（特价）");
        }else {
            holder.tv_product_title.setText(list.get(position).menuList.getName());
        }
        holder.tv_num.setText(list.get(position).num + "");
        // Fresh listeners are attached on every bind. Each captures the current holder and
        // position, so a recycled row never acts on the position it showed before.
        holder.ll_sub.setOnClickListener(new SubOnClickListener(holder,position));
        holder.ll_add.setOnClickListener(new AddOnClickListener(holder, position));
        // With a count of zero, only the plus button stays visible. The count and the minus button
        // are hidden.
        if (list.get(position).num > 0) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.ll_sub.setVisibility(View.VISIBLE);
        } else {
            holder.tv_num.setVisibility(View.GONE);
            holder.ll_sub.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Adds one unit of the item at pos to the cart if its allowance is still above zero.
     */
    class AddOnClickListener implements View.OnClickListener {
        private ViewHolder holder;
        private int pos;

        AddOnClickListener(ViewHolder view, int pos) {
            holder = view;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // Promotion items draw on limitNumber, and other items draw on the repertory string.
            // For example, repertory "3" gives BuyCount 3, and a successful click stores "2" and
            // raises num by one.
            Integer BuyCount;
            if (App.cListBeen.get(pos).menuList.getPromotion().equals("Y")) {
                BuyCount = App.cListBeen.get(pos).getLimitNumber();
            }else {
                BuyCount =Integer.parseInt(App.cListBeen.get(pos).menuList.getRepertory());
            }
            // An allowance of zero changes nothing and shows a toast saying the purchase limit is
            // exceeded.
            if (BuyCount>0) {
                if (App.cListBeen.get(pos).menuList.getPromotion().equals("Y")) {
                    BuyCount--;
                    App.cListBeen.get(pos).setLimitNumber(BuyCount);
                }else {
                    BuyCount--;
                    App.cListBeen.get(pos).menuList.setRepertory(""+BuyCount);
                }
                // cart_num is the running total across all cart entries, and num is this entry's
                // count.
                App.cart_num++;
                App.cListBeen.get(pos).num++;
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.ll_sub.setVisibility(View.VISIBLE);
                holder.tv_num.setText(App.cListBeen.get(pos).num + "");
                // Posted after each successful add so that listeners get the new total.
                EventBus.getDefault().post(new HomeProductCartBean(1, App.cart_num));
                if (isDetail) {
                    if (App.cListBeen.get(pos).menuList.getPromotion().equals("Y")) {
                        // Sticky, so a subscriber that registers later still receives the most
                        // recent event.
                        EventBus.getDefault().postSticky(new HomeProductDetailEventBean(App.cListBeen.get(pos).menuList.getPromotionId(), true, 1));
                    } else {
                        EventBus.getDefault().postSticky(new HomeProductDetailEventBean(App.cListBeen.get(pos).menuList.getId(), true, 1));
                    }
                }
            }else {
                Toast.makeText(context,"超出限购数量",Toast.LENGTH_LONG).show();
            }
        }
    }

    class SubOnClickListener implements View.OnClickListener {  //   购物车里的减法
        private ViewHolder holder;
        private int pos;

        SubOnClickListener(ViewHolder view, int pos) {
            holder = view;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // The reverse of AddOnClickListener: returns one unit to the allowance and lowers both
            // counts.
            Integer BuyCount;
            if (!holder.ll_sub.isClickable())
                holder.ll_sub.setClickable(true);
            if (App.cListBeen.get(pos).menuList.getPromotion().equals("Y")) {
                 // Returns one unit to the allowance. For example, a limitNumber of 0 becomes 1
                 // and a repertory of "2" becomes "3".
                 BuyCount = App.cListBeen.get(pos).getLimitNumber();
                BuyCount++;
                App.cListBeen.get(pos).setLimitNumber(BuyCount);
            }else {
                BuyCount =Integer.parseInt(App.cListBeen.get(pos).menuList.getRepertory());
                BuyCount++;
                App.cListBeen.get(pos).menuList.setRepertory(""+BuyCount);
            }
            // Decrements come only from the minus button, which getView and this method show only
            // while num is above zero.
            App.cart_num--;
            App.cListBeen.get(pos).num--;
            holder.tv_num.setText(App.cListBeen.get(pos).num + "");
            if (isDetail) {
                if (App.cListBeen.get(pos).menuList.getPromotion().equals("Y")) {
                    LogUtil.loge("getPromotionId=========", App.cListBeen.get(pos).menuList.getPromotionId());
                    EventBus.getDefault().postSticky(new HomeProductDetailEventBean(App.cListBeen.get(pos).menuList.getPromotionId(), false, 1));
                } else {
                    EventBus.getDefault().postSticky(new HomeProductDetailEventBean(App.cListBeen.get(pos).menuList.getId(), false, 1));
                    LogUtil.loge("id=========", App.cListBeen.get(pos).menuList.getPromotionId());
                }
            }
            // At zero the entry is removed from App.cListBeen. List.remove shifts every later
            // entry down by one index, while other rows' listeners keep the positions they
            // captured until getView runs again.
            if (App.cListBeen.get(pos).num > 0) {
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.ll_sub.setVisibility(View.VISIBLE);
            } else {
                holder.tv_num.setVisibility(View.GONE);
                holder.ll_sub.setVisibility(View.GONE);
                App.cListBeen.remove(pos);
            }
            // Posted after any removal, so receivers see the cart as it now is.
            EventBus.getDefault().post(new HomeProductCartBean(1, App.cart_num));

        }
    }

}
