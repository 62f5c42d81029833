/*
 * Hosts six tab screens in one container and keeps at most one of them visible. Each tab's
 * fragment is created on its first selection by createTab and added under the tag "tab"+index;
 * after that it is only hidden or shown, so mFragments and mCurrent together mirror what the
 * fragment manager holds. showTab is the single path that changes the visible tab, and it also
 * marks the selected tab button and toggles the filter button. That filter button opens
 * FriendFindScreenActivity, and onActivityResult passes the returned sex, spaceHour and goalId to
 * the find tab's updateList.
 */
package dorvatra.xinchang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import dorvatra.xinchang.activity.page3.FriendFindScreenActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.fragment.CityCircleFindFragment;
import dorvatra.xinchang.fragment.CityCircleInsideFragment;
import dorvatra.xinchang.fragment.CityCircleMeetFragment;
import dorvatra.xinchang.fragment.ConvenientService;
import dorvatra.xinchang.fragment.HomePagerFragment;
import dorvatra.xinchang.fragment.PersonCenterFragment;

/**
 * Main screen: hosts the six tab fragments and switches between them with show/hide, so each
 * keeps its state and gets onHiddenChanged. The people filter of the find tab returns here.
 */
public class MainActivity extends BaseActivity {

    /**
     * Index of the find tab in mTabIds and mFragments, and also the request code for the filter
     * screen, so onActivityResult can match the answer.
     */
    private static final int TAB_FIND = 2;
    /** FriendFindScreenActivity answers with this result code. */
    private static final int RESULT_FILTER = 1000;
    /**
     * The order of these ids fixes the tab indices 0 to 5, which must line up with the cases in
     * createTab.
     */
    private final int[] mTabIds = {R.id.tab_home, R.id.tab_circle, R.id.tab_find, R.id.tab_meet,
            R.id.tab_service, R.id.tab_person};
    /**
     * Parallel to mTabIds and filled lazily; a null slot means that tab's fragment has not been
     * created by this instance.
     */
    private final Fragment[] mFragments = new Fragment[mTabIds.length];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int mCurrent = -1;
    private View btnFilter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        btnFilter = findViewById(R.id.btn_filter);
    }

    @Override
    protected void initValues() {
        // mCurrent is still -1 here, so this first call adds the home fragment rather than showing
        // it.
        showTab(0);
    }

    @Override
    protected void initListeners() {
        for (int id : mTabIds) {
            findViewById(id).setOnClickListener(this);
        }
        btnFilter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_filter) {
            startActivityForResult(new Intent(context, FriendFindScreenActivity.class), TAB_FIND);
            return;
        }
        // Maps a tab button's view id to its index; an id not in mTabIds changes nothing.
        for (int i = 0; i < mTabIds.length; i++) {
            if (mTabIds[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Index 5 and any value outside 0 to 4 fall to the default case and give PersonCenterFragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomePagerFragment();
            case 1:
                return new CityCircleInsideFragment();
            case 2:
                return new CityCircleFindFragment();
            case 3:
                return new CityCircleMeetFragment();
            case 4:
                return new ConvenientService();
            default:
                return new PersonCenterFragment();
        }
    }

    public void showTab(int index) {
        // Reselecting the visible tab returns at once, so no transaction is built.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The old tab is hidden, not removed, so it keeps its views and state and can be shown
        // again.
        if (mCurrent >= 0) {
            ft.hide(mFragments[mCurrent]);
        }
        // First visit to this tab: create it and add it with a tag, e.g. "tab2" for the find tab,
        // which onActivityResult uses to look it up again.
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            ft.add(R.id.main_content, mFragments[index], "tab" + index);
        } else {
            ft.show(mFragments[index]);
        }
        // Lets the switch commit even after the activity's state was saved, accepting that this
        // change may be lost on restore.
        ft.commitAllowingStateLoss();
        mCurrent = index;
        // Exactly one tab button ends up selected, the one at index.
        for (int i = 0; i < mTabIds.length; i++) {
            findViewById(mTabIds[i]).setSelected(i == index);
        }
        btnFilter.setVisibility(index == TAB_FIND ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the filter screen's answer: request code 2, result code 1000 and a non-null
        // intent.
        if (requestCode == TAB_FIND && resultCode == RESULT_FILTER && data != null) {
            // The array slot can be empty while the manager still holds the fragment, for example
            // after recreation, so it is looked up by its tag.
            if (mFragments[TAB_FIND] == null) {
                mFragments[TAB_FIND] = getSupportFragmentManager().findFragmentByTag("tab" + TAB_FIND);
            }
            // Nothing to update when the find tab does not exist or holds another type.
            if (!(mFragments[TAB_FIND] instanceof CityCircleFindFragment)) {
                return;
            }
            ((CityCircleFindFragment) mFragments[TAB_FIND]).updateList(data.getStringExtra("sex"),
                    data.getStringExtra("spaceHour"), data.getStringExtra("goalId"));
        }
    }
}
