/*
 * A load-more footer for XRefreshView built in code: a small spinner and a gray label in a
 * centered row 50dp high. Each callback from the refresh view sets the spinner's visibility and
 * the label through state. show toggles the whole footer, and mShowing mirrors that for isShowing.
 */
package dorvatra.xinchang.customview.xrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;

/**
 * XRefreshView的上拉加载尾: 进度圈加状态文字
 */
public class XctRefreshViewFooter extends LinearLayout implements IFooterCallBack {

    private final ProgressBar mProgress;
    private final TextView mText;
    /**
     * Starts true, matching the view's initial visibility.
     */
    private boolean mShowing = true;

    public XctRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XctRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 50dp in pixels, e.g. 150 at density 3; the label's left padding is a fifth of it.
        int h = (int) (50 * getResources().getDisplayMetrics().density);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
        setMinimumHeight(h);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setPadding(h / 5, 0, 0, 0);
        addView(mProgress);
        addView(mText);
        // Starts in the ready state so the label is never empty.
        onStateReady();
    }

    private void state(boolean loading, String text) {
        mProgress.setVisibility(loading ? VISIBLE : GONE);
        mText.setText(text);
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView xRefreshView) {
        state(false, "上拉加载更多");
    }

    @Override
    public void onStateReady() {
        state(false, "上拉加载更多");
    }

    @Override
    public void onStateRefreshing() {
        state(true, "正在加载...");
    }

    @Override
    public void onReleaseToLoadMore() {
        state(false, "松开加载更多");
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        state(false, "加载完成");
        // The footer is hidden after finishing only when the refresh view asks for it.
        if (hideFooter) show(false);
    }

    @Override
    public void onStateComplete() {
        state(false, "没有更多数据了");
    }

    @Override
    public void show(boolean show) {
        mShowing = show;
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public int getFooterHeight() {
        // The measured height is 0 before the first measure, so the 50dp minimum is returned
        // instead.
        return getMeasuredHeight() > 0 ? getMeasuredHeight() : getMinimumHeight();
    }
}
