/*
 * An event carrying an int tag and an optional password text. Which fields matter depends on the
 * tag.
 */
package com.db.db_person.mvp.models.events;

import java.io.Serializable;

/**
 * 支付密码输入完成的通知。tag 0 时 pwd 是新设的支付密码。
 */
public class HomeQrPayEventBean implements Serializable {

    private static final long serialVersionUID = 8190574386721046312L;
    private int tag;
    private String pwd;

    /**
     * Leaves pwd null.
     */
    public HomeQrPayEventBean(int tag) {
        this.tag = tag;
    }

    /**
     * The password comes first here and the tag second, the reverse of the field order.
     */
    public HomeQrPayEventBean(String pwd, int tag) {
        this.pwd = pwd;
        this.tag = tag;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
