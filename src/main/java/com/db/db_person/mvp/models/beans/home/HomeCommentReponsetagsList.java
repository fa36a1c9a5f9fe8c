/*
 * Represents one review tag: its text, a count and a score, all kept as Strings. The class is
 * Parcelable: the three fields are written in a fixed order and read back in the same order.
 * CREATOR lets the platform rebuild instances, including arrays of them.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评价标签
 */
public class HomeCommentReponsetagsList implements Parcelable {
    private String tag;
    /**
     * count and score are not parsed here; callers convert them if they need numbers.
     */
    private String count;
    private String score;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public HomeCommentReponsetagsList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (tag, count, score) must match the read order in the Parcel
        // constructor, or values end up in the wrong fields.
        dest.writeString(this.tag);
        dest.writeString(this.count);
        dest.writeString(this.score);
    }

    protected HomeCommentReponsetagsList(Parcel in) {
        this.tag = in.readString();
        this.count = in.readString();
        this.score = in.readString();
    }

    /**
     * CREATOR is required to unmarshal this class, including when a whole list of tags is read
     * from a parcel.
     */
    public static final Creator<HomeCommentReponsetagsList> CREATOR = new Creator<HomeCommentReponsetagsList>() {
        @Override
        public HomeCommentReponsetagsList createFromParcel(Parcel source) {
            return new HomeCommentReponsetagsList(source);
        }

        @Override
        public HomeCommentReponsetagsList[] newArray(int size) {
            return new HomeCommentReponsetagsList[size];
        }
    };
}
