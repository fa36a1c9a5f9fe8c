/*
 * Holds the result of creating an order: which payment options to show, which balances may be
 * used, the amounts, and the order, user and state identifiers. Some show flags are Strings (the
 * Alipay and WeChat Pay ones) while others are primitive booleans. The money values are boxed
 * Doubles, except the user balance, which is a String. It is Serializable with a fixed version id.
 */
package com.db.db_person.mvp.models.beans.home;

import java.io.Serializable;

public class QrCreateOrderBean implements Serializable {

    private static final long serialVersionUID = 4088027971203137174L;

    private String isAlipayShow;
    /**
     * Primitive booleans default to false, so a flag that is never set reads as false.
     */
    private boolean isMerchantMemberMoneyCanUse;
    private boolean isMerchantMemberShow;
    private boolean isUserMoneyCanUse;
    private String isWxpayShow;
    /**
     * Boxed Double, so it can be null; unboxing a null into a double throws NullPointerException.
     */
    private Double merchantMemberMoney;
    private Double moneyRandom;
    private Double needToPayMoney;
    private String orderId;
    private String state;
    private String userId;
    /**
     * A String, unlike the Double amounts, so it must be parsed before any arithmetic.
     */
    private String userMoney;

    public String getIsAlipayShow() {
        return isAlipayShow;
    }

    public void setIsAlipayShow(String isAlipayShow) {
        this.isAlipayShow = isAlipayShow;
    }

    public String getIsWxpayShow() {
        return isWxpayShow;
    }

    public void setIsWxpayShow(String isWxpayShow) {
        this.isWxpayShow = isWxpayShow;
    }

    /**
     * Under JavaBeans naming, isX and setX form the property merchantMemberMoneyCanUse, without
     * the "is" that the field name has.
     */
    public boolean isMerchantMemberMoneyCanUse() {
        return isMerchantMemberMoneyCanUse;
    }

    public void setMerchantMemberMoneyCanUse(boolean merchantMemberMoneyCanUse) {
        isMerchantMemberMoneyCanUse = merchantMemberMoneyCanUse;
    }

    public boolean isMerchantMemberShow() {
        return isMerchantMemberShow;
    }

    public void setMerchantMemberShow(boolean merchantMemberShow) {
        isMerchantMemberShow = merchantMemberShow;
    }

    public boolean isUserMoneyCanUse() {
        return isUserMoneyCanUse;
    }

    public void setUserMoneyCanUse(boolean userMoneyCanUse) {
        isUserMoneyCanUse = userMoneyCanUse;
    }

    public Double getMerchantMemberMoney() {
        return merchantMemberMoney;
    }

    public void setMerchantMemberMoney(Double merchantMemberMoney) {
        this.merchantMemberMoney = merchantMemberMoney;
    }

    public Double getMoneyRandom() {
        return moneyRandom;
    }

    public void setMoneyRandom(Double moneyRandom) {
        this.moneyRandom = moneyRandom;
    }

    /**
     * May return null if the value was never set; callers that unbox it need to check first.
     */
    public Double getNeedToPayMoney() {
        return needToPayMoney;
    }

    public void setNeedToPayMoney(Double needToPayMoney) {
        this.needToPayMoney = needToPayMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }
}
