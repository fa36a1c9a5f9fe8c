/*
 * Holds merchant settings as plain strings behind getters and setters, with no parsing or checks.
 * Time values and the other settings are stored exactly as set, so callers must parse them before
 * comparing or calculating, and each field reads null until a setter fills it.
 */
package com.db.db_person.bean;

public class Cooking_MerchantBean {

    /**
     * startTime and endTime are independent strings; nothing checks that start precedes end, and
     * comparing them as text only works with a fixed-width format, since "10:00" sorts before
     * "9:00".
     */
    private String startTime;
    private String deliveryBegin;
    private String deliveryBign;
    private String endTime;
    private String disPlay;
    private String isOpenMerchantMember;
    /**
     * wellDiscount is text, so it must be parsed before any arithmetic and may be null if never
     * set.
     */
    private String wellDiscount;
    private String isRechargeShow;
    /**
     * selectJump, isRechargeShow and isOpenMerchantMember are strings rather than booleans, so
     * callers compare their text and must allow for null.
     */
    private String selectJump;
    private String id;

    public String getSelectJump() {
        return selectJump;
    }

    public void setSelectJump(String selectJump) {
        this.selectJump = selectJump;
    }

    public String getIsRechargeShow() {
        return isRechargeShow;
    }

    public void setIsRechargeShow(String isRechargeShow) {
        this.isRechargeShow = isRechargeShow;
    }

    public String getWellDiscount() {
        return wellDiscount;
    }

    public void setWellDiscount(String wellDiscount) {
        this.wellDiscount = wellDiscount;
    }

    public String getIsOpenMerchantMember() {
        return isOpenMerchantMember;
    }

    public void setIsOpenMerchantMember(String isOpenMerchantMember) {
        this.isOpenMerchantMember = isOpenMerchantMember;
    }

    public String getDisPlay() {
        return disPlay;
    }

    public void setDisPlay(String disPlay) {
        this.disPlay = disPlay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }



    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
