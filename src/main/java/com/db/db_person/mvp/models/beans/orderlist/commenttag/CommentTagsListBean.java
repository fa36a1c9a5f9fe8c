/*
 * Holds the server reply for the order review page's tag data: a status code, a message text and
 * one nested response bean. The three go through a Parcel in the order code, msg, response. The
 * Parcel constructor must read them back in that same order.
 */
package com.db.db_person.mvp.models.beans.orderlist.commenttag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评价页的标签数据
 */
public class CommentTagsListBean implements Parcelable {
    private String code;
    private String msg;
    private CommentTagsListResponseBean response;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CommentTagsListResponseBean getResponse() {
        return response;
    }

    public void setResponse(CommentTagsListResponseBean response) {
        this.response = response;
    }

    public CommentTagsListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // writeParcelable stores the nested bean's class name first, and a null response comes
        // back as null.
        dest.writeParcelable(this.response, flags);
    }

    protected CommentTagsListBean(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // This class loader is where Android looks up the nested bean's CREATOR.
        this.response = in.readParcelable(CommentTagsListResponseBean.class.getClassLoader());
    }

    public static final Creator<CommentTagsListBean> CREATOR = new Creator<CommentTagsListBean>() {
        @Override
        public CommentTagsListBean createFromParcel(Parcel source) {
            return new CommentTagsListBean(source);
        }

        @Override
        public CommentTagsListBean[] newArray(int size) {
            return new CommentTagsListBean[size];
        }
    };
}
