/*
 * An event carrying the new avatar address as text, which may be null if null was passed in.
 */
package com.db.db_person.mvp.models.events;

import java.io.Serializable;

/**
 * 头像更新，url 是新头像的地址。
 */
public class UpdateUserImageBean implements Serializable {

    private static final long serialVersionUID = -4205815366904129876L;
    private String url;

    public UpdateUserImageBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
