/*
 * A private-kitchen dish. Its server fields are all strings, and an int count of portions in the
 * cart is kept only on the device.
 */
package com.db.db_person.bean;

/**
 * 私厨菜品
 */
public class CookProductBean {
    private String id;
    private String name;
    /**
     * Price and member price are text, so totals require parsing them first.
     */
    private String price;
    private String memberPrice;
    private String image;
    private String buyCount;
    /**
     * 今日库存，整数文本
     */
    private String todayRepertory;
    private String isOpenMerchantMember;
    /**
     * 购物车中的份数，只在本地使用
     */
    public int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getTodayRepertory() {
        return todayRepertory;
    }

    public void setTodayRepertory(String todayRepertory) {
        this.todayRepertory = todayRepertory;
    }

    public String getIsOpenMerchantMember() {
        return isOpenMerchantMember;
    }

    public void setIsOpenMerchantMember(String isOpenMerchantMember) {
        this.isOpenMerchantMember = isOpenMerchantMember;
    }

    /**
     * num is a public field, so code can change it without this setter. It starts at 0 for a new
     * dish.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
