/*
 * Holds a user's balance and recharge-grade details, all as strings, and can travel as a
 * Parcelable. writeToParcel and the Parcel constructor form a pair that write and read the seven
 * fields in the same order. CREATOR uses that constructor to rebuild instances.
 */
package com.db.db_person.mvp.models.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceBean implements Parcelable {
    /**
     * rechargeGradeName : 三级会员
     * icon : http://www.shop.example/upload/icon.png
     * rechargeGrade : 3
     * userId : 21
     * vipIcon : http://www.shop.example/res/img/vip.png
     * money : 3180
     * minRecharge : 3000
     */

    private String rechargeGradeName;
    private String icon;
    private String rechargeGrade;
    private String userId;
    private String vipIcon;
    /**
     * Stored as text, so comparing it with minRecharge needs parsing first. In the sample, money
     * 3180 is checked against minRecharge 3000.
     */
    private String money;
    private String minRecharge;

    public String getRechargeGradeName() {
        return rechargeGradeName;
    }

    public void setRechargeGradeName(String rechargeGradeName) {
        this.rechargeGradeName = rechargeGradeName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRechargeGrade() {
        return rechargeGrade;
    }

    public void setRechargeGrade(String rechargeGrade) {
        this.rechargeGrade = rechargeGrade;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMinRecharge() {
        return minRecharge;
    }

    public void setMinRecharge(String minRecharge) {
        this.minRecharge = minRecharge;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. The Parcel constructor reads the strings back by
        // position, so reordering, adding or dropping a write without the same change there puts
        // every later field into the wrong slot.
        dest.writeString(this.rechargeGradeName);
        dest.writeString(this.icon);
        dest.writeString(this.rechargeGrade);
        dest.writeString(this.userId);
        dest.writeString(this.vipIcon);
        dest.writeString(this.money);
        dest.writeString(this.minRecharge);
    }

    public BalanceBean() {
    }

    /**
     * Reads in exactly the write order; a string written as null reads back as null.
     */
    protected BalanceBean(Parcel in) {
        this.rechargeGradeName = in.readString();
        this.icon = in.readString();
        this.rechargeGrade = in.readString();
        this.userId = in.readString();
        this.vipIcon = in.readString();
        this.money = in.readString();
        this.minRecharge = in.readString();
    }

    public static final Parcelable.Creator<BalanceBean> CREATOR = new Parcelable.Creator<BalanceBean>() {
        @Override
        public BalanceBean createFromParcel(Parcel source) {
            return new BalanceBean(source);
        }

        @Override
        public BalanceBean[] newArray(int size) {
            // Only allocates the array; its elements start null.
            return new BalanceBean[size];
        }
    };
}
