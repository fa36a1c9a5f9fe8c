/*
 * Holds one menu item with its price, promotion, purchase limit and stock fields, all kept as
 * Strings. Instances are Serializable, so they can be passed whole through serialization. Numeric
 * fields are stored as text and converted by callers, and no setter validates its input. The only
 * default is promotion, which starts as "N" and keeps that value until setPromotion runs.
 */
package com.db.db_person.bean;

import java.io.Serializable;

/**
 * 商品
 */
public class ProductListBean implements Serializable {
    /**
     * The stream id for Java serialization; changing it makes previously serialized instances fail
     * to deserialize into this class.
     */
    private static final long serialVersionUID = 3520532623146686110L;
    /**
     * 商品编号，整数文本
     */
    private String id;
    private String name;
    private String image;
    private String intro;
    private String unit;
    private String price;
    private String memberPrice;
    private String isOpenMerchantMember;
    /**
     * "Y" 特价，"N" 不是；没有促销字段的商品（如私厨的菜）是 "N"
     */
    private String promotion = "N";
    /**
     * promotionId and promotionMoney belong to the promotion the item is in; nothing here relates
     * their values to the promotion flag.
     */
    private String promotionId;
    private String promotionMoney;
    /**
     * 特价限购数量，整数文本
     */
    private String limitNumber;
    /**
     * 库存，整数文本
     */
    private String repertory;
    /**
     * buyCount and agreeCount are kept as received text, with no numeric conversion in this class.
     */
    private String buyCount;
    private String agreeCount;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getPromotion() {
        return promotion;
    }

    /**
     * Passing null here replaces the "N" default with null, so readers that compare against "Y" or
     * "N" see neither value.
     */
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

    public String getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(String limitNumber) {
        this.limitNumber = limitNumber;
    }

    public String getRepertory() {
        return repertory;
    }

    public void setRepertory(String repertory) {
        this.repertory = repertory;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(String agreeCount) {
        this.agreeCount = agreeCount;
    }
}
