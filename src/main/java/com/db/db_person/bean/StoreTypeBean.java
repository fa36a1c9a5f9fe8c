/*
 * Holds three String fields and an int image_id, all public and with getters and setters, so
 * direct field access and the accessors read and write the same values. image_id defaults to 0
 * until set.
 */
package com.db.db_person.bean;

public class StoreTypeBean {

    public String id;
    public String image_url;
    public String type_name;

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public int image_id;

    public int getImage_id() {
        return image_id;
    }
}
