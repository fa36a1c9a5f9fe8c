/*
 * A serializable holder for one home-page activity slot: link, name, picture and description, all
 * as strings.
 */
package com.db.db_person.bean;

import java.io.Serializable;

/**
 * 首页活动位
 */
public class ActivityListBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized forms readable. Changing it, or changing a
     * field's type, makes them fail to deserialize.
     */
    private static final long serialVersionUID = 3376919224308496218L;
    private String link;
    private String name;
    private String picture;
    private String description;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
