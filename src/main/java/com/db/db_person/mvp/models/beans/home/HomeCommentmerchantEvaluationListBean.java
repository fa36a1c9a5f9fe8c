/*
 * Carries a list of comment entries and one overall grade summary as a Parcelable. writeToParcel
 * writes the comment list first and the HomeCommentoverallGradeBean second, and the Parcel
 * constructor reads them in that same order. A Parcel holds no field names, so swapping the order
 * would misread the data.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 评价列表
 */

public class HomeCommentmerchantEvaluationListBean implements Parcelable {
    private List<ProductMerchantCommentBean> orderCommentList;
    private HomeCommentoverallGradeBean overallGrade;

    public List<ProductMerchantCommentBean> getOrderCommentList() {
        return orderCommentList;
    }

    public void setOrderCommentList(List<ProductMerchantCommentBean> orderCommentList) {
        this.orderCommentList = orderCommentList;
    }

    public HomeCommentoverallGradeBean getOverallGrade() {
        return overallGrade;
    }

    public void setOverallGrade(HomeCommentoverallGradeBean overallGrade) {
        this.overallGrade = overallGrade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written typed, so elements carry no class names and the reader rebuilds them
        // through ProductMerchantCommentBean.CREATOR.
        dest.writeTypedList(this.orderCommentList);
        // writeParcelable stores the class name before the object, so readParcelable needs a class
        // loader that can find HomeCommentoverallGradeBean. A null grade is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.overallGrade, flags);
    }

    public HomeCommentmerchantEvaluationListBean() {
    }

    protected HomeCommentmerchantEvaluationListBean(Parcel in) {
        this.orderCommentList = in.createTypedArrayList(ProductMerchantCommentBean.CREATOR);
        this.overallGrade = in.readParcelable(HomeCommentoverallGradeBean.class.getClassLoader());
    }

    public static final Creator<HomeCommentmerchantEvaluationListBean> CREATOR = new Creator<HomeCommentmerchantEvaluationListBean>() {
        @Override
        public HomeCommentmerchantEvaluationListBean createFromParcel(Parcel source) {
            return new HomeCommentmerchantEvaluationListBean(source);
        }

        @Override
        public HomeCommentmerchantEvaluationListBean[] newArray(int size) {
            return new HomeCommentmerchantEvaluationListBean[size];
        }
    };
}
