/*
 * Lists the products of one cooking merchant, each with add and subtract controls that keep a
 * per-item count in the bean's num field. A static total count is shared across adapter instances.
 * The add and subtract listeners update it and pass it to the hosting CookingDetailActivity
 * through shopNum, then pass the whole list to setTotal. Each add also flies a small dot bitmap
 * from the tapped view to the cart icon, on a full-screen layer attached to the window's decor
 * view. When the flight ends, the dot is hidden and the cart layout plays a scale animation.
 */
package com.db.db_person.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.activity.cook.CookingDetailActivity;
import com.db.db_person.bean.CookProductBean;
import com.db.db_person.mvp.utils.ImageLoaders;
import com.db.db_person.util.Tools;

import java.util.List;

public class CookingDetailAdapter extends BaseAdapter {

    /**
     * This count is static, so every instance shares it. The constructor resets it to zero, and
     * the listeners change it by one per tap.
     */
    public static int totalNum = 0;
    private List<CookProductBean> list;
    private Activity context;
    /**
     * Declared but never assigned or read in the shown code.
     */
    private int foodsNum[];
    private ImageView buyImg;
    private LinearLayout cart_layout;
    ImageView shopCart;
    RelativeLayout shopCartAnimlayout;
    /**
     * Holds the layer created for the most recent flight. setAnim replaces it on every add tap.
     */
    private ViewGroup anim_mask_layout;//动画层


