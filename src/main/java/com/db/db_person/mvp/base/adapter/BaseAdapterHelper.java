/*
 * Wraps one inflated list row and caches its child views by id for QuickAdapter. The helper stores
 * itself in the row's tag. On later binds, get finds the helper through that tag instead of
 * inflating the row again.
 */
package com.db.db_person.mvp.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of QuickAdapter: keeps one inflated row and the views found in it by id.
 */
public class BaseAdapterHelper {

    /**
     * This cache is filled on demand, one id at a time, by getView(int).
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag link is what lets get recover this helper from a recycled row.
        convertView.setTag(this);
    }

    /**
     * The helper of a recycled row, or a new one with a newly inflated row.
     */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A row whose tag holds something else is inflated fresh instead of cast, so foreign rows
        // cause no ClassCastException.
        if (convertView == null || !(convertView.getTag() instanceof BaseAdapterHelper)) {
            return new BaseAdapterHelper(context, parent, layoutId);
        }
        return (BaseAdapterHelper) convertView.getTag();
    }

    public View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // After the first lookup an id is served from the cache. If an id is missing from the row,
        // the null that is stored reads as absent, so the row is searched again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        // setText works only for ids whose views are TextViews or subclasses of TextView.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views are GONE, not INVISIBLE, so they also give up their space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
