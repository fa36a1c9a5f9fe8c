/*
 * Holds an int type code plus one MerchantBean and one ProductBean reference, all final and set
 * once by the constructor.
 */
package com.db.db_person.bean;

public class SearchBean {
    /**
     * These codes start at 0, while PListBean.SHOPTITLE is 1, so a type here must be compared with
     * this class's own constants.
     */
    public static final int SHOPTITLE = 0;
    public static final int SHOPCONTENT = 1;
    public static final int PRODUCTTITLE = 2;

    public final int type;
    public final MerchantBean merchantList;
    public final ProductBean menuList;

    public SearchBean(int type, MerchantBean shopelist, ProductBean productlist) {
        this.type = type;
        this.merchantList = shopelist;
        this.menuList = productlist;
    }
}
