/*
 * Shows a paged list of meet-up offers for the code passed as the "pCd" extra, under the title
 * from the "titleName" extra. One shared map carries page, pageSize and pCd into getMeetList.
 * initValues requests the first page, pull-to-refresh starts again at page 1, and load-more asks
 * for the next page. Each reply is appended to mFindData, which the adapter shows, so the page
 * counter, the row list and the pull-load switch change together. Tapping a row opens that user's
 * profile.
 */
package dorvatra.xinchang.activity.page3;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.model.FindMeDetailModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 圈子约见列表界面
 */
public class CityCircleMeetDetailInfo extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Found with findViewById in initView, unlike mXRefreshView, which is bound.
     */
    ListView listView;
    TitleView titleView;
    private String pCd;
    /**
     * This is the last requested page. Load-more adds 1, refresh resets it to 1, and an empty page
     * or a failed request steps it back by 1.
     */
    private int page = 1;
    private String pageSize = "15";
    /**
     * One map is reused for every request, and each caller overwrites its entries before sending.
     */
    private HashMap<String, String> map;

    private CommonAdapter<FindMeDetailModel> mListAdapter;
    /**
     * Holds every loaded row in page order. The adapter is built over this list, so adding to it
     * or clearing it changes the rows shown after a notify.
     */
    private ArrayList<FindMeDetailModel> mFindData;

    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_circle_msg;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.list_circle_msg);
        titleView = (TitleView) findViewById(R.id.title_bar);
        // Created here because getMeetList appends to it and onRefresh clears it.
        mFindData = new ArrayList<>();
    }

    @Override
    protected void initValues() {
        pCd = getIntent().getStringExtra("pCd");
        String titleName = getIntent().getStringExtra("titleName");
        titleView.setTitleText(titleName);
        titleView.removeRightBtn();
        map = new HashMap<String, String>();
        map.put("page", "" + page);
        map.put("pageSize", pageSize);
        map.put("pCd", pCd);
        // The first page is requested here, before the refresh listener below is installed.
        getMeetList(map);
        initXRefreshView();
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);
    }

    private void getMeetList(HashMap<String, String> map) {
        Call<JsonResultBase<List<FindMeDetailModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getFindMeList(map);
        call.enqueue(new retrofit2.Callback<JsonResultBase<List<FindMeDetailModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<FindMeDetailModel>>> call, Response<JsonResultBase<List<FindMeDetailModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            // A non-empty page is appended and then shown through setAdapter,
                            // which creates the adapter for the first rows and only notifies after
                            // that.
                            mFindData.addAll(response.body().getData());
                            setAdapter(mFindData);
                        } else {
                            // An empty page steps the counter back and turns pull-to-load off
                            // until the next refresh. For example, with pages 1 and 2 loaded,
                            // load-more asks for 3, gets nothing, and page returns to 2.
                            page--;
                            // When there are no rows at all, the adapter is detached and set to
                            // null, so the empty view shows and the next data builds a new
                            // adapter.
                            if (!NotNull.isNotNull(mFindData)) {
                                listView.setAdapter(null);
                                mListAdapter = null;
                                setEmptyView(listView, "这里什么都没有哦", R.drawable.bg_nothing_notice);
                            }
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        // Both indicators are stopped because either a refresh or a load-more may
                        // have started this request.
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                    } else {
                        // A body code other than 200 also steps the page back and shows the
                        // message from the body.
                        page--;
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    page--;
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<FindMeDetailModel>>> call, Throwable t) {
                // Stepping back after a failure makes the next load-more request the same page
                // again.
                page--;
                mXRefreshView.stopLoadMore();
                mXRefreshView.stopRefresh();
                ToastUtil.showShortToast(CityCircleMeetDetailInfo.this, "请检查您的网络连接");
            }
        });
    }

    public void setAdapter(List<FindMeDetailModel> list) {
        // The adapter is created over the first list passed in, and again after the empty view
        // detached it. Other calls only notify, so a
        // different list passed later is not shown.
        if (mListAdapter == null) {
            mListAdapter = new CommonAdapter<FindMeDetailModel>(CityCircleMeetDetailInfo.this,
                    list, R.layout.listitem_friend_meet_up_with) {
                @Override
                public void convert(ViewHolder helper, FindMeDetailModel item) {
                    helper.setImageFormUrl(R.id.img_user_head_port, item.getUserImage(), true);
                    helper.setText(R.id.text_user_name, item.getNickName());
                    helper.setText(R.id.text_user_price, "服务费:" + item.getPrice() + "元/次");
                    helper.setText(R.id.text_user_label, item.getClassName());
                    helper.setText(R.id.text_user_describe, item.getDescribe());
                }
            };
            listView.setAdapter(mListAdapter);
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 增加一个自定义的刷新头部
     */
    private void initXRefreshView() {
        // Refresh does not start on its own, because initValues already requests the first page.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                // The counter moves before the request, so an empty or failed reply has to step it
                // back.
                page++;
                map.put("page", "" + page);
                map.put("pageSize", pageSize);
                map.put("pCd", pCd);
                getMeetList(map);
            }

            @Override
            public void onRefresh() {
                mXRefreshView.startRefresh();
                // Pull-to-load is turned back on, since an earlier empty page may have turned it
                // off.
                mXRefreshView.setPullLoadEnable(true);
                // Clearing the shared list and notifying empties the visible rows before page 1
                // arrives, so the new results are not appended to the old ones.
                mFindData.clear();
                if (mListAdapter != null) {
                    mListAdapter.notifyDataSetChanged();
                }
                page = 1;
                map.put("page", "" + page);
                map.put("pageSize", pageSize);
                map.put("pCd", pCd);
                //加载数据完成以后，关闭下拉刷新控件
                getMeetList(map);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, UserInfoDetailActivity.class);
        // position indexes mFindData directly because that is the list the adapter was built over.
        intent.putExtra("pAd", mFindData.get(position).getUserId());
        startActivity(intent);
    }
}
