/*
 * Parcelable type with no fields. Writing it puts nothing into the Parcel, and reading it takes
 * nothing out, so a round trip yields a new, empty instance.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论标签中的商家信息（代码不读取其内容）
 */
public class HomeCommentMerchantMapBean implements Parcelable {

    public HomeCommentMerchantMapBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added later must be written here and read back in the same order in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected HomeCommentMerchantMapBean(Parcel in) {
    }

    public static final Creator<HomeCommentMerchantMapBean> CREATOR = new Creator<HomeCommentMerchantMapBean>() {
        @Override
        public HomeCommentMerchantMapBean createFromParcel(Parcel source) {
            return new HomeCommentMerchantMapBean(source);
        }

        @Override
        public HomeCommentMerchantMapBean[] newArray(int size) {
            return new HomeCommentMerchantMapBean[size];
        }
    };
}
