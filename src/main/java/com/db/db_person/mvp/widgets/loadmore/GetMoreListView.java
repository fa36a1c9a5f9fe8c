package com.db.db_person.mvp.widgets.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.db.db_person.R;

/**
 * A ListView with a load-more footer as its last row. When the list is scrolled to its end, or the
 * footer is tapped, while more can be had, it asks its OnGetMoreListener for more and shows that
 * it is loading until getMoreComplete. A caller that sets its own OnScrollListener forwards the
 * scroll events to doOnScrollStateChanged / doOnScroll.
 */
public class GetMoreListView extends ListView {

    /**
     * Asked for the next page.
     */
    public interface OnGetMoreListener {
        void onGetMore();
    }

    private View mFooterView;
    private TextView mFooterText;
    private ProgressBar mFooterProgress;
    private boolean mFooterAdded;

    private OnGetMoreListener mOnGetMoreListener;
    private boolean mHasMore = true;
    private boolean mLoading;
    private String mMoreText = "加载更多";
    private boolean mAtEnd;

    public GetMoreListView(Context context) {
        super(context);
        init(context);
    }

    public GetMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mFooterView = LayoutInflater.from(context).inflate(R.layout.get_more_footer, this, false);
        mFooterText = (TextView) mFooterView.findViewById(R.id.get_more_footer_text);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.get_more_footer_progress);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMore();
            }
        });
        updateFooter();
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                doOnScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                doOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added here, after any header the caller added, so the footer is the last row.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setOnGetMoreListener(OnGetMoreListener listener) {
        mOnGetMoreListener = listener;
    }

    /**
     * More can be loaded again, with the footer's usual text.
     */
    public void setHasMore() {
        mHasMore = true;
        mMoreText = "加载更多";
        updateFooter();
    }

    /**
     * Whether more can be loaded, and the footer's text for that state.
     */
    public void setNoMore(boolean hasMore, String text) {
        mHasMore = hasMore;
        mMoreText = text;
        updateFooter();
    }

    /**
     * Ends a load: the footer shows its text again.
     */
    public void getMoreComplete() {
        mLoading = false;
        updateFooter();
    }

    public void doOnScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mAtEnd) {
            getMore();
        }
    }

    public void doOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mAtEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && firstVisibleItem > 0;
    }

    private void getMore() {
        if (!mHasMore || mLoading || mOnGetMoreListener == null) {
            return;
        }
        mLoading = true;
        updateFooter();
        mOnGetMoreListener.onGetMore();
    }

    private void updateFooter() {
        mFooterProgress.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        mFooterText.setText(mLoading ? "正在加载..." : mMoreText);
    }
}
