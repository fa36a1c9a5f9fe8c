/*
 * Wraps a list of comment beans and one overall grade bean, and passes them through a Parcel as a
 * single object. The list is written with writeTypedList and read back with createTypedArrayList
 * using the comment bean's CREATOR. The grade is written with writeParcelable and read back with
 * that class's class loader.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductMerchantCommentResponseBean implements Parcelable {
    private List<ProductMerchantCommentBean> orderCommentList;
    private ProductMerchantCommentOverallGradeBean overallGrade;

    public List<ProductMerchantCommentBean> getOrderCommentList() {
        return orderCommentList;
    }

    public void setOrderCommentList(List<ProductMerchantCommentBean> orderCommentList) {
        this.orderCommentList = orderCommentList;
    }

    public ProductMerchantCommentOverallGradeBean getOverallGrade() {
        return overallGrade;
    }

    public void setOverallGrade(ProductMerchantCommentOverallGradeBean overallGrade) {
        this.overallGrade = overallGrade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first and the grade second; the constructor must read them in that order.
        dest.writeTypedList(this.orderCommentList);
        dest.writeParcelable(this.overallGrade, flags);
    }

    public ProductMerchantCommentResponseBean() {
    }

    protected ProductMerchantCommentResponseBean(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.orderCommentList = in.createTypedArrayList(ProductMerchantCommentBean.CREATOR);
        // Passing the grade bean's own class loader lets readParcelable find that class's CREATOR.
        this.overallGrade = in.readParcelable(ProductMerchantCommentOverallGradeBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductMerchantCommentResponseBean> CREATOR = new Parcelable.Creator<ProductMerchantCommentResponseBean>() {
        @Override
        public ProductMerchantCommentResponseBean createFromParcel(Parcel source) {
            return new ProductMerchantCommentResponseBean(source);
        }

        @Override
        public ProductMerchantCommentResponseBean[] newArray(int size) {
            return new ProductMerchantCommentResponseBean[size];
        }
    };
}
