/*
 * Holds one key/value filter option, set through the constructor and changeable later through the
 * setters.
 */
package com.db.db_person.mvp.models.beans.home;

/**
 * 筛选条目
 */
public class FilterEntity {
    private String key;
    private String value;

    /**
     * The constructor is the only one declared, so a key and a value must be supplied when an
     * instance is created.
     */
    public FilterEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
