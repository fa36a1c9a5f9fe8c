package com.db.db_person.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.db.db_person.R;

/**
 * A ListView with pull to refresh and load more. Its refresh header is the list's first header
 * (position 0), so the caller's own headers and rows come after it; its load-more footer is the
 * list's last footer. Pulling the top down past the header's height and letting go calls
 * onRefresh; a tap on the footer, or dragging or scrolling to the end of the list, calls
 * onLoadMore while loading is enabled. The caller ends each with stopRefresh / stopLoadMore.
 */
public class ScrollerListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Receives the refresh and load-more requests.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Pull distance divided by this gives the header's growth, so the pull feels damped. */
    private static final float OFFSET_RATIO = 1.8f;

    private LinearLayout mHeaderView;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private ProgressBar mHeaderProgress;
    private int mHeaderContentHeight;

    private View mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private boolean mFooterAdded;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mFooterShown = true;
    /** Set by setLoadMore: the footer shows its text even while load more is off. */
    private boolean mKeepFooterText;
    private String mFooterNormalText = "查看更多";

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;

    private float mLastY = -1;
    private boolean mDraggedUpAtEnd;

    public ScrollerListView(Context context) {
        super(context);
        init(context);
    }

    public ScrollerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        mHeaderView = (LinearLayout) inflater.inflate(R.layout.scroller_list_header, this, false);
        mHeaderContent = mHeaderView.findViewById(R.id.scroller_header_content);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.scroller_header_hint);
        mHeaderTime = (TextView) mHeaderView.findViewById(R.id.scroller_header_time);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.scroller_header_progress);
        mHeaderContentHeight = mHeaderContent.getLayoutParams().height;
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView, null, false);

        mFooterView = inflater.inflate(R.layout.scroller_list_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.scroller_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.scroller_footer_hint);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.scroller_footer_progress);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added here, after the caller's own footers, so the load-more footer stays last.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * Enables or disables load more. A disabled footer is hidden.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mPullLoading = false;
        mKeepFooterText = false;
        mFooterNormalText = "查看更多";
        updateFooter();
    }

    /**
     * Ends a refresh: the header folds away.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            mHeaderProgress.setVisibility(View.INVISIBLE);
        }
        setHeaderHeight(0);
    }

    /**
     * Ends a load more: the footer shows its normal text again.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            updateFooter();
        }
    }

    /**
     * The time of the last refresh, shown under the header's text.
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText("最后更新：" + time);
        mHeaderTime.setVisibility(View.VISIBLE);
    }

    public void hideFoort() {
        mFooterShown = false;
        updateFooter();
    }

    public void showFoort() {
        mFooterShown = true;
        updateFooter();
    }

    /**
     * Sets load more on or off and the footer's text; the footer stays shown with that text, so a
     * list can say that nothing more comes.
     */
    protected void setLoadMore(boolean enable, String text) {
        mEnablePullLoad = enable;
        mPullLoading = false;
        mFooterShown = true;
        mKeepFooterText = true;
        mFooterNormalText = text;
        updateFooter();
    }

    private void updateFooter() {
        boolean visible = mFooterShown && (mEnablePullLoad || mKeepFooterText);
        mFooterContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        mFooterProgress.setVisibility(mPullLoading ? View.VISIBLE : View.GONE);
        mFooterHint.setText(mPullLoading ? "正在加载..." : mFooterNormalText);
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading || !mFooterShown || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderHint.setText("正在刷新...");
        mHeaderProgress.setVisibility(View.VISIBLE);
        setHeaderHeight(mHeaderContentHeight);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private int getHeaderHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    private boolean isAtEnd() {
        return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mDraggedUpAtEnd = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RATIO));
                    mHeaderHint.setText(getHeaderHeight() > mHeaderContentHeight ? "松开刷新" : "下拉刷新");
                    setSelection(0);
                } else if (deltaY < 0 && isAtEnd()) {
                    mDraggedUpAtEnd = true;
                }
                break;
            default:
                mLastY = -1;
                if (!mPullRefreshing && getHeaderHeight() > 0) {
                    if (mEnablePullRefresh && getHeaderHeight() > mHeaderContentHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (mDraggedUpAtEnd) {
                    mDraggedUpAtEnd = false;
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scroll that comes to rest at the end of a list longer than the screen loads more.
        if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() > 0 && isAtEnd()) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
