/*
 * Base for pagers over a list of strings that tells one listener when the page on screen changes,
 * while subclasses build the pages in instantiateItem. The count follows the list size, and null
 * counts as empty.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片浏览分页基类: 当前页变化时通知监听
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public static interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    protected final Context mContext;
    protected final List<String> mResources;
    private OnItemChangeListener mListener;
    /**
     * -1 matches no page, so the first setPrimaryItem call is always reported as a change.
     */
    private int mCurrentPosition = -1;

    public BasePagerAdapter(Context context, List<String> resources) {
        mContext = context;
        mResources = resources;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls setPrimaryItem again and again for the same page, so only a change is
        // passed on; with no listener set the position is not recorded, and the current page is
        // reported once a listener exists.
        if (mCurrentPosition != position && mListener != null) {
            mCurrentPosition = position;
            mListener.onItemChange(position);
        }
    }

    @Override
    public int getCount() {
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
