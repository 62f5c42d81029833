/*
 * Builds a three-tab skills screen: three MySkillsFragment pages, told apart only by a "tab"
 * argument of tab1, tab2 or tab3, are placed in a pager adapter with one title each. The pager is
 * linked to the tab strip, so that tapping a tab and swiping the pages stay in step. All wiring
 * happens in initView; the fragment list and the title list are kept as parallel lists, so the
 * title at index n labels the page at index n. The other two hooks are empty.
 */
package dorvatra.xinchang.activity.page4;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import java.util.ArrayList;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.fragment.MySkillsFragment;

public class MySkillsActivity extends BaseActivity {


	@Bind(R.id.indicator_tablayout)
	TabLayout indicatorTablayout;
	@Bind(R.id.viewpager)
	ViewPager viewPager;
	private ArrayList<Fragment> mFragment;
	private ArrayList<String> mTitle;
	private SimpleFragmentPagerAdapter pagerAdapter;

	private MySkillsFragment fragment1;
	private MySkillsFragment fragment2;
	private MySkillsFragment fragment3;
	@Bind(R.id.titleView)
	TitleView titleView;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_my_skills;
	}

	@Override
	protected void initView() {
		mFragment = new ArrayList<>();
		fragment1 = new MySkillsFragment();
		// The "tab" string is the only thing that makes the three fragments differ.
		Bundle b1 = new Bundle();
		b1.putString("tab","tab1");
		fragment1.setArguments(b1);
		fragment2 = new MySkillsFragment();
		Bundle b2 = new Bundle();
		b2.putString("tab", "tab2");
		fragment2.setArguments(b2);
		fragment3 = new MySkillsFragment();
		Bundle b3 = new Bundle();
		b3.putString("tab", "tab3");
		fragment3.setArguments(b3);

		mFragment.add(fragment1);
		mFragment.add(fragment2);
		mFragment.add(fragment3);

		// Titles are added in the same order as the fragments: tab1 is labelled 约TA, tab2 我的技能,
		// and tab3 约我.
		mTitle = new ArrayList<>();
		mTitle.add("约TA");
		mTitle.add("我的技能");
		mTitle.add("约我");

		pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
		pagerAdapter.setmFragment(mFragment);
		pagerAdapter.setmData(mTitle);

		viewPager.setAdapter(pagerAdapter);
		// With three pages, a limit of 3 keeps every fragment in memory instead of rebuilding
		// pages as the user swipes away.
		viewPager.setOffscreenPageLimit(3);
		// TabLayout builds its tabs from the adapter's page titles, so this must come after
		// setAdapter.
		indicatorTablayout.setupWithViewPager(viewPager);
	}

	@Override
	protected void initValues() {

	}

	@Override
	protected void initListeners() {

	}
}
