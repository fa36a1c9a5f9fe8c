/*
 * Wraps a single tags-list bean so that it can be parcelled. Its only field is written with
 * writeParcelable and read back with readParcelable, using the class loader of the tags-list type.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductMerchantCommentTagsResponseBean implements Parcelable {

    private ProductMerchantCommentTagsResponseTagsListBean tagsList;

    public ProductMerchantCommentTagsResponseTagsListBean getTagsList() {
        return tagsList;
    }

    public void setTagsList(ProductMerchantCommentTagsResponseTagsListBean tagsList) {
        this.tagsList = tagsList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so that the nested bean is written under the same conditions as
        // this one.
        dest.writeParcelable(this.tagsList, flags);
    }

    public ProductMerchantCommentTagsResponseBean() {
    }

    protected ProductMerchantCommentTagsResponseBean(Parcel in) {
        // Must match writeToParcel: one Parcelable, read with the tags-list class's loader so its
        // CREATOR can be found.
        this.tagsList = in.readParcelable(ProductMerchantCommentTagsResponseTagsListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductMerchantCommentTagsResponseBean> CREATOR = new Parcelable.Creator<ProductMerchantCommentTagsResponseBean>() {
        @Override
        public ProductMerchantCommentTagsResponseBean createFromParcel(Parcel source) {
            return new ProductMerchantCommentTagsResponseBean(source);
        }

        @Override
        public ProductMerchantCommentTagsResponseBean[] newArray(int size) {
            return new ProductMerchantCommentTagsResponseBean[size];
        }
    };
}
