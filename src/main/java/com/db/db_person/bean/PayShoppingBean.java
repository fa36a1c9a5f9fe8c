/*
 * Carries a set of String values behind getters and setters, with no logic between them: nothing
 * is parsed, defaulted or checked against another field, and every field is null until set. Unlike
 * several neighbouring beans, it implements neither Serializable nor Parcelable, so it cannot go
 * through those mechanisms directly.
 */
package com.db.db_person.bean;

public class PayShoppingBean {

    private String costDelivery;
    /**
     * Like the other values here, this is text. A caller that needs a number must parse it and
     * handle null or non-numeric content itself.
     */
    private String daySec;
    private String discount;

    private String currentTime;

    private String userRechargeGrade;

    /**
     * Held independently of discount: the class never compares the two or caps one by the other.
     */
    private String maxDiscount;

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    private String couponCount;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private String startTime;
    /**
     * Flags such as isUserMoney, isUserScoreCanUse and isMerchantOpen are Strings rather than
     * booleans. Tests on them need equals against the expected text, not ==, and must allow for
     * null.
     */
    private String isUserMoney;
    private String userScore;
    private String userName;
    private String isUserScoreCanUse;

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    /**
     * Returns the userMoney field, which is separate from the isUserMoney flag; setting one never
     * changes the other.
     */
    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    private String userMoney;
    private String isMerchantOpen;
    private String mobile;
    private String endTime;
    /**
     * currentTime, startTime and endTime are independent Strings. No ordering between them is
     * enforced here, so any time-window check belongs to the caller.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }



    public String getIsMerchantOpen() {
        return isMerchantOpen;
    }

    public void setIsMerchantOpen(String isMerchantOpen) {
        this.isMerchantOpen = isMerchantOpen;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    private String saleType;
    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    private String addressId;
    public String getIsUserMoney() {
        return isUserMoney;
    }

    public void setIsUserMoney(String isUserMoney) {
        this.isUserMoney = isUserMoney;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsUserScoreCanUse() {
        return isUserScoreCanUse;
    }

    public void setIsUserScoreCanUse(String isUserScoreCanUse) {
        this.isUserScoreCanUse = isUserScoreCanUse;
    }



    public String getCostDelivery() {
        return costDelivery;
    }

    public void setCostDelivery(String costDelivery) {
        this.costDelivery = costDelivery;
    }
    public String getDaySec() {
        return daySec;
    }

    public void setDaySec(String daySec) {
        this.daySec = daySec;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getUserRechargeGrade() {
        return userRechargeGrade;
    }

    public void setUserRechargeGrade(String userRechargeGrade) {
        this.userRechargeGrade = userRechargeGrade;
    }

    /**
     * Stored alongside addressId with no link between them, so updating one leaves the other as it
     * was.
     */
    private String userAddress;

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }
}
