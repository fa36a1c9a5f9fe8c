/*
 * Bundles a courier summary, courier tag groups, a menu list, a merchant summary and merchant tag
 * groups into one Parcelable, so the whole tree can pass between components in a single parcel.
 * Single objects go through writeParcelable and readParcelable, lists through writeTypedList and
 * createTypedArrayList. The five entries are written and read in one fixed order.
 */
package com.db.db_person.mvp.models.beans.orderlist.commenttag;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentTagsListResponseBean implements Parcelable {

    private CommentTagsListCourierMapBean courierMap;
    private List<CommentTagsListCourierTagsListBean> courierTagsList;
    private List<CommentTagsListMemuListBean> memuList;
    private CommentTagsListMerchantMapBean merchantMap;
    private List<CommentTagsListMerchantTagsListBean> merchantTagsList;

    public CommentTagsListCourierMapBean getCourierMap() {
        return courierMap;
    }

    public void setCourierMap(CommentTagsListCourierMapBean courierMap) {
        this.courierMap = courierMap;
    }

    public List<CommentTagsListCourierTagsListBean> getCourierTagsList() {
        return courierTagsList;
    }

    public void setCourierTagsList(List<CommentTagsListCourierTagsListBean> courierTagsList) {
        this.courierTagsList = courierTagsList;
    }

    public List<CommentTagsListMemuListBean> getMemuList() {
        return memuList;
    }

    public void setMemuList(List<CommentTagsListMemuListBean> memuList) {
        this.memuList = memuList;
    }

    public CommentTagsListMerchantMapBean getMerchantMap() {
        return merchantMap;
    }

    public void setMerchantMap(CommentTagsListMerchantMapBean merchantMap) {
        this.merchantMap = merchantMap;
    }

    public List<CommentTagsListMerchantTagsListBean> getMerchantTagsList() {
        return merchantTagsList;
    }

    public void setMerchantTagsList(List<CommentTagsListMerchantTagsListBean> merchantTagsList) {
        this.merchantTagsList = merchantTagsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its contents and passes flags on
        // to the nested bean; a null courierMap is written as a null marker and reads back as
        // null.
        dest.writeParcelable(this.courierMap, flags);
        // Lists use writeTypedList, which stores no per-element class names, so reading them back
        // needs the exact element CREATOR used in the constructor.
        dest.writeTypedList(this.courierTagsList);
        dest.writeTypedList(this.memuList);
        dest.writeParcelable(this.merchantMap, flags);
        dest.writeTypedList(this.merchantTagsList);
    }

    public CommentTagsListResponseBean() {
    }

    protected CommentTagsListResponseBean(Parcel in) {
        // readParcelable needs a class loader to resolve the class name that writeParcelable
        // recorded and to find that class's CREATOR; this bean's own loader is passed so that app
        // classes can be found.
        this.courierMap = in.readParcelable(CommentTagsListCourierMapBean.class.getClassLoader());
        // The reads must stay in the order courierMap, courierTagsList, memuList, merchantMap,
        // merchantTagsList to match writeToParcel, or data from one slot is decoded as another.
        this.courierTagsList = in.createTypedArrayList(CommentTagsListCourierTagsListBean.CREATOR);
        this.memuList = in.createTypedArrayList(CommentTagsListMemuListBean.CREATOR);
        this.merchantMap = in.readParcelable(CommentTagsListMerchantMapBean.class.getClassLoader());
        this.merchantTagsList = in.createTypedArrayList(CommentTagsListMerchantTagsListBean.CREATOR);
    }

    public static final Parcelable.Creator<CommentTagsListResponseBean> CREATOR = new Parcelable.Creator<CommentTagsListResponseBean>() {
        @Override
        public CommentTagsListResponseBean createFromParcel(Parcel source) {
            return new CommentTagsListResponseBean(source);
        }

        @Override
        public CommentTagsListResponseBean[] newArray(int size) {
            return new CommentTagsListResponseBean[size];
        }
    };
}
