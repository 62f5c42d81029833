/*
 * Shows the user's collections as two tabbed pages: an "all" list and a category list, each held
 * in its own fragment inside a ViewPager. The title bar's right button switches the "all" page in
 * and out of an edit mode, in which a bottom bar offers select-all and delete. The fragments call
 * back into this activity through isCheck, restore and isDelete. A flag set by isDelete defers
 * refreshing the category page until the user next switches to it. An EventBus subscription,
 * registered in initView and dropped in onDestroy, refreshes both pages whenever a
 * collection-changed message arrives.
 */
package dorvatra.xinchang.activity.page4;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.fragment.AllCollectionFragment;
import dorvatra.xinchang.fragment.CollectonTypeFragment;
import dorvatra.xinchang.model.EventMessage;

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.indicator_tablayout)
    TabLayout indicatorTablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.cbox_delete_all)
    CheckBox cboxDeleteAll;
    @Bind(R.id.btn_delete_all)
    Button btnDeleteAll;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * The fragment list and the title list are given to the adapter in the same order, so index 0
     * is "全部" with fragment1 and index 1 is "收藏类别" with fragment2.
     */
    private SimpleFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> mFragment;
    private ArrayList<String> mTitle;
    private AllCollectionFragment fragment1;
    private CollectonTypeFragment fragment2;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        // This uses the bound view fields, so the views must already be bound when it runs.
        mFragment = new ArrayList<>();
        fragment1 = new AllCollectionFragment();
        Bundle bundle = new Bundle();
        // Each fragment gets a "tab" argument telling it which page it is on.
        bundle.putString("tab","tab1");
        fragment1.setArguments(bundle);
        fragment2 = new CollectonTypeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("tab","tab2");
        fragment2.setArguments(bundle2);
        mFragment.add(fragment1);
        mFragment.add(fragment2);

        mTitle = new ArrayList<>();
        mTitle.add("全部");
        mTitle.add("收藏类别");

        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setmFragment(mFragment);
        pagerAdapter.setmData(mTitle);
        viewpager.setAdapter(pagerAdapter);
        // The tabs take their labels and their count from the adapter set just above.
        indicatorTablayout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //更改类别未选中，切换时发现有更新
                if(position == 1 && isDelete)
                {
                    fragment2.update();
                    isDelete = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Registration happens here, and the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    //更新我的收藏列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateCollecton(EventMessage eventMessage){
        // Only MYCOLLENTION_NOTIFY messages are handled. Both pages are refreshed on the main
        // thread, and the pending isDelete flag is left as it is.
        if(eventMessage.getType() == EventMessage.MYCOLLENTION_NOTIFY)
        {
            fragment1.update();
            fragment2.update();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        btnDeleteAll.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        cboxDeleteAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_right:
                //切换编辑状态
                if(titleView.getRightBtnText()!= null && "编辑".equals(titleView.getRightBtnText()))
                {
                    if(!fragment1.getListEmpty())
                    {
                        titleView.setRightButtonText("完成");
                        fragment1.showCheckBox(true);
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                }else if(titleView.getRightBtnText()!= null && "完成".equals(titleView.getRightBtnText())){
                    titleView.setRightButtonText("编辑");
                    layoutBottom.setVisibility(View.GONE);
                    fragment1.showCheckBox(false);
                }
                break;
            case R.id.cbox_delete_all:
                //全选
                if(cboxDeleteAll.isChecked()){
                    fragment1.chooseAllList(true);
                }else {
                    fragment1.chooseAllList(false);
                }
                break;
            case R.id.btn_delete_all:
                //取消收藏
                fragment1.getSelectid();
                break;
            default:
                break;
        }

    }

    //接口，全选状态返回刷新
    public void isCheck(boolean ischeck)
    {
        // Setting the box from code does not run the click handler, so this updates the box
        // without calling fragment1.chooseAllList again.
        cboxDeleteAll.setChecked(ischeck);
    }
    //编辑按钮的状态重置
    public void restore()
    {
        // This returns the title bar and bottom bar to their non-edit state. It does not call
        // fragment1.showCheckBox(false).
        cboxDeleteAll.setChecked(false);
        layoutBottom.setVisibility(View.GONE);
        titleView.setRightButtonText("编辑");
    }

    //是否修改过，修改则更新数据
    private boolean isDelete = false;
    /**
     * This only marks that a change has happened. The refresh of fragment2 happens in
     * onPageSelected, the next time page 1 is selected.
     */
    public void isDelete(){
        isDelete = true;

    }
}
