/*
 * Holds a set of String values with one getter and setter each and no logic: every field is null
 * until set, and each accessor stores or returns its value unchanged. It implements Serializable
 * with a fixed serialVersionUID. Because no field is transient, default serialization writes all
 * of them. Field declarations are scattered among the accessors, which affects neither behaviour
 * nor the serialized form.
 */
package com.db.db_person.bean;

import java.io.Serializable;

public class ShopDetailBean implements Serializable {
    /**
     * Keeping this number fixed lets data written before fields were added or removed still be
     * read; fields that are new since then come back null.
     */
    private static final long serialVersionUID = 5473292096664893657L;

    private String address;
    /**
     * The accessors getMerhcantLogo and setMerhcantLogo follow this exact spelling, so any code
     * that maps values by bean property name has to use it too.
     */
    private String merhcantLogo;
    /**
     * merchantName and merchantTitle are separate fields with separate accessors, and neither is
     * filled from the other.
     */
    private String merchantName;
    private String merchantId;
    private String notice;
    /**
     * endTimeString and startTimeString are plain text and are not checked against each other or
     * against merchantOpenTime.
     */
    private String endTimeString;
    private String operatingPermit;
    private String startTimeString;
    private String businessLicense;
    private String deliveryBegin;
    public String getMerchantOpenTime() {
        return merchantOpenTime;
    }

    public void setMerchantOpenTime(String merchantOpenTime) {
        this.merchantOpenTime = merchantOpenTime;
    }

    private String merchantOpenTime;

    /**
     * isMerchantOpen is a String, so testing it means comparing text with equals and handling
     * null, not reading a boolean.
     */
    public String getIsMerchantOpen() {
        return isMerchantOpen;
    }

    public String getMerchantTitle() {
        return merchantTitle;
    }

    public void setMerchantTitle(String merchantTitle) {
        this.merchantTitle = merchantTitle;
    }

    private String merchantTitle;

    public void setIsMerchantOpen(String isMerchantOpen) {
        this.isMerchantOpen = isMerchantOpen;
    }

    private String isMerchantOpen;
    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    private String couponMsg;
    /**
     * collectionState, isRechargeShow, isOpenMerchantMember and disPlay are also Strings, and the
     * class attaches no fixed set of allowed values to any of them.
     */
    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }

    private String collectionState;

    public String getSelectJump() {
        return selectJump;
    }

    public void setSelectJump(String selectJump) {
        this.selectJump = selectJump;
    }

    private String selectJump;

    public String getIsRechargeShow() {
        return isRechargeShow;
    }

    public void setIsRechargeShow(String isRechargeShow) {
        this.isRechargeShow = isRechargeShow;
    }

    private String isRechargeShow;

    public String getIsOpenMerchantMember() {
        return isOpenMerchantMember;
    }

    public void setIsOpenMerchantMember(String isOpenMerchantMember) {
        this.isOpenMerchantMember = isOpenMerchantMember;
    }

    private String isOpenMerchantMember;

    public String getDisPlay() {
        return disPlay;
    }

    public void setDisPlay(String disPlay) {
        this.disPlay = disPlay;
    }

    private String disPlay;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOperatingPermit() {
        return operatingPermit;
    }

    public void setOperatingPermit(String operatingPermit) {
        this.operatingPermit = operatingPermit;
    }

    public String getMerchantGrade() {
        return merchantGrade;
    }

    public void setMerchantGrade(String merchantGrade) {
        this.merchantGrade = merchantGrade;
    }

    /**
     * merchantGrade is text as well, so sorting or averaging grades needs parsing by the caller.
     */
    private String merchantGrade;

    public String getStartTimeString() {
        return startTimeString;
    }

    public void setStartTimeString(String startTimeString) {
        this.startTimeString = startTimeString;
    }


    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMerhcantLogo() {
        return merhcantLogo;
    }

    public void setMerhcantLogo(String merhcantLogo) {
        this.merhcantLogo = merhcantLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getEndTimeString() {
        return endTimeString;
    }

    public void setEndTimeString(String endTimeString) {
        this.endTimeString = endTimeString;
    }
    public String getMerchantSalesVolume() {
        return merchantSalesVolume;
    }

    public void setMerchantSalesVolume(String merchantSalesVolume) {
        this.merchantSalesVolume = merchantSalesVolume;
    }

    /**
     * Declared last but serialized like any other field. A count held here is text, so arithmetic
     * on it needs parsing first.
     */
    private String merchantSalesVolume;


}
