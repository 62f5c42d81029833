/*
 * Hosts two tabs, one for second-hand goods and one for second-hand cars, in a ViewPager linked to
 * a TabLayout. It also routes the back, search and publish buttons. initView creates the pager
 * adapter, and initValues fills it with parallel fragment and title lists before linking the tabs.
 * Search passes a module type chosen from the selected tab. Publish opens a popup whose two
 * entries lead to the goods or car editor, or to login when the user is not logged in.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.OldCarEditorActivity;
import dorvatra.xinchang.activity.page4.OldGoodsEditorActivity;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.fragment.OldCarFragment;
import dorvatra.xinchang.fragment.OldGoodsFragment;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.UserManager;

public class OldListActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    private Intent intent;
    private int position;
    /**
     * Parallel to mTitle: index 0 is the goods fragment and index 1 is the car fragment. The tab
     * order and the search module types rely on this order.
     */
    private ArrayList<Fragment> mFragment;
    private ArrayList<String> mTitle;

    private SimpleFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_old;
    }

    @Override
    protected void initView() {
        // The adapter must exist before initValues hands it the fragments and titles.
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),this);
    }

    @Override
    protected void initValues()
    {
        textTitle.setText("搜二手");
        btnSend.setText("发布");
        mFragment =new ArrayList<>();
        mFragment.add(new OldGoodsFragment());
        mFragment.add(new OldCarFragment());
        mTitle =new ArrayList<>();
        mTitle.add("二手物品");
        mTitle.add("二手汽车");
        // Both lists are set before the adapter is attached, so the pager has its pages and titles
        // when it is first laid out.
        pagerAdapter.setmFragment(mFragment);
        pagerAdapter.setmData(mTitle);
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their labels from the adapter's titles and move together with the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_search:
                // TabLayout returns -1 when no tab is selected.
                position = tabLayout.getSelectedTabPosition();
                intent = new Intent(context, SearchActivity.class);
                // The tab index is shifted by one. Tab 0 sends moduleType 5, tab 1 sends 6, and -1
                // becomes 0, which matches no case and starts the search with no extra.
                switch (position+1)
                {
                    case 1:
                        intent.putExtra("moduleType", 5);
                        break;
                    case 2:
                        intent.putExtra("moduleType", 6);
                        break;
                }
                startActivity(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                List<String> mData = new ArrayList<>();
                mData.add("二手物品");
                mData.add("二手汽车");
                // The popup is anchored to the publish button. Its entries are in the same order
                // as the tab titles.
                PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(context, mData, btnSend);
                popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View v, String data, int position) {
                        // Position 0 opens the goods editor and position 1 opens the car editor.
                        // Each checks the login state first and otherwise opens the login screen.
                        switch (position)
                        {
                            case 0:
                                if((UserManager.getInstance()).isLogin())
                                {
                                    intent = new Intent(getApplicationContext(), OldGoodsEditorActivity.class);
                                }else
                                {
                                    intent = new Intent(getApplicationContext(), LoginActivity.class);
                                }
                                startActivity(intent);
                                break;
                            case 1:
                                if((UserManager.getInstance()).isLogin())
                                {
                                    intent = new Intent(getApplicationContext(), OldCarEditorActivity.class);
                                    // Only the car editor receives the type extra, set to "1".
                                    intent.putExtra("type", "1");
                                }else
                                {
                                    intent = new Intent(getApplicationContext(), LoginActivity.class);
                                }
                                startActivity(intent);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * For the back key, this dismisses any progress dialog and finishes the activity. The method
     * returns false for every key, including back, so each key event is reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissProgressDialog();
            finish();
        }
        return false;
    }
}
