/*
 * A Parcelable with no fields. Writing it puts nothing in the Parcel, and reading it back gives a
 * new, empty instance.
 */
package com.db.db_person.mvp.models.beans.orderlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交评价的结果（代码不读取其内容）
 */
public class PostevaluationBean implements Parcelable {

    public PostevaluationBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected PostevaluationBean(Parcel in) {
    }

    /**
     * The CREATOR field is still needed, because Android rejects a Parcelable without one when
     * unparcelling.
     */
    public static final Creator<PostevaluationBean> CREATOR = new Creator<PostevaluationBean>() {
        @Override
        public PostevaluationBean createFromParcel(Parcel source) {
            return new PostevaluationBean(source);
        }

        @Override
        public PostevaluationBean[] newArray(int size) {
            return new PostevaluationBean[size];
        }
    };
}
