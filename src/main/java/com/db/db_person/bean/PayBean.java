/*
 * Groups one GoPayBean with a list of OrderMenuBean. The setter keeps the list reference it is
 * given, so later changes to that list show through the getter.
 */
package com.db.db_person.bean;

import java.util.List;

public class PayBean {
    private GoPayBean orderInfo;

    public GoPayBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(GoPayBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<OrderMenuBean> getOrderMenu() {
        return orderMenu;
    }

    public void setOrderMenu(List<OrderMenuBean> orderMenu) {
        this.orderMenu = orderMenu;
    }

    private List<OrderMenuBean> orderMenu;


}
