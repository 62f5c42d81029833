/*
 * Builds a tabbed video screen. initView finds the tab strip, pager, add button and title view and
 * creates the pager adapter. initValues then fills the adapter with five VideoFragment pages and
 * links the tab strip to the pager, so it depends on initView having run first.
 */
package dorvatra.xinchang.activity.page1;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.fragment.VideoFragment;

public class VideoActivity extends BaseActivity {
    private TitleView titleView;
    private TabLayout tab_video_top; //上方标签栏
    private ViewPager pager_video_center; //中间切换页
    private ImageView btn_video_top; //右方"+"添加

    private ArrayList<Fragment> mFragment;
    private ArrayList<String> mTitle;
    private SimpleFragmentPagerAdapter pagerAdapter;

    /*
    * 界面
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_video;
    }

    /*
    * 初始化控件
     */
    @Override
    protected void initView() {
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);

        tab_video_top = (TabLayout) findViewById(R.id.tab_video_top);
        btn_video_top = (ImageView) findViewById(R.id.btn_video_top);
        pager_video_center = (ViewPager) findViewById(R.id.pager_video_center);
        titleView = (TitleView) findViewById(R.id.activity_title);
    }

    /*
    * 初始化数据
     */
    @Override
    protected void initValues() {
        mFragment = new ArrayList<>();
        mTitle = new ArrayList<>();

        // Builds fragments and titles in step, so the page at index i is titled "精选" followed by
        // i, from 精选0 to 精选4.
        for (int i = 0; i < 5; i++) {
            mFragment.add(new VideoFragment());
            mTitle.add("精选"+i);
        }

        // Both lists are handed to the adapter before it is attached to the pager, so the pager
        // has its pages as soon as it gets the adapter.
        pagerAdapter.setmFragment(mFragment);
        pagerAdapter.setmData(mTitle);
        pager_video_center.setAdapter(pagerAdapter);
        // This runs after the pager has its adapter, so the tab strip can build its tabs from that
        // adapter.
        tab_video_top.setupWithViewPager(pager_video_center);
    }

    /*
    * 初始化监听事件
     */
    @Override
    protected void initListeners() {

    }

}
