/*
 * An invited friend, reduced to the text of one photo address field.
 */
package com.db.db_person.bean;

/**
 * 邀请的好友
 */
public class FissionUsersBean {
    private String photourl_compres;

    public String getPhotourl_compres() {
        return photourl_compres;
    }

    public void setPhotourl_compres(String photourl_compres) {
        this.photourl_compres = photourl_compres;
    }
}
