/*
 * A Serializable event for cart state in the product detail view. It holds an int tag, a cart
 * count, a merchant id, a ShopDetailBean, product and click positions, and two PListBean lists. It
 * has only the implicit no-arg constructor, so every field is filled through setters and starts as
 * null or 0.
 */
package com.db.db_person.mvp.models.events;

import com.db.db_person.bean.PListBean;
import com.db.db_person.bean.ShopDetailBean;

import java.io.Serializable;
import java.util.List;

public class HomeProductDetailCartBean implements Serializable {

    private static final long serialVersionUID = 3183243467245519375L;
    private int cart_num;
    private int tag;
    /**
     * list and plist are separate fields with separate accessors, so setting one leaves the other
     * as it was. Both store the caller's list reference, not a copy.
     */
    private List<PListBean> list;
    private ShopDetailBean sdb;
    private String merchantId;
    private int productPosition;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getProductPosition() {
        return productPosition;
    }

    public void setProductPosition(int productPosition) {
        this.productPosition = productPosition;
    }

    public ShopDetailBean getSdb() {
        return sdb;
    }

    public void setSdb(ShopDetailBean sdb) {
        this.sdb = sdb;
    }

    /**
     * A separate value from productPosition; each one has its own setter, and neither is derived
     * from the other.
     */
    private int clickPosition;

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    private List<PListBean> plist;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<PListBean> getList() {
        return list;
    }

    public void setList(List<PListBean> list) {
        this.list = list;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public List<PListBean> getPlist() {
        return plist;
    }

    public void setPlist(List<PListBean> plist) {
        this.plist = plist;
    }
}
