/*
 * The detail of one private kitchen: names, logo and photo, intro, notice, address, review count
 * and score. Every field is a string.
 */
package com.db.db_person.bean;

/**
 * 私厨详情
 */
public class Cooking_MerchantDetailBean {
    private String name;
    private String merchantLogo;
    private String photoUrl;
    private String title;
    private String intro;
    private String notice;
    private String address;
    /**
     * 评价条数
     */
    private String num;
    /**
     * 评分，小数文本
     */
    private String score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
