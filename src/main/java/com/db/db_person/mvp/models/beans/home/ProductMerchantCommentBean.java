/*
 * One merchant review as the app receives it: the reviewer's nickname and photo link, a grade, the
 * review text, tags, the menu items the reviewer liked and the review time. All seven fields are
 * strings, and the class does no parsing. The grade stays text until display code turns it into a
 * number, and tags and agreeMenu are kept in whatever format the server sends. It is a Parcelable,
 * so review lists can be handed to another screen.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家评价
 */
public class ProductMerchantCommentBean implements Parcelable {
    private String nickName;
    private String photoUrl;
    /**
     * 评分，小数文本
     */
    private String grade;
    private String commentContent;
    private String tags;
    private String agreeMenu;
    private String realCommentTime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAgreeMenu() {
        return agreeMenu;
    }

    public void setAgreeMenu(String agreeMenu) {
        this.agreeMenu = agreeMenu;
    }

    public String getRealCommentTime() {
        return realCommentTime;
    }

    public void setRealCommentTime(String realCommentTime) {
        this.realCommentTime = realCommentTime;
    }

    public ProductMerchantCommentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is nickName, photoUrl, grade, commentContent, tags, agreeMenu,
        // realCommentTime. The Parcel constructor reads in the same order, so adding a field means
        // adding it at matching positions in both methods.
        dest.writeString(this.nickName);
        dest.writeString(this.photoUrl);
        dest.writeString(this.grade);
        dest.writeString(this.commentContent);
        dest.writeString(this.tags);
        dest.writeString(this.agreeMenu);
        dest.writeString(this.realCommentTime);
    }

    /**
     * Each readString returns null where a null string was written, so missing fields survive the
     * round trip as null.
     */
    protected ProductMerchantCommentBean(Parcel in) {
        this.nickName = in.readString();
        this.photoUrl = in.readString();
        this.grade = in.readString();
        this.commentContent = in.readString();
        this.tags = in.readString();
        this.agreeMenu = in.readString();
        this.realCommentTime = in.readString();
    }

    /**
     * Android calls createFromParcel for each element and newArray to size the array when it
     * rebuilds a list of reviews.
     */
    public static final Creator<ProductMerchantCommentBean> CREATOR = new Creator<ProductMerchantCommentBean>() {
        @Override
        public ProductMerchantCommentBean createFromParcel(Parcel source) {
            return new ProductMerchantCommentBean(source);
        }

        @Override
        public ProductMerchantCommentBean[] newArray(int size) {
            return new ProductMerchantCommentBean[size];
        }
    };
}
