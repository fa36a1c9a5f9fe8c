/*
 * Holds one saved entry as fifteen string fields, each with a getter and setter and no other
 * logic. Numeric-looking values such as score, distance, costDelivery and currentMonthSaleTotal
 * are kept as text, so callers must parse them before comparing or adding. Fields stay null until
 * set.
 */
package com.db.db_person.bean;

public class CollectionBean {

    private String preferentialField12;
    private String groupName;
    private String deliveryBegin;
    private String merchantSource;
    private String score;
    private String currentMonthSaleTotal;
    private String logoUrl;
    private String orderTime;
    /**
     * id and merchantId are distinct fields; nothing here keeps them equal or derives one from the
     * other.
     */
    private String id;
    /**
     * distance is a string, so sorting entries by it as text would put "10" before "9"; parse it
     * to a number before comparing.
     */
    private String distance;
    private String title;
    /**
     * preferentialField1 and preferentialField12 are two independent fields; the second is not
     * built from the first.
     */
    private String preferentialField1;
    private String merchantId;
    /**
     * isBusiness is a String rather than a boolean, so checks compare text and must allow for
     * null.
     */
    private String isBusiness;
    private String costDelivery;

    public String getPreferentialField12() {
        return preferentialField12;
    }

    public void setPreferentialField12(String preferentialField12) {
        this.preferentialField12 = preferentialField12;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }

    public String getMerchantSource() {
        return merchantSource;
    }

    public void setMerchantSource(String merchantSource) {
        this.merchantSource = merchantSource;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCurrentMonthSaleTotal() {
        return currentMonthSaleTotal;
    }

    public void setCurrentMonthSaleTotal(String currentMonthSaleTotal) {
        this.currentMonthSaleTotal = currentMonthSaleTotal;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreferentialField1() {
        return preferentialField1;
    }

    public void setPreferentialField1(String preferentialField1) {
        this.preferentialField1 = preferentialField1;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(String isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getCostDelivery() {
        return costDelivery;
    }

    public void setCostDelivery(String costDelivery) {
        this.costDelivery = costDelivery;
    }
}
