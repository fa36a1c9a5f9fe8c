/*
 * Merchant data for a scan-to-pay screen: the merchant title and the isDiscount flag, both kept as
 * strings.
 */
package com.db.db_person.bean;

/**
 * 扫码付款的商家信息
 */
public class EncodePayBean {
    private String merchantTitle;
    /**
     * The flag is text, not a boolean, so checks must compare strings.
     */
    private String isDiscount;

    public String getMerchantTitle() {
        return merchantTitle;
    }

    public void setMerchantTitle(String merchantTitle) {
        this.merchantTitle = merchantTitle;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }
}
