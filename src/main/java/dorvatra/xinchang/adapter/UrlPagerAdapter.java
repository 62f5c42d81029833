/*
 * Shows each URL as a zoomable PhotoView that fills the pager. The URL loads exactly as given,
 * with no prefix added, and the page-change reporting and page removal come from BasePagerAdapter.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 按网址显示可缩放图片的分页适配器
 */
public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> urls) {
        super(context, urls);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(mContext);
        Glide.with(mContext).load(mResources.get(position)).into(view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }
}
