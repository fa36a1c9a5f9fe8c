/*
 * Holds the server reply for a merchant's review list: a status code, a message text and one
 * nested response bean. It is parcelled as code, msg and then response, and the protected Parcel
 * constructor reads the three back in that order. Reordering either side breaks the other.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家评价列表
 */
public class ProductMerchantEvaluationListBean implements Parcelable {
    private String code;
    private String msg;
    private ProductMerchantCommentResponseBean response;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ProductMerchantCommentResponseBean getResponse() {
        return response;
    }

    public void setResponse(ProductMerchantCommentResponseBean response) {
        this.response = response;
    }

    public ProductMerchantEvaluationListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // writeParcelable records the nested bean's class name before its data, and a null
        // response round-trips as null.
        dest.writeParcelable(this.response, flags);
    }

    protected ProductMerchantEvaluationListBean(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // The nested class's loader lets Android find that bean's CREATOR while reading.
        this.response = in.readParcelable(ProductMerchantCommentResponseBean.class.getClassLoader());
    }

    public static final Creator<ProductMerchantEvaluationListBean> CREATOR = new Creator<ProductMerchantEvaluationListBean>() {
        @Override
        public ProductMerchantEvaluationListBean createFromParcel(Parcel source) {
            return new ProductMerchantEvaluationListBean(source);
        }

        @Override
        public ProductMerchantEvaluationListBean[] newArray(int size) {
            return new ProductMerchantEvaluationListBean[size];
        }
    };
}
