/*
 * A Serializable event that carries an int tag and, when the two-argument constructor or setPwd is
 * used, a pwd string.
 */
package com.db.db_person.mvp.models.events;

import java.io.Serializable;

public class HomeQrPaySetPwdEventBean implements Serializable {

    private static final long serialVersionUID = 4354391320846177127L;
    private int tag;
    private String pwd;

    /**
     * With this constructor pwd stays null, so the tag is the only data this event carries.
     */
    public HomeQrPaySetPwdEventBean(int tag) {
        this.tag = tag;
    }

    public HomeQrPaySetPwdEventBean(int tag, String pwd) {
        this.tag = tag;
        this.pwd = pwd;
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
