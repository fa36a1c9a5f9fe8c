package com.db.db_person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter base over a list of T. The list is held, not copied, so a caller that changes it
 * and calls notifyDataSetChanged shows the change. Subclasses write getView.
 */
public abstract class BaseGenericAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater mInflater;
    protected List<T> list;

    public BaseGenericAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
