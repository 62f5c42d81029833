/*
 * Shows the current user's published used-car listings in a paged list with pull-to-refresh and
 * load-more. getFindList requests one page and appends the results to the shared list. setAdapter
 * wraps that list in an adapter it builds once and afterwards only notifies. onLoadMore advances
 * the page counter, while onRefresh and the update event reset it to 1; a request that yields
 * nothing or fails steps it back. EventBus is registered in initView and unregistered in
 * onDestroy, and tapping an item opens the detail screen with that item's id and state.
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
import dorvatra.xinchang.model.AppUserOldCarVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class MyReleaseOldCarActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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
     * This is the 1-based number of the page last requested. It is sent as a string, so page 3
     * goes out as "3".
     */
    private int page = 1;
    private String pageSize = "20";

    /**
     * Holds every item loaded so far, across all pages. The adapter and onItemClick read this same
     * instance, so list view positions index into it directly.
     */
    private ArrayList<AppUserOldCarVo> list;
    private CommonAdapter<AppUserOldCarVo> mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_release_old_car;
    }

    @Override
    protected void initView() {
        // The list is created here so the request callbacks and the event handler always have a
        // list to add to and check.
        list = new ArrayList<AppUserOldCarVo>();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void secondHandEventBus(EventMessage message) {
        // Reloads after the listings change. An empty list may mean an earlier empty result turned
        // off both gestures, so they are turned back on and page 1 is fetched directly. Otherwise
        // startRefresh runs onRefresh, which clears the list before reloading page 1.
        if (message.getType() == EventMessage.MY_OLDRELEASE_LIST_UPDATE) {
            // 启动刷新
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
    protected void initValues() {
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyReleaseOldCarActivity.this, OldCarEditorActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        getFindList("" + page, pageSize);
        //设置下拉刷新、上拉加载
        initXRefreshView();
    }


    public void getFindList(String pages, String pageSize) {
        // Asks the service for the current user's listings, passing a fixed "1" along with the
        // page number and page size.
        Call<JsonResultBase<List<AppUserOldCarVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getReleaseOldCarList(DemoHelper.getInstance().getCurrentUsernName(), "1", pages, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<AppUserOldCarVo>>>() {

            @Override
            public void onResponse(Call<JsonResultBase<List<AppUserOldCarVo>>> call, Response<JsonResultBase<List<AppUserOldCarVo>>> response) {
                // The loading overlay is hidden whatever the outcome of the request.
                loading_layout.setVisibility(View.GONE);
                // Data is used only when both the HTTP status and the code inside the body are
                // 200.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            // Pages are appended, never replaced. onRefresh is what clears the
                            // list before page 1 is requested again.
                            list.addAll(response.body().getData());
                            setAdapter(list);
                            // A page shorter than 20 items is taken as the last one, so load-more
                            // is switched off. For example, a third page of 7 items ends paging,
                            // while a full page of 20 leaves load-more on.
                            if (response.body().getData().size() < 20) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // The page came back without data, so the counter steps back. If
                            // nothing is loaded at all, the empty view is shown and both gestures
                            // are disabled. Otherwise the loaded items stay, only load-more is
                            // disabled, and refresh remains available.
                            page--;
                            if (!NotNull.isNotNull(list)) {
                                empty_layout.setVisibility(View.VISIBLE);
                                mXRefreshView.setPullLoadEnable(false);
                                mXRefreshView.setPullRefreshEnable(false);
                            } else {
                                setAdapter(list);
                                mXRefreshView.setPullLoadEnable(false);
                                mXRefreshView.setPullRefreshEnable(true);
                            }
                        }
                        // Both indicators are stopped because the same callback serves refresh and
                        // load-more.
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                    } else {
                        // A failed page is not counted. If the request for page 3 fails, the
                        // counter returns to 2, so the next load-more asks for page 3 again. The
                        // counter is never lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                        mXRefreshView.stopLoadMore();
                        mXRefreshView.stopRefresh();
                        ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                    }
                } else {
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<AppUserOldCarVo>>> call, Throwable t) {
                loading_layout.setVisibility(View.GONE);
                if (page > 1) {
                    page--;
                }
                mXRefreshView.stopLoadMore();
                mXRefreshView.stopRefresh();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    public void setAdapter(final List<AppUserOldCarVo> list) {
        // The adapter is built once around the list passed in. Every caller passes the activity's
        // own list, so later calls only need notifyDataSetChanged to show items that were
        // appended.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<AppUserOldCarVo>(context,
                    list,
                    R.layout.listitem_old_car) {
                @Override
                public void convert(ViewHolder helper, AppUserOldCarVo item) {
                    helper.setText(R.id.text_my_release_name, item.getTitle());
                    // isTop 1 takes priority, so a promoted item shows the promoted label whatever
                    // its state. Otherwise state 2, 0 and 1 pick the rejected, pending and
                    // published labels and colors. Any other state value sets neither text.
                    if (item.getIsTop() == 1) {
                        helper.setText(R.id.text_release_time, item.getAddTime());
                        helper.setText(R.id.text_release_state, "已推广发布");
                        ((TextView) helper.getView(R.id.text_release_time)).setTextColor(ColorStateList.
                                valueOf(MyReleaseOldCarActivity.this.context.getResources().getColor(R.color.hint)));
                        ((TextView) helper.getView(R.id.text_release_state)).setTextColor(MyReleaseOldCarActivity.this.context.getResources().
                                getColor(R.color.friend_circle_tab_green_color));
                    } else if (item.getState() == 2) {
                        helper.setText(R.id.text_release_time, item.getAddTime());
                        ((TextView) helper.getView(R.id.text_release_time)).setTextColor(MyReleaseOldCarActivity.this.context.getResources().
                                getColor(R.color.organ_color));
                        helper.setText(R.id.text_release_state, "审核未通过");
                    } else if (item.getState() == 0) {
                        helper.setText(R.id.text_release_time, item.getAddTime());
                        helper.setText(R.id.text_release_state, "正在审核中");
                        ((TextView) helper.getView(R.id.text_release_time)).setTextColor(MyReleaseOldCarActivity.this.context.getResources().
                                getColor(R.color.organ_color));
                    } else if (item.getState() == 1) {
                        helper.setText(R.id.text_release_time, item.getAddTime());
                        helper.setText(R.id.text_release_state, "已发布");
                        ((TextView) helper.getView(R.id.text_release_time)).setTextColor(MyReleaseOldCarActivity.this.context.getResources().
                                getColor(R.color.hint));
                        ((TextView) helper.getView(R.id.text_release_state)).setTextColor(MyReleaseOldCarActivity.this.context.getResources().
                                getColor(R.color.hint));
                    }

                }
            };
            listView.setAdapter(mAdapter);

        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initXRefreshView() {

        // Auto-refresh is off because initValues already requests page 1. Load-more fires on its
        // own when the list is scrolled to its end.
        mXRefreshView.setAutoRefresh(false);

        mXRefreshView.setAutoLoadMore(true);

        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSlience) {

                // The counter advances before the request so that it targets the next page. An
                // empty or failed response steps it back.
                page++;
                getFindList("" + page, pageSize);

            }

            @Override
            public void onRefresh() {
                // Refresh re-enables load-more, which a short or empty page may have turned off.
                // It clears the items so that page 1 replaces them rather than being added after
                // them, and notifies the adapter right away so stale rows are not shown.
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

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, OldCarActivity.class);
        // position indexes list directly because the adapter shows this same list and no header
        // rows are added.
        String carID = String.valueOf(list.get(position).getOldCarId());
        intent.putExtra("carId", carID);
        String state = String.valueOf(list.get(position).getState());
        intent.putExtra("state", state);
        startActivity(intent);
    }
}
