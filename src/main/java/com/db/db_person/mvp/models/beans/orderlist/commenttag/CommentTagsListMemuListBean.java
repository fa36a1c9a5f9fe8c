/*
 * One dish from an order that can be liked in a review, with its id and name. The two strings go
 * through a Parcel as menuId first and menuName second.
 */
package com.db.db_person.mvp.models.beans.orderlist.commenttag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单中可点赞的菜品
 */
public class CommentTagsListMemuListBean implements Parcelable {
    private String menuId;
    private String menuName;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public CommentTagsListMemuListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads menuId before menuName. Swapping either side would put the
        // id into the name field.
        dest.writeString(this.menuId);
        dest.writeString(this.menuName);
    }

    protected CommentTagsListMemuListBean(Parcel in) {
        this.menuId = in.readString();
        this.menuName = in.readString();
    }

    public static final Creator<CommentTagsListMemuListBean> CREATOR = new Creator<CommentTagsListMemuListBean>() {
        @Override
        public CommentTagsListMemuListBean createFromParcel(Parcel source) {
            return new CommentTagsListMemuListBean(source);
        }

        @Override
        public CommentTagsListMemuListBean[] newArray(int size) {
            return new CommentTagsListMemuListBean[size];
        }
    };
}
