/*
 * Groups a merchant tag grade with its list of child tag beans for parceling, with the reverse
 * order from the courier group: the child list first, then the grade.
 */
package com.db.db_person.mvp.models.beans.orderlist.commenttag;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商家打标
 */
public class CommentTagsListMerchantTagsListBean implements Parcelable {

    private List<CommentTagsListMerchantTagsListChildBean> list;
    private String tagGrade;

    public List<CommentTagsListMerchantTagsListChildBean> getList() {
        return list;
    }

    public void setList(List<CommentTagsListMerchantTagsListChildBean> list) {
        this.list = list;
    }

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
        // The order here is list then grade, the opposite of the courier bean; copying read code
        // between the two classes without keeping each class's own order would decode the grade as
        // list data.
        dest.writeTypedList(this.list);
        dest.writeString(this.tagGrade);
    }

    public CommentTagsListMerchantTagsListBean() {
    }

    protected CommentTagsListMerchantTagsListBean(Parcel in) {
        // Reads the list first to mirror writeToParcel. The CREATOR passed in fixes the element
        // type, so every element is rebuilt as a CommentTagsListMerchantTagsListChildBean.
        this.list = in.createTypedArrayList(CommentTagsListMerchantTagsListChildBean.CREATOR);
        this.tagGrade = in.readString();
    }

    public static final Parcelable.Creator<CommentTagsListMerchantTagsListBean> CREATOR = new Parcelable.Creator<CommentTagsListMerchantTagsListBean>() {
        @Override
        public CommentTagsListMerchantTagsListBean createFromParcel(Parcel source) {
            return new CommentTagsListMerchantTagsListBean(source);
        }

        @Override
        public CommentTagsListMerchantTagsListBean[] newArray(int size) {
            return new CommentTagsListMerchantTagsListBean[size];
        }
    };
}
