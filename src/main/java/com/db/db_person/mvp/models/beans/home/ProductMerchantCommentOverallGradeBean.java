/*
 * Carries three grade values, all kept as strings, and makes them Parcelable so they can travel
 * inside other parcels or between Android components. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because a parcel stores values by position, not by
 * name.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductMerchantCommentOverallGradeBean implements Parcelable {
    private String avgGrade;
    private String serveGrade;
    private String tasteGrade;

    public String getAvgGrade() {
        return avgGrade;
    }

    public void setAvgGrade(String avgGrade) {
        this.avgGrade = avgGrade;
    }

    public String getServeGrade() {
        return serveGrade;
    }

    public void setServeGrade(String serveGrade) {
        this.serveGrade = serveGrade;
    }

    public String getTasteGrade() {
        return tasteGrade;
    }

    public void setTasteGrade(String tasteGrade) {
        this.tasteGrade = tasteGrade;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is avg, serve, taste; the Parcel constructor reads them back in this same order.
        dest.writeString(this.avgGrade);
        dest.writeString(this.serveGrade);
        dest.writeString(this.tasteGrade);
    }

    public ProductMerchantCommentOverallGradeBean() {
    }

    protected ProductMerchantCommentOverallGradeBean(Parcel in) {
        this.avgGrade = in.readString();
        this.serveGrade = in.readString();
        this.tasteGrade = in.readString();
    }

    /**
     * Android finds this creator through the static field named CREATOR, so it must keep that
     * exact name to unparcel this class.
     */
    public static final Parcelable.Creator<ProductMerchantCommentOverallGradeBean> CREATOR = new Parcelable.Creator<ProductMerchantCommentOverallGradeBean>() {
        @Override
        public ProductMerchantCommentOverallGradeBean createFromParcel(Parcel source) {
            return new ProductMerchantCommentOverallGradeBean(source);
        }

        @Override
        public ProductMerchantCommentOverallGradeBean[] newArray(int size) {
            return new ProductMerchantCommentOverallGradeBean[size];
        }
    };
}
