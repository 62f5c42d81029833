/*
 * Scroll view that reports offsets and a coarse scroll state to a listener. While inTouch is set,
 * vertical moves are reported as touch scrolling. Otherwise they are reported as fling, and idle
 * follows once the position holds for 20 ms. Every state report says whether the bottom has been
 * reached.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.andview.refreshview.XScrollView;

public class LScrollView extends XScrollView {

    private boolean inTouch = false;
    private MyOnScrollListener onScrollListener;
    private int lastT = 0;

    public LScrollView(Context context) {
        super(context);
    }

    public LScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports idle only if the position still equals the last recorded offset and no touch is
     * active.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastT == getScrollY() && !inTouch) {
                onScrollListener.onScrollStateChanged(LScrollView.this, MyOnScrollListener.SCROLL_STATE_IDLE, isBottom());
            }
        }
    };

    public void setOnScrollListener(MyOnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScrollListener != null) {
            if (inTouch) {
                if (t != oldt) {
                    onScrollListener.onScrollStateChanged(this, MyOnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
                            isBottom());
                }
            } else {
                if (t != oldt) {
                    onScrollListener.onScrollStateChanged(this, MyOnScrollListener.SCROLL_STATE_FLING, isBottom());
                    lastT = t;
                    // Removing the pending check before reposting it pushes idle back 20 ms on
                    // every further move, so idle fires once, after the scrolling stops.
                    removeCallbacks(mRunnable);
                    postDelayed(mRunnable, 20);
                }
            }
            // Called on every change, including purely horizontal ones where t equals oldt.
            onScrollListener.onScroll(l, t, oldl, oldt);

        }
    }

    /**
     * Example: scrollY 1500 plus height 500 reaches a scroll range of 2000, which counts as the
     * bottom.
     */
    private boolean isBottom(){
        return getScrollY()+getHeight()>=computeVerticalScrollRange();
    }

    public interface MyOnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScroll(int l, int t, int oldl, int oldt);

        void onScrollStateChanged(ScrollView view, int scrollState, boolean isBottom);
    }
}
