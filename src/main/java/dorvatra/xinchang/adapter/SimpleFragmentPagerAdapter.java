/*
 * Pages through fragments taken from lists owned by the caller, with titles from a second list.
 * Ids and positions come from the fragment instances, so after the lists change,
 * notifyDataSetChanged drops fragments that are gone and creates new ones.
 */
package dorvatra.xinchang.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 带标题的Fragment分页适配器, 直接持有调用方的列表, 列表变化后notifyDataSetChanged即可
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragment = new ArrayList<>();
    private ArrayList<String> mData = new ArrayList<>();

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setmFragment(ArrayList<Fragment> fragments) {
        mFragment = fragments;
    }

    public void setmData(ArrayList<String> titles) {
        mData = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When there are fewer titles than fragments, the extra pages get a null title.
        return position < mData.size() ? mData.get(position) : null;
    }

    /**
     * 以Fragment实例区分页面, 列表替换后不会复用旧的Fragment
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter names its stored fragments by this id, so a new instance at the
        // same position gets a new id.
        return System.identityHashCode(mFragment.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int i = mFragment.indexOf(object);
        // A fragment no longer in the list gives POSITION_NONE, which makes ViewPager remove its
        // page.
        return i < 0 ? POSITION_NONE : i;
    }
}
