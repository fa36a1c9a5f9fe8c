/*
 * Pairs an int type with a ProductListBean and a ProductTypeBean reference, plus a count and a
 * limit. All fields are public, so writing through a setter and writing the field directly have
 * the same effect.
 */
package com.db.db_person.bean;

import java.io.Serializable;

public class PListBean implements Serializable {
    public static final int SHOPTITLE = 1;
    private static final long serialVersionUID = -3719032815986259397L;
    public int type;
    /**
     * The constructor leaves num and limitNumber alone, so a new instance starts with both at 0.
     */
    public int num = 0;
    public int limitNumber;

    public ProductListBean menuList;
    /**
     * Serializing an instance also writes menuList and typelist, so both referenced types must be
     * serializable or writeObject fails.
     */
    public PListBean(int type, ProductListBean productlist, ProductTypeBean typelist) {
        this.type = type;
        this.menuList = productlist;
        this.typelist = typelist;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ProductListBean getMenuList() {
        return menuList;
    }

    public void setMenuList(ProductListBean menuList) {
        this.menuList = menuList;
    }

    public ProductTypeBean getTypelist() {
        return typelist;
    }

    public void setTypelist(ProductTypeBean typelist) {
        this.typelist = typelist;
    }

    public ProductTypeBean typelist;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
