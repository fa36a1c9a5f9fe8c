/*
 * A Parcelable event that carries one of three comment-related beans together with an int tag.
 * Each of the three constructors sets only its own bean and the tag, so the other two beans stay
 * null unless a setter fills them later. writeToParcel writes the three beans and then the tag,
 * and the Parcel constructor reads them back in that order.
 */
package com.db.db_person.mvp.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.db.db_person.mvp.models.beans.home.HomeCommentmerchantCommentTagsBean;
import com.db.db_person.mvp.models.beans.home.HomeCommentmerchantTagsListBean;
import com.db.db_person.mvp.models.beans.home.ProductMerchantEvaluationListBean;

public class HomeCommentEventBean implements Parcelable {

    private ProductMerchantEvaluationListBean evaluationListBean;
    private HomeCommentmerchantTagsListBean tagsListBean;
    private HomeCommentmerchantCommentTagsBean commentTagsBean;
    /**
     * The class itself gives the tag no fixed set of values; its meaning is agreed between the
     * code that sends the event and the code that receives it.
     */
    private int tag;

    /**
     * The bean is stored without a null check, so a null argument gives an event whose only set
     * field is the tag.
     */
    public HomeCommentEventBean(ProductMerchantEvaluationListBean evaluationListBean, int tag) {
        this.evaluationListBean = evaluationListBean;
        this.tag = tag;
    }

    public HomeCommentEventBean(HomeCommentmerchantTagsListBean tagsListBean, int tag) {
        this.tagsListBean = tagsListBean;
        this.tag = tag;
    }

    public HomeCommentEventBean(HomeCommentmerchantCommentTagsBean commentTagsBean, int tag) {
        this.commentTagsBean = commentTagsBean;
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public ProductMerchantEvaluationListBean getEvaluationListBean() {
        return evaluationListBean;
    }

    public void setEvaluationListBean(ProductMerchantEvaluationListBean evaluationListBean) {
        this.evaluationListBean = evaluationListBean;
    }

    public HomeCommentmerchantTagsListBean getTagsListBean() {
        return tagsListBean;
    }

    public void setTagsListBean(HomeCommentmerchantTagsListBean tagsListBean) {
        this.tagsListBean = tagsListBean;
    }

    public HomeCommentmerchantCommentTagsBean getCommentTagsBean() {
        return commentTagsBean;
    }

    public void setCommentTagsBean(HomeCommentmerchantCommentTagsBean commentTagsBean) {
        this.commentTagsBean = commentTagsBean;
    }

    /**
     * Creates an event with all three beans null and the tag 0.
     */
    public HomeCommentEventBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null marker for a null field, so the beans that were not set
        // come back as null. Because the method takes Parcelable arguments, each of the three bean
        // types has to implement Parcelable.
        dest.writeParcelable(this.evaluationListBean, flags);
        dest.writeParcelable(this.tagsListBean, flags);
        dest.writeParcelable(this.commentTagsBean, flags);
        dest.writeInt(this.tag);
    }

    protected HomeCommentEventBean(Parcel in) {
        // Each read uses the class loader of that bean's own class to find its CREATOR. The three
        // reads and readInt must stay in the same order as the writes.
        this.evaluationListBean = in.readParcelable(ProductMerchantEvaluationListBean.class.getClassLoader());
        this.tagsListBean = in.readParcelable(HomeCommentmerchantTagsListBean.class.getClassLoader());
        this.commentTagsBean = in.readParcelable(HomeCommentmerchantCommentTagsBean.class.getClassLoader());
        this.tag = in.readInt();
    }

    /**
     * Android's Parcelable contract requires this CREATOR. It rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Creator<HomeCommentEventBean> CREATOR = new Creator<HomeCommentEventBean>() {
        @Override
        public HomeCommentEventBean createFromParcel(Parcel source) {
            return new HomeCommentEventBean(source);
        }

        @Override
        public HomeCommentEventBean[] newArray(int size) {
            return new HomeCommentEventBean[size];
        }
    };
}
