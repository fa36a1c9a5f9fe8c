/*
 * Describes one merchant category, with an id and a display name, plus two fields that only the
 * app sets: a selection flag and a row type. All four fields go through a Parcel in the order id,
 * name, isSelect, typenum. The Parcel constructor must read them in exactly that order, or every
 * later value lands in the wrong field.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家分类
 */
public class HomeGetCategoryPageListTypeBean implements Parcelable {
    private String id;
    private String name;
    /**
     * 是否选中，只在本地使用
     */
    private boolean isSelect;
    /**
     * 分类列表中的行类型，只在本地使用
     */
    private int typenum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getTypenum() {
        return typenum;
    }

    public void setTypenum(int typenum) {
        this.typenum = typenum;
    }

    public HomeGetCategoryPageListTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // Parcel has no boolean writer here, so the flag is written as the byte 1 or 0.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.typenum);
    }

    protected HomeGetCategoryPageListTypeBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Any nonzero byte reads back as true, so the 1 written for a selected row restores true.
        this.isSelect = in.readByte() != 0;
        // typenum is carried through the parcel even though it is local-only, so a rebuilt row
        // keeps its row type.
        this.typenum = in.readInt();
    }

    public static final Creator<HomeGetCategoryPageListTypeBean> CREATOR = new Creator<HomeGetCategoryPageListTypeBean>() {
        @Override
        public HomeGetCategoryPageListTypeBean createFromParcel(Parcel source) {
            return new HomeGetCategoryPageListTypeBean(source);
        }

        @Override
        public HomeGetCategoryPageListTypeBean[] newArray(int size) {
            return new HomeGetCategoryPageListTypeBean[size];
        }
    };
}
