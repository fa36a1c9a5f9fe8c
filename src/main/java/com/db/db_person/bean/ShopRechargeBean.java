/*
 * Holds ten String fields and one String array, and implements Android's Parcelable so an instance
 * can be written to a Parcel and rebuilt from it. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order;
 * the two must stay in step. The public no-argument constructor leaves every field null.
 */
package com.db.db_person.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopRechargeBean implements Parcelable {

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

    private String isAlipayShow;
    private String isWxpayShow;

    public String getMerchantSource() {
        return merchantSource;
    }

    public void setMerchantSource(String merchantSource) {
        this.merchantSource = merchantSource;
    }

    private String merchantSource;
    
    public String getUserMerchantMemberMoney() {
        return userMerchantMemberMoney;
    }

    public void setUserMerchantMemberMoney(String userMerchantMemberMoney) {
        this.userMerchantMemberMoney = userMerchantMemberMoney;
    }

    private String userMerchantMemberMoney;

    public String getMerchantTitle() {
        return merchantTitle;
    }

    public void setMerchantTitle(String merchantTitle) {
        this.merchantTitle = merchantTitle;
    }

    private String merchantTitle;

    public String getMerchantDiscount() {
        return merchantDiscount;
    }

    public void setMerchantDiscount(String merchantDiscount) {
        this.merchantDiscount = merchantDiscount;
    }

    private String merchantDiscount;

    public String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that edits its elements changes
     * this bean's contents.
     */
    public String[] getRechargeDenomination() {
        return rechargeDenomination;
    }

    public void setRechargeDenomination(String[] rechargeDenomination) {
        this.rechargeDenomination = rechargeDenomination;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIsOpenMerchantMember() {
        return isOpenMerchantMember;
    }

    public void setIsOpenMerchantMember(String isOpenMerchantMember) {
        this.isOpenMerchantMember = isOpenMerchantMember;
    }

    private String merchantLogoUrl;
    private String msg;
    private String[] rechargeDenomination;
    private String money;
    private String isOpenMerchantMember;

    public ShopRechargeBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the contract: merchantTitle first, then merchantDiscount, merchantLogoUrl
        // and msg, the array fifth, and so on through isWxpayShow as the eleventh value. A new
        // field must be written and read at the same position in both methods, or every later
        // value is read into the wrong field.
        dest.writeString(this.merchantTitle);
        dest.writeString(this.merchantDiscount);
        dest.writeString(this.merchantLogoUrl);
        dest.writeString(this.msg);
        // writeStringArray writes the length before the elements and writes -1 for a null array,
        // so a null array survives the round trip as null.
        dest.writeStringArray(this.rechargeDenomination);
        dest.writeString(this.money);
        dest.writeString(this.isOpenMerchantMember);
        dest.writeString(this.merchantSource);
        dest.writeString(this.userMerchantMemberMoney);
        dest.writeString(this.isAlipayShow);
        dest.writeString(this.isWxpayShow);
    }

    protected ShopRechargeBean(Parcel in) {
        this.merchantTitle = in.readString();
        this.merchantDiscount = in.readString();
        this.merchantLogoUrl = in.readString();
        this.msg = in.readString();
        // createStringArray must sit at the same fifth position where writeStringArray wrote,
        // because it reads the length and then that many strings.
        this.rechargeDenomination = in.createStringArray();
        this.money = in.readString();
        this.isOpenMerchantMember = in.readString();
        this.merchantSource = in.readString();
        this.userMerchantMemberMoney = in.readString();
        this.isAlipayShow = in.readString();
        this.isWxpayShow = in.readString();
    }

    /**
     * Parcel readers look up this public static CREATOR field by name. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<ShopRechargeBean> CREATOR = new Creator<ShopRechargeBean>() {
        @Override
        public ShopRechargeBean createFromParcel(Parcel source) {
            return new ShopRechargeBean(source);
        }

        @Override
        public ShopRechargeBean[] newArray(int size) {
            return new ShopRechargeBean[size];
        }
    };
}
