/*
 * A merchant in search results. Status and kind flags are kept as text rather than booleans, so
 * each check compares strings.
 */
package com.db.db_person.bean;

/**
 * 搜索结果中的商家
 */
public class MerchantBean {
    private String id;
    private String title;
    private String deliveryBegin;
    /**
     * The distance is text as received, with no unit or format enforced here.
     */
    private String distance;
    private String orderTime;
    private String isOpenMerchantMember;
    private String wellDiscount;
    /**
     * "1" 营业中
     */
    private String businessStatus;
    /**
     * "true" 私厨，"false" 普通商家
     */
    private String isPrivateCook;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getIsOpenMerchantMember() {
        return isOpenMerchantMember;
    }

    public void setIsOpenMerchantMember(String isOpenMerchantMember) {
        this.isOpenMerchantMember = isOpenMerchantMember;
    }

    public String getWellDiscount() {
        return wellDiscount;
    }

    public void setWellDiscount(String wellDiscount) {
        this.wellDiscount = wellDiscount;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getIsPrivateCook() {
        return isPrivateCook;
    }

    public void setIsPrivateCook(String isPrivateCook) {
        this.isPrivateCook = isPrivateCook;
    }
}
