/*
 * A pull-to-refresh header for XRefreshView built in code, a small spinner beside a gray label in
 * a centered row 60dp high, where each state callback sets the label and shows the spinner only
 * while refreshing, and the movement and refresh-time callbacks do nothing.
 */
package dorvatra.xinchang.customview.xrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * XRefreshView的下拉刷新头: 进度圈加状态文字
 */
public class XctRefreshViewHeader extends LinearLayout implements IHeaderCallBack {

    private final ProgressBar mProgress;
    private final TextView mText;

    public XctRefreshViewHeader(Context context) {
        this(context, null);
    }

    public XctRefreshViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 60dp in pixels; the label's left padding is a sixth of it, e.g. 30 at density 3.
        int h = (int) (60 * getResources().getDisplayMetrics().density);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
        setMinimumHeight(h);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setPadding(h / 6, 0, 0, 0);
        addView(mProgress);
        addView(mText);
        // Begins in the normal state so the label shows the pull prompt.
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        mProgress.setVisibility(GONE);
        mText.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        mProgress.setVisibility(GONE);
        mText.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        mProgress.setVisibility(VISIBLE);
        mText.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        mProgress.setVisibility(GONE);
        // success chooses between the completed and the failed label.
        mText.setText(success ? "刷新完成" : "刷新失败");
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        // Falls back to the 60dp minimum until the header has been measured.
        return getMeasuredHeight() > 0 ? getMeasuredHeight() : getMinimumHeight();
    }
}
