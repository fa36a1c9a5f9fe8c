/*
 * Parcelable type with no fields. It writes nothing to the Parcel and reads nothing back, so
 * unparcelling gives a new, empty instance.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论标签中的菜品（代码不读取其内容）
 */
public class HomeCommentamemuListBean implements Parcelable {

    public HomeCommentamemuListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added later needs a matching write here and a read, in the same order, in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected HomeCommentamemuListBean(Parcel in) {
    }

    public static final Creator<HomeCommentamemuListBean> CREATOR = new Creator<HomeCommentamemuListBean>() {
        @Override
        public HomeCommentamemuListBean createFromParcel(Parcel source) {
            return new HomeCommentamemuListBean(source);
        }

        @Override
        public HomeCommentamemuListBean[] newArray(int size) {
            return new HomeCommentamemuListBean[size];
        }
    };
}
