/*
 * Shows a banner pager above a paged list of user skill listings, both loaded with Retrofit calls.
 * initValues builds the first request map, fetches the banners through getFindMeMenu, configures
 * refresh_view and may start a refresh. The listener from initListener rebuilds the map for a
 * pull-refresh (page 1) or a load-more (next page) and hands it to getMeetList. getMeetList fills
 * mFindData, which setAdapter shares with the list adapter, and switches paging on or off from the
 * size of the returned page. Taps open the skill-release screen (or login when no user name is
 * set) or the detail screen of the tapped row's user.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.ReleaseSkillsActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.adapter.CircleMeetAdapter;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.FindMeClassVo;
import dorvatra.xinchang.model.FindMeDetailModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class CityCircleMeetFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener{
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.friend_meet_listView)
    ListViewMeasure friendMeetListView;
    @Bind(R.id.friend_fragment_circle_dot_lay)
    LinearLayout dotLayout;
    @Bind(R.id.friend_fragment_view_red_poin)
    View viewRedPoint;

    /**
     * Holds the root inflated in initView.
     */
    View view;

    /**
     * page is 1-based and goes up by one on each load-more. pageSize also decides when paging
     * stops: a page of fewer than 20 rows turns load-more off.
     */
    private int page = 1, pageSize = 20;
    /**
     * Only used to gate startRefresh in initValues; it is private and nothing in this class
     * reassigns it.
     */
    private String classId = "0";
    /**
     * Set by onRefresh so that the next response clears mFindData before appending, instead of
     * adding to the old rows.
     */
    private boolean isPullRefresh = false;

    /**
     * 轮播广告
     */
    private CircleMeetAdapter adapter;
    private List<FindMeClassVo> bannerList;
    @Bind(R.id.btn_release_skills)
    ImageView btnRelease;

    /**
     * Query parameters page, pageSize and pCd; every request path builds a fresh map rather than
     * editing this one.
     */
    private HashMap<String, String> map;

    /**
     * The same list object is handed to mListAdapter, so it is only mutated in place and never
     * replaced.
     */
    private List<FindMeDetailModel> mFindData;
    private CommonAdapter<FindMeDetailModel> mListAdapter;

    private Intent intent;
    @Bind(R.id.scrollView)
    ScrollView mscrollView;
    @Bind(R.id.refresh_view)
    XRefreshView refresh_view;
    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout's root layout parameters are not applied here.
        view = inflater.inflate(R.layout.framment_friend_meet, null);
        return view;
    }

    @Override
    protected void initValues() {
        map = new HashMap<>();
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        map.put("pCd", "0");
        mFindData = new ArrayList<>();
        getFindMeMenu();

        refresh_view.setPinnedTime(1000);
        refresh_view.setCustomHeaderView(new XctRefreshViewHeader(getActivity()));
        refresh_view.setAutoLoadMore(true);

        refresh_view.setMoveForHorizontal(true);
        // The refresh starts only after getFindMeMenu has been enqueued, so both requests run side
        // by side.
        if(NotNull.isNotNull(classId)) {
         refresh_view.startRefresh();
        }

    }

    @Override
    protected void initListener() {
        btnRelease.setOnClickListener(this);
        friendMeetListView.setOnItemClickListener(this);
        refresh_view.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                isPullRefresh = true;
                // Resetting to page 1 and setting isPullRefresh before the request makes the
                // response replace the list rather than extend it.
                page = 1;
                map = new HashMap<>();
                map.put("page", page + "");
                map.put("pageSize", pageSize + "");
                map.put("pCd", "0");
                getMeetList(map);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // page moves forward before the request; onFailure steps it back. For example, a
                // failed load of page 3 leaves page at 2, so the next load-more asks for page 3
                // again.
                page++;
                map = new HashMap<>();
                map.put("page", page + "");
                map.put("pageSize", pageSize + "");
                map.put("pCd", "0");
                getMeetList(map);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled here, so false is always returned.
        return false;
    }

    /**
     * 配置广告链接
     */
    private void initAdViewPage() {

        adapter = new CircleMeetAdapter(mContext,bannerList);
        // Clears the pager's old page views before the new adapter is set when the banners are
        // loaded again.
        viewpager.removeAllViewsInLayout();
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Moves viewRedPoint along the dots in step with the scroll offset, so the
                // indicator follows the drag rather than jumping on selection.
                adapter.slideCircleDot(position, positionOffset, positionOffsetPixels, viewRedPoint);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Fills dotLayout with one dot per banner, using the adapter built from bannerList above.
        adapter.initCircleDot(dotLayout);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            //发布技能
            case R.id.btn_release_skills:
                // A non-empty current user name counts as logged in; otherwise the login screen
                // opens instead of the release screen.
                if(NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName())){
                    intent = new Intent(mContext, ReleaseSkillsActivity.class);
                }else {
                    intent= new Intent(mContext, LoginActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent = new Intent(mContext, UserInfoDetailActivity.class);
        // position indexes mFindData directly, which holds the rows in the same order the adapter
        // shows them.
        intent.putExtra("pAd",mFindData.get(position).getUserId());
        startActivity(intent);
    }

    private void getFindMeMenu(){
        Call<JsonResultBase<List<FindMeClassVo>>> call1 = ServiceFactory.createServiceFrom(RequestApiService.class).getFindMeClassList();
        call1.enqueue(new Callback<JsonResultBase<List<FindMeClassVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<FindMeClassVo>>> call, Response<JsonResultBase<List<FindMeClassVo>>> response) {
                // Only an HTTP 200 with a non-null list builds the pager. Other statuses and
                // onFailure leave the pager without an adapter.
                if (response.code() == 200) {
                    bannerList = response.body().getData();
                    if(NotNull.isNotNull(bannerList)){
                       initAdViewPage();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<FindMeClassVo>>> call, Throwable t) {

            }
        });
    }


    private void getMeetList(HashMap<String,String> map){
        Call<JsonResultBase<List<FindMeDetailModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getFindMeList(map);
        call.enqueue(new Callback<JsonResultBase<List<FindMeDetailModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<FindMeDetailModel>>> call, Response<JsonResultBase<List<FindMeDetailModel>>> response) {
                // The clear runs before any status check, so a refresh that comes back with an
                // error still empties the list.
                if(isPullRefresh){
                    mFindData.clear();
                    if (mListAdapter != null) {
                        mListAdapter.notifyDataSetChanged();
                    }
                    isPullRefresh = false;
                }
                // Two checks apply: the HTTP status first, then the code inside the JSON body.
                if(response.code()==200){
                    if(response.body().getCode()==200){
                        if(NotNull.isNotNull(response.body().getData())){
                            mFindData.addAll(response.body().getData());
                            setAdapter();
                            // A short page stops paging. For example, 13 rows gives 13 < 20.
                            if(response.body().getData().size()<pageSize){
                                refresh_view.setPullLoadEnable(false);
                            }
                        }else{
                            // Null data with an empty list turns off both pull directions. If
                            // earlier pages exist, it only marks loading as complete.
                            setAdapter();
                            if(mFindData.size()==0){
                                refresh_view.setPullLoadEnable(false);
                                refresh_view.setPullRefreshEnable(false);
                            }else{
                                refresh_view.setLoadComplete(true);
                                ToastUtil.showLong(getActivity(),"数据全部加载完毕!");
                            }
                        }

                    }else{
                        refresh_view.setPullLoadEnable(false);
                        ToastUtil.showShortToast(mContext, "网络连接失败！");
                    }
                }else{
                    refresh_view.setPullLoadEnable(false);
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }
                // Both stop calls run on every response path, ending whichever gesture started the
                // request.
                refresh_view.stopRefresh();
                refresh_view.stopLoadMore(true);
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<FindMeDetailModel>>> call, Throwable t) {

                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
                if (t != null) {
                    ToastUtil.showShortToast(mContext, t.getMessage());
                }
                // isPullRefresh is not reset here, so after a failed refresh the next successful
                // response still clears the list first.
                page--;
                if (mFindData.size() == 0) {
                    refresh_view.setPullLoadEnable(false);
                } else {
                    refresh_view.stopLoadMore(true);
                }
                refresh_view.stopRefresh();
            }
        });
    }

    public void setAdapter() {
        // The adapter is created on the first call; later calls only notify it. This works because
        // mFindData is the same list object the adapter was built with.
        if (mListAdapter == null) {
            mListAdapter = new CommonAdapter<FindMeDetailModel>(mContext, mFindData, R.layout.listitem_friend_meet_up_with) {
                @Override
                public void convert(ViewHolder helper, FindMeDetailModel data) {
                    helper.setImageFormUrl(R.id.img_user_head_port, data.getUserImage(), true);
                    helper.setText(R.id.text_user_name, data.getNickName());
                    // Builds the price label from the model's price with the fixed text around it.
                    helper.setText(R.id.text_user_price, "服务:" + data.getPrice() + "元/次");
                    helper.setText(R.id.text_user_label, data.getClassName());
                    helper.setText(R.id.text_user_describe, data.getDescribe());
                }
            };
            friendMeetListView.setAdapter(mListAdapter);
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }
}
