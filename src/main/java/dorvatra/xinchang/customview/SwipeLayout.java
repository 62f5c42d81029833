/*
 * A swipeable row: the first child sits against the right edge as an action area, and the last
 * child is the surface, which ViewDragHelper lets the user drag left by up to the first child's
 * width. On release the surface settles fully open or closed. smoothTo records the state, tells
 * listeners of a change, and keeps the slide going through computeScroll. A tap that stays within
 * the touch slop closes an open row, or otherwise forwards a click to the nearest enclosing
 * AdapterView, and onLayout reapplies the open offset so a relayout does not move the surface
 * back.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑条目: 第一个子视图为底层操作区(靠右), 最后一个子视图为表层内容, 左滑表层露出操作区
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Called from smoothTo only when the open state changes, before the slide has finished.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    /**
     * Target state of the last smoothTo, not whether the surface has finished moving.
     */
    private boolean mOpen;
    private float mDownX, mDownY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be dragged; the action area stays in place.
                return child == getSurface();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return dragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Limits left to the range from minus the action width to 0; e.g. with width 200,
                // a proposed left of -250 returns -200 and 30 returns 0.
                return Math.max(-dragDistance(), Math.min(0, left));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // A leftward fling opens and a rightward one closes; with no velocity, being more
                // than half open decides, e.g. width 200 released at left -120 opens.
                boolean open = xvel < 0 || (xvel == 0 && -child.getLeft() > dragDistance() / 2);
                smoothTo(open);
            }
        });
    }

    public void addSwipeListener(SwipeListener l) {
        mListeners.add(l);
    }

    private View getSurface() {
        return getChildAt(getChildCount() - 1);
    }

    private int dragDistance() {
        // 0 with a single child, so nothing can be dragged.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        View bottomView = getChildAt(0);
        int w = getWidth();
        // Pins the action area to the right edge at its measured size, overriding FrameLayout's
        // placement.
        bottomView.layout(w - bottomView.getMeasuredWidth(), 0, w, bottomView.getMeasuredHeight());
        View surface = getSurface();
        // Keeps an open row open across layout passes.
        int l = mOpen ? -dragDistance() : 0;
        surface.layout(l, 0, l + surface.getMeasuredWidth(), surface.getMeasuredHeight());
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void open() {
        smoothTo(true);
    }

    public void close() {
        smoothTo(false);
    }

    private void smoothTo(boolean open) {
        // smoothSlideViewTo returns false when the surface is already at the target, and then no
        // frame needs to be posted.
        if (getChildCount() > 1 && mDragHelper.smoothSlideViewTo(getSurface(), open ? -dragDistance() : 0, 0)) {
            postInvalidateOnAnimation();
        }
        // Listeners fire only on a change of state, so repeated open calls report once.
        if (mOpen != open) {
            mOpen = open;
            for (SwipeListener l : mListeners) {
                if (open) l.onOpen(this); else l.onClose(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settling slide by one frame and asks for another until it stops.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return getChildCount() > 1 && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without both an action area and a surface, ordinary View touch handling applies.
        if (getChildCount() < 2) return super.onTouchEvent(event);
        // The drag helper has to see every event, ACTION_DOWN included, to track the pointer.
        mDragHelper.processTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                    // Once a drag has begun, parents such as list views are stopped from
                    // intercepting the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 轻点: 打开时关闭, 否则当作列表条目点击
                if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < mDragHelper.getTouchSlop()) {
                    if (mOpen) close(); else performItemClick();
                }
                break;
        }
        return true;
    }

    private void performItemClick() {
        View row = this;
        ViewParent p = getParent();
        // Climbs until the parent is an AdapterView, so row ends as that AdapterView's direct
        // child, which is the view reported in the click.
        while (p instanceof View && !(p instanceof AdapterView)) {
            row = (View) p;
            p = p.getParent();
        }
        if (p instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) p;
            int pos = av.getPositionForView(row);
            // Positions the AdapterView cannot resolve are skipped.
            if (pos != AdapterView.INVALID_POSITION) av.performItemClick(row, pos, av.getItemIdAtPosition(pos));
        }
    }
}
