/*
 * ViewPager for picture browsing that adds nothing to HackyViewPager, so it keeps that class's
 * handling of IllegalArgumentException during touch interception.
 */
package dorvatra.xinchang.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图片浏览用的ViewPager, 图片缩放时不会因多点触控崩溃
 */
public class GalleryViewPager extends HackyViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
