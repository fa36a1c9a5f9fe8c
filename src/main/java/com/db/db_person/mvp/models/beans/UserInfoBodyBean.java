/*
 * Holds the user profile fields shown on the personal page, each as a String with a getter and a
 * setter. The class does not parse, check or format any field. Because it is Serializable, the
 * whole profile can be put into a Bundle or Intent extra as one object. Every field starts as null
 * and stays null until its setter is called, so display code must handle null.
 */
package com.db.db_person.mvp.models.beans;

import java.io.Serializable;

/**
 * 我的页面的用户信息
 */
public class UserInfoBodyBean implements Serializable {
    /**
     * The stream id for Java serialization; changing it makes previously serialized profiles fail
     * to deserialize.
     */
    private static final long serialVersionUID = -3818906283888128147L;
    private String nickName;
    private String mobile;
    private String photoUrl;
    /**
     * money and score are kept as text, so any arithmetic on them needs parsing in the caller.
     */
    private String money;
    private String score;
    /**
     * grade, gradeDesc, rechargeGrade and rechargeGradeName are stored independently; nothing here
     * keeps them consistent with each other.
     */
    private String grade;
    private String gradeDesc;
    private String rechargeGrade;
    private String rechargeGradeName;
    private String vipIcon;
    /**
     * The flag is kept as received text; this class defines no values for it.
     */
    private String isHavePayPassword;
    private String paymentCode;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }

    public String getRechargeGrade() {
        return rechargeGrade;
    }

    public void setRechargeGrade(String rechargeGrade) {
        this.rechargeGrade = rechargeGrade;
    }

    public String getRechargeGradeName() {
        return rechargeGradeName;
    }

    public void setRechargeGradeName(String rechargeGradeName) {
        this.rechargeGradeName = rechargeGradeName;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getIsHavePayPassword() {
        return isHavePayPassword;
    }

    public void setIsHavePayPassword(String isHavePayPassword) {
        this.isHavePayPassword = isHavePayPassword;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }
}