    /**
     * The cart views are looked up in cart_layout here, so cart_layout must contain shopCart and
     * shopCartAnimlayout. The context must be a CookingDetailActivity, because the listeners cast
     * it to that type.
     */
    public CookingDetailAdapter(Activity context, List<CookProductBean> list, LinearLayout cart_layout) {
        this.context = context;
        this.list = list;
        CookingDetailAdapter.totalNum = 0;
        this.cart_layout = cart_layout;
        this.shopCart = (ImageView) cart_layout.findViewById(R.id.shopCart);
        this.shopCartAnimlayout = (RelativeLayout) cart_layout.findViewById(R.id.shopCartAnimlayout);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_cooking_detail_items, null);
            holder.ll_add = (LinearLayout) convertView.findViewById(R.id.ll_add);
            holder.ll_sub = (LinearLayout) convertView.findViewById(R.id.ll_sub);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_have_num = (TextView) convertView.findViewById(R.id.tv_have_num);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.tv_cooking_name = (TextView) convertView.findViewById(R.id.tv_cooking_name);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.tv_total_sale = (TextView) convertView.findViewById(R.id.tv_total_sale);
            holder.img_cooking_user_pic = (ImageView) convertView.findViewById(R.id.img_cooking_user_pic);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // New listeners are created on every bind, capturing this row's holder and position, so a
        // recycled row always acts on the item it currently shows.
        holder.ll_add.setOnClickListener(new AddOnClickListener(holder, position));
        holder.ll_sub.setOnClickListener(new SubOnClickListener(holder, position));
        holder.tv_total_sale.setText("已售" + list.get(position).getBuyCount() + "份");
        if (list.get(position).getIsOpenMerchantMember() != null) {
            // The member-price line appears only when the flag is "1". A null flag or any other
            // value hides it.
            if ((list.get(position).getIsOpenMerchantMember()).equals("1")) { //1：开启 0：未开启
                holder.tv_have_num.setVisibility(View.VISIBLE);
                holder.tv_have_num.setText("(会员价:￥" + list.get(position).getMemberPrice() + "/份)");
            } else {
                holder.tv_have_num.setVisibility(View.GONE);
            }
        } else {
            holder.tv_have_num.setVisibility(View.GONE);
        }
        holder.tv_unit.setText("/份");
        holder.tv_price.setText("￥" + list.get(position).getPrice());
        holder.tv_cooking_name.setText(list.get(position).getName());
        // The count and the subtract control are visible only while the item's num is above zero.
        // That is what keeps subtract out of reach at zero.
        if (list.get(position).num > 0) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.ll_sub.setVisibility(View.VISIBLE);
        } else {
            holder.tv_num.setVisibility(View.GONE);
            holder.ll_sub.setVisibility(View.GONE);
        }
        holder.tv_num.setText("" + list.get(position).num);
        ImageLoaders.display(holder.img_cooking_user_pic,
                list.get(position).getImage() + "@350h",
                R.mipmap.nav_pro);
        return convertView;
    }


    /**
     * Reads the tapped view's position in window coordinates and builds a new dot ImageView.
     * setAnim then starts the flight from that point.
     */
    public void startAnim(View v, int position) {
        //获取当前点击图片在窗口的位置
        int[] start_location = new int[2];
        v.getLocationInWindow(start_location);//获取当前点击图片的x,y坐标
        buyImg = new ImageView(context);//buyImg是动画的图片，我用的是一个小圆点
        buyImg.setImageBitmap(getAddDrawBitMap(position));//设置小圆点buyImg的图片
        setAnim(buyImg, start_location);// 开始执行动画

    }

    /**
     * Writes the shared static count, so the new value affects all instances.
     */
    public void setTotalNum(int totalNum) {
        CookingDetailAdapter.totalNum = totalNum;
    }

    /**
     * 添加视图到Activity的最外层
     */
    private ViewGroup createAnimLayout() {
        // The layer is attached to the window's decor view, so the dot can move across the whole
        // screen rather than only inside the list. Each call adds a new transparent full-size
        // layer.
        ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }


    /**
     * Both offsets are relative to the dot's start point. For example, a start x of 100, a cart x
     * of 600 and a cart width of 80 give endX = -100 + 600 + 40 = 540, which is the centre of the
     * cart horizontally. A start y of 700 and a cart y of 1500 give endY = 800.
     */
    private void setAnim(final View v, int[] start_location) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        int[] end_location = new int[2];// 存储动画结束位置的X，Y坐标
        shopCart.getLocationInWindow(end_location);// shopCart是那个购物车

        // 计算位移
        int endX = 0 - start_location[0] + end_location[0] + shopCart.getWidth() / 2;// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(false);

        // Passing false lets each child keep its own interpolator. X moves linearly while Y
        // accelerates, which bends the path into a curve. The 500 ms duration set on the set is
        // applied to both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(500);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end the dot is hidden, and the cart container plays the cartscale
                // animation.
                v.setVisibility(View.GONE);
                Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.cartscale);
                shopCartAnimlayout.startAnimation(scaleAnimation);
            }
        });
    }


    /**
     * @param vg       存放动画的容器层
     * @param view     动画视图
     * @param location 动画当前的位置
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // The dot is placed with left and top margins equal to its window coordinates, inside the
        // full-screen layer. The translation offsets computed in setAnim are measured from this
        // point.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    class AddOnClickListener implements View.OnClickListener {

        private ViewHolder holder;
        private int pos;

        AddOnClickListener(ViewHolder view, int pos) {
            holder = view;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // The order of steps matters. The shared total and the item's num are incremented
            // before shopNum and setTotal run, so the activity reads the new counts. The row is
            // updated at once, and notifyDataSetChanged then rebinds the visible rows from the
            // beans.
            CookingDetailAdapter.totalNum++;
            ((CookingDetailActivity) context).shopNum(totalNum);
            System.out.println("" + totalNum);
            list.get(pos).num++;
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.ll_sub.setVisibility(View.VISIBLE);
            holder.tv_num.setText("" + list.get(pos).num);
            ((CookingDetailActivity) context).setTotal(list);
            startAnim(v, pos);

            notifyDataSetChanged();

        }

    }

    class SubOnClickListener implements View.OnClickListener {

        private ViewHolder holder;
        private int pos;

        SubOnClickListener(ViewHolder view, int pos) {
            holder = view;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            if (!holder.ll_sub.isClickable()) {
                holder.ll_sub.setClickable(true);
            }
            // Decrements the shared total and the item's num, then shows or hides the count and
            // subtract control for the new value. At zero both are hidden, so the item cannot be
            // decremented again from this row.
            CookingDetailAdapter.totalNum--;
            ((CookingDetailActivity) context).shopNum(totalNum);
            list.get(pos).num--;
            holder.tv_num.setText("" + list.get(pos).num);
            if (list.get(pos).num > 0) {
                holder.tv_num.setVisibility(View.VISIBLE);
                holder.ll_sub.setVisibility(View.VISIBLE);
            } else {
                holder.tv_num.setVisibility(View.GONE);
                holder.ll_sub.setVisibility(View.GONE);
            }
            ((CookingDetailActivity) context).setTotal(list);

            notifyDataSetChanged();

        }
    }

    /**
     * Inflates R.layout.dot and draws it into a Bitmap using Tools.convertViewToBitmap. The result
     * is used as the flying dot's image.
     */
    public Bitmap getAddDrawBitMap(int position) {
        Tools tools = new Tools();
        View drawableViewPar = LayoutInflater.from(context).inflate(R.layout.dot, null);
        Bitmap bit = tools.convertViewToBitmap(drawableViewPar);
        return bit;
    }

    /**
     * Caches the row's child views. The add and subtract listeners capture this holder to update
     * the row directly.
     */
    private class ViewHolder {
        LinearLayout ll_add;
        LinearLayout ll_sub;
        TextView tv_num;
        TextView tv_have_num;
        TextView tv_price;
        TextView tv_unit;
        TextView tv_cooking_name;
        TextView tv_remark;
        TextView tv_total_sale;
        ImageView img_cooking_user_pic;
    }
}
