/*
 * Holds one order's details as plain String values, with a getter and setter for each field. Any
 * number, time or flag in it must be parsed or compared by the caller. Nothing is derived,
 * validated or checked across fields: each setter stores its argument, null included, and each
 * getter returns it unchanged. Instances can go through Java serialization, which writes every
 * field because none is transient.
 */
package com.db.db_person.bean;

import java.io.Serializable;

public class Order_DetailBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps the stream's class identity stable when fields are added or
     * removed. With default serialization, a field missing from an older stream is left null on
     * reading, and an unknown field in the stream is skipped.
     */
    private static final long serialVersionUID = -7809664166460791311L;
    /**
     * Every field starts as null until its setter runs, so code reading a freshly built or partly
     * filled bean must handle null for any of them.
     */
    private String orderNum;
    private String address;
    private String isComment;
    private String deliveryTime;
    /**
     * Capitalised unlike the other fields, so default serialization records it under the name
     * Mobile. getMobile and setMobile are its only accessors.
     */
    private String Mobile;
    private String realname;
    private String deliveryFee;
    private String merchantId;
    /**
     * Kept apart from memberDiscountMoney: the two amounts have separate accessors, and neither is
     * computed from the other.
     */
    private String merchantMemberDiscountMoney;
    private String saleType;
    //菜品总数
    private String menuCount;
    private String orderState;
    private String orderType;
    private String merchantMobile;
    private String rstate;
    private String orderRowNum;
    private String card;
    private String merchantTitle;
    /**
     * Stored as given and not summed from the fee or discount fields in this class, so any total
     * read back is whatever was last set.
     */
    private String priceSum;
    public String getTimeRemark() {
        return timeRemark;
    }

    public void setTimeRemark(String timeRemark) {
        this.timeRemark = timeRemark;
    }

    /**
     * Declared among the accessors, but like every field here it is an ordinary instance field.
     * Default serialization orders fields by name, so its position changes neither behaviour nor
     * the stream.
     */
    private String timeRemark;

    public String getCourierMobile() {
        return courierMobile;
    }

    public void setCourierMobile(String courierMobile) {
        this.courierMobile = courierMobile;
    }

    private String courierMobile;

    public String getMerchantMemberDiscountMoney() {
        return merchantMemberDiscountMoney;
    }

    public void setMerchantMemberDiscountMoney(String merchantMemberDiscountMoney) {
        this.merchantMemberDiscountMoney = merchantMemberDiscountMoney;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    private String payId;
    public String getTakeOutCostLunchBox() {
        return takeOutCostLunchBox;
    }

    public void setTakeOutCostLunchBox(String takeOutCostLunchBox) {
        this.takeOutCostLunchBox = takeOutCostLunchBox;
    }

    private String takeOutCostLunchBox;
    public String getScoreMoney() {
        return scoreMoney;
    }

    public void setScoreMoney(String scoreMoney) {
        this.scoreMoney = scoreMoney;
    }

    private String scoreMoney;


    public String getMemberDiscountMoney() {
        return memberDiscountMoney;
    }

    public void setMemberDiscountMoney(String memberDiscountMoney) {
        this.memberDiscountMoney = memberDiscountMoney;
    }

    private String memberDiscountMoney;

    public String getRstate() {
        return rstate;
    }

    public void setRstate(String rstate) {
        this.rstate = rstate;
    }


    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }


    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }


    public String getMerchantMobile() {
        return merchantMobile;
    }

    public void setMerchantMobile(String merchantMobile) {
        this.merchantMobile = merchantMobile;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }



    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }


    public String getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(String menuCount) {
        this.menuCount = menuCount;
    }



    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }



    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderRowNum() {
        return orderRowNum;

    }

    public void setOrderRowNum(String orderRowNum) {
        this.orderRowNum = orderRowNum;
    }




    public String getMobile() {
        return Mobile;
    }

    /**
     * Assigns the capitalised Mobile field without this only because the parameter is spelled
     * mobile. A parameter named Mobile would shadow the field, and the assignment would then do
     * nothing.
     */
    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }


    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }


    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPriceSum() {
        return priceSum;
    }

    public void setPriceSum(String priceSum) {
        this.priceSum = priceSum;
    }

    public String getMerchantTitle() {
        return merchantTitle;
    }

    public void setMerchantTitle(String merchantTitle) {
        this.merchantTitle = merchantTitle;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
