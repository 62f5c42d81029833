/*
 * ScrollView that, while scrolled to the top, lets a downward drag shift its first child by half
 * the finger's distance. On release it animates the child back over 200 ms and calls the listener
 * if the pull passed 80 dp and the gesture ended with a lift.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView: 在顶部下拉时内容随手指下移, 超过阈值松手即刷新
 */
public class PullPushLayout extends ScrollView {

    public interface onRefreshListener {
        void onRefresh();
    }

    private onRefreshListener mListener;
    private float mStartY = -1;
    private float mPull;

    public PullPushLayout(Context context) {
        super(context);
    }

    public PullPushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(onRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    // The start point comes from the first move seen at the top, so a drag that
                    // began lower in the content counts only from where it reached the top.
                    if (mStartY < 0) mStartY = ev.getY();
                    mPull = Math.max(0, (ev.getY() - mStartY) / 2);
                    if (mPull > 0) {
                        content.setTranslationY(mPull);
                        // The move is consumed while pulled, so the ScrollView does not scroll at
                        // the same time.
                        return true;
                    }
                } else {
                    mStartY = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // At density 2 the pull must pass 160 px, which means the finger must travel more
                // than 320 px, since the pull is half the distance.
                boolean refresh = mPull > 80 * getResources().getDisplayMetrics().density;
                mStartY = -1;
                mPull = 0;
                content.animate().translationY(0).setDuration(200).start();
                // A cancel resets the pull but never refreshes.
                if (refresh && mListener != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
