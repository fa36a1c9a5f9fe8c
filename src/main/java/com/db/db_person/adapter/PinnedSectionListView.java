package com.db.db_person.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the section row of the rows on screen pinned at its top. Its adapter says
 * which view types are section rows through PinnedSectionListAdapter.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Adapter of a PinnedSectionListView.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * True when rows of this view type are section rows that pin.
         */
        boolean isItemViewTypePinned(int viewType);

        /**
         * The row whose section the given row belongs to.
         */
        int getShadowPosition(int position);
    }

    private View pinnedView;
    private int pinnedPosition = -1;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedView = null;
        }

        @Override
        public void onInvalidated() {
            pinnedView = null;
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        pinnedView = null;
        super.setAdapter(adapter);
    }

    /**
     * The section row for the first visible row: the last pinned row at or before it.
     */
    private int findPinnedPosition(PinnedSectionListAdapter adapter, int first) {
        int headers = getHeaderViewsCount();
        int pos = adapter.getShadowPosition(first - headers);
        for (int i = Math.min(pos, adapter.getCount() - 1); i >= 0; i--) {
            if (adapter.isItemViewTypePinned(adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter la = getAdapter();
        if (la instanceof android.widget.HeaderViewListAdapter) {
            la = ((android.widget.HeaderViewListAdapter) la).getWrappedAdapter();
        }
        if (!(la instanceof PinnedSectionListAdapter) || la.getCount() == 0) {
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) la;
        int first = getFirstVisiblePosition();
        if (first < getHeaderViewsCount()) {
            return;
        }
        int position = findPinnedPosition(adapter, first);
        if (position < 0) {
            return;
        }
        if (position != pinnedPosition || pinnedView == null) {
            pinnedView = adapter.getView(position, null, this);
            pinnedPosition = position;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        // The next section row pushes the pinned one up as it reaches the top.
        int offset = 0;
        int pinnedHeight = pinnedView.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            int adapterPos = first + i - getHeaderViewsCount();
            if (adapterPos >= adapter.getCount()) {
                break;
            }
            if (adapter.isItemViewTypePinned(adapter.getItemViewType(adapterPos))) {
                int top = getChildAt(i).getTop();
                if (top < pinnedHeight) {
                    offset = top - pinnedHeight;
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedView.draw(canvas);
        canvas.restore();
    }
}
