/*
 * An event whose cart_num is 0 until setCart_num is called, because the only constructor sets
 * nothing.
 */
package com.db.db_person.mvp.models.events;

import java.io.Serializable;

/**
 * 购物车变化后刷新商品列表，cart_num 是购物车中的总件数。
 */
public class ProductNotifyDataSetChangedBean implements Serializable {

    private static final long serialVersionUID = 5526610498237071486L;
    private int cart_num;

    public ProductNotifyDataSetChangedBean() {
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }
}
