package com.db.db_person.mvp.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.db.db_person.R;

/**
 * Adds the filter bar as a ListView header, so it scrolls with the list. A tap on one of its tabs
 * goes to the OnFilterClickListener; the list itself is opened by the bar pinned at the top.
 */
public class HeaderFilterViewView extends HeaderViewInterface<Object> {

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    private FilterView filterView;
    private OnFilterClickListener onFilterClickListener;

    public HeaderFilterViewView(Activity context) {
        super(context);
    }

    @Override
    public void getView(Object obj, ListView listView) {
        View v = mInflate.inflate(R.layout.home_header_filter_layout, listView, false);
        filterView = (FilterView) v.findViewById(R.id.header_filter_view);
        filterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(position);
                }
            }
        });
        listView.addHeaderView(v);
    }

    /**
     * The filter choices have changed: the bar closes and its arrows reset.
     */
    public void notifyDataSetChanged() {
        filterView.resetAllStatus();
    }

    public FilterView getFilterView() {
        return filterView;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }
}
