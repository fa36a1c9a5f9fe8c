/*
 * A Serializable event that wraps one ProductmerchantMemberInfoBean, given at construction and
 * replaceable later through the setter.
 */
package com.db.db_person.mvp.models.events;

import com.db.db_person.mvp.models.beans.home.ProductmerchantMemberInfoBean;

import java.io.Serializable;

public class HomeProductEventShowBean implements Serializable {

    private static final long serialVersionUID = -3515922549722392151L;
    private ProductmerchantMemberInfoBean merchantMemberInfo;

    public ProductmerchantMemberInfoBean getMerchantMemberInfo() {
        return merchantMemberInfo;
    }

    public void setMerchantMemberInfo(ProductmerchantMemberInfoBean merchantMemberInfo) {
        this.merchantMemberInfo = merchantMemberInfo;
    }

    /**
     * There is no no-arg constructor, so every instance needs this argument. It is stored without
     * a check and may be null.
     */
    public HomeProductEventShowBean(ProductmerchantMemberInfoBean merchantMemberInfo) {
        this.merchantMemberInfo = merchantMemberInfo;
    }
}
