/*
 * Plain data holder with twenty string fields, each with a matching getter and setter and no other
 * logic. Every value, including amounts, counts and times, is kept as text exactly as set, so
 * numeric comparison or date handling has to parse it where it is used. With no declared
 * constructor, a new instance has every field null until a setter fills it.
 */
package com.db.db_person.bean;

public class CeremonyReceiveBean {

    /**
     * amount and showAmount are stored separately and nothing here links them, so setting one
     * leaves the other unchanged; parse either before doing arithmetic.
     */
    private String amount;
    private String beginUsedTime;
    private String categoryName;
    private String couponSn;
    /**
     * beginUsedTime/endUsedTime and effectiveBeginUsedTime/effectiveEndUsedTime are four
     * independent strings; the class keeps no ordering between a begin and its end and checks no
     * format.
     */
    private String effectiveBeginUsedTime;
    private String effectiveEndUsedTime;
    private String endUsedTime;
    private String id;
    private String name;
    private String putCondition;
    private String putConditionType;
    /**
     * putTotalCount and surplusCount are text, not numbers, and nothing here checks that the
     * remainder stays at or below the total; comparing them as strings would rank "9" above "10".
     */
    private String putTotalCount;
    private String showAmount;
    /**
     * sn, couponSn, id and userCouponId are four separate fields; each is set and read on its own,
     * and none is derived from another.
     */
    private String sn;
    private String sourceGroup;
    private String sourceId;
    private String sourceType;
    private String surplusCount;
    private String useCondition;
    private String userCouponId;

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBeginUsedTime() {
        return beginUsedTime;
    }

    public void setBeginUsedTime(String beginUsedTime) {
        this.beginUsedTime = beginUsedTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCouponSn() {
        return couponSn;
    }

    public void setCouponSn(String couponSn) {
        this.couponSn = couponSn;
    }

    public String getEffectiveBeginUsedTime() {
        return effectiveBeginUsedTime;
    }

    public void setEffectiveBeginUsedTime(String effectiveBeginUsedTime) {
        this.effectiveBeginUsedTime = effectiveBeginUsedTime;
    }

    public String getEffectiveEndUsedTime() {
        return effectiveEndUsedTime;
    }

    public void setEffectiveEndUsedTime(String effectiveEndUsedTime) {
        this.effectiveEndUsedTime = effectiveEndUsedTime;
    }

    public String getEndUsedTime() {
        return endUsedTime;
    }

    public void setEndUsedTime(String endUsedTime) {
        this.endUsedTime = endUsedTime;
    }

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

    public String getPutCondition() {
        return putCondition;
    }

    public void setPutCondition(String putCondition) {
        this.putCondition = putCondition;
    }

    public String getPutConditionType() {
        return putConditionType;
    }

    public void setPutConditionType(String putConditionType) {
        this.putConditionType = putConditionType;
    }

    public String getPutTotalCount() {
        return putTotalCount;
    }

    public void setPutTotalCount(String putTotalCount) {
        this.putTotalCount = putTotalCount;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSourceGroup() {
        return sourceGroup;
    }

    public void setSourceGroup(String sourceGroup) {
        this.sourceGroup = sourceGroup;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(String surplusCount) {
        this.surplusCount = surplusCount;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }
}
