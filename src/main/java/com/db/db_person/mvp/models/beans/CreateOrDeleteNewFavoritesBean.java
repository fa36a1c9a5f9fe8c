/*
 * Carries the result status of a favorite or unfavorite request and can be put into a Parcel.
 * writeToParcel writes status, and the protected constructor reads it back. CREATOR is what the
 * platform uses to rebuild instances.
 */
package com.db.db_person.mvp.models.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收藏或取消收藏的结果
 */
public class CreateOrDeleteNewFavoritesBean implements Parcelable {
    /**
     * "0" 已收藏，"1" 已取消
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CreateOrDeleteNewFavoritesBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write must stay paired with the read in the Parcel constructor; a null status is
        // written and read back as null.
        dest.writeString(this.status);
    }

    protected CreateOrDeleteNewFavoritesBean(Parcel in) {
        this.status = in.readString();
    }

    /**
     * Parcelable requires a public static CREATOR; without it, unmarshalling this class fails.
     */
    public static final Creator<CreateOrDeleteNewFavoritesBean> CREATOR = new Creator<CreateOrDeleteNewFavoritesBean>() {
        @Override
        public CreateOrDeleteNewFavoritesBean createFromParcel(Parcel source) {
            return new CreateOrDeleteNewFavoritesBean(source);
        }

        @Override
        public CreateOrDeleteNewFavoritesBean[] newArray(int size) {
            return new CreateOrDeleteNewFavoritesBean[size];
        }
    };
}
