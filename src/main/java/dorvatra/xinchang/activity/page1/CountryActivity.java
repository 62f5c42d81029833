/*
 * Shows a two-tab screen of village lists, one tab for hot villages and one for all villages, with
 * a search bar that opens the shared search screen. initView looks up the views and builds the
 * pager adapter. initValues fills the adapter with fragments and matching titles and links the
 * tabs to the pager, and initListeners wires up back and search. The order matters because
 * initValues uses the adapter and views that initView created.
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

import java.util.ArrayList;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.fragment.CountryAllFragment;
import dorvatra.xinchang.fragment.CountryHotFragment;

/**
 * 乡村
 */
public class CountryActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ArrayList<Fragment> mFragment;
    private ArrayList<String> mTitle;
    private SimpleFragmentPagerAdapter pagerAdapter;
    private Button btn_country_send;
    private TextView textHint;
    private LinearLayout btn_country_search;
    private ImageView btn_country_back;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country;
    }

    @Override
    protected void initView() {
        btn_country_back = (ImageView) findViewById(R.id.btn_back);
        btn_country_search = (LinearLayout) findViewById(R.id.btn_search);
        btn_country_send = (Button) findViewById(R.id.btn_send);

        textHint = (TextView) findViewById(R.id.textTitle);
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    }

    @Override
    protected void initValues() {
        btn_country_send.setText("搜索");
        textHint.setText("搜索特产");
        // Fragments and titles are matched by index: position 0 is the hot list and position 1 is
        // the full list.
        mFragment = new ArrayList<>();
        mFragment.add(new CountryHotFragment());
        mFragment.add(new CountryAllFragment());

        mTitle = new ArrayList<>();
        mTitle.add("热门乡村");
        mTitle.add("全部乡村");
        pagerAdapter.setmFragment(mFragment);
        pagerAdapter.setmData(mTitle);
        viewPager.setAdapter(pagerAdapter);
        // The tabs are built from the pager's adapter, so this call has to follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void initListeners() {
        btn_country_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The search area and the send button both open SearchActivity with the same moduleType
        // extra of 8, so they behave the same way.
        btn_country_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("moduleType", 8);
                startActivity(intent);
            }
        });
        btn_country_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("moduleType", 8);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissProgressDialog();
            finish();
        }
        // Every key, back included, returns false, and super.onKeyDown is never called. Back first
        // dismisses any progress dialog and then finishes.
        return false;
    }
}
