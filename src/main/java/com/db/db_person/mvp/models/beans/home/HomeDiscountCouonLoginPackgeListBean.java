/*
 * Represents one coupon in the login gift pack. Its name, amount, group name and usable-time text
 * are all kept as Strings. The class is Parcelable: writeToParcel and the protected constructor
 * move the four fields in the same fixed order.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录礼包中的优惠券
 */
public class HomeDiscountCouonLoginPackgeListBean implements Parcelable {
    private String couponName;
    /**
     * The amount is kept as text, so arithmetic or formatting happens in the caller.
     */
    private String couponMoney;
    private String groupName;
    /**
     * The usable time is kept as received text and is never parsed into a date here.
     */
    private String canUsedTime;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCanUsedTime() {
        return canUsedTime;
    }

    public void setCanUsedTime(String canUsedTime) {
        this.canUsedTime = canUsedTime;
    }

    public HomeDiscountCouonLoginPackgeListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order couponName, couponMoney, groupName, canUsedTime is a contract with the Parcel
        // constructor; reordering only one side swaps values between fields.
        dest.writeString(this.couponName);
        dest.writeString(this.couponMoney);
        dest.writeString(this.groupName);
        dest.writeString(this.canUsedTime);
    }

    /**
     * The reads mirror the writes in writeToParcel. Null strings come back as null.
     */
    protected HomeDiscountCouonLoginPackgeListBean(Parcel in) {
        this.couponName = in.readString();
        this.couponMoney = in.readString();
        this.groupName = in.readString();
        this.canUsedTime = in.readString();
    }

    /**
     * The platform uses CREATOR to rebuild single coupons and arrays of them from a Parcel.
     */
    public static final Creator<HomeDiscountCouonLoginPackgeListBean> CREATOR = new Creator<HomeDiscountCouonLoginPackgeListBean>() {
        @Override
        public HomeDiscountCouonLoginPackgeListBean createFromParcel(Parcel source) {
            return new HomeDiscountCouonLoginPackgeListBean(source);
        }

        @Override
        public HomeDiscountCouonLoginPackgeListBean[] newArray(int size) {
            return new HomeDiscountCouonLoginPackgeListBean[size];
        }
    };
}
