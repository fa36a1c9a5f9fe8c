/*
 * Carries the result of a QR payment from one screen to another as a Serializable object. Every
 * field is text, including the amounts and the time, and nothing in this class parses or checks
 * them. The display code must convert values such as totalMoney or createTime itself.
 */
package com.db.db_person.mvp.models.beans.home;

import java.io.Serializable;

/**
 * 扫码付款结果
 */
public class HomeQrPaySuccessBean implements Serializable {
    /**
     * The fixed id keeps serialized instances readable after fields are added. Changing it makes
     * Java reject older serialized data with InvalidClassException.
     */
    private static final long serialVersionUID = -634972004225848656L;
    private String payId;
    private String merchantName;
    /**
     * "balance" 余额支付
     */
    private String payType;
    /**
     * totalMoney, discountMoney and payMoney are separate texts, and no code here ties payMoney to
     * totalMoney minus discountMoney.
     */
    private String totalMoney;
    /**
     * "vipDiscount" 会员折扣，其他为随机立减
     */
    private String discountType;
    private String discountMoney;
    private String payMoney;
    /**
     * 付款时间，毫秒数文本
     */
    private String createTime;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
