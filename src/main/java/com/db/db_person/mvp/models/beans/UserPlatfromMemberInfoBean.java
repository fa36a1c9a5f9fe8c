/*
 * Holds member payment settings: two show flags, balance, discount, recharge amounts and a
 * reminder text, all as strings, and moves them through a Parcel. writeToParcel and the protected
 * constructor share one field order, which differs from the declaration order. CREATOR rebuilds
 * instances through that constructor.
 */
package com.db.db_person.mvp.models.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPlatfromMemberInfoBean implements Parcelable {
    /**
     * isAlipayShow : 0
     * isWxpayShow : 0
     * userMoney : 10
     * icon : http://www.shop.example/upload/icon.png
     * platformDiscount : 9
     * rechargeDenomination : [50,100,150,200]
     * reminder : 充多值一次性充值商家！充值 现场付款
     */

    private String isAlipayShow;
    private String isWxpayShow;
    private String userMoney;
    private String icon;
    private String platformDiscount;
    /**
     * An array of strings. The sample holds four amounts, 50 to 200, each of which needs parsing
     * before any arithmetic.
     */
    private String[] rechargeDenomination;
    private String reminder;

    public String getIsAlipayShow() {
        return isAlipayShow;
    }

    public void setIsAlipayShow(String isAlipayShow) {
        this.isAlipayShow = isAlipayShow;
    }

    public String getIsWxpayShow() {
        return isWxpayShow;
    }

    public void setIsWxpayShow(String isWxpayShow) {
        this.isWxpayShow = isWxpayShow;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlatformDiscount() {
        return platformDiscount;
    }

    public void setPlatformDiscount(String platformDiscount) {
        this.platformDiscount = platformDiscount;
    }

    public String[] getRechargeDenomination() {
        return rechargeDenomination;
    }

    public void setRechargeDenomination(String[] rechargeDenomination) {
        this.rechargeDenomination = rechargeDenomination;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    /**
     * Leaves every field null, including the array.
     */
    public UserPlatfromMemberInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the constructor below: icon, platformDiscount,
        // rechargeDenomination, reminder, userMoney, isAlipayShow, isWxpayShow.
        dest.writeString(this.icon);
        dest.writeString(this.platformDiscount);
        // writeStringArray writes the length before the elements, so createStringArray rebuilds an
        // array of the same size, and a null array comes back null.
        dest.writeStringArray(this.rechargeDenomination);
        dest.writeString(this.reminder);
        dest.writeString(this.userMoney);
        dest.writeString(this.isAlipayShow);
        dest.writeString(this.isWxpayShow);
    }

    /**
     * Reads by position, so moving any line here without the matching write misaligns every later
     * field.
     */
    protected UserPlatfromMemberInfoBean(Parcel in) {
        this.icon = in.readString();
        this.platformDiscount = in.readString();
        this.rechargeDenomination = in.createStringArray();
        this.reminder = in.readString();
        this.userMoney = in.readString();
        this.isAlipayShow = in.readString();
        this.isWxpayShow = in.readString();
    }

    public static final Parcelable.Creator<UserPlatfromMemberInfoBean> CREATOR = new Parcelable.Creator<UserPlatfromMemberInfoBean>() {
        @Override
        public UserPlatfromMemberInfoBean createFromParcel(Parcel source) {
            return new UserPlatfromMemberInfoBean(source);
        }

        @Override
        public UserPlatfromMemberInfoBean[] newArray(int size) {
            return new UserPlatfromMemberInfoBean[size];
        }
    };
}
