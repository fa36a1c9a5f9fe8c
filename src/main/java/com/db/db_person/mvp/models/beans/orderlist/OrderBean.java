/*
 * Holds one order-list entry as eighteen string fields and carries it between Android components
 * through Parcel. Every field is set and read through plain accessors with no checks, so values
 * such as the amount due, the states and the timestamps stay strings exactly as assigned, and any
 * parsing is left to callers. writeToParcel and the Parcel constructor must visit the fields in
 * the same order, and the platform calls CREATOR to rebuild instances, so the three blocks at the
 * bottom must change together whenever a field is added or removed.
 */
package com.db.db_person.mvp.models.beans.orderlist;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {

    /**
     * Fields are declared in the same order in which they are written to and read from the parcel,
     * so the layout can be checked by eye against this list.
     */
    private String courierId;
    private String deliveryBegin;
    private String isComment;
    private String menuId;
    private String menuName;
    private String menuSize;
    private String merchantId;
    private String merchantPic;
    private String merchantSource;
    private String merchantTitle;
    /**
     * Kept as a String rather than a number, so no rounding or parsing happens here; a value such
     * as "12.50" passes through a parcel unchanged.
     */
    private String needToPayMoney;
    private String orderId;
    private String orderNum;
    private String orderType;// 订单
    private String realCreateTime;
    private String rstate;
    private String saleType;
    private String state;

    public String getCourierId() {
        return courierId;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }

    public String getMerchantSource() {
        return merchantSource;
    }

    public void setMerchantSource(String merchantSource) {
        this.merchantSource = merchantSource;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getRstate() {
        return rstate;
    }

    public void setRstate(String rstate) {
        this.rstate = rstate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMenuSize() {
        return menuSize;
    }

    public void setMenuSize(String menuSize) {
        this.menuSize = menuSize;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getRealCreateTime() {
        return realCreateTime;
    }

    public void setRealCreateTime(String realCreateTime) {
        this.realCreateTime = realCreateTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMerchantPic() {
        return merchantPic;
    }

    public void setMerchantPic(String merchantPic) {
        this.merchantPic = merchantPic;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNeedToPayMoney() {
        return needToPayMoney;
    }

    public void setNeedToPayMoney(String needToPayMoney) {
        this.needToPayMoney = needToPayMoney;
    }

    public String getMerchantTitle() {
        return merchantTitle;
    }

    public void setMerchantTitle(String merchantTitle) {
        this.merchantTitle = merchantTitle;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courierId);
        dest.writeString(this.deliveryBegin);
        dest.writeString(this.isComment);
        dest.writeString(this.menuId);
        dest.writeString(this.menuName);
        dest.writeString(this.menuSize);
        dest.writeString(this.merchantId);
        dest.writeString(this.merchantPic);
        dest.writeString(this.merchantSource);
        dest.writeString(this.merchantTitle);
        dest.writeString(this.needToPayMoney);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNum);
        dest.writeString(this.orderType);
        dest.writeString(this.realCreateTime);
        dest.writeString(this.rstate);
        dest.writeString(this.saleType);
        dest.writeString(this.state);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this
     * explicit one is what lets code build an empty instance (every field null) and fill it
     * through the setters.
     */
    public OrderBean() {
    }

    /**
     * A Parcel holds values by position only, with no field names, so the reads here must follow
     * writeToParcel exactly. For example, if a new field were written right after orderId but not
     * read here, its value would land in orderNum and every later field would shift by one.
     */
    protected OrderBean(Parcel in) {
        this.courierId = in.readString();
        this.deliveryBegin = in.readString();
        this.isComment = in.readString();
        this.menuId = in.readString();
        this.menuName = in.readString();
        this.menuSize = in.readString();
        this.merchantId = in.readString();
        this.merchantPic = in.readString();
        this.merchantSource = in.readString();
        this.merchantTitle = in.readString();
        this.needToPayMoney = in.readString();
        this.orderId = in.readString();
        this.orderNum = in.readString();
        this.orderType = in.readString();
        this.realCreateTime = in.readString();
        this.rstate = in.readString();
        this.saleType = in.readString();
        this.state = in.readString();
    }

    /**
     * The platform looks up this public static field by name to rebuild an OrderBean from a
     * Parcel, for example when one is read back from a Bundle; renaming or removing it breaks
     * unparceling.
     */
    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Only allocates an array of the requested size with every slot null; the platform
            // fills the slots when it unparcels an array.
            return new OrderBean[size];
        }
    };
}
