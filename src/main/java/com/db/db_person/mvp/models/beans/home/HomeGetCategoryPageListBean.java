/*
 * Wraps a home-page slot response: the code, the message and a nested response bean. The class is
 * Parcelable: the two strings are written first, then the nested bean through writeParcelable. The
 * Parcel constructor reads them back in the same order.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页展位信息
 */
public class HomeGetCategoryPageListBean implements Parcelable {
    /**
     * code and msg are kept as received text; nothing here checks code before response is used.
     */
    private String code;
    private String msg;
    private HomeGetCategoryPageListResponseBean response;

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

    public HomeGetCategoryPageListResponseBean getResponse() {
        return response;
    }

    public void setResponse(HomeGetCategoryPageListResponseBean response) {
        this.response = response;
    }

    public HomeGetCategoryPageListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // writeParcelable records the nested object's class name before its data, and a null
        // response is written as null and read back as null.
        dest.writeParcelable(this.response, flags);
    }

    protected HomeGetCategoryPageListBean(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // The class loader of the response type is passed in so the Parcel can find that class
        // when it rebuilds the nested bean.
        this.response = in.readParcelable(HomeGetCategoryPageListResponseBean.class.getClassLoader());
    }

    /**
     * CREATOR is required to unmarshal this class; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<HomeGetCategoryPageListBean> CREATOR = new Creator<HomeGetCategoryPageListBean>() {
        @Override
        public HomeGetCategoryPageListBean createFromParcel(Parcel source) {
            return new HomeGetCategoryPageListBean(source);
        }

        @Override
        public HomeGetCategoryPageListBean[] newArray(int size) {
            return new HomeGetCategoryPageListBean[size];
        }
    };
}
