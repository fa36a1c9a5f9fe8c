/*
 * A Parcelable event that carries a product title string and an int tag. The parcel holds the
 * title first and then the tag, and the Parcel constructor reads them back in that order.
 */
package com.db.db_person.mvp.models.events;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeProductTitleEvent implements Parcelable {
    private String productTitle;

    private int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public HomeProductTitleEvent(String productTitle, int tag) {
        this.productTitle = productTitle;
        this.tag = tag;
    }

    /**
     * Leaves productTitle null. writeString and readString carry that null through a parcel round
     * trip.
     */
    public HomeProductTitleEvent(int tag) {
        this.tag = tag;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public HomeProductTitleEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written title first and tag second; the protected Parcel constructor must read them in
        // the same order.
        dest.writeString(this.productTitle);
        dest.writeInt(this.tag);
    }

    protected HomeProductTitleEvent(Parcel in) {
        this.productTitle = in.readString();
        this.tag = in.readInt();
    }

    /**
     * Android's Parcelable contract requires this CREATOR. It delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<HomeProductTitleEvent> CREATOR = new Creator<HomeProductTitleEvent>() {
        @Override
        public HomeProductTitleEvent createFromParcel(Parcel source) {
            return new HomeProductTitleEvent(source);
        }

        @Override
        public HomeProductTitleEvent[] newArray(int size) {
            return new HomeProductTitleEvent[size];
        }
    };
}
