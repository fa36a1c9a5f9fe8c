/*
 * Groups one detail response into a comment object, a merchant detail object, a merchant object, a
 * list of merchant path entries and a status string, each set and read independently. Nothing here
 * checks the status or fills defaults, so any nested object and the list may be null until set.
 */
package com.db.db_person.bean;

import java.util.List;

public class CookDetailBean {

    private Cooking_CommentVoBean comment;
    private String status;
    private Cooking_MerchantDetailBean merchantDetail;
    private Cooking_MerchantBean merchant;
    /**
     * The list is kept by reference, so changes a caller makes to it after setMerchantPath are
     * seen through getMerchantPath.
     */
    private List<MerchantPathUrlBean>merchantPath;

    public List<MerchantPathUrlBean> getMerchantPath() {
        return merchantPath;
    }

    public void setMerchantPath(List<MerchantPathUrlBean> merchantPath) {
        this.merchantPath = merchantPath;
    }

    public Cooking_CommentVoBean getComment() {
        return comment;
    }

    public void setComment(Cooking_CommentVoBean comment) {
        this.comment = comment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Cooking_MerchantDetailBean getMerchantDetail() {
        return merchantDetail;
    }

    public void setMerchantDetail(Cooking_MerchantDetailBean merchantDetail) {
        this.merchantDetail = merchantDetail;
    }

    public Cooking_MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(Cooking_MerchantBean merchant) {
        this.merchant = merchant;
    }

}
