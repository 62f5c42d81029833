/*
 * A FrameLayout that stacks its children and shows one at a time, with mCurrent holding the index
 * of the visible child. toNext rotates the visible child up and out about its bottom edge while
 * the next child, wrapping to the first after the last, rotates in from below about its top edge.
 * Both animations run for 500 ms with the same interpolator.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * 立体翻转容器: 子视图叠放, 每次只显示一个, toNext()以3D翻转切换到下一个
 */
public class StereoView extends FrameLayout {

    private static final int DURATION = 500;
    private Interpolator mInterpolator;
    private int mCurrent;

    public StereoView(Context context) {
        super(context);
    }

    public StereoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Only children present after inflation are set here; views added later keep their own
            // visibility.
            getChildAt(i).setVisibility(i == mCurrent ? VISIBLE : INVISIBLE);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void toNext() {
        // With fewer than two children there is nothing to flip to.
        if (getChildCount() < 2) return;
        final View out = getChildAt(mCurrent);
        // e.g. with three children, mCurrent 2 wraps to 0.
        mCurrent = (mCurrent + 1) % getChildCount();
        View in = getChildAt(mCurrent);
        // Container height; before layout it is 0, and the children rotate in place without
        // sliding.
        float h = getHeight();
        // 当前面向上翻出, 下一面从下方翻入
        in.setVisibility(VISIBLE);
        in.setPivotY(0);
        in.setRotationX(-90);
        in.setTranslationY(h);
        out.setPivotY(h);
        out.animate().rotationX(90).translationY(-h).setDuration(DURATION).setInterpolator(mInterpolator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the outgoing child so it is flat and in place when its turn comes
                        // round again.
                        out.setVisibility(INVISIBLE);
                        out.setRotationX(0);
                        out.setTranslationY(0);
                    }
                }).start();
        in.animate().rotationX(0).translationY(0).setDuration(DURATION).setInterpolator(mInterpolator).start();
    }
}
