/*
 * Shows one village's page with three tabs: chat, specialties and notable people. Each tab is a
 * fragment that receives the village and chat room ids from the launching intent. initView reads
 * the extras and sets the title. initValues then builds the fragments, attaches their arguments,
 * gives fragments and titles to the pager adapter, and links the tab strip.
 */
package dorvatra.xinchang.activity.page1;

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
import dorvatra.xinchang.fragment.CountryChatFragment;
import dorvatra.xinchang.fragment.CountryFamousFragment;
import dorvatra.xinchang.fragment.CountryNaturalFragment;

/**
 * 特产活动页面
 */
public class CountryVillageActivity extends BaseActivity {

    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.title_country_top)
    TitleView titleCountryTop;
    private CountryFamousFragment famousFragment;
    private CountryChatFragment chatFragment;
    private CountryNaturalFragment naturalFragment;
    private ArrayList<Fragment> mFragmentData;
    private SimpleFragmentPagerAdapter pagerAdapter;
    private ArrayList<String> mTitle;
    private String countryId, chatRoomId;
    private String countryName;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_village;
    }

    @Override
    protected void initView() {
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        // The extras are read once here, and initValues uses them; any extra the launcher omitted
        // is null and is passed on unchanged.
        countryId = getIntent().getStringExtra("countryId");
        countryName = getIntent().getStringExtra("countryName");
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        titleCountryTop.setTitleText(countryName);
    }

    @Override
    protected void initValues() {
        mFragmentData = new ArrayList<>();

        chatFragment = new CountryChatFragment();
        naturalFragment = new CountryNaturalFragment();
        famousFragment = new CountryFamousFragment();

        // Without a countryId no arguments are set, so all three fragments start with none.
        if (countryId != null) {
            Bundle countryBundle = new Bundle();
            countryBundle.putString("userId", countryId);
            chatFragment.setArguments(countryBundle);

            Bundle countryInfoBundle = new Bundle();
            countryInfoBundle.putString("chatRoomId", chatRoomId);
            countryInfoBundle.putString("countryId", countryId);
            // The same Bundle instance is given to all three fragments.
            chatFragment.setArguments(countryInfoBundle);
            naturalFragment.setArguments(countryInfoBundle);
            famousFragment.setArguments(countryInfoBundle);
        }

        mFragmentData.add(chatFragment);
        mFragmentData.add(naturalFragment);
        mFragmentData.add(famousFragment);

        mTitle = new ArrayList<>();
        mTitle.add("随时聊");
        mTitle.add("特产");
        mTitle.add("名人");
        pagerAdapter.setmFragment(mFragmentData);
        pagerAdapter.setmData(mTitle);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count of 3, so no page ever falls outside the retained range;
        // from tab 0, for example, tab 2 is only 2 pages away.
        viewPager.setOffscreenPageLimit(mTitle.size());
        // The tabs are built from the pager's adapter, so this call follows setAdapter.
        slidingTabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListeners() {
    }
}
