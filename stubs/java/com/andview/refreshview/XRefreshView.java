// Stand-in for the XRefreshView library: a vertical layout around one content view (list, grid,
// scroll view or RecyclerView) with a refresh header above and a load-more footer below. Pulling
// down at the top (or startRefresh()) calls onRefresh(); pulling up at the bottom, reaching the
// bottom with auto load-more, or notifyLoadMore() calls onLoadMore(false). Both run once until the
// matching stop call.
package com.andview.refreshview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {

        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    // Override what is needed; the base methods do nothing.
    public static class SimpleXRefreshListener implements XRefreshViewListener {

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mPullDistance;

    private View mHeaderView;
    private IHeaderCallBack mHeader;
    private View mFooterView;
    private IFooterCallBack mFooter;
    private XRefreshViewListener mListener;

    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mAutoRefresh;
    private boolean mAutoLoadMore = true;
    private boolean mSilenceLoadMore;
    private boolean mReleaseToLoadMore = true;
    private boolean mRecyclerViewPullUp = true;
    private boolean mHideFooterWhenComplete = true;
    private boolean mMoveForHorizontal;
    private int mPinnedTime;
    private float mDampingRatio = 1.8f;

    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mSilentLoading;
    private boolean mLoadComplete;
    private boolean mLaidOut;
    private boolean mPendingRefresh;
    private float mDownX, mDownY, mLastY;
    // 1 while pulling down, -1 while pulling up
    private int mPulling;

    private final Runnable mStartRefresh = new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            if (!mRefreshing && mHeader != null) {
                mHeader.hide();
                mHeaderView.setVisibility(GONE);
            }
        }
    };

    // Reaching the bottom of the content after scrolling loads more, when that is automatic.
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                if (mSilenceLoadMore) {
                    startLoadMore(true);
                } else if (mAutoLoadMore) {
                    startLoadMore(false);
                }
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    // A content filling the parent gets the room left by the header and footer.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content != null && content.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        mHandler.removeCallbacks(mStartRefresh);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mLaidOut) {
            mLaidOut = true;
            if (mAutoRefresh || mPendingRefresh) {
                mPendingRefresh = true;
                mHandler.removeCallbacks(mStartRefresh);
                mHandler.post(mStartRefresh);
            }
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
        if (mPendingRefresh && mLaidOut) {
            mHandler.removeCallbacks(mStartRefresh);
            mHandler.post(mStartRefresh);
        }
    }

    public void setCustomHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeader = (IHeaderCallBack) header;
        mHeaderView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(mRefreshing ? VISIBLE : GONE);
    }

    public void setCustomFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooter = (IFooterCallBack) footer;
        mFooterView = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    // The load-more view of a BaseRecyclerAdapter content, else the custom footer, else the stock one.
    private IFooterCallBack footer() {
        View content = getContent();
        View adapterFooter = null;
        if (content instanceof RecyclerView && ((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter) {
            adapterFooter = ((BaseRecyclerAdapter<?>) ((RecyclerView) content).getAdapter()).getCustomLoadMoreView();
        }
        if (adapterFooter != null && adapterFooter != mFooterView) {
            if (mFooterView != null) {
                removeView(mFooterView);
            }
            mFooterView = adapterFooter;
            mFooter = (IFooterCallBack) adapterFooter;
        } else if (mFooter == null) {
            setCustomFooterView(new XRefreshViewFooter(getContext()));
        }
        return mFooter;
    }

    private void updateFooter() {
        IFooterCallBack footer = footer();
        boolean show;
        if (mLoading && !mSilentLoading) {
            footer.onStateRefreshing();
            show = true;
        } else if (mLoadComplete) {
            footer.onStateComplete();
            show = !mHideFooterWhenComplete;
        } else if (mPullLoadEnable && !mAutoLoadMore) {
            footer.callWhenNotAutoLoadMore(this);
            show = true;
        } else {
            footer.onStateReady();
            show = false;
        }
        footer.show(show);
        mFooterView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        updateFooter();
    }

    // Refresh once after the first layout.
    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        updateFooter();
    }

    // How long the header stays after stopRefresh(), in ms.
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    // Horizontal swipes stay with the content (e.g. a banner pager).
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    // Finger travel divided by this is the pull distance.
    public void setDampingRatio(float ratio) {
        mDampingRatio = ratio;
    }

    // Loads more without a footer when a RecyclerView reaches its end; the pull-up goes off.
    public void setSilenceLoadMore() {
        mSilenceLoadMore = true;
        setPullLoadEnable(false);
    }

    // true: a pull-up loads on release; false: as soon as it is far enough.
    public void enableReleaseToLoadMore(boolean enable) {
        mReleaseToLoadMore = enable;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        mRecyclerViewPullUp = enable;
    }

    // The footer here shows the completed state itself; there is nothing to pull for then.
    public void enablePullUpWhenLoadCompleted(boolean enable) {
    }

    public void setHideFooterWhenComplete(boolean hide) {
        mHideFooterWhenComplete = hide;
        updateFooter();
    }

    public void setOnRecyclerViewScrollListener(RecyclerView.OnScrollListener listener) {
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(listener);
        }
    }

    // Ignored while a refresh or load runs or pull-refresh is off; waits for the first layout and
    // the listener.
    public void startRefresh() {
        if (!mPullRefreshEnable || mRefreshing || mLoading) {
            return;
        }
        if (!mLaidOut || mListener == null) {
            mPendingRefresh = true;
            return;
        }
        mPendingRefresh = false;
        mRefreshing = true;
        mHandler.removeCallbacks(mHideHeader);
        if (mHeader != null) {
            mHeaderView.setVisibility(VISIBLE);
            mHeader.show();
            mHeader.onStateRefreshing();
        }
        mListener.onRefresh();
    }

    public void stopRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.onStateFinish(true);
            mHeader.setRefreshTime(System.currentTimeMillis());
        }
        mHandler.postDelayed(mHideHeader, mPinnedTime);
    }

    // Loads more as the footer's "点击加载更多" does.
    public void notifyLoadMore() {
        startLoadMore(false);
    }

    private void startLoadMore(boolean silence) {
        boolean enabled = silence ? mSilenceLoadMore : mPullLoadEnable;
        if (!enabled || mLoadComplete || mLoading || mRefreshing || mListener == null) {
            return;
        }
        mLoading = true;
        mSilentLoading = silence;
        updateFooter();
        mListener.onLoadMore(silence);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean hideFooter) {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        footer().onStateFinish(hideFooter);
        if (hideFooter) {
            updateFooter();
        }
    }

    // true: no more data, load-more stops; false: loading may go on.
    public void setLoadComplete(boolean complete) {
        mLoadComplete = complete;
        if (complete) {
            mLoading = false;
        }
        updateFooter();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = mLastY = ev.getY();
            mPulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPulling == 0) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            View content = getContent();
            if (content == null || Math.abs(dy) <= mTouchSlop || (mMoveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
                return false;
            }
            if (dy > 0 && mPullRefreshEnable && !mRefreshing && !mLoading && !content.canScrollVertically(-1)) {
                mPulling = 1;
            } else if (dy < 0 && mPullLoadEnable && !mLoadComplete && !mLoading && !mRefreshing
                    && !content.canScrollVertically(1) && (mRecyclerViewPullUp || !(content instanceof RecyclerView))) {
                mPulling = -1;
            }
        }
        return mPulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = mLastY = ev.getY();
            return true;
        }
        if (mPulling == 0) {
            return super.onTouchEvent(ev);
        }
        float offset = (ev.getY() - mDownY) / mDampingRatio;
        int distance = mHeader != null && mHeader.getHeaderHeight() > 0 ? mHeader.getHeaderHeight() : mPullDistance;
        boolean far = Math.abs(offset) >= distance;
        if (action == MotionEvent.ACTION_MOVE) {
            if (mPulling > 0 && mHeader != null) {
                mHeaderView.setVisibility(VISIBLE);
                mHeader.show();
                mHeader.onHeaderMove(offset / distance, (int) offset, (int) (ev.getY() - mLastY));
                if (far) {
                    mHeader.onStateReady();
                } else {
                    mHeader.onStateNormal();
                }
            } else if (mPulling < 0) {
                IFooterCallBack footer = footer();
                footer.show(true);
                mFooterView.setVisibility(VISIBLE);
                if (far && !mReleaseToLoadMore) {
                    mPulling = 0;
                    startLoadMore(false);
                } else if (far) {
                    footer.onReleaseToLoadMore();
                } else {
                    footer.onStateReady();
                }
            }
            mLastY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean release = far && action == MotionEvent.ACTION_UP;
            if (mPulling > 0) {
                if (release) {
                    startRefresh();
                } else {
                    mHandler.post(mHideHeader);
                }
            } else if (release) {
                startLoadMore(false);
            } else {
                updateFooter();
            }
            mPulling = 0;
        }
        return true;
    }
}
