/*
 * Draws a filled circle in the background color with a pie slice over it sweeping the percent
 * times 3.6 degrees, both inscribed in the padded bounds, and redraws whenever a setter changes a
 * value.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扇形进度: 背景圆上按百分比画前景扇形
 */
public class SectorProgressView extends View {

    private int mBgColor = 0xffe5e5e5, mFgColor = 0xffff765c;
    /**
     * Degrees measured from 12 o'clock, where the slice starts.
     */
    private float mStartAngle;
    private int mPercent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SectorProgressView(Context context) {
        super(context);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    public void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void setFgColor(int color) {
        mFgColor = color;
        invalidate();
    }

    /**
     * @param percent 0到100
     */
    public void setPercent(int percent) {
        // Clamped, e.g. 150 becomes 100 and -5 becomes 0.
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds that are not square give an oval.
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mPaint.setColor(mBgColor);
        canvas.drawOval(mRect, mPaint);
        mPaint.setColor(mFgColor);
        // Subtracting 90 moves Canvas angle 0 from 3 o'clock to 12 o'clock; e.g. 25 percent sweeps
        // 90 degrees clockwise, and useCenter true closes it into a pie slice.
        canvas.drawArc(mRect, mStartAngle - 90, mPercent * 3.6f, true, mPaint);
    }
}
