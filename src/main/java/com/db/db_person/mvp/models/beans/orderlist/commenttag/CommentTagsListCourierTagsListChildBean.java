/*
 * One tag a user can attach to a delivery review, holding only its name. The name is the single
 * value written to the Parcel and read back by the Parcel constructor.
 */
package com.db.db_person.mvp.models.beans.orderlist.commenttag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配送评价标签
 */
public class CommentTagsListCourierTagsListChildBean implements Parcelable {
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public CommentTagsListCourierTagsListChildBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tagName is the only value written, so the Parcel constructor reads exactly one string.
        // Any new field must be added to both methods in the same position.
        dest.writeString(this.tagName);
    }

    protected CommentTagsListCourierTagsListChildBean(Parcel in) {
        this.tagName = in.readString();
    }

    public static final Creator<CommentTagsListCourierTagsListChildBean> CREATOR = new Creator<CommentTagsListCourierTagsListChildBean>() {
        @Override
        public CommentTagsListCourierTagsListChildBean createFromParcel(Parcel source) {
            return new CommentTagsListCourierTagsListChildBean(source);
        }

        @Override
        public CommentTagsListCourierTagsListChildBean[] newArray(int size) {
            return new CommentTagsListCourierTagsListChildBean[size];
        }
    };
}
