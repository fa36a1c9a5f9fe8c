/*
 * Represents a menu category by its name and the items in it. It also holds a selection flag that
 * only the client uses. The class is Serializable, so the whole category can be serialized
 * together with its item list.
 */
package com.db.db_person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类
 */
public class ProductTypeBean implements Serializable {
    private static final long serialVersionUID = 4563101810500307878L;
    private String typeName;
    /**
     * Holds the ProductListBean items of this category.
     */
    private List<ProductListBean> menus;
    /**
     * 分类列表中是否选中，只在本地使用
     */
    private boolean isSelect;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ProductListBean> getMenus() {
        return menus;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes made through either
     * reference are visible through both.
     */
    public void setMenus(List<ProductListBean> menus) {
        this.menus = menus;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
