/*
 * Holds one product's data in public fields, with no accessors, and is Serializable with a fixed
 * version id.
 */
package com.db.db_person.mvp.models.beans.home;

import java.io.Serializable;

/**
 * 商品数据
 */

public class ProductSrc implements Serializable{
    private static final long serialVersionUID = 8889857150328146255L;
    public String img_url;//商品图片
    public String id;//商品id
    public double price;//商品价格
    public String info;//商品描述
    /**
     * No code here sets or checks it; it is 0 unless a caller assigns it.
     */
    public int add_count;
    public double member_price;//商品会员价格
    /**
     * Starts at 0 when the object is built.
     */
    public int position=0;
    public String name;
    public int sale_count;
    public int all_count;
    public int repertory_count;
    public String love;
    public String isOpenMerchantMember;   //是否开启了会员功能
}
