/*
 * ListView that measures itself at the height of all its items, so it can sit inside a scrolling
 * parent.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部条目的ListView, 用于ScrollView中
 */
public class ListViewMeasure extends ListView {

    public ListViewMeasure(Context context) {
        super(context);
    }

    public ListViewMeasure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with Integer.MAX_VALUE >> 2, a size far above any screen that still fits
        // the spec's size bits, makes ListView add up every item; the parent's height limit is
        // ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
