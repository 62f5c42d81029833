// Stand-in for XRefreshView: what a header view given to setCustomHeaderView must do.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {

    // Pulled, not yet far enough to refresh.
    void onStateNormal();

    // Pulled far enough: releasing refreshes.
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);

    // percent: pull distance / header height; offsetY: pull distance; deltaY: the last step.
    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    int getHeaderHeight();
}
