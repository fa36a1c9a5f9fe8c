/*
 * Holds the home page's activity, category and banner lists as a Parcelable. writeToParcel writes
 * the three lists with writeList in the order activity, category, banner. The Parcel constructor
 * creates three empty ArrayLists and fills them in that same order, each with the matching element
 * class's class loader.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.db.db_person.bean.ActivityListBean;
import com.db.db_person.bean.BananerListBean;
import com.db.db_person.bean.CateglistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页首位类目数据
 */

public class HomeGetCategoryPageListResponseBean implements Parcelable {
    private List<ActivityListBean> activityList;
    private List<CateglistBean> categList;
    private List<BananerListBean> bannerList;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    public List<CateglistBean> getCategList() {
        return categList;
    }

    public void setCategList(List<CateglistBean> categList) {
        this.categList = categList;
    }

    public List<BananerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BananerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written as generic values, so every element must be a type Parcel can
        // write, or writing fails at runtime.
        dest.writeList(this.activityList);
        dest.writeList(this.categList);
        dest.writeList(this.bannerList);
    }

    public HomeGetCategoryPageListResponseBean() {
    }

    protected HomeGetCategoryPageListResponseBean(Parcel in) {
        // Each list is allocated before readList, so a null list written out comes back as an
        // empty list, not null. A null check after a round trip therefore sees an empty list
        // instead.
        this.activityList = new ArrayList<ActivityListBean>();
        in.readList(this.activityList, ActivityListBean.class.getClassLoader());
        this.categList = new ArrayList<CateglistBean>();
        in.readList(this.categList, CateglistBean.class.getClassLoader());
        // The banner list is read last because it was written last; reading it earlier would fill
        // it with the data written for another list.
        this.bannerList = new ArrayList<BananerListBean>();
        in.readList(this.bannerList, BananerListBean.class.getClassLoader());
    }

    public static final Creator<HomeGetCategoryPageListResponseBean> CREATOR = new Creator<HomeGetCategoryPageListResponseBean>() {
        @Override
        public HomeGetCategoryPageListResponseBean createFromParcel(Parcel source) {
            return new HomeGetCategoryPageListResponseBean(source);
        }

        @Override
        public HomeGetCategoryPageListResponseBean[] newArray(int size) {
            return new HomeGetCategoryPageListResponseBean[size];
        }
    };
}
