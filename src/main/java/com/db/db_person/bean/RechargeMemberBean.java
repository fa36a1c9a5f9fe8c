/*
 * Represents a merchant membership card: the merchant's id, title and logo address, an amount and
 * a discount. All of them are plain String fields behind getters and setters.
 */
package com.db.db_person.bean;

/**
 * 商家会员卡
 */
public class RechargeMemberBean {
    private String merchantId;
    private String merchantTitle;
    private String merchantLogoUrl;
    /**
     * money is kept as received text and is never parsed in this class.
     */
    private String money;
    /**
     * 会员折扣，"10" 表示不打折
     */
    private String merchantDiscount;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantTitle() {
        return merchantTitle;
    }

    public void setMerchantTitle(String merchantTitle) {
        this.merchantTitle = merchantTitle;
    }

    public String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMerchantDiscount() {
        return merchantDiscount;
    }

    public void setMerchantDiscount(String merchantDiscount) {
        this.merchantDiscount = merchantDiscount;
    }
}
