/*
 * ViewPager whose touch interception returns false instead of throwing when the superclass raises
 * IllegalArgumentException.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 承载PhotoView的ViewPager: 吞掉缩放手势时ViewPager抛出的越界异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the event to the child view, and the pager does not swipe
            // for it.
            return false;
        }
    }
}
