/*
 * Draws a white ring with a coloured progress arc and the centred label 跳过, filled either by
 * setProgress or by the timer thread from start(). The constructor reads sizes and colour into
 * fields before init builds the paints from them, and onDraw turns mProgress, a 0 to 100 percent,
 * into arc degrees. The worker thread and stop() share the isStop flag.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import dorvatra.xinchang.R;

public class SkipProgressView extends View {
    private Paint mPaint;
    private Paint mPanint1;
    private Paint mPanint2;
    private float mRadius;
    private float mProgress = 0;
    private float mTextSize = 30;
    private boolean isStop = true;
    private int progress_color;
    private float progress_weight;
    private float sweepAngle;

    public SkipProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The code reads index 0 as radius, 1 as text size, 2 as progress colour and 3 as stroke
        // width, each with its own fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MyProgressView);
        progress_color = typedArray.getColor(2, Color.parseColor("#00CC00"));
        progress_weight = typedArray.getDimension(3, 8);
        mTextSize = typedArray.getDimension(1, 20);
        mRadius = typedArray.getDimension(0, 50);
        typedArray.recycle();
        // Every constructor builds the paints; the other two use the field defaults, not attributes.
        init();
    }

    /**
     * Without attributes the radius, stroke width and progress colour stay 0, and the text size
     * stays 30.
     */
    public SkipProgressView(Context context) {
        super(context);
        init();
    }

    public SkipProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(progress_color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progress_weight);

        mPanint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPanint1.setColor(Color.WHITE);
        mPanint1.setStyle(Paint.Style.STROKE);
        mPanint1.setStrokeWidth(progress_weight);

        mPanint2 = new Paint();
        mPanint2.setStrokeWidth(0f);
        mPanint2.setColor(getResources().getColor(R.color.transparent30_background));
        mPanint2.setTextSize(mTextSize);
        mPanint2.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2; //获取圆心的x坐标
        float centreY = getWidth() / 2;
        RectF oval = new RectF(); //用于定义的圆弧的形状和大小的界限
        oval.left = (centreX - mRadius); //左上角x
        oval.top = (centreY - mRadius);//左上角y
        oval.right = (mRadius + centreX);//右下角x
        oval.bottom = (mRadius + centreY);//右下角y
        // Percent becomes degrees: 50 gives 180 and 100 a full 360. The arc starts at 270, the
        // top, and grows clockwise over the white track drawn first.
        sweepAngle = mProgress * 3.6F;
        canvas.drawArc(oval, 0, 360, false, mPanint1);
        canvas.drawArc(oval, 270, sweepAngle, false, mPaint);
        // Subtracting half the measured width centres the label horizontally; the baseline sits
        // half a text size below the centre.
        canvas.drawText("跳过", centreX - mPanint2.measureText("跳过") / 2, mTextSize / 2 + centreX, mPanint2);
    }

    /**
     * Negative values throw; values above 100 are dropped with no redraw.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress <= 100) {
            mProgress = progress;
            invalidate();  //非UI线程中需要使用postInvalidate()
        }
    }

    /**
     * Each tick sleeps 100 ms and adds 2, so from 0 it takes 50 ticks, about five seconds, to
     * reach 100. onComplete then runs on this worker thread, not the UI thread.
     */
    public void start(final onListenerProgressComplete onListenerProgressComplete) {
        new Thread() {
            @Override
            public void run() {
                while (isStop) {
                    try {
                        sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mProgress += 2;
                    postInvalidate();
                    if (mProgress >= 100) {
                        // Clearing the flag ends the loop, so onComplete fires once per run.
                        // Nothing here sets it back to true, so a later start() thread exits at
                        // once.
                        isStop = false;
                        onListenerProgressComplete.onComplete();
                    }
                }

            }
        }.start();

    }

    public interface onListenerProgressComplete {
        void onComplete();
    }

    /**
     * The flag is checked only at the top of the loop, so a tick already sleeping still adds 2 and
     * repaints.
     */
    public void stop() {
        isStop = false;
    }
}
