/*
 * Holds one shop entry's display values, mostly as strings, plus three extra values: isNoData,
 * isShowFillDataTip and height. It can be built empty, with only the fill-data tip flag set, or
 * from a Parcel. writeToParcel writes the sixteen strings, then the two booleans as bytes, then
 * height. The Parcel constructor reads them back in exactly that order, so the two methods must
 * change together.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeFragmentShopBean implements Parcelable{
    /**
     * Starts false, and both the one-argument and the no-argument constructors leave it so; only
     * setNoData or a parcel read changes it.
     */
    private boolean isNoData = false;
    private String score;
    private String currentMonthSaleTotal;
    private String preferentialField12;
    private String orderTime;
    private String distance;
    private String merchantId;
    /**
     * isBusiness, isPrivateCook and isOpenMerchantMember are strings rather than booleans; this
     * class stores them as given and neither checks nor converts their values.
     */
    private String isBusiness;
    private String deliveryBegin;
    private String preferentialField1;
    private String title;
    private String logoUrl;
    private String costDelivery;
    private String isPrivateCook;
    private String couponMsg;
    private String wellDiscount;
    private String isOpenMerchantMember;
    /**
     * Set only through the one-argument constructor, setShowFillDataTip or a parcel read; the
     * no-argument constructor leaves it false.
     */
    private boolean isShowFillDataTip;
    /**
     * The only int field, defaulting to 0; it is written last in the parcel.
     */
    private int height;

    /**
     * Creates an entry whose only set value is the tip flag. All strings stay null and height
     * stays 0, so it carries no shop data.
     */
    public HomeFragmentShopBean(boolean isShowFillDataTip) {
        this.isShowFillDataTip = isShowFillDataTip;
    }

    public boolean isShowFillDataTip() {
        return isShowFillDataTip;
    }

    public void setShowFillDataTip(boolean showFillDataTip) {
        isShowFillDataTip = showFillDataTip;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isNoData() {
        return isNoData;
    }

    public void setNoData(boolean noData) {
        isNoData = noData;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCurrentMonthSaleTotal() {
        return currentMonthSaleTotal;
    }

    public void setCurrentMonthSaleTotal(String currentMonthSaleTotal) {
        this.currentMonthSaleTotal = currentMonthSaleTotal;
    }

    public String getPreferentialField12() {
        return preferentialField12;
    }

    public void setPreferentialField12(String preferentialField12) {
        this.preferentialField12 = preferentialField12;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(String isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }

    public String getPreferentialField1() {
        return preferentialField1;
    }

    public void setPreferentialField1(String preferentialField1) {
        this.preferentialField1 = preferentialField1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setCostDelivery(String costDelivery) {
        this.costDelivery = costDelivery;
    }

    public String getCostDelivery() {
        return costDelivery;
    }

    public String getIsPrivateCook() {
        return isPrivateCook;
    }

    public void setIsPrivateCook(String isPrivateCook) {
        this.isPrivateCook = isPrivateCook;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public String getWellDiscount() {
        return wellDiscount;
    }

    public void setWellDiscount(String wellDiscount) {
        this.wellDiscount = wellDiscount;
    }

    public String getIsOpenMerchantMember() {
        return isOpenMerchantMember;
    }

    public void setIsOpenMerchantMember(String isOpenMerchantMember) {
        this.isOpenMerchantMember = isOpenMerchantMember;
    }

    /**
     * Leaves every field at its default: booleans false, strings null and height 0, until setters
     * fill them.
     */
    public HomeFragmentShopBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sixteen strings go first, in a fixed order. Each may be null, since writeString
        // records null and readString returns it as null.
        dest.writeString(this.score);
        dest.writeString(this.currentMonthSaleTotal);
        dest.writeString(this.preferentialField12);
        dest.writeString(this.orderTime);
        dest.writeString(this.distance);
        dest.writeString(this.merchantId);
        dest.writeString(this.isBusiness);
        dest.writeString(this.deliveryBegin);
        dest.writeString(this.preferentialField1);
        dest.writeString(this.title);
        dest.writeString(this.logoUrl);
        dest.writeString(this.costDelivery);
        dest.writeString(this.isPrivateCook);
        dest.writeString(this.couponMsg);
        dest.writeString(this.wellDiscount);
        dest.writeString(this.isOpenMerchantMember);
        // Each boolean goes as one byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.isShowFillDataTip ? (byte) 1 : (byte) 0);
        // isNoData is written after isShowFillDataTip, the reverse of their declaration order. The
        // constructor reads them in this written order, so the two must stay paired.
        dest.writeByte(this.isNoData ? (byte) 1 : (byte) 0);
        dest.writeInt(this.height);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. If score were read second, it
     * would get currentMonthSaleTotal's value and every later field would shift by one.
     */
    protected HomeFragmentShopBean(Parcel in) {
        this.score = in.readString();
        this.currentMonthSaleTotal = in.readString();
        this.preferentialField12 = in.readString();
        this.orderTime = in.readString();
        this.distance = in.readString();
        this.merchantId = in.readString();
        this.isBusiness = in.readString();
        this.deliveryBegin = in.readString();
        this.preferentialField1 = in.readString();
        this.title = in.readString();
        this.logoUrl = in.readString();
        this.costDelivery = in.readString();
        this.isPrivateCook = in.readString();
        this.couponMsg = in.readString();
        this.wellDiscount = in.readString();
        this.isOpenMerchantMember = in.readString();
        // The fill-data tip byte must be read before the no-data byte to match writeToParcel.
        this.isShowFillDataTip = in.readByte() != 0;
        this.isNoData = in.readByte() != 0;
        // height is read last, after both bytes, and its int value returns unchanged.
        this.height = in.readInt();
    }

    public static final Creator<HomeFragmentShopBean> CREATOR = new Creator<HomeFragmentShopBean>() {
        @Override
        public HomeFragmentShopBean createFromParcel(Parcel source) {
            return new HomeFragmentShopBean(source);
        }

        @Override
        public HomeFragmentShopBean[] newArray(int size) {
            return new HomeFragmentShopBean[size];
        }
    };
}
