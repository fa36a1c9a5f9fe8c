/*
 * Wraps a list of HomeGetCategoryPageListTypeBean merchant entries as a Parcelable. Unlike the
 * typed-list beans, it writes the list with writeList, which stores each element with its own type
 * information. The Parcel constructor reads the list into a fresh ArrayList, using that element
 * class's class loader.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家数据
 */

public class HomeGetCategoryPageListByFidResponseBean implements Parcelable {
    private List<HomeGetCategoryPageListTypeBean> merchantList;

    public List<HomeGetCategoryPageListTypeBean> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<HomeGetCategoryPageListTypeBean> merchantList) {
        this.merchantList = merchantList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element as a generic value, so every element must be a type Parcel
        // can write, such as a Parcelable, or writing fails at runtime.
        dest.writeList(this.merchantList);
    }

    public HomeGetCategoryPageListByFidResponseBean() {
    }

    protected HomeGetCategoryPageListByFidResponseBean(Parcel in) {
        this.merchantList = new ArrayList<HomeGetCategoryPageListTypeBean>();
        // The list is created before readList fills it, so merchantList is never null after a
        // round trip: a null list written here comes back as an empty ArrayList.
        in.readList(this.merchantList, HomeGetCategoryPageListTypeBean.class.getClassLoader());
    }

    public static final Creator<HomeGetCategoryPageListByFidResponseBean> CREATOR = new Creator<HomeGetCategoryPageListByFidResponseBean>() {
        @Override
        public HomeGetCategoryPageListByFidResponseBean createFromParcel(Parcel source) {
            return new HomeGetCategoryPageListByFidResponseBean(source);
        }

        @Override
        public HomeGetCategoryPageListByFidResponseBean[] newArray(int size) {
            return new HomeGetCategoryPageListByFidResponseBean[size];
        }
    };
}
