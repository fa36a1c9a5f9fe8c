/*
 * An immutable event that pairs a ShopDetailBean with a success flag. Both values are fixed by the
 * constructor and can only be read back through getters.
 */
package com.db.db_person.mvp.models.events;

import com.db.db_person.bean.ShopDetailBean;

import java.io.Serializable;

public class GetStoreDetailsBean implements Serializable {

    private static final long serialVersionUID = -1349350914378743077L;
    private boolean isSuccess;
    private ShopDetailBean sdb;

    public GetStoreDetailsBean(ShopDetailBean sdb, boolean isSuccess) {
        this.sdb = sdb;
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public ShopDetailBean getSdb() {
        return sdb;
    }

}
