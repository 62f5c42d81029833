/*
 * Circular progress ring: a dark full circle as background, with a white arc drawn over it. The
 * arc starts at the top and sweeps clockwise 3.6 degrees per progress unit, so 100 fills the ring.
 * Progress never moves backwards.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ImageProgressView extends View {
    private Paint mPaint;


    private int mProgress;
    private Paint mPanint1;
    private RectF oval;
    private int mcirewidth=8;//圆圈的宽度

    public ImageProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
         init();
    }

    public ImageProgressView(Context context) {
        this(context,null);
    }

    public ImageProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init() {

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#5E583C"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mcirewidth);
        mPanint1= new Paint(Paint.ANTI_ALIAS_FLAG);
        mPanint1.setColor(Color.parseColor("#FFFFFF"));
        mPanint1.setStyle(Paint.Style.STROKE);
        mPanint1.setStrokeWidth(mcirewidth);
        oval=new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // centreY is taken from the width. The oval is inset by the stroke width; for a 100x100
        // view it spans 8..92 on both axes.
        float centreX=getWidth()/2;
        float centreY=getWidth()/2;
        oval.left=mcirewidth;
        oval.top=mcirewidth;
        oval.right=centreX+getWidth()/2-mcirewidth;
        oval.bottom=centreY+getHeight()/2-mcirewidth;

        canvas.drawArc(oval,0,360,false,mPaint);
        // On Android 270 degrees points to 12 o'clock. For example, progress 25 sweeps 90 degrees,
        // to 3 o'clock.
        canvas.drawArc(oval,270,mProgress*3.6f,false,mPanint1);

    }

    /**
     * Negative values throw. Values below the current progress are ignored, so the ring cannot be
     * reset; an equal value still redraws.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if(progress>=mProgress){
           mProgress = progress;

           invalidate();

        }

    }
}
