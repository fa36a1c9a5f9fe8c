/*
 * A Parcelable event that carries an int tag and, depending on the constructor used, a
 * HomeDiscountCouonBean or a state string. The three constructors set the tag with the coupon, the
 * tag with the state, or the tag alone, and every field left out stays null. The parcel layout is
 * tag, coupon, state, and the Parcel constructor reads the values back in that order.
 */
package com.db.db_person.mvp.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.db.db_person.mvp.models.beans.home.HomeDiscountCouonBean;

public class HomeDiscountCouponFragmentEventBean implements Parcelable {

    private int tag;
    private HomeDiscountCouonBean homeDiscountCouonBean;
    /**
     * Set only by the (int, String) constructor or by setState; in every other case it is null.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public HomeDiscountCouponFragmentEventBean(int tag, HomeDiscountCouonBean homeDiscountCouonBean) {
        this.tag = tag;
        this.homeDiscountCouonBean = homeDiscountCouonBean;
    }


    public HomeDiscountCouponFragmentEventBean(int tag, String state) {
        this.tag = tag;
        this.state = state;
    }

    /**
     * Both the coupon and the state stay null, so the tag is the only data this event carries.
     */
    public HomeDiscountCouponFragmentEventBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public HomeDiscountCouonBean getHomeDiscountCouonBean() {
        return homeDiscountCouonBean;
    }

    public void setHomeDiscountCouonBean(HomeDiscountCouonBean homeDiscountCouonBean) {
        this.homeDiscountCouonBean = homeDiscountCouonBean;
    }

    public HomeDiscountCouponFragmentEventBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is tag, coupon, state, and it must match the reads in the protected Parcel
        // constructor. writeParcelable and writeString both carry a null field through as null.
        dest.writeInt(this.tag);
        dest.writeParcelable(this.homeDiscountCouonBean, flags);
        dest.writeString(this.state);
    }

    protected HomeDiscountCouponFragmentEventBean(Parcel in) {
        this.tag = in.readInt();
        // Uses the class loader of HomeDiscountCouonBean to find the coupon bean's CREATOR during
        // unparcelling.
        this.homeDiscountCouonBean = in.readParcelable(HomeDiscountCouonBean.class.getClassLoader());
        this.state = in.readString();
    }

    /**
     * Android's Parcelable contract requires this CREATOR. It delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<HomeDiscountCouponFragmentEventBean> CREATOR = new Creator<HomeDiscountCouponFragmentEventBean>() {
        @Override
        public HomeDiscountCouponFragmentEventBean createFromParcel(Parcel source) {
            return new HomeDiscountCouponFragmentEventBean(source);
        }

        @Override
        public HomeDiscountCouponFragmentEventBean[] newArray(int size) {
            return new HomeDiscountCouponFragmentEventBean[size];
        }
    };
}
