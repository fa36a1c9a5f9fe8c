/*
 * Holds one product from search results, with the merchant it belongs to. Every field is kept as a
 * String, exactly as received, and only plain getters and setters are provided. No parsing,
 * checking or arithmetic happens here, so callers must convert the price text or test the flag
 * text themselves.
 */
package com.db.db_person.bean;

/**
 * 搜索结果中的商品
 */
public class ProductBean {
    /**
     * The merchant's id and display name travel with each product, so a result row can name its
     * shop without another lookup.
     */
    private String merchantId;
    private String merchantName;
    private String name;
    /**
     * Both price and memberPrice are kept as text; any comparison between them happens in the
     * caller.
     */
    private String price;
    private String memberPrice;
    private String isOpenMerchantMember;
    /**
     * "true" 私厨，"false" 普通商家
     */
    private String isPrivateCook;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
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

    public String getIsOpenMerchantMember() {
        return isOpenMerchantMember;
    }

    public void setIsOpenMerchantMember(String isOpenMerchantMember) {
        this.isOpenMerchantMember = isOpenMerchantMember;
    }

    public String getIsPrivateCook() {
        return isPrivateCook;
    }

    public void setIsPrivateCook(String isPrivateCook) {
        this.isPrivateCook = isPrivateCook;
    }
}
