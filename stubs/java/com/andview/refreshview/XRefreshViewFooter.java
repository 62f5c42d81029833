// Stand-in for XRefreshView's stock load-more footer: a spinner and a line of text.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

public class XRefreshViewFooter extends LinearLayout implements IFooterCallBack {
    private ProgressBar mProgressBar;
    private TextView mHintView;
    private boolean mShowing = true;

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHintView = new TextView(context);
        mHintView.setPadding(pad / 2, 0, 0, 0);
        addView(mProgressBar);
        addView(mHintView);
        onStateReady();
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("点击加载更多");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("上拉加载更多");
    }

    @Override
    public void onStateRefreshing() {
        setOnClickListener(null);
        mProgressBar.setVisibility(View.VISIBLE);
        mHintView.setText("正在加载...");
    }

    @Override
    public void onReleaseToLoadMore() {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("松开加载更多");
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("加载完成");
    }

    @Override
    public void onStateComplete() {
        setOnClickListener(null);
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("没有更多数据了");
    }

    @Override
    public void show(boolean show) {
        mShowing = show;
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public int getFooterHeight() {
        return getMeasuredHeight();
    }
}
