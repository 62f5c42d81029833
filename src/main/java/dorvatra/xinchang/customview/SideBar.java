/*
 * A vertical strip of the letters A to Z and #, each taking an equal share of the height. A touch
 * maps its y to a letter index, and when that index changes the letter goes to the listener and
 * into the optional dialog TextView, and the letter is drawn red. Lifting or cancelling the touch
 * clears the highlight and hides the dialog.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条, 触摸时回调所在字母并在中间显示
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index of the highlighted letter, or -1 when none is touched.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
        mListener = l;
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = (float) getHeight() / LETTERS.length;
        // Text fits 80 percent of the smaller of a row's height and the view's width.
        mPaint.setTextSize(Math.min(h * 0.8f, getWidth() * 0.8f));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.RED : Color.GRAY);
            // Baseline sits 80 percent down each row; e.g. a height of 540 gives rows of 20, so C
            // is drawn at 56.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + h * 0.8f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // e.g. y 100 on a 540-pixel view gives 100 / 540 * 27 = 5, the letter F; touches above or
        // below the view give indices outside the array, which the range check below ignores.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextDialog != null) mTextDialog.setVisibility(INVISIBLE);
        } else if (c != mChoose && c >= 0 && c < LETTERS.length) {
            mChoose = c;
            if (mListener != null) mListener.onTouchingLetterChanged(LETTERS[c]);
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[c]);
                mTextDialog.setVisibility(VISIBLE);
            }
        }
        invalidate();
        // Consuming every event, ACTION_DOWN included, keeps the later moves coming to this view.
        return true;
    }
}
