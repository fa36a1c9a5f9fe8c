/*
 * Holds three String values, each with a getter and setter, and supports Java serialization under
 * a fixed serialVersionUID. The mobile field, though declared last, is serialized like the others.
 */
package com.db.db_person.bean;

import java.io.Serializable;

public class PrivateCookBean implements Serializable {
    private static final long serialVersionUID = 7495398076734231348L;
    private String address;
    private String privateCookName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrivateCookName() {
        return privateCookName;
    }

    public void setPrivateCookName(String privateCookName) {
        this.privateCookName = privateCookName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;
}
