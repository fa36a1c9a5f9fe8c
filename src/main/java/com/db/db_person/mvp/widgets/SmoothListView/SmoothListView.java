package com.db.db_person.mvp.widgets.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;

import com.db.db_person.widget.ScrollerListView;

/**
 * A pull to refresh / load more ListView whose footer always shows a text: "加载更多" while more
 * can be loaded, or what the caller says when nothing more comes. Refresh and load-more requests
 * go to its ISmoothListViewListener.
 */
public class SmoothListView extends ScrollerListView {

    /**
     * Receives the refresh and load-more requests.
     */
    public interface ISmoothListViewListener extends ScrollerListView.IXListViewListener {
    }

    public SmoothListView(Context context) {
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnable(boolean enable) {
        setPullRefreshEnable(enable);
    }

    /**
     * Load more on or off, with the footer's text; a load in progress ends here.
     */
    public void setLoadMoreEnable(boolean enable, String text) {
        setLoadMore(enable, text);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        setXListViewListener(listener);
    }
}
