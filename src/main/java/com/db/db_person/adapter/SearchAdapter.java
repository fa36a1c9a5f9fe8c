/*
 * Renders a flat list of SearchBean entries as four kinds of rows for a pinned-section list: shop
 * header, shop row, product header and product row, picked by each bean's type field.
 * getItemViewType hands that type to the list, so recycled views come back only to rows of the
 * same kind, and each branch of getView can cast the view's tag to its own holder. Shop rows read
 * the bean's merchantList and product rows read its menuList. Failures while counting or binding
 * are caught and printed instead of thrown.
 */
package com.db.db_person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.db.db_person.R;
import com.db.db_person.bean.SearchBean;

import java.util.List;

/**
 * 搜索结果列表的适配器
 */
public class SearchAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * The list is stored as passed, so later changes to the caller's list are what getCount and
     * getView read.
     */
    private List<SearchBean> slist;
    private Context context;

    public SearchAdapter(List<SearchBean> slist,Context context){
        this.slist=slist;
        this.context=context;
    }
    @Override
    public int getCount() {
        // A null list throws inside the try and is caught, so the count falls back to 0; an empty
        // list also gives 0.
        int coutn = 0;
        try {
            if (!slist.isEmpty()){
                coutn=slist.size();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return coutn;
    }

    @Override
    public Object getItem(int position) {
        // An empty list returns null; on a non-empty list an out-of-range position throws
        // IndexOutOfBoundsException.
        return !slist.isEmpty()? slist.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Anything thrown while binding, such as a null merchantList, menuList or business status,
        // is printed and the view is returned as far as it was filled; a throw before inflation
        // returns the null convertView.
        try {
            // type: 0 店铺标题, 1 店铺内容, 2 商品标题, 其他 商品内容
            if (slist.get(position).type==0){
                ShopTitleHolder typeHilder = null;
                if (convertView==null){
                    typeHilder=new ShopTitleHolder();
                    convertView=View.inflate(context, R.layout.search_shoptitle,null);
                    convertView.setTag(typeHilder);
                }else {
                    typeHilder= (ShopTitleHolder) convertView.getTag();
                }
                // Header rows carry no data and only take the window background colour.
                convertView.setBackgroundColor(parent.getResources().getColor(R.color.window_bg));
            }else if (slist.get(position).type==1){
                ShopContentHolder contenthilder = null;
                if (convertView==null){
                    contenthilder=new ShopContentHolder();
                    convertView=View.inflate(context, R.layout.search_shopcontent,null);
                    contenthilder.tv_shopname= (TextView) convertView.findViewById(R.id.tv_shopname);
                    contenthilder.tv_delivery= (TextView) convertView.findViewById(R.id.tv_delivery);
                    contenthilder.tv_distance= (TextView) convertView.findViewById(R.id.tv_distance);
                    contenthilder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
                    contenthilder.tv_member= (TextView) convertView.findViewById(R.id.tv_member);
                    contenthilder.tv_member_u= (TextView) convertView.findViewById(R.id.tv_member_u);
                    contenthilder.tv_member_price_u= (TextView) convertView.findViewById(R.id.tv_member_price_u);
                    contenthilder.tv_work= (TextView) convertView.findViewById(R.id.tv_work);
                    convertView.setTag(contenthilder);
                }else {
                    contenthilder= (ShopContentHolder) convertView.getTag();
                }
                // Boolean.parseBoolean is true only for "true" in any case, so "1", null or any
                // other value shows the plain title without the private-kitchen prefix.
                if (Boolean.parseBoolean(slist.get(position).merchantList.getIsPrivateCook())){
                    contenthilder.tv_shopname.setText("[私厨]"+slist.get(position).merchantList.getTitle());
                }else {
                    contenthilder.tv_shopname.setText(slist.get(position).merchantList.getTitle());
                }
                contenthilder.tv_delivery.setText(slist.get(position).merchantList.getDeliveryBegin()+"起送");
                contenthilder.tv_distance.setText(slist.get(position).merchantList.getDistance()+"m");
                contenthilder.tv_time.setText(slist.get(position).merchantList.getOrderTime()+"分");
                // The null check before equals keeps a shop without the member field from
                // throwing; only "1" shows the three member views and the discount.
                if (slist.get(position).merchantList.getIsOpenMerchantMember()!=null&&slist.get(position).merchantList.getIsOpenMerchantMember().equals("1")){
                    contenthilder.tv_member.setVisibility(View.VISIBLE);
                    contenthilder.tv_member_u.setVisibility(View.VISIBLE);
                    contenthilder.tv_member.setText(slist.get(position).merchantList.getWellDiscount());
                    contenthilder.tv_member_price_u.setVisibility(View.VISIBLE);
                }else {
                    // All three views are hidden here because a recycled row may have shown them
                    // for an earlier shop.
                    contenthilder.tv_member.setVisibility(View.GONE);
                    contenthilder.tv_member_u.setVisibility(View.GONE);
                    contenthilder.tv_member_price_u.setVisibility(View.GONE);
                }
                // Only "1" counts as open; a null status throws and is caught by the outer
                // handler, leaving the label as the recycled row had it.
                if (slist.get(position).merchantList.getBusinessStatus().equals("1")){
                    //营业中
                    contenthilder.tv_work.setText("营业中");
                    contenthilder.tv_work.setTextColor(context.getResources().getColor(R.color.search_work_y));
                    contenthilder.tv_work.setBackgroundResource(R.drawable.search_work_border_y);
                }else {
                    //打烊
                    contenthilder.tv_work.setText("已打烊");
                    contenthilder.tv_work.setTextColor(context.getResources().getColor(R.color.black_gray));
                    contenthilder.tv_work.setBackgroundResource(R.drawable.search_notwork_border_n);
                }
                convertView.setBackgroundColor(parent.getResources().getColor(R.color.window_bg));
            }else if (slist.get(position).type==2){
                ProductTitleHolder ptHolder = null;
                if (convertView==null){
                    ptHolder=new ProductTitleHolder();
                    convertView=View.inflate(context, R.layout.search_product_title,null);
                    convertView.setTag(ptHolder);
                }else {
                    ptHolder= (ProductTitleHolder) convertView.getTag();
                }
                convertView.setBackgroundColor(parent.getResources().getColor(R.color.window_bg));
            }else  {
                ProductContentHolder pcHolder = null;
                if (convertView==null){
                    pcHolder=new ProductContentHolder();
                    convertView=View.inflate(context, R.layout.search_product_content,null);
                    pcHolder.tv_productName= (TextView) convertView.findViewById(R.id.tv_productName);
                    pcHolder.tv_productPrice= (TextView) convertView.findViewById(R.id.tv_productPrice);
                    pcHolder.tv_total_sale= (TextView) convertView.findViewById(R.id.tv_total_sale);
                    pcHolder.tv_shopname= (TextView) convertView.findViewById(R.id.tv_shopname);
                    convertView.setTag(pcHolder);
                }else {
                    pcHolder= (ProductContentHolder) convertView.getTag();
                }
                pcHolder.tv_productPrice.setText(slist.get(position).menuList.getPrice()+"元");
                // The member price is cleared when the flag is not "1", so a recycled row does not
                // keep another product's price.
                if (slist.get(position).menuList.getIsOpenMerchantMember()!=null&&slist.get(position).menuList.getIsOpenMerchantMember().equals("1")){
                    pcHolder.tv_total_sale.setText("会员价￥"+slist.get(position).menuList.getMemberPrice());
                }else {
                    pcHolder.tv_total_sale.setText("");
                }

                pcHolder.tv_shopname.setText(slist.get(position).menuList.getMerchantName());
                // Names over 12 characters are cut to their first 10 plus "...": a 15-character
                // name shows as 13 characters, while names of 11 or 12 stay whole.
                if (slist.get(position).menuList.getName().length()>12){
                    String perchantName=slist.get(position).menuList.getName().substring(0,10)+"...";
                    pcHolder.tv_productName.setText(perchantName);
                }else {
                    pcHolder.tv_productName.setText(slist.get(position).menuList.getName());
                }
                convertView.setBackgroundColor(parent.getResources().getColor(R.color.window_bg));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Every row type is reported as pinned, headers and content alike.
        return true;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns each bean's type as is, so every type must lie in 0 to 3 for the
        // list to recycle views by type.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return slist.get(position).type;
    }

    @Override
    public int getShadowPosition(int position) {
        return position;
    }

    class ShopTitleHolder{

    }
    /**
     * Caches the eight text views of a shop row so rebinding skips findViewById.
     */
    class ShopContentHolder{
        TextView tv_shopname;
        TextView tv_delivery;
        TextView tv_distance;
        TextView tv_time;
        TextView tv_member;
        TextView tv_member_u;
        TextView tv_member_price_u;
        TextView tv_work;
    }
    class ProductTitleHolder{

    }
    /**
     * Caches the four text views of a product row.
     */
    class ProductContentHolder{
        TextView tv_productName;
        TextView tv_productPrice;
        TextView tv_total_sale;
        TextView tv_shopname;
    }
}
