/*
 * A Parcelable event for a home fragment. It carries an int tag plus one payload, depending on the
 * constructor: a list of HomeFragmentShopBean, a position, or a pair of category page beans. Each
 * of the four constructors sets the tag and at most one payload group, and the other fields stay
 * null or 0. The parcel holds the tag, the two category beans, the position and then the shop
 * list, and the Parcel constructor reads them in that same order.
 */
package com.db.db_person.mvp.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.db.db_person.mvp.models.beans.home.HomeFragmentShopBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListBean;
import com.db.db_person.mvp.models.beans.home.HomeGetCategoryPageListByFidBean;

import java.util.List;

public class HomeFragmentEventBean implements Parcelable {
    /**
     * The constructor and setBeans store the caller's list reference rather than a copy, so later
     * changes to that list are visible through this event until it is parcelled.
     */
    private List<HomeFragmentShopBean> beans;
    private int tag;
    private HomeGetCategoryPageListBean getCategoryPageListBean;
    private HomeGetCategoryPageListByFidBean getCategoryPageListByFidBean;

    /**
     * Stays 0 unless the (int, int) constructor or setPosition sets it.
     */
    private int position;

    public List<HomeFragmentShopBean> getBeans() {
        return beans;
    }

    public HomeFragmentEventBean(int tag, List<HomeFragmentShopBean> beans) {
        this.tag = tag;
        this.beans = beans;
    }

    public HomeFragmentEventBean(int tag) {
        this.tag = tag;
    }

    public void setBeans(List<HomeFragmentShopBean> beans) {
        this.beans = beans;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public HomeFragmentEventBean(int tag, int position) {
        this.tag = tag;
        this.position = position;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }


    public HomeGetCategoryPageListBean getGetCategoryPageListBean() {
        return getCategoryPageListBean;
    }

    public void setGetCategoryPageListBean(HomeGetCategoryPageListBean getCategoryPageListBean) {
        this.getCategoryPageListBean = getCategoryPageListBean;
    }

    public HomeGetCategoryPageListByFidBean getGetCategoryPageListByFidBean() {
        return getCategoryPageListByFidBean;
    }

    public void setGetCategoryPageListByFidBean(HomeGetCategoryPageListByFidBean getCategoryPageListByFidBean) {
        this.getCategoryPageListByFidBean = getCategoryPageListByFidBean;
    }

    /**
     * Sets both category beans at once; either one may be null and is stored as given.
     */
    public HomeFragmentEventBean(int tag, HomeGetCategoryPageListBean getCategoryPageListBean, HomeGetCategoryPageListByFidBean getCategoryPageListByFidBean) {
        this.tag = tag;
        this.getCategoryPageListBean = getCategoryPageListBean;
        this.getCategoryPageListByFidBean = getCategoryPageListByFidBean;
    }

    public HomeFragmentEventBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tag);
        dest.writeParcelable(this.getCategoryPageListBean, flags);
        dest.writeParcelable(this.getCategoryPageListByFidBean, flags);
        dest.writeInt(this.position);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList then
        // returns null. A list that was never set therefore comes back as null, not as an empty
        // list.
        dest.writeTypedList(this.beans);
    }

    protected HomeFragmentEventBean(Parcel in) {
        this.tag = in.readInt();
        this.getCategoryPageListBean = in.readParcelable(HomeGetCategoryPageListBean.class.getClassLoader());
        this.getCategoryPageListByFidBean = in.readParcelable(HomeGetCategoryPageListByFidBean.class.getClassLoader());
        this.position = in.readInt();
        // Rebuilds each element with HomeFragmentShopBean.CREATOR into a new ArrayList, so the
        // result is a separate list from the one that was written.
        this.beans = in.createTypedArrayList(HomeFragmentShopBean.CREATOR);
    }

    /**
     * Android's Parcelable contract requires this CREATOR. It delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<HomeFragmentEventBean> CREATOR = new Creator<HomeFragmentEventBean>() {
        @Override
        public HomeFragmentEventBean createFromParcel(Parcel source) {
            return new HomeFragmentEventBean(source);
        }

        @Override
        public HomeFragmentEventBean[] newArray(int size) {
            return new HomeFragmentEventBean[size];
        }
    };
}
