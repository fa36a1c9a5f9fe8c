/*
 * An event carrying one int. Subscribers read the clicked slot from the tag, and nothing here
 * checks its range.
 */
package com.db.db_person.mvp.models.events;

import java.io.Serializable;

/**
 * 首页活动位点击。tag 1 到 3 是被点击的活动位。
 */
public class HomeHeadOperationEventBean implements Serializable {

    private static final long serialVersionUID = -6428105763491382251L;
    private int tag;

    public HomeHeadOperationEventBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
