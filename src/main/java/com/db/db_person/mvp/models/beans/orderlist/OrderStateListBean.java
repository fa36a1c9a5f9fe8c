/*
 * One entry in an order's status history: a state, a detail text and a time text, all passed as
 * one Serializable object.
 */
package com.db.db_person.mvp.models.beans.orderlist;

import java.io.Serializable;

/**
 * 订单状态记录
 */
public class OrderStateListBean implements Serializable {
    /**
     * The fixed id keeps earlier serialized entries readable after fields are added.
     */
    private static final long serialVersionUID = -2846695337977893255L;
    private String state;
    private String detail;
    private String realTime;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }
}
