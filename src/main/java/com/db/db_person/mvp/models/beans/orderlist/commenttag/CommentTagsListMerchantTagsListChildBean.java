/*
 * One tag a user can attach to a merchant review, holding only its name. The name is the single
 * value written to the Parcel and read back by the Parcel constructor.
 */
package com.db.db_person.mvp.models.beans.orderlist.commenttag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家评价标签
 */
public class CommentTagsListMerchantTagsListChildBean implements Parcelable {
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public CommentTagsListMerchantTagsListChildBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string out here, so the Parcel constructor reads exactly one string. Any new field
        // must be added in the same position in both methods.
        dest.writeString(this.tagName);
    }

    protected CommentTagsListMerchantTagsListChildBean(Parcel in) {
        this.tagName = in.readString();
    }

    public static final Creator<CommentTagsListMerchantTagsListChildBean> CREATOR = new Creator<CommentTagsListMerchantTagsListChildBean>() {
        @Override
        public CommentTagsListMerchantTagsListChildBean createFromParcel(Parcel source) {
            return new CommentTagsListMerchantTagsListChildBean(source);
        }

        @Override
        public CommentTagsListMerchantTagsListChildBean[] newArray(int size) {
            return new CommentTagsListMerchantTagsListChildBean[size];
        }
    };
}
