/*
 * Groups the comment page's memuList, a merchant map object and a list of tag grades into one
 * Parcelable. The three fields are written and read strictly in the order memuList, merchantMap,
 * merchantTagsList. Both lists use typed-list encoding and are rebuilt through each element's
 * CREATOR, while the map goes through writeParcelable, which stores its class name.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 评论
 */

public class HomeCommentmerchantTagsListBean implements Parcelable {
    private List<HomeCommentamemuListBean> memuList;
    private HomeCommentMerchantMapBean merchantMap;
    private List<HomeCommentTagsListBean> merchantTagsList;

    public List<HomeCommentamemuListBean> getMemuList() {
        return memuList;
    }

    public void setMemuList(List<HomeCommentamemuListBean> memuList) {
        this.memuList = memuList;
    }

    public HomeCommentMerchantMapBean getMerchantMap() {
        return merchantMap;
    }

    public void setMerchantMap(HomeCommentMerchantMapBean merchantMap) {
        this.merchantMap = merchantMap;
    }

    public List<HomeCommentTagsListBean> getMerchantTagsList() {
        return merchantTagsList;
    }

    public void setMerchantTagsList(List<HomeCommentTagsListBean> merchantTagsList) {
        this.merchantTagsList = merchantTagsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor line for line; inserting or moving a field
        // in only one of the two shifts every later read.
        dest.writeTypedList(this.memuList);
        dest.writeParcelable(this.merchantMap, flags);
        dest.writeTypedList(this.merchantTagsList);
    }

    public HomeCommentmerchantTagsListBean() {
    }

    protected HomeCommentmerchantTagsListBean(Parcel in) {
        this.memuList = in.createTypedArrayList(HomeCommentamemuListBean.CREATOR);
        // Passes HomeCommentMerchantMapBean's class loader so readParcelable can resolve the class
        // name that writeParcelable stored.
        this.merchantMap = in.readParcelable(HomeCommentMerchantMapBean.class.getClassLoader());
        this.merchantTagsList = in.createTypedArrayList(HomeCommentTagsListBean.CREATOR);
    }

    public static final Creator<HomeCommentmerchantTagsListBean> CREATOR = new Creator<HomeCommentmerchantTagsListBean>() {
        @Override
        public HomeCommentmerchantTagsListBean createFromParcel(Parcel source) {
            return new HomeCommentmerchantTagsListBean(source);
        }

        @Override
        public HomeCommentmerchantTagsListBean[] newArray(int size) {
            return new HomeCommentmerchantTagsListBean[size];
        }
    };
}
