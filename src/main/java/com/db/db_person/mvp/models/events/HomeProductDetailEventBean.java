/*
 * A Serializable event that carries an int tag, an id, an isAdd flag and a detail click position.
 */
package com.db.db_person.mvp.models.events;

import java.io.Serializable;

public class HomeProductDetailEventBean implements Serializable {

    private static final long serialVersionUID = 7840691309291318248L;
    private int tag;
    private int deatilClickPosition;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets id, isAdd and tag. deatilClickPosition stays 0 until its setter runs.
     */
    public HomeProductDetailEventBean(String id, boolean isAdd, int tag) {
        this.id = id;
        this.isAdd = isAdd;
        this.tag = tag;
    }

    private boolean isAdd;

    /**
     * Sets the tag only; id stays null and isAdd stays false.
     */
    public HomeProductDetailEventBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getDeatilClickPosition() {
        return deatilClickPosition;
    }

    public void setDeatilClickPosition(int deatilClickPosition) {
        this.deatilClickPosition = deatilClickPosition;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
