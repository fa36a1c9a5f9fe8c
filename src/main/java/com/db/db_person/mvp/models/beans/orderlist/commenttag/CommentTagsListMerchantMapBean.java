/*
 * The merchant's name and photo link, shown at the top of the review page. Both strings are
 * parcelled name first and photoUrl second.
 */
package com.db.db_person.mvp.models.beans.orderlist.commenttag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评价页的商家信息
 */
public class CommentTagsListMerchantMapBean implements Parcelable {
    private String name;
    private String photoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public CommentTagsListMerchantMapBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor. If it does not, the name
        // and photo link swap places when the bean is read back.
        dest.writeString(this.name);
        dest.writeString(this.photoUrl);
    }

    protected CommentTagsListMerchantMapBean(Parcel in) {
        this.name = in.readString();
        this.photoUrl = in.readString();
    }

    public static final Creator<CommentTagsListMerchantMapBean> CREATOR = new Creator<CommentTagsListMerchantMapBean>() {
        @Override
        public CommentTagsListMerchantMapBean createFromParcel(Parcel source) {
            return new CommentTagsListMerchantMapBean(source);
        }

        @Override
        public CommentTagsListMerchantMapBean[] newArray(int size) {
            return new CommentTagsListMerchantMapBean[size];
        }
    };
}
