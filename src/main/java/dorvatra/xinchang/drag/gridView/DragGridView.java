/*
 * Lets a grid reorder its items by long-press drag when its adapter is a GridViewSimpleAdapter. A
 * long click copies the pressed cell into a bitmap. During the drag, onTouchEvent moves the
 * dragged item onto whichever cell the finger is over. The draw overrides leave the item's own
 * cell blank and paint the copy under the finger. startDrag reads the touch point stored by
 * onTouchEvent, so the grab offset relies on the press having passed through onTouchEvent first.
 */
package dorvatra.xinchang.drag.gridView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 可长按拖动排序的GridView, 适配器为GridViewSimpleAdapter且处于编辑状态时生效
 */
public class DragGridView extends GridView {

    /**
     * Adapter position of the dragged item; INVALID_POSITION means no drag is active, and the
     * touch and draw paths check it first.
     */
    private int mDragPosition = INVALID_POSITION;
    private Bitmap mDragBitmap;
    /**
     * Last touch point in view coordinates, and that point's distance from the dragged cell's
     * top-left corner when the drag began.
     */
    private float mDragX, mDragY, mOffsetX, mOffsetY;
    private final Paint mPaint = new Paint();

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The floating copy is drawn at alpha 200 of 255, so it is slightly see-through.
        mPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long press counts as handled only when a drag actually started.
                return startDrag(view, position);
            }
        });
    }

    private GridViewSimpleAdapter dragAdapter() {
        // Any other adapter type yields null, which turns off both dragging and moveItem.
        return getAdapter() instanceof GridViewSimpleAdapter ? (GridViewSimpleAdapter) getAdapter() : null;
    }

    /**
     * 把from位置的项移到to位置(与拖动相同的规则)
     */
    public boolean moveItem(int from, int to) {
        GridViewSimpleAdapter a = dragAdapter();
        // Rejects no-op and out-of-range moves and any move touching an item that cannot move;
        // with GridViewAdapter, moveItem(2, 0) fails because canMove(0) is false, so the first
        // item is never displaced.
        if (a == null || from == to || from < 0 || to < 0 || from >= a.getCount() || to >= a.getCount()
                || !a.canMove(from) || !a.canMove(to)) {
            return false;
        }
        a.moveItem(from, to);
        return true;
    }

    private boolean startDrag(View view, int position) {
        GridViewSimpleAdapter a = dragAdapter();
        // A view of zero width has not been laid out, so there is nothing to copy.
        if (a == null || !a.canMove(position) || view.getWidth() == 0) return false;
        mDragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(mDragBitmap));
        // mDragX still holds the press point, so the offset keeps the grab point under the finger:
        // pressing at x 130 in a cell whose left is 100 gives offset 30, and the copy is drawn at
        // x minus 30.
        mOffsetX = mDragX - view.getLeft();
        mOffsetY = mDragY - view.getTop();
        mDragPosition = position;
        // Keeps a scrolling parent from taking over the gesture while the item is dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDragX = ev.getX();
        mDragY = ev.getY();
        // Outside a drag the grid behaves normally, including the long-press detection that starts
        // one.
        if (mDragPosition == INVALID_POSITION) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) mDragX, (int) mDragY);
                // The drag follows the item only when the move succeeded, so hovering over a gap
                // or a fixed cell leaves the item where it is.
                if (target != INVALID_POSITION && moveItem(mDragPosition, target)) {
                    mDragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling ends the drag; the item stays where the last move put it
                // in the adapter's list.
                mDragPosition = INVALID_POSITION;
                mDragBitmap = null;
                break;
        }
        invalidate();
        // During a drag every event is taken here, so the base grid neither scrolls nor fires
        // clicks.
        return true;
    }

    /**
     * Children are indexed from the first visible item: with position 7 dragged and item 4 first
     * visible, child 3 is skipped.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // 拖动中的项只画在手指处, 原位置留空
        if (mDragPosition != INVALID_POSITION && indexOfChild(child) == mDragPosition - getFirstVisiblePosition()) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the copy floats above the grid.
        if (mDragBitmap != null && mDragPosition != INVALID_POSITION) {
            canvas.drawBitmap(mDragBitmap, mDragX - mOffsetX, mDragY - mOffsetY, mPaint);
        }
    }
}
