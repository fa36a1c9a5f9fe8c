/*
 * A serializable holder for one home-page category channel: id, name, picture and link, all as
 * strings.
 */
package com.db.db_person.bean;

import java.io.Serializable;

/**
 * 首页分类频道
 */
public class CateglistBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized forms readable. Changing it breaks
     * deserialization of data written before the change.
     */
    private static final long serialVersionUID = -1353087062862179047L;
    private String id;
    private String name;
    private String picture;
    private String link;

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
