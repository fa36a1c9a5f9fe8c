/*
 * Holds a server reply for the home merchant category list: a status code, a message text and one
 * nested response bean. Android can pass it between components as a Parcelable. writeToParcel
 * writes code, msg and then response, and the protected Parcel constructor reads them back in that
 * same order, so the two methods must always change together.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页商家分类
 */
public class HomeGetCategoryPageListByFidBean implements Parcelable {
    private String code;
    private String msg;
    private HomeGetCategoryPageListByFidResponseBean response;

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

    public HomeGetCategoryPageListByFidResponseBean getResponse() {
        return response;
    }

    public void setResponse(HomeGetCategoryPageListByFidResponseBean response) {
        this.response = response;
    }

    public HomeGetCategoryPageListByFidBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // writeParcelable also writes the class name ahead of the data, and a null response is
        // written so that readParcelable returns null for it.
        dest.writeParcelable(this.response, flags);
    }

    protected HomeGetCategoryPageListByFidBean(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // The nested bean's class loader is passed so that its CREATOR can be found when the
        // parcel is read back.
        this.response = in.readParcelable(HomeGetCategoryPageListByFidResponseBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<HomeGetCategoryPageListByFidBean> CREATOR = new Creator<HomeGetCategoryPageListByFidBean>() {
        @Override
        public HomeGetCategoryPageListByFidBean createFromParcel(Parcel source) {
            return new HomeGetCategoryPageListByFidBean(source);
        }

        @Override
        public HomeGetCategoryPageListByFidBean[] newArray(int size) {
            return new HomeGetCategoryPageListByFidBean[size];
        }
    };
}
