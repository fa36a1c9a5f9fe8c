/*
 * Wraps a list of HomeCommentReponsetagsList items as a Parcelable. writeToParcel writes the list
 * with writeTypedList, and the Parcel constructor rebuilds it through the element type's CREATOR,
 * so that element class must itself be Parcelable and expose CREATOR.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 评价列表标签
 */

public class HomeCommentmerchantCommentTagsBean implements Parcelable {
    List<HomeCommentReponsetagsList> tagsList;

    public List<HomeCommentReponsetagsList> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<HomeCommentReponsetagsList> tagsList) {
        this.tagsList = tagsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a marker for a null list, or the size followed by each element.
        // createTypedArrayList in the constructor reads the same layout back and returns null in
        // the null case.
        dest.writeTypedList(this.tagsList);
    }

    public HomeCommentmerchantCommentTagsBean() {
    }

    protected HomeCommentmerchantCommentTagsBean(Parcel in) {
        this.tagsList = in.createTypedArrayList(HomeCommentReponsetagsList.CREATOR);
    }

    public static final Creator<HomeCommentmerchantCommentTagsBean> CREATOR = new Creator<HomeCommentmerchantCommentTagsBean>() {
        @Override
        public HomeCommentmerchantCommentTagsBean createFromParcel(Parcel source) {
            return new HomeCommentmerchantCommentTagsBean(source);
        }

        @Override
        public HomeCommentmerchantCommentTagsBean[] newArray(int size) {
            return new HomeCommentmerchantCommentTagsBean[size];
        }
    };
}
