/*
 * Carries three courier strings (delivery completion time, name, photo URL) and is nested inside
 * CommentTagsListResponseBean through writeParcelable. writeToParcel and the Parcel constructor
 * share one fixed order, deliverDoneTime, then name, then photoUrl.
 */
package com.db.db_person.mvp.models.beans.orderlist.commenttag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 骑手地图
 */

public class CommentTagsListCourierMapBean implements Parcelable {

    private String deliverDoneTime;
    private String name;
    private String photoUrl;

    public String getDeliverDoneTime() {
        return deliverDoneTime;
    }

    public void setDeliverDoneTime(String deliverDoneTime) {
        this.deliverDoneTime = deliverDoneTime;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing photo URL or time is restored as null rather than
        // causing a failure.
        dest.writeString(this.deliverDoneTime);
        dest.writeString(this.name);
        dest.writeString(this.photoUrl);
    }

    public CommentTagsListCourierMapBean() {
    }

    /**
     * The reads must mirror the write order; swapping two of them would silently put the name into
     * deliverDoneTime, with no error raised.
     */
    protected CommentTagsListCourierMapBean(Parcel in) {
        this.deliverDoneTime = in.readString();
        this.name = in.readString();
        this.photoUrl = in.readString();
    }

    public static final Parcelable.Creator<CommentTagsListCourierMapBean> CREATOR = new Parcelable.Creator<CommentTagsListCourierMapBean>() {
        @Override
        public CommentTagsListCourierMapBean createFromParcel(Parcel source) {
            return new CommentTagsListCourierMapBean(source);
        }

        @Override
        public CommentTagsListCourierMapBean[] newArray(int size) {
            return new CommentTagsListCourierMapBean[size];
        }
    };
}
