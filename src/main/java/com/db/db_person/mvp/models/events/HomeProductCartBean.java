/*
 * A Serializable event that describes a cart update. It holds an int tag, a cart count, a
 * ShopDetailBean, merchant and item ids, a detail flag and a product position. Only the tag and
 * the cart count can be set through a constructor; the other fields come from setters and default
 * to null, false or 0.
 */
package com.db.db_person.mvp.models.events;

import com.db.db_person.bean.ShopDetailBean;

import java.io.Serializable;

public class HomeProductCartBean implements Serializable {

    private static final long serialVersionUID = 6362865651911317383L;
    /**
     * A plain int with no bounds check, so zero or negative values are stored unchanged.
     */
    private int cart_num;
    private int tag;

    private ShopDetailBean sdb;
    private String merchantId;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private boolean isDetail;

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }


    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Declared among the methods but still an ordinary instance field; only setProductPosition
     * changes it from 0.
     */
    private int productPosition;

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

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public HomeProductCartBean() {
    }

    /**
     * Sets only the tag and the count; sdb, merchantId and id stay null, and isDetail stays false.
     */
    public HomeProductCartBean(int tag, int cart_num) {
        this.tag = tag;
        this.cart_num = cart_num;
    }
}
