/*
 * An event carrying one int list position. Subscribers must check that it is still in range before
 * using it as an index.
 */
package com.db.db_person.mvp.models.events;

import java.io.Serializable;

/**
 * 确认收货，position 是订单在列表中的位置。
 */
public class OrderSureReceiveEventBean implements Serializable {

    private static final long serialVersionUID = -1937503126648051937L;
    private int position;

    public OrderSureReceiveEventBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
