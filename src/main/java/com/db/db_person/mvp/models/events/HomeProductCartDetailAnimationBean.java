/*
 * A Serializable event with the same three fields as HomeProductCartAnimationBean: a View, a
 * detail flag and a click position. All three are filled through setters after the implicit no-arg
 * constructor, starting as null, false and 0.
 */
package com.db.db_person.mvp.models.events;

import android.view.View;

import java.io.Serializable;

public class HomeProductCartDetailAnimationBean implements Serializable {

    private static final long serialVersionUID = -5786600624019351980L;
    private View view;
    private boolean isDetail;
    /**
     * Stays 0 until setClickPosition is called. No range check ties it to any list size.
     */
    private int clickPosition;

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

}
