/*
 * A plain mutable form for a private-kitchen application with six text fields, each null until its
 * setter runs. Nothing here checks the format of the ID card number, mobile number or area id, so
 * callers must validate before sending.
 */
package com.db.db_person.mvp.models.beans.my;

/**
 * 申请私厨的表单
 */
public class PrivatekitchenAddVoBean {
    private String name;
    /**
     * Stored exactly as set, with no masking.
     */
    private String idCard;
    private String areaId;
    private String sex;
    private String address;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
