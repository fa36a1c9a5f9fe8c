/*
 * Holds three member-related settings of a merchant as strings, with plain getters and setters. It
 * is Serializable, so it can be stored inside ProductFragmentSaveBean when that bean is saved.
 */
package com.db.db_person.mvp.models.beans.home;

import java.io.Serializable;

public class ProductmerchantMemberInfoBean implements Serializable {

    private static final long serialVersionUID = 1053080745721164847L;
    /**
     * A String, not a boolean, so callers must compare its text to decide whether the flag is on.
     */
    private String isOpenMerchantMember;
    private String isRechargeShow;
    private String selectJump;

    public String getIsOpenMerchantMember() {
        return isOpenMerchantMember;
    }

    public void setIsOpenMerchantMember(String isOpenMerchantMember) {
        this.isOpenMerchantMember = isOpenMerchantMember;
    }

    public String getIsRechargeShow() {
        return isRechargeShow;
    }

    public void setIsRechargeShow(String isRechargeShow) {
        this.isRechargeShow = isRechargeShow;
    }

    public String getSelectJump() {
        return selectJump;
    }

    public void setSelectJump(String selectJump) {
        this.selectJump = selectJump;
    }
}
