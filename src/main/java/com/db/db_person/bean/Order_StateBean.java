/*
 * Serializable type with no fields of its own; it declares only a fixed serialVersionUID.
 */
package com.db.db_person.bean;

import java.io.Serializable;

/**
 * 订单状态（订单详情中带回，代码不读取其内容）
 */
public class Order_StateBean implements Serializable {
    private static final long serialVersionUID = -4177040240304261550L;
}
