/*
 * Pairs an order's info object with its list of state entries and travels through Java
 * serialization instead of Parcel, so writing it succeeds only if the info object and every list
 * element are Serializable too.
 */
package com.db.db_person.mvp.models.beans.orderlist;

import java.io.Serializable;
import java.util.List;

public class OrderStateBean implements Serializable {
    private static final long serialVersionUID = 2120490508575043456L;

    private OrderStateOrderInfo orderInfo;
    private List<OrderStateListBean> orderStateList;

    public List<OrderStateListBean> getOrderStateList() {
        return orderStateList;
    }

    public void setOrderStateList(List<OrderStateListBean> orderStateList) {
        this.orderStateList = orderStateList;
    }

    public OrderStateOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderStateOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

}
