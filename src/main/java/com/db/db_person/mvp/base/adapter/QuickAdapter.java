/*
 * Adapts a list to rows of one layout. getView obtains a recycled or new BaseAdapterHelper, and
 * the subclass fills it in convert for the item at that position. The data list is held by
 * reference, so changes made through the caller's list show after the next notify.
 */
package com.db.db_person.mvp.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: each row is filled by convert through a BaseAdapterHelper.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list is replaced by an empty ArrayList, so getCount and addAll work without null
        // checks.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse depends on BaseAdapterHelper finding itself in the recycled row's tag; every row
        // uses the same layoutResId.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId);
        convert(helper, getItem(position));
        return helper.getView();
    }

    /**
     * Appends the elements to the rows shown.
     */
    public void addAll(List<T> elements) {
        // Elements are added to the held list itself, so the caller's list grows too; a null
        // argument throws from List.addAll.
        data.addAll(elements);
        // The notification makes the list redraw with the rows just added.
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);
}
