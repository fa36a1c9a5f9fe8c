/*
 * Mutable event holder that pairs an integer tag with a payment-type string. The one-argument and
 * no-argument constructors leave payType null.
 */
package com.db.db_person.mvp.models.events;

public class ScancodeEventBean {
    private int tag;
    private String payType;
    public ScancodeEventBean(int tag) {
        this.tag = tag;
    }

    public ScancodeEventBean() {
    }
    public ScancodeEventBean(int tag, String payType) {
        this.tag = tag;
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
