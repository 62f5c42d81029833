/*
 * Shows a resume as two swipeable pages, the resume detail and the delivery record, with a tab
 * strip above them. The resume id from the launching intent is handed to both fragments through
 * their arguments. The fragment list and the title list are filled in the same order, so tab i is
 * paired with page i.
 */
package dorvatra.xinchang.activity.page4;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import java.util.ArrayList;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.fragment.MyResumeDetailFragment;
import dorvatra.xinchang.fragment.ResumeRecordFragment;

public class ResumeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.indicator_tablayout)
    TabLayout indicatorTablayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    private ArrayList<Fragment> mFragment;
    private ArrayList<String> mTitle;
    private MyResumeDetailFragment fragment1;
    private ResumeRecordFragment fragment2;
    private SimpleFragmentPagerAdapter pagerAdapter;
    private String resumeId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_resume;
    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the "resumeId" extra is missing, and the fragments then
        // receive a null id.
        resumeId = getIntent().getStringExtra("resumeId");
        mFragment = new ArrayList<>();
    }

    @Override
    protected void initValues() {
        // One Bundle instance holding the resume id is set as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("resumeId", resumeId);
        fragment1 = new MyResumeDetailFragment();
        fragment1.setArguments(bundle);
        fragment2 = new ResumeRecordFragment();
        fragment2.setArguments(bundle);
        mFragment.add(fragment1);
        mFragment.add(fragment2);

        mTitle = new ArrayList<>();
        mTitle.add("个人简历");
        mTitle.add("投递记录");
        // The adapter receives the fragment list and the title list as two separate lists. The
        // titles "个人简历" and "投递记录" match fragment1 and fragment2 by position.
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setmFragment(mFragment);
        pagerAdapter.setmData(mTitle);
        // setupWithViewPager on the next line builds the tabs from this adapter, so the adapter
        // has to be set first.
        viewPager.setAdapter(pagerAdapter);
        //关联TabLayout
        indicatorTablayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListeners() {

    }
}
