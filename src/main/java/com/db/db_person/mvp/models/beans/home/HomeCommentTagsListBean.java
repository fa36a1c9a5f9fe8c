/*
 * Holds one tag grade string as a Parcelable so it can be passed between Android components.
 * writeToParcel writes that single string and the Parcel constructor reads it back. CREATOR is
 * what createTypedArrayList in HomeCommentmerchantTagsListBean uses to rebuild lists of this bean.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论
 */

public class HomeCommentTagsListBean implements Parcelable {
    private String tagGrade;

    public String getTagGrade() {
        return tagGrade;
    }

    public void setTagGrade(String tagGrade) {
        this.tagGrade = tagGrade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads exactly one string, so any field added here must also be
        // read there, in the same position.
        dest.writeString(this.tagGrade);
    }

    public HomeCommentTagsListBean() {
    }

    protected HomeCommentTagsListBean(Parcel in) {
        this.tagGrade = in.readString();
    }

    public static final Creator<HomeCommentTagsListBean> CREATOR = new Creator<HomeCommentTagsListBean>() {
        @Override
        public HomeCommentTagsListBean createFromParcel(Parcel source) {
            return new HomeCommentTagsListBean(source);
        }

        @Override
        public HomeCommentTagsListBean[] newArray(int size) {
            return new HomeCommentTagsListBean[size];
        }
    };
}
