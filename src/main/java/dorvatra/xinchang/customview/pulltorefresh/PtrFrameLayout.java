/*
 * A FrameLayout with only the two standard view constructors and no behaviour of its own.
 */
package dorvatra.xinchang.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器, PtrHandler / PtrUIHandler 回调的宿主
 */
public class PtrFrameLayout extends FrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
