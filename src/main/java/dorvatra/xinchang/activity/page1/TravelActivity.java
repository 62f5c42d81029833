/*
 * Shows a paged list of scenic areas fetched from a remote service, with pull-to-refresh and
 * load-more at the bottom. initValues shows a progress dialog, requests page 1 and configures the
 * refresh view, and each asynchronous response appends to the shared mData list. The adapter is
 * built over that same list, so later updates only need notifyDataSetChanged. The page counter is
 * raised before a load-more request and lowered again when a page comes back empty or fails, while
 * refresh clears the list and resets the counter to 1. Tapping a row opens the detail screen for
 * that row's id.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.model.ScenicAreaModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * @Desc ：景区
 */
public class TravelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds every page loaded so far. Item clicks index into it by list position, and refresh
     * empties it in place rather than replacing it, so the adapter keeps seeing the same instance.
     */
    private List<ScenicAreaModel> mData;
    private CommonAdapter<ScenicAreaModel> mAdapter;
    /**
     * Number of the most recently requested page, starting at 1 and sent as a string.
     */
    private int page = 1;
    private String pageSize = "20";

    @Bind(R.id.list_tourism) ListView listTourism;
    @Bind(R.id.xrefresh_view) XRefreshView mXRefreshView;
    @Bind(R.id.empty_layout) RelativeLayout empty_layout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tourism;
    }

    @Override
    protected void initView() {
        this.mData = new ArrayList<>();
    }

    @Override
    protected void initValues() {
        showProgressDialog(context, "正在加载中....");
        getFindList("" + page, pageSize);
        initXRefreshView();
    }

    /*
    * 获取景区列表
     */
    public void getFindList(String pages, String pageSize) {
        // Each call sends the current time in milliseconds along with the page number and page
        // size.
        Call<JsonResultBase<List<ScenicAreaModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getShopScenicArea(System.currentTimeMillis(), pages, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<ScenicAreaModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ScenicAreaModel>>> call, Response<JsonResultBase<List<ScenicAreaModel>>> response) {
                // Success needs both the HTTP status and the code in the response body to be 200.
                // Any other result dismisses the dialog and disables load-more.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        dismissProgressDialog();
                        // When a page has no data, it is treated as the end of the list. page--
                        // undoes the increment from onLoadMore, so after loading page 3 and
                        // getting nothing back, page returns to 2.
                        if (NotNull.isNotNull(response.body().getData())) {
                            mData.addAll(response.body().getData());
                            empty_layout.setVisibility(View.GONE);
                            setAdapter(mData);
                        } else {
                            page--;
                            // The empty layout is shown only when NotNull rejects the accumulated
                            // list, so an empty later page keeps the rows already shown.
                            if (!NotNull.isNotNull(mData)) {
                                empty_layout.setVisibility(View.VISIBLE);
                            }
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                    } else {
                        dismissProgressDialog();
                        mXRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    dismissProgressDialog();
                    mXRefreshView.setPullLoadEnable(false);
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ScenicAreaModel>>> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, t.getMessage());
                // A failed request also rolls page back. For example, a load-more from 2 to 3 that
                // fails leaves page at 2, and the next load-more asks for 3 again.
                page--;
                // With nothing loaded yet, the list gets an error empty view and load-more is
                // turned off. Otherwise only the load-more footer is stopped.
                if (mData.size() == 0) {
                    setEmptyView(listTourism, "服务器连接失败", R.drawable.bg_nothing_notice);
                    mXRefreshView.setPullLoadEnable(false);
                } else {
                    mXRefreshView.stopLoadMore(true);
                }
                mXRefreshView.stopRefresh();
            }
        });
    }

    /**
     * The first call creates the adapter over the given list and attaches it to the ListView.
     * Later calls only notify it, because the shown callers always pass mData, whose contents have
     * already changed.
     */
    public void setAdapter(List<ScenicAreaModel> mData) {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<ScenicAreaModel>(context, mData, R.layout.activity_trave_ditale) {
                // Fills one row with the item's title, the image loaded from its URL, and its
                // three counts turned into strings.
                @Override
                public void convert(ViewHolder helper, ScenicAreaModel item) {
                    helper.setText(R.id.tv_title_top, item.getTitle());
                    helper.setImageFormUrl(R.id.image_famous_pic, item.getImagePath());
                    helper.setText(R.id.text_famous_zan, "" + item.getGreatNum());
                    helper.setText(R.id.text_famous_shard, "" + item.getCount());
                    helper.setText(R.id.text_famous_count, "" + item.getVisitNum());
                }
            };
            listTourism.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initXRefreshView() {
        // 进入界面时不自动刷新
        mXRefreshView.setAutoRefresh(false);
        // 滑到底部时自动加载更多
        mXRefreshView.setAutoLoadMore(true);
        // 设置刷新完成以后，headerview固定的时间
        mXRefreshView.setPinnedTime(1000);

        // Replaces the default pull header with the app's own header view.
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                // The counter is raised before the request so the request asks for the next page.
                // The response callbacks lower it again if that page turns out empty or fails.
                page++;
                getFindList(page + "", pageSize);
            }

            @Override
            public void onRefresh() {
                // Load-more is re-enabled because an earlier end of data or error may have
                // switched it off. The list is cleared and the adapter notified before the reload,
                // so the old rows disappear instead of being added to.
                mXRefreshView.setPullLoadEnable(true);
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                page = 1;
                getFindList(page + "", pageSize);
            }
        });
    }

    @Override
    protected void initListeners() {
        listTourism.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, TravelDetailActivity.class);
        // The position indexes mData directly, and the id is passed as a string under the key
        // "ravelId".
        intent.putExtra("ravelId", "" + mData.get(position).getScenicAreaId());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key dismisses any open progress dialog before finishing. False is returned for
        // every key, so no key event is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissProgressDialog();
            finish();
        }
        return false;
    }

}
