/*
 * Feeds a ViewPager with network images that seem to scroll without end. The count is
 * Integer.MAX_VALUE whenever at least one URL exists, and each position is folded onto the list by
 * modulo. Every page is a new ImageView that is added in instantiateItem and removed in
 * destroyItem.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.constant.Config;

/**
 * 图片地址轮播, 无限循环(数量报为Integer.MAX_VALUE)
 */
public class AutoScrollViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> mUrls;

    public AutoScrollViewPagerAdapter(Context context, List<String> imgUrls) {
        mContext = context;
        mUrls = imgUrls;
    }

    @Override
    public int getCount() {
        // An empty or null list gives 0 pages, so instantiateItem is never asked to divide by a
        // size of zero.
        return mUrls == null || mUrls.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // e.g. 3 URLs and position 7 give 7 % 3 = 1; each path is relative and gets Config.API_URL
        // in front.
        Glide.with(mContext).load(Config.API_URL + mUrls.get(position % mUrls.size()))
                .placeholder(R.drawable.nophoto_long).error(R.drawable.nophoto_long).centerCrop().into(iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
