/*
 * Lists the second-hand goods the current user has published, page by page, with pull-to-refresh
 * and load-more. initView creates the backing list and registers with EventBus. initValues
 * requests page 1 and configures the refresh view, whose callbacks reset or advance page and call
 * getFindList. getFindList appends each returned page to the shared list, and setAdapter either
 * builds the adapter over that list or just notifies it. An update message of the matching type
 * triggers a reload, and tapping a row opens the goods detail with its id and state.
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
import dorvatra.xinchang.model.AppUserOldGoodsVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 我发布的二手物品.
 */

public class MyReleaseOldGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * These five fields are filled in by the matching ViewBinder's bind and set back to null by
     * its unbind.
     */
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
     * Created lazily by setAdapter over the same list object. It is nulled and detached when a
     * load returns no data while nothing is loaded, so the next data builds a fresh one.
     */
    private CommonAdapter<AppUserOldGoodsVo> mAdapter;
    /**
     * Single store for every loaded page. Rows are appended by getFindList, cleared only on
     * refresh, and indexed directly by onItemClick.
     */
    private ArrayList<AppUserOldGoodsVo> list;
    /**
     * 1-based page of the latest request. It is raised before a load-more and lowered again when
     * that page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Sent as text. The last-page check in getFindList compares against the literal 20, so the two
     * values must change together.
     */
    private String pageSize = "20";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_release_old_car;
    }

    @Override
    protected void initView() {
        // Created before any request so that getFindList and the refresh listener can append to it
        // or clear it.
        list = new ArrayList<>();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 二手物品列表发布——EventBus刷新
     *
     * 收到类型为13的消息后刷新列表
     * 切记  要加注解
     * threadMode = ThreadMode.MAIN 表示EventBus处于主线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void secondHandEventBus(EventMessage message){
        // Messages of any other type are ignored.
        if (message.getType() == EventMessage.MY_OLDRELEASE_LIST_UPDATE){
            // With nothing loaded, the empty layout is hidden, both pull gestures are re-enabled
            // and page 1 is requested directly. Otherwise the reload is started through the
            // refresh view itself.
            if (list != null && list.size() == 0){
                empty_layout.setVisibility(View.GONE);
                mXRefreshView.setPullRefreshEnable(true);
                mXRefreshView.setPullLoadEnable(true);
                page = 1;
                getFindList(page + "", pageSize);
            } else {
                mXRefreshView.startRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, the bus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initValues() {
        titleView.setTitleText("我发布的二手物品");
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyReleaseOldGoodsActivity.this, OldGoodsEditorActivity.class);
                startActivity(intent);
            }
        });
        //获取我发布的二手物品列表
        getFindList(page + "", pageSize);
        //初始化XRefreshView
        initXRefreshView();
    }

    /**
     * Requests one page of the user's goods; the second query value is the fixed string 2.
     * Retrofit runs the callback on the main thread, where the result is merged into list. A
     * non-empty page is appended and shown. An empty page undoes the page step and, if nothing is
     * loaded at all, shows the empty layout. Every path stops both the refresh and load-more
     * indicators.
     */
    public void getFindList(String pages, String pageSize){

        Call<JsonResultBase<List<AppUserOldGoodsVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getReleaseOldGoodsList(DemoHelper.getInstance().getCurrentUsernName(), 2+"", pages,pageSize);
        call.enqueue(new Callback<JsonResultBase<List<AppUserOldGoodsVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<AppUserOldGoodsVo>>> call,
                                   Response<JsonResultBase<List<AppUserOldGoodsVo>>> response) {
                // The first-load spinner is hidden on every response, whatever its code.
                loading_layout.setVisibility(View.GONE);
                // The HTTP status is checked first and then the body's own code; both must be 200
                // before data is used.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            list.addAll(response.body().getData());
                            setAdapter(list);
                            // Example: a page of 13 rows is the last one, so load-more is switched
                            // off. A page of exactly 20 leaves it on, and the next pull returns an
                            // empty page, which is handled below.
                            if (response.body().getData().size() < 20) {
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // The requested page held nothing, so page drops back to the last page
                            // that had rows. For example, an empty page 3 returns page to 2.
                            page--;
                            // Only when no rows are loaded at all is the adapter detached and
                            // nulled and the empty layout shown.
                            if (!NotNull.isNotNull(list)) {
                                listView.setAdapter(null);
                                mAdapter = null;
                                empty_layout.setVisibility(View.VISIBLE);
                            }
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                    } else {
                        // On a server-side error, page is lowered only above 1, so a failed first
                        // load keeps page at 1.
                        if (page > 1) {
                            page--;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    // A non-200 HTTP status leaves page unchanged.
                    mXRefreshView.stopLoadMore();
                    mXRefreshView.stopRefresh();
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<AppUserOldGoodsVo>>> call, Throwable t) {
                loading_layout.setVisibility(View.GONE);
                // A transport failure undoes the page step that was taken before the request.
                page--;
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
                if (t != null){
                    ToastUtil.showShortToast(context, t.getMessage());
                }
            }
        });

    }

    /**
     * The adapter is built on the first data and again after being detached. Later calls only notify, because the argument
     * is the same list object the adapter was given.
     */
    public void setAdapter(List<AppUserOldGoodsVo> list) {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<AppUserOldGoodsVo>(context, list, R.layout.listitem_old_car) {
                @Override
                public void convert(ViewHolder helper, AppUserOldGoodsVo item) {
                    helper.setText(R.id.text_my_release_name, item.getTitle());
                    // A promoted item (isTop 1) shows the promoted label whatever its state.
                    // Otherwise state picks the label: 2 rejected, 0 under review, 1 published.
                    if (item.getIsTop() == 1){
                        helper.setText(R.id.text_release_time, item.getAddTime());
                        helper.setText(R.id.text_release_state, "已推广发布");
                        ((TextView) helper.getView(R.id.text_release_time)).setTextColor(ColorStateList.valueOf(context.getResources()
                                .getColor(R.color.hint)));
                        ((TextView) helper.getView(R.id.text_release_state)).setTextColor(context.getResources()
                                .getColor(R.color.friend_circle_tab_green_color));
                    }else {
                        // Only the published branch sets the state label's colour. The rejected
                        // and pending branches colour the time text alone.
                        if (item.getState() == 2) {
                            helper.setText(R.id.text_release_time, item.getAddTime());
                            ((TextView) helper.getView(R.id.text_release_time)).setTextColor(context.getResources()
                                    .getColor(R.color.organ_color));
                            helper.setText(R.id.text_release_state, "审核未通过");
                        } else if (item.getState() == 0) {
                            helper.setText(R.id.text_release_time, item.getAddTime());
                            helper.setText(R.id.text_release_state, "正在审核中");
                            ((TextView) helper.getView(R.id.text_release_time)).setTextColor(context.getResources()
                                    .getColor(R.color.organ_color));
                        } else if (item.getState() == 1) {
                            helper.setText(R.id.text_release_time, item.getAddTime());
                            helper.setText(R.id.text_release_state, "已发布");
                            ((TextView) helper.getView(R.id.text_release_time)).setTextColor(context.getResources()
                                    .getColor(R.color.hint));
                            ((TextView) helper.getView(R.id.text_release_state)).setTextColor(context.getResources()
                                    .getColor(R.color.hint));
                        }
                    }
                }
            };
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initXRefreshView(){

        // No automatic refresh on show, because initValues has already requested page 1. Reaching
        // the bottom starts load-more on its own.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from a clean first page. Load-more is re-enabled, and
                // rows are cleared and the adapter notified before the request, so old rows are
                // not shown next to the new page.
                mXRefreshView.setPullLoadEnable(true);
                list.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                page = 1;
                getFindList(page+"", pageSize);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // page is raised before the request, and getFindList lowers it again if the page
                // comes back empty or the call fails.
                page++;
                getFindList(page+"", pageSize);
            }
        });
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, OldGoodsActivity.class);
        // position is used as an index into list, matching the adapter that shows list in order.
        // Both extras are built as strings with String.valueOf.
        String goodid = String.valueOf(list.get(position).getOldGoodsId());
        String state = String.valueOf(list.get(position).getState());
        intent.putExtra("state", state);
        intent.putExtra("goodsId", goodid);
        startActivity(intent);
    }
}
