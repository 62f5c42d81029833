/*
 * Shows a paged list of the users the current user follows, with pull-to-refresh, load-more,
 * tap-to-open profile and swipe-to-unfollow. getAttentionList is the single loader: page and
 * isPullRefresh decide whether a response replaces or extends mList, and a short page switches
 * load-more off. The adapter is built lazily on the first non-null data and is only notified after
 * that. An EventBus subscription, registered in initView and removed in onDestroy, restarts the
 * refresh when a BLACKLIST_FOCUS_UPDATE message arrives.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonSwipeAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.AppUserAttentionVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 我的关注类
 */
public class MyAttentionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.xrefresh_view)
    XRefreshView mXRefreshView;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;
    private ListView mListView;
    private TitleView titleView;
    private List<AppUserAttentionVo> mList;
    private CommonSwipeAdapter<AppUserAttentionVo> mAdapter;
    // 请求数据的pagesize
    private int pageSize = 20;
    /**
     * One-based page number to request next. onRefresh resets it to 1 and sets isPullRefresh, and
     * onLoadMore raises it before the request.
     */
    private int page = 1;
    //是否是下拉刷新
    private boolean isPullRefresh = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attention_layout;
    }

    @Override
    protected void initView() {
        // Looked up directly rather than bound; if list_circle_msg were absent, mListView would be
        // null and initListeners would fail.
        mListView = (ListView) findViewById(R.id.list_circle_msg);
        titleView = (TitleView) findViewById(R.id.title_bar);
        // Paired with the unregister in onDestroy; without that, the bus would keep holding the
        // destroyed activity.
        EventBus.getDefault().register(this);
        //没有网络
        if (!Tools.CheckNetworkState(context)) {
            nonetwork_layout.setVisibility(View.VISIBLE);
            mXRefreshView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(EventMessage msg) {
        // Delivered on the main thread so it may touch views. startRefresh runs the same onRefresh
        // path as a manual pull, reloading from page 1.
        if (msg.getType() == EventMessage.BLACKLIST_FOCUS_UPDATE) {
            mXRefreshView.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initValues() {
        // The list must exist before the first response arrives, since the callbacks and the
        // adapter both use it.
        mList = new ArrayList<>();
        initXRefreshView();
        getAttentionList();
    }

    private void initXRefreshView() {
        // A refresh starts only on a user pull or startRefresh, while reaching the bottom triggers
        // onLoadMore automatically.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(this));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                if (Tools.CheckNetworkState(MyAttentionActivity.this)) {
                    // Re-enable load-more and clear the complete flag, since a short or empty last
                    // page may have switched them off.
                    mXRefreshView.setPullLoadEnable(true);
                    mXRefreshView.setLoadComplete(false);
                    isPullRefresh = true;
                    page = 1; // 重新下拉刷新的时候 设置页码为 1
                    getAttentionList();
                } else {
                    // Stop the spinner at once when offline; otherwise the header would wait for a
                    // request that never starts.
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(MyAttentionActivity.this, "请检查网络连接!");
                }
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // There is no network check here; if the request fails, onFailure lowers page
                // again.
                page++;
                getAttentionList();
            }
        });
    }

    @Override
    protected void initListeners() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(context, UserInfoDetailActivity.class);
        // 关注的用户id
        it.putExtra("pAd", mList.get(position).getAttentionUserId() + "");
        startActivity(it);
    }

    /**
     * 请求关注用户列表
     */
    private void getAttentionList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pUi", DemoHelper.getInstance().getCurrentUsernName());
        // page and pageSize go as strings. For example, the second load-more sends page 3 with
        // pageSize 20.
        map.put("pSd", "" + 1);
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase<List<AppUserAttentionVo>>> call = service.getBlackList(map);
        call.enqueue(new Callback<JsonResultBase<List<AppUserAttentionVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<AppUserAttentionVo>>> call, Response<JsonResultBase<List<AppUserAttentionVo>>> response) {
                // A pull refresh clears the old rows before the response code is checked, so even
                // an error reply leaves the list empty. The flag is then reset so later load-mores
                // append.
                if (isPullRefresh) {
                    mList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    isPullRefresh = false;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            mList.addAll(response.body().getData());
                            setAdapter();
                            // A page shorter than pageSize is treated as the last one: 20 rows
                            // keep load-more on, while 7 rows turn it off.
                            if (response.body().getData().size() < pageSize) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // Null data with an empty list means there is nothing to show, so both
                            // gestures are disabled. With rows already loaded, it marks the end of
                            // the list.
                            if (mList.size() == 0) { // 如果第一页没有数据的话,显示空界面
                                empty_layout.setVisibility(View.VISIBLE);
                                mXRefreshView.setPullLoadEnable(false);
                                mXRefreshView.setPullRefreshEnable(false);
                            } else {
                                mXRefreshView.setLoadComplete(true);
                                ToastUtil.showLong(context, "数据全部加载完毕!");
                            }
                        }
                    } else {
                        mXRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    mXRefreshView.setPullLoadEnable(false);
                }
                // These three run after every HTTP response, whatever its code, so the loading
                // overlay and both spinners clear.
                loading_layout.setVisibility(View.GONE);
                onRefreshComplete();
                mXRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<AppUserAttentionVo>>> call, Throwable e) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                loading_layout.setVisibility(View.GONE);
                if (e != null) {
                    ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                }
                // Undo the increment from onLoadMore so the next attempt asks for the same page.
                page--;
                // With nothing loaded there is nothing to page through, so load-more is disabled;
                // otherwise the footer is stopped so the user can retry.
                if (mList.size() == 0) { // 加载不到数据的时候,禁用上拉加载更多
                    mXRefreshView.setPullLoadEnable(false);
                } else {
                    mXRefreshView.stopLoadMore(true);
                }
                onRefreshComplete();
            }
        });

    }


    public void onRefreshComplete() {
        mXRefreshView.stopRefresh();
    }

    private void setAdapter() {
        // Built once, on the first response with data, over mList; later responses only notify it.
        if (mAdapter == null) {
            mAdapter = new CommonSwipeAdapter<AppUserAttentionVo>(context, mList, R.layout.listitem_myattention) {
                @Override
                public void convert(View contentView, AppUserAttentionVo item) {
                    setText(R.id.text_user_name, item.getNickName()); // 昵称
                    setText(R.id.text_add_blackList_time, item.getAttentionTime());
                    setImagePhotoCircle(R.id.img_user_head_port, item.getUserImage());
                }

                @Override
                public boolean deleteEnable(AppUserAttentionVo appUserAttentionVo) {
                    return true;
                }

                @Override
                public void delete(AppUserAttentionVo attent) {
                    deleteAttention(attent);
                }

                @Override
                public void edit(AppUserAttentionVo attent) {

                }
            };
            mListView.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消关注
     */
    public void deleteAttention(final AppUserAttentionVo attent) {
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        // Sends the row's own id, not the followed user's id, together with the fixed type "2".
        Call<JsonResultBase<String>> call = service.deleteBlackByPid(attent.getId() + "", "2");
        call.enqueue(new Callback<JsonResultBase<String>>() {
            @Override
            public void onResponse(Call<JsonResultBase<String>> call, Response<JsonResultBase<String>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Removal needs HTTP 200, body code 200 and the exact message 成功. Only
                        // then is the row dropped from mList and the adapter notified.
                        if ("成功".equals(response.body().getMessage())) {
                            ToastUtil.showShortToast(context, "取消关注成功");
                            mList.remove(attent);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(context, "取消关注失败,请稍后再试");
                        }
                    } else {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<String>> call, Throwable e) {
                // On failure the row stays in the list.
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }
}
