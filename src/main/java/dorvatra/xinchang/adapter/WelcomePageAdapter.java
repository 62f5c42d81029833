/*
 * Pages through guide views supplied by the caller, each of which must contain btn_start. The
 * button shows only on the last page, and tapping it opens MainActivity and finishes the hosting
 * activity so that Back does not return to the guide.
 */
package dorvatra.xinchang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import dorvatra.xinchang.MainActivity;
import dorvatra.xinchang.R;

/**
 * 首次启动引导页, 最后一页的"开始体验"进入主页
 */
public class WelcomePageAdapter extends PagerAdapter {

    private final List<View> mViews;
    private final Activity mActivity;

    public WelcomePageAdapter(List<View> views, Activity activity) {
        mViews = views;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The caller's views are reused rather than inflated, and destroyItem takes each one off
        // the pager before it can be added again.
        View view = mViews.get(position);
        View start = view.findViewById(R.id.btn_start);
        // e.g. with 3 views only position 2 shows the button.
        start.setVisibility(position == mViews.size() - 1 ? View.VISIBLE : View.GONE);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                mActivity.finish();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
