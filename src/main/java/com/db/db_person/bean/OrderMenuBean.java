/*
 * A serializable dish line in an order: id, name, price, count, promotion fields and stock, all as
 * strings.
 */
package com.db.db_person.bean;

import java.io.Serializable;

/**
 * 订单中的菜品
 */
public class OrderMenuBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized forms readable. Changing it, or a field's
     * type, breaks deserialization of data written before.
     */
    private static final long serialVersionUID = 1707882740434932669L;
    private String menuId;
    private String menuName;
    /**
     * Price and count are text. A line total requires parsing both, for example "12.5" and "2"
     * give 25.0.
     */
    private String price;
    private String count;
    /**
     * "Y" 特价菜
     */
    private String promotion;
    private String promotionId;
    private String promotionMoney;
    private String salesPromotion;
    /**
     * Stock is text, so compare it with count only after parsing both values.
     */
    private String repertory;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionMoney() {
        return promotionMoney;
    }

    public void setPromotionMoney(String promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public String getSalesPromotion() {
        return salesPromotion;
    }

    public void setSalesPromotion(String salesPromotion) {
        this.salesPromotion = salesPromotion;
    }

    public String getRepertory() {
        return repertory;
    }

    public void setRepertory(String repertory) {
        this.repertory = repertory;
    }
}
