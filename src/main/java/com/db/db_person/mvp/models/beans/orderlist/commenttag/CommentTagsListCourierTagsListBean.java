/*
 * Groups one tag grade with its list of child tag beans for a courier, and parcels both so the
 * whole tree can travel inside the comment-tags response. The grade is written and read first and
 * the list second.
 */
package com.db.db_person.mvp.models.beans.orderlist.commenttag;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 骑手tag
 */

public class CommentTagsListCourierTagsListBean implements Parcelable {

    private String tagGrade;
    private List<CommentTagsListCourierTagsListChildBean> list;

    public String getTagGrade() {
        return tagGrade;
    }

    public void setTagGrade(String tagGrade) {
        this.tagGrade = tagGrade;
    }

    public List<CommentTagsListCourierTagsListChildBean> getList() {
        return list;
    }

    public void setList(List<CommentTagsListCourierTagsListChildBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagGrade);
        // writeTypedList writes the element count and then each element through the child's own
        // writeToParcel, without class names; a null list is recorded as null rather than as
        // empty.
        dest.writeTypedList(this.list);
    }

    public CommentTagsListCourierTagsListBean() {
    }

    protected CommentTagsListCourierTagsListBean(Parcel in) {
        this.tagGrade = in.readString();
        // createTypedArrayList rebuilds each element through the child's CREATOR. A null list
        // written above comes back as null, and an empty one comes back as an empty ArrayList.
        this.list = in.createTypedArrayList(CommentTagsListCourierTagsListChildBean.CREATOR);
    }

    public static final Parcelable.Creator<CommentTagsListCourierTagsListBean> CREATOR = new Parcelable.Creator<CommentTagsListCourierTagsListBean>() {
        @Override
        public CommentTagsListCourierTagsListBean createFromParcel(Parcel source) {
            return new CommentTagsListCourierTagsListBean(source);
        }

        @Override
        public CommentTagsListCourierTagsListBean[] newArray(int size) {
            return new CommentTagsListCourierTagsListBean[size];
        }
    };
}
