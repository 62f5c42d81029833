/*
 * Shows the current user's published house listings in a paged list with pull-to-refresh and
 * load-more. initView creates the list and registers for EventBus messages, and initValues sets up
 * the title, loads page 1 and configures the refresh view. getFindList sends an asynchronous
 * request for one page and appends what comes back to the shared list, which setAdapter shows. The
 * page counter moves up on load-more, back to 1 on refresh or on an update message, and down again
 * when a page returns no data or fails. Tapping a row opens HouseActivity for that listing.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.UserPublishHouseVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class MyReleaseHouseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.release_old_car_listView)
    ListView listView;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    /**
     * Built on the first non-empty page by setAdapter and null until then, which is why onRefresh
     * checks it before notifying.
     */
    private CommonAdapter<UserPublishHouseVo> mAdapter;
    /**
     * Holds the items of every page loaded so far; appends, clears and taps all go through this
     * one field, and setAdapter is always passed it.
     */
    private ArrayList<UserPublishHouseVo> list;
    /**
     * One-based number of the last page requested. When a request returns no data or fails it is
     * moved back, so the next load-more asks for the same page again: page 3 comes back empty,
     * page becomes 2, and the next load-more requests 3 again.
     */
    private int page = 1;
    /**
     * Sent as text; onResponse tests the returned count against the literal 20 to decide whether
     * more pages exist.
     */
    private String pageSize = "20";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_release_old_car;
    }

    @Override
    protected void initView() {
        list=new ArrayList<>();
        EventBus.getDefault().register(this);
    }
    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void secondHandEventBus(EventMessage message) {
        if (message.getType() == EventMessage.MY_OLDRELEASE_LIST_UPDATE) {
            // With nothing shown, the screen may be showing the empty layout with load-more
            // disabled, so both are undone and page 1 is fetched directly. When rows are shown, a
            // refresh is started on the refresh view instead.
            if (list != null && list.size() == 0) {
                empty_layout.setVisibility(View.GONE);
                mXRefreshView.setPullRefreshEnable(true);
                mXRefreshView.setPullLoadEnable(true);
                page = 1;
                getFindList("" + page, pageSize);
            } else {
                mXRefreshView.startRefresh();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so EventBus stops delivering messages to an
        // activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initValues() {
        titleView.setTitleText("我发布的房产");
        // The right title button opens the editor screen for publishing a listing.
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyReleaseHouseActivity.this, MyReleaseHouseEditorActivity.class);
                startActivity(intent);
            }
        });
        // First load of page 1; auto-refresh is turned off in initXRefreshView, so this call is
        // what fills the screen on open.
        getFindList("" + page, pageSize);
        initXRefreshView();
    }

    /**
     * 获取列表数据
     */
    public void getFindList(String pages, String pageSize) {
        // Asks for the current user's listings, giving the page number and page size as strings;
        // enqueue returns at once and the outcome arrives in one of the two callbacks below.
        Call<JsonResultBase<List<UserPublishHouseVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getReleaseHouseList(DemoHelper.getInstance().getCurrentUsernName(), pages,pageSize);
        call.enqueue(new Callback<JsonResultBase<List<UserPublishHouseVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<UserPublishHouseVo>>> call, Response<JsonResultBase<List<UserPublishHouseVo>>> response) {
                loading_layout.setVisibility(View.GONE);
                // Two checks: the HTTP status first, then the code carried in the response body.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            // Appends to the list rather than replacing it; a refresh has already
                            // cleared the list, so page 1 starts it afresh.
                            list.addAll(response.body().getData());
                            setAdapter(list);
                            // A page shorter than 20 items is taken as the last one, so load-more
                            // is turned off. For example, 13 items end paging and 20 items leave
                            // it on.
                            if (response.body().getData().size() < 20) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // No data: the page number is rolled back, and the empty layout is
                            // shown only when NotNull reports the accumulated list as not set.
                            page--;
                            if (!NotNull.isNotNull(list)) {
                                empty_layout.setVisibility(View.VISIBLE);
                            }
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                    } else {
                        mXRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    mXRefreshView.setPullLoadEnable(false);
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
                // Runs after every branch above, so the refresh and load-more indicators are ended
                // whatever the outcome.
                onRefreshComplete();
                mXRefreshView.stopLoadMore(true);
            }
            @Override
            public void onFailure(Call<JsonResultBase<List<UserPublishHouseVo>>> call, Throwable t) {
                // Network or parsing failure: the page is rolled back so the failed page is asked
                // for again next time.
                loading_layout.setVisibility(View.GONE);
                ToastUtil.showShortToast(context, t.getMessage());
                page--;
                // With nothing loaded, an empty view with the failure text replaces the list and
                // load-more is disabled; otherwise the rows stay and load-more is only finished,
                // so the user can try again.
                if (list.size() == 0) {
                    setEmptyView(listView, "服务器连接失败", R.drawable.bg_nothing_notice);
                    mXRefreshView.setPullLoadEnable(false);
                } else {
                    mXRefreshView.stopLoadMore(true);
                }
                onRefreshComplete();
            }
        });
    }

    private void initXRefreshView() {
        // Refresh is not started automatically because initValues already loads page 1; load-more
        // is set to run automatically.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                // Moves to the next page before requesting it; a failure or empty reply moves it
                // back.
                page++;
                getFindList("" + page, pageSize);
            }
            @Override
            public void onRefresh() {
                // Refresh starts paging over: load-more is re-enabled in case the last page had
                // disabled it, the rows are cleared on screen at once, and page 1 is fetched
                // again.
                mXRefreshView.setPullLoadEnable(true);
                list.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                page = 1;
                getFindList("" + page, pageSize);
            }
        });
    }

    /**
     * 清除加载动画
     */
    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }

    /**
     * The adapter is built and attached only on the first call; later calls only notify it, so the
     * list argument is used only when the adapter is created.
     */
    public void setAdapter(List<UserPublishHouseVo> list) {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<UserPublishHouseVo>(context, list, R.layout.listitem_old_car) {
                @Override
                public void convert(ViewHolder helper, UserPublishHouseVo item) {
                    helper.setText(R.id.text_my_release_name,item.getTitle());
                    // A promoted item (isTop 1) takes precedence over its state. Otherwise state
                    // 2, 0 and 1 each get their own label and colours, and any other state value
                    // sets only the title.
                    if (item.getIsTop()==1){
                        helper.setText(R.id.text_release_time,item.getAddTime());
                        helper.setText(R.id.text_release_state,"已推广发布");
                        ((TextView)helper.getView(R.id.text_release_time)).setTextColor(ColorStateList.valueOf(MyReleaseHouseActivity.this.context.getResources().getColor(
                                R.color.hint)));
                        ((TextView)helper.getView(R.id.text_release_state)).setTextColor(MyReleaseHouseActivity.this.context.getResources().getColor(
                                R.color.friend_circle_tab_green_color));
                    }else if (item.getState() ==2) {
                       helper.setText(R.id.text_release_time,item.getAddTime());
                        ((TextView)helper.getView(R.id.text_release_time)).setTextColor(MyReleaseHouseActivity.this.context.getResources().getColor(
                                R.color.organ_color));
                        ((TextView)helper.getView(R.id.text_release_state)).setTextColor(MyReleaseHouseActivity.this.context.getResources().getColor(
                                R.color.organ_color));
                        helper.setText(R.id.text_release_state, "未通过审核");
                    } else if (item.getState() == 0) {
                        helper.setText(R.id.text_release_time,item.getAddTime());
                        helper.setText(R.id.text_release_state, "正在审核中");
                        ((TextView)helper.getView(R.id.text_release_time)).setTextColor(MyReleaseHouseActivity.this.context.getResources().getColor(
                                R.color.organ_color));
                        ((TextView)helper.getView(R.id.text_release_state)).setTextColor(MyReleaseHouseActivity.this.context.getResources().getColor(
                                R.color.red));
                    } else if (item.getState() == 1) {
                        helper.setText(R.id.text_release_time,item.getAddTime());
                        helper.setText(R.id.text_release_state, "已发布");
                        ((TextView)helper.getView(R.id.text_release_time)).setTextColor(MyReleaseHouseActivity.this.context.getResources().getColor(
                                R.color.hint));
                        ((TextView)helper.getView(R.id.text_release_state)).setTextColor(MyReleaseHouseActivity.this.context.getResources().getColor(
                                R.color.black));
                    }
                }
            };
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListeners() {
        // Row taps go to onItemClick below.
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the accumulated list; the house id is passed as a string and the
        // state as an int to HouseActivity.
        if (NotNull.isNotNull(list)) {
            Intent intent = new Intent(this, HouseActivity.class);
            String houseID=String.valueOf(list.get(position).getHouseId());
            intent.putExtra("houseId", houseID);
            intent.putExtra("state",list.get(position).getState());
            startActivity(intent);
        }
    }
}
