/*
 * Holds three integer grades, avgGrade, serveGrade and tasteGrade, as a Parcelable. writeToParcel
 * writes them as three ints and the Parcel constructor reads them back in the same order. Unset
 * grades default to 0, and because ints are never null, a round trip restores all three values.
 */
package com.db.db_person.mvp.models.beans.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评价
 */

public class HomeCommentoverallGradeBean implements Parcelable{
    private int avgGrade;
    private int serveGrade;
    private int tasteGrade;

    public int getAvgGrade() {
        return avgGrade;
    }

    public void setAvgGrade(int avgGrade) {
        this.avgGrade = avgGrade;
    }

    public int getServeGrade() {
        return serveGrade;
    }

    public void setServeGrade(int serveGrade) {
        this.serveGrade = serveGrade;
    }

    public int getTasteGrade() {
        return tasteGrade;
    }

    public void setTasteGrade(int tasteGrade) {
        this.tasteGrade = tasteGrade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order avg, serve, taste must match the constructor. Reading in another order would
        // silently swap grades: avg 4 and serve 5 would come back as avg 5 and serve 4.
        dest.writeInt(this.avgGrade);
        dest.writeInt(this.serveGrade);
        dest.writeInt(this.tasteGrade);
    }

    public HomeCommentoverallGradeBean() {
    }

    protected HomeCommentoverallGradeBean(Parcel in) {
        this.avgGrade = in.readInt();
        this.serveGrade = in.readInt();
        this.tasteGrade = in.readInt();
    }

    public static final Creator<HomeCommentoverallGradeBean> CREATOR = new Creator<HomeCommentoverallGradeBean>() {
        @Override
        public HomeCommentoverallGradeBean createFromParcel(Parcel source) {
            return new HomeCommentoverallGradeBean(source);
        }

        @Override
        public HomeCommentoverallGradeBean[] newArray(int size) {
            return new HomeCommentoverallGradeBean[size];
        }
    };
}
