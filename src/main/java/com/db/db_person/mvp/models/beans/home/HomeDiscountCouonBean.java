/*
 * Holds a coupon cost amount kept as a string and a list of HomeDiscountCouonLoginPackgeListBean
 * entries as a Parcelable. The amount is written first and the list second. The Parcel constructor
 * reads them in that order and rebuilds the list through the element type's CREATOR.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 优惠卷
 *
 */

public class HomeDiscountCouonBean implements Parcelable {
    /**
     * Stored as a string, so this class does no numeric parsing or rounding of the amount.
     */
    private String couponCostMoney;
    private List<HomeDiscountCouonLoginPackgeListBean> couponloginPackgeList;

    public void setCouponloginPackgeList(List<HomeDiscountCouonLoginPackgeListBean> couponloginPackgeList) {
        this.couponloginPackgeList = couponloginPackgeList;
    }

    public List<HomeDiscountCouonLoginPackgeListBean> getCouponloginPackgeList() {
        return couponloginPackgeList;
    }

    public String getCouponCostMoney() {
        return couponCostMoney;
    }

    public void setCouponCostMoney(String couponCostMoney) {
        this.couponCostMoney = couponCostMoney;
    }

    public HomeDiscountCouonBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so an unset amount survives
        // a round trip as null.
        dest.writeString(this.couponCostMoney);
        // A null list is written as a marker, and createTypedArrayList turns it back into null
        // rather than an empty list.
        dest.writeTypedList(this.couponloginPackgeList);
    }

    protected HomeDiscountCouonBean(Parcel in) {
        this.couponCostMoney = in.readString();
        this.couponloginPackgeList = in.createTypedArrayList(HomeDiscountCouonLoginPackgeListBean.CREATOR);
    }

    public static final Creator<HomeDiscountCouonBean> CREATOR = new Creator<HomeDiscountCouonBean>() {
        @Override
        public HomeDiscountCouonBean createFromParcel(Parcel source) {
            return new HomeDiscountCouonBean(source);
        }

        @Override
        public HomeDiscountCouonBean[] newArray(int size) {
            return new HomeDiscountCouonBean[size];
        }
    };
}
