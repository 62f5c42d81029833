/*
 * A wheel picker that draws a list of strings in rows one fifth of the view's height, with the
 * selected row centered between two gray lines. Touch moves add to a pixel offset, and whenever
 * the offset passes half a row the selection steps to the neighbouring row and the offset is
 * corrected by one row, so mSelected keeps naming the row nearest the center. On release the
 * offset drops to zero, and the selected row jumps to the center without animation.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择器: 上下拖动, 松手后停在最近的一项, 中间一行为选中项
 */
public class ScrollerNumberPicker extends View {

    /**
     * Rows visible at once; it sets both the row height and the preferred measured height.
     */
    private static final int SHOW_COUNT = 5;
    private ArrayList<String> mData = new ArrayList<>();
    private int mSelected;
    /**
     * mOffset is the drag distance in pixels not yet turned into a selection change; mLastY is the
     * previous touch y.
     */
    private float mOffset, mLastY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollerNumberPicker(Context context) {
        super(context);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<String> data) {
        // The list is kept by reference; the selection resets to the first row, but mOffset is
        // left as it was.
        mData = data;
        mSelected = 0;
        invalidate();
    }

    public void setDefault(int index) {
        // Indices outside the data are ignored silently.
        if (index >= 0 && index < mData.size()) {
            mSelected = index;
            mOffset = 0;
            invalidate();
        }
    }

    public String getSelectedText() {
        // Empty data gives an empty string instead of an index error.
        return mData.isEmpty() ? "" : mData.get(mSelected);
    }

    private float itemHeight() {
        // Returns 1 before layout so the drag steps still use a nonzero row height.
        return getHeight() > 0 ? (float) getHeight() / SHOW_COUNT : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is five rows of 40dp, e.g. 600 pixels at density 3; resolveSize still
        // honours an exact or smaller limit from the parent.
        int h = (int) (40 * getResources().getDisplayMetrics().density * SHOW_COUNT);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float cy = getHeight() / 2f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, mPaint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, mPaint);
        for (int i = 0; i < mData.size(); i++) {
            // Row i sits (i - mSelected) rows from the center plus the drag offset; e.g. row 3
            // with mSelected 1 and h 120 lands 240 pixels below the center.
            float y = cy + (i - mSelected) * h + mOffset;
            // Rows more than one row outside the view are skipped.
            if (y < -h || y > getHeight() + h) continue;
            // Only the row within half a row of the center is drawn larger and in black.
            boolean center = Math.abs(y - cy) < h / 2;
            mPaint.setTextSize(h * (center ? 0.5f : 0.4f));
            mPaint.setColor(center ? Color.BLACK : Color.GRAY);
            // Shifting by half of ascent plus descent centers the glyphs vertically on y.
            canvas.drawText(mData.get(i), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops parents such as scroll views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // 越过半行即换为相邻项, 偏移同步修正
                float h = itemHeight();
                // e.g. with h 120 and an offset of 70, the selection moves up one and the offset
                // becomes -50; at the first or last row the offset just keeps growing.
                while (mOffset > h / 2 && mSelected > 0) {
                    mSelected--;
                    mOffset -= h;
                }
                while (mOffset < -h / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mOffset += h;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Jumps back with no animation; the selection already holds the nearest row.
                mOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
