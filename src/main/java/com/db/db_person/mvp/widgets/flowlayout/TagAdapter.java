/*
 * TagFlowLayout.setAdapter calls getCount, then getItem and getView for each position, adding the
 * views in order; a null list counts as no tags.
 */
package com.db.db_person.mvp.widgets.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Gives TagFlowLayout one view per tag of its list.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
