/*
 * Shows news as swipeable tabs, one NewsFragment per visible category. Categories come from the
 * local database under "news" when it has any. Otherwise they are fetched from the server with
 * type "3". getNewsFragmentData turns the visible categories into parallel lists of titles and
 * fragments and hands them to the pager adapter. Returning from the category manager with result
 * 301 rebuilds those lists from the database.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.fragment.NewsFragment;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class NewsActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager newsViewPager;
    private TabLayout newsTable;
    private SimpleFragmentPagerAdapter pagerAdapter;
    /**
     * Index i in mTitleResult is the tab title for the fragment at index i in mFragment, so both
     * lists are always filled and cleared together.
     */
    private ArrayList<String> mTitleResult;
    private static final String TAG = "NewsActivity";
    /**
     * Reused as a scratch reference while each category's fragment is built.
     */
    private NewsFragment fragment;
    private Intent intent;
    private ImageView newsSwitcher;
    private ArrayList<Fragment> mFragment;
    private List<CircleTypeModel> mDataAll;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView() {
        // The adapter starts empty; titles and fragments are given to it only once categories are
        // known.
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        newsTable = (TabLayout) findViewById(R.id.news_table);
        newsViewPager = (ViewPager) findViewById(R.id.news_pager);
        newsSwitcher = (ImageView) findViewById(R.id.news_btn_select);
        mTitleResult = new ArrayList<>();
        mFragment = new ArrayList<>();
        mDataAll = new ArrayList<>();
    }

    @Override
    protected void initValues() {
        // Every path from here dismisses this dialog, either in getNewsFragmentData or in the
        // request callbacks.
        showProgressDialog(context, "正在加载数据中……");
        // Cached categories skip the network entirely; the request below runs only when the cache
        // is empty.
        mDataAll = DemoDBManager.getInstance().getConvenientInfoList("news");
        if (NotNull.isNotNull(mDataAll)) {
            getNewsFragmentData(mDataAll);
        } else {
            if (UserManager.getInstance().isLogin()) {
                requestNewsTitle(UserManager.getInstance().getUserId() + "", "3");
            } else {
                requestNewsTitle("0", "3");
            }
        }
    }

    @Override
    protected void initListeners() {
        newsSwitcher.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_btn_select:
                intent = new Intent(context, CardManageActivity.class);
                intent.putExtra("CardType", "3");
                // Request code 300 pairs with the check in onActivityResult, which reloads only on
                // result code 301.
                startActivityForResult(intent, 300);
                break;
        }
    }

    private void requestNewsTitle(String userId, String type) {
        // The category list is requested by type alone.
        Call<JsonResultBase<List<CircleTypeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCircleCategoryList(type);
        call.enqueue(new Callback<JsonResultBase<List<CircleTypeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CircleTypeModel>>> call, Response<JsonResultBase<List<CircleTypeModel>>> response) {
                if (response.code() == 200) {
                    // The progress dialog is dismissed here whatever the body code is.
                    dismissProgressDialog();
                    if (response.body().getCode() == 200) {
                        mDataAll = response.body().getData();
                        // An HTTP 200 with empty data builds no tabs, and the pager stays without
                        // an adapter.
                        if (NotNull.isNotNull(mDataAll)) {
                            getNewsFragmentData(mDataAll);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CircleTypeModel>>> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络连接失败！");
            }
        });
    }

    /**
     * Only categories whose isShow equals 1 get a tab. For example, four categories flagged 1, 0,
     * 1, 1 produce three titles and three fragments. Each fragment receives its category's cardId
     * as a string under "NewsClassId".
     */
    private void getNewsFragmentData(List<CircleTypeModel> mDataAll) {
        if (NotNull.isNotNull(mDataAll)) {
            for (int i = 0; i < mDataAll.size(); i++) {
                if (mDataAll.get(i).getIsShow() == 1) {
                    mTitleResult.add(mDataAll.get(i).getCardName());
                    fragment = new NewsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("NewsClassId", mDataAll.get(i).getCardId() + "");
                    fragment.setArguments(bundle);
                    mFragment.add(fragment);
                }
            }
            pagerAdapter.setmData(mTitleResult);
            pagerAdapter.setmFragment(mFragment);
            newsViewPager.setAdapter(pagerAdapter);
            // Setting the limit to the page count keeps every tab's fragment alive; with the three
            // tabs above the limit is 3.
            newsViewPager.setOffscreenPageLimit(mFragment.size());
            newsTable.setupWithViewPager(newsViewPager);
            dismissProgressDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds only when the category manager started with request 300 reports result 301; any
        // other combination changes nothing.
        if (requestCode == 300 && resultCode == 301) {
            showProgressDialog(context, "正在加载数据中……");
            // This clears the previous list object, if any, before the reference is replaced with
            // a fresh list read from the database.
            if (mDataAll != null) {
                mDataAll.clear();
            }
            mDataAll = DemoDBManager.getInstance().getConvenientInfoList("news");
            if (NotNull.isNotNull(mDataAll)) {
                // The title and fragment lists are cleared and refilled rather than replaced, so
                // these are the same list objects earlier passed to setmData and setmFragment. If
                // the database returns no categories, they are left untouched and the old tabs
                // remain.
                mTitleResult.clear();
                mFragment.clear();
                if (NotNull.isNotNull(mDataAll)) {
                    for (int i = 0; i < mDataAll.size(); i++) {
                        if (mDataAll.get(i).getIsShow() == 1) {
                            mTitleResult.add(mDataAll.get(i).getCardName());
                            fragment = new NewsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("NewsClassId", mDataAll.get(i).getCardId() + "");
                            fragment.setArguments(bundle);
                            mFragment.add(fragment);
                        }
                    }
                    // The adapter is notified after both lists are rebuilt, so titles and
                    // fragments still line up by index.
                    pagerAdapter.notifyDataSetChanged();
                }
            }
            // Dismissed whether or not any categories were found, so the dialog never stays open
            // after a reload.
            dismissProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy to drop the pager's child page views along with the
        // activity.
        newsViewPager.removeAllViews();
    }

}
