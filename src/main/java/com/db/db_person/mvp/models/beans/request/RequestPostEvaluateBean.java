/*
 * Holds the ten string fields of an order evaluation request (user and order ids, agreeMenu and
 * agreeMenuIds, commentDisplay, and courier and merchant scores, tags and content) and lets them
 * be passed between Android components as a Parcelable. Callers fill the fields through the
 * setters. writeToParcel and the Parcel constructor must use the same field order, because a
 * Parcel stores values by position and has no field names.
 */
package com.db.db_person.mvp.models.beans.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestPostEvaluateBean implements Parcelable {

    /**
     * userId and orderId are declared first but are written and read last in the parcel, after the
     * eight evaluation fields.
     */
    private String userId;
    private String orderId;
    private String agreeMenu;
    private String agreeMenuIds;
    private String commentDisplay;
    /**
     * Both scores are kept as strings, so any numeric parsing or range check is up to the caller.
     */
    private String courierEvaScore;
    private String courierTags;
    private String merchantContent;
    private String merchantEvaScore;
    private String merchantTags;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAgreeMenu() {
        return agreeMenu;
    }

    public void setAgreeMenu(String agreeMenu) {
        this.agreeMenu = agreeMenu;
    }

    public String getAgreeMenuIds() {
        return agreeMenuIds;
    }

    public void setAgreeMenuIds(String agreeMenuIds) {
        this.agreeMenuIds = agreeMenuIds;
    }

    public String getCommentDisplay() {
        return commentDisplay;
    }

    public void setCommentDisplay(String commentDisplay) {
        this.commentDisplay = commentDisplay;
    }

    public String getCourierEvaScore() {
        return courierEvaScore;
    }

    public void setCourierEvaScore(String courierEvaScore) {
        this.courierEvaScore = courierEvaScore;
    }

    public String getCourierTags() {
        return courierTags;
    }

    public void setCourierTags(String courierTags) {
        this.courierTags = courierTags;
    }

    public String getMerchantContent() {
        return merchantContent;
    }

    public void setMerchantContent(String merchantContent) {
        this.merchantContent = merchantContent;
    }

    public String getMerchantEvaScore() {
        return merchantEvaScore;
    }

    public void setMerchantEvaScore(String merchantEvaScore) {
        this.merchantEvaScore = merchantEvaScore;
    }

    public String getMerchantTags() {
        return merchantTags;
    }

    public void setMerchantTags(String merchantTags) {
        this.merchantTags = merchantTags;
    }

    /**
     * Leaves every field null. writeString accepts null and readString returns it, so an unset
     * field comes back as null after a parcel round trip.
     */
    public RequestPostEvaluateBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened content contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order runs from agreeMenu through merchantTags, then userId, then orderId. A
        // new field must be added at the same position here and in the Parcel constructor.
        // Otherwise every field after it is read into the wrong slot.
        dest.writeString(this.agreeMenu);
        dest.writeString(this.agreeMenuIds);
        dest.writeString(this.commentDisplay);
        dest.writeString(this.courierEvaScore);
        dest.writeString(this.courierTags);
        dest.writeString(this.merchantContent);
        dest.writeString(this.merchantEvaScore);
        dest.writeString(this.merchantTags);
        dest.writeString(this.userId);
        dest.writeString(this.orderId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The constructor is
     * protected, so code outside the package and subclasses rebuilds instances through CREATOR.
     */
    protected RequestPostEvaluateBean(Parcel in) {
        this.agreeMenu = in.readString();
        this.agreeMenuIds = in.readString();
        this.commentDisplay = in.readString();
        this.courierEvaScore = in.readString();
        this.courierTags = in.readString();
        this.merchantContent = in.readString();
        this.merchantEvaScore = in.readString();
        this.merchantTags = in.readString();
        this.userId = in.readString();
        this.orderId = in.readString();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances.
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<RequestPostEvaluateBean> CREATOR = new Creator<RequestPostEvaluateBean>() {
        @Override
        public RequestPostEvaluateBean createFromParcel(Parcel source) {
            return new RequestPostEvaluateBean(source);
        }

        @Override
        public RequestPostEvaluateBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new RequestPostEvaluateBean[size];
        }
    };
}
