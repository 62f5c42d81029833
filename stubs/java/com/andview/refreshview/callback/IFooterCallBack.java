// Stand-in for XRefreshView: what a footer view given to setCustomFooterView must do.
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

public interface IFooterCallBack {

    // Auto load-more is off: the footer offers a tap that calls xRefreshView.notifyLoadMore().
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    void onStateReady();

    void onStateRefreshing();

    // Pulled up far enough: releasing loads more.
    void onReleaseToLoadMore();

    void onStateFinish(boolean hideFooter);

    // No more data.
    void onStateComplete();

    void show(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
