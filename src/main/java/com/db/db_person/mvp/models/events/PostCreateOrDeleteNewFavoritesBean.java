/*
 * Carries the result of a create-or-delete-favorites call, which is the response bean plus a
 * success flag, so that it can travel inside an Android Parcel. writeToParcel writes the bean and
 * then one flag byte. The Parcel constructor reads them back in that same order, and CREATOR uses
 * that constructor to rebuild instances.
 */
package com.db.db_person.mvp.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.db.db_person.mvp.models.beans.CreateOrDeleteNewFavoritesBean;

public class PostCreateOrDeleteNewFavoritesBean implements Parcelable{
    private CreateOrDeleteNewFavoritesBean bean;
    private boolean isSuccess;

    public PostCreateOrDeleteNewFavoritesBean(CreateOrDeleteNewFavoritesBean bean, boolean isSuccess) {
        this.bean = bean;
        this.isSuccess = isSuccess;
    }

    public CreateOrDeleteNewFavoritesBean getBean() {
        return bean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public PostCreateOrDeleteNewFavoritesBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bean, flags);
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    protected PostCreateOrDeleteNewFavoritesBean(Parcel in) {
        // This must read in the order writeToParcel wrote: the bean first, then the flag byte. Any
        // nonzero byte reads back as true.
        this.bean = in.readParcelable(CreateOrDeleteNewFavoritesBean.class.getClassLoader());
        this.isSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PostCreateOrDeleteNewFavoritesBean> CREATOR = new Parcelable.Creator<PostCreateOrDeleteNewFavoritesBean>() {
        @Override
        public PostCreateOrDeleteNewFavoritesBean createFromParcel(Parcel source) {
            return new PostCreateOrDeleteNewFavoritesBean(source);
        }

        @Override
        public PostCreateOrDeleteNewFavoritesBean[] newArray(int size) {
            return new PostCreateOrDeleteNewFavoritesBean[size];
        }
    };
}
