/*
 * A Serializable type with no fields, only a fixed serialVersionUID.
 */
package com.db.db_person.mvp.models.beans.orderlist;

import java.io.Serializable;

/**
 * 订单状态中的订单信息（代码不读取其内容）
 */
public class OrderStateOrderInfo implements Serializable {
    private static final long serialVersionUID = -1347490621722291972L;
}
