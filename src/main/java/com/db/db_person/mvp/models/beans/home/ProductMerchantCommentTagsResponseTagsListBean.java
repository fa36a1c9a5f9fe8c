/*
 * A Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so each round trip yields a new, empty instance.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评价标签（代码不读取其内容）
 */
public class ProductMerchantCommentTagsResponseTagsListBean implements Parcelable {

    public ProductMerchantCommentTagsResponseTagsListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in the same order in the Parcel
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ProductMerchantCommentTagsResponseTagsListBean(Parcel in) {
    }

    public static final Creator<ProductMerchantCommentTagsResponseTagsListBean> CREATOR = new Creator<ProductMerchantCommentTagsResponseTagsListBean>() {
        @Override
        public ProductMerchantCommentTagsResponseTagsListBean createFromParcel(Parcel source) {
            return new ProductMerchantCommentTagsResponseTagsListBean(source);
        }

        @Override
        public ProductMerchantCommentTagsResponseTagsListBean[] newArray(int size) {
            return new ProductMerchantCommentTagsResponseTagsListBean[size];
        }
    };
}
