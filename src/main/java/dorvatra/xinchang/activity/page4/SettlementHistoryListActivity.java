/*
 * Shows the user's settlement history as a paged list with pull-down refresh and pull-up
 * load-more. initValues fires the first request. The refresh listener changes the shared page and
 * isRefresh state and then calls getDataList again. getDataList sends the user id, page and page
 * size, and its callback appends each page to mHistoryModelsListl. The adapter reads that list
 * directly, so every change to it is followed by notifyDataSetChanged.
 */
package dorvatra.xinchang.activity.page4;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.RecycleViewDivider;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.SettlementHistoryModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 *
 * 结算历史记录
 */

public class SettlementHistoryListActivity extends BaseActivity{

    /**
     * These fields are assigned by the generated binder's bind, which writes them directly, so
     * they must stay non-private.
     */
    @Bind(R.id.recycle_view_settlement)
    RecyclerView recycle_view_settlement;

    @Bind(R.id.xrefreshView)
    XRefreshView xRefreshView;

    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;

    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;

    /**
     * Reads mHistoryModelsListl directly rather than holding its own copy of the rows.
     */
    private MySettlementHistoryAdapter mSettlementHistoryAdapter;

    /**
     * One-based page number. onLoadMore increments it, onRefresh resets it to 1, and a failed or
     * rejected request steps it back.
     */
    private int page = 1;  // 页数

    /**
     * A response with fewer rows than this is treated as the last page and turns pull-up loading
     * off.
     */
    private static final int PAGESIZE = 20;  // 一页返回数据的数量

    /**
     * Set by onRefresh and consumed by the next successful response, which clears the old rows
     * before appending the fresh page.
     */
    private boolean isRefresh;

    /**
     * The only store of rows: pages accumulate here and it is emptied only when a refresh response
     * arrives.
     */
    private List<SettlementHistoryModel> mHistoryModelsListl=new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activty_settlement_history_layout;
    }

    @Override
    protected void initView() {

        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout on each notify.
        recycle_view_settlement.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recycle_view_settlement.setLayoutManager(linearLayoutManager);
        mSettlementHistoryAdapter=new MySettlementHistoryAdapter();
        recycle_view_settlement.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        recycle_view_settlement.setAdapter(mSettlementHistoryAdapter);

        //刷新的组件
        xRefreshView.setCustomHeaderView(new XctRefreshViewHeader(this)); //设置刷新头控件
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);  // 允许往上拉动
        xRefreshView.setAutoLoadMore(false);  // 手动记载更多数据
        // The footer is handed to the adapter because BaseRecyclerAdapter renders it as an extra
        // non-item row after the data rows.
        mSettlementHistoryAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));  //设置底部刷新的view
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);  //禁用/启用Load更多功能

        //刷新列表的状态点击
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {


            // The list is not cleared here. The old rows stay visible until the response arrives
            // and isRefresh makes the callback clear them.
            @Override
            public void onRefresh() {
                // 下拉刷新数据
                isRefresh = true;
                // The page goes back to 1 and load-more is re-enabled, so paging can continue
                // after a refresh even if a short last page had switched it off.
                page = 1;
                xRefreshView.setPullLoadEnable(true);
                xRefreshView.setLoadComplete(false);
                getDataList();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page moves forward before the request, for example from 2 to 3, so the
                // request asks for page 3. If it fails, the callback moves it back to 2.
                page = page + 1;
                    getDataList();
            }


    });

    }

    @Override
    protected void initValues() {

        // First load uses page 1. The loading overlay is hidden once this request completes,
        // whether it succeeds or fails.
        getDataList();

    }

    /**
     * 获取结算历史记录
     */
    private void getDataList() {

        // All parameters are sent as strings; on the third page the request carries page "3" and
        // pageSize "20".
        HashMap<String, String> map = new HashMap<>();
        map.put("pUi", "" + UserManager.getInstance().getUserId());
        map.put("page", "" + page );
        map.put("pageSize", "" + PAGESIZE);

        Call<JsonResultBase<List<SettlementHistoryModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getSettlementHostoryList(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<SettlementHistoryModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<SettlementHistoryModel>> results)  {

                // The clear happens before the result code is checked, so a refresh answered with
                // a non-200 code still leaves the list empty.
                if (isRefresh) {
                    mHistoryModelsListl.clear();
                    mSettlementHistoryAdapter.notifyDataSetChanged();
                    isRefresh = false;
                }

                if (results.getCode() == 200) {
                    if (NotNull.isNotNull(results.getData())) {

                        mHistoryModelsListl.addAll(results.getData());
                        mSettlementHistoryAdapter.notifyDataSetChanged();
                        empty_layout.setVisibility(View.GONE);

                        // For example, 13 rows is fewer than 20, so pull-up is disabled. Exactly
                        // 20 rows keeps it on, and if the next page then comes back with no data,
                        // the else branch below reports that everything is loaded.
                        if (results.getData().size() < PAGESIZE) {
                            xRefreshView.setPullLoadEnable(false);
                        }

                    }else {
                        // Empty data with no rows shown means there is no history at all, so the
                        // empty view is shown. If rows already exist, the user has reached the end
                        // and further loading is marked complete.
                        if (mHistoryModelsListl.size() == 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showLong(SettlementHistoryListActivity.this, "数据全部加载完毕");
                            xRefreshView.setLoadComplete(true);
                        }

                    }
                }else {
                    ToastUtil.showLong(SettlementHistoryListActivity.this, results.getMessage());
                    // An error code undoes the page step of a load-more but never takes the page
                    // below 1.
                    if (page > 1) {
                        page--;
                    }
                }

                // Both stop calls run whichever gesture started the request, so neither the header
                // nor the footer stays spinning.
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                loading_layout.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(String info) {
                ToastUtil.showLong(SettlementHistoryListActivity.this, info);
                // The page is stepped back with no lower bound here, so the next onLoadMore
                // increment asks again for the page that failed. For example, a failed page 1
                // becomes 0 and the next load requests 1.
                page--;
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                loading_layout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Adapter over the activity's list. getAdapterItemCount counts only data rows, and
     * BaseRecyclerAdapter adds the load-more footer on top of that.
     */
    private class MySettlementHistoryAdapter extends BaseRecyclerAdapter<MySettlementHistoryAdapter.HistoryViewHolder>{
        @Override
        public HistoryViewHolder getViewHolder(View view) {
            // Holders built here get isItem false, so the constructor skips the child lookups and
            // their text fields stay null.
            return new HistoryViewHolder(view,false);
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            // Inflated against parent with attachToRoot false so the row gets the parent's layout
            // params while the RecyclerView attaches it.
            View itemView = LayoutInflater.from(SettlementHistoryListActivity.this).inflate(R.layout.activity_settlement_history_item, parent, false);
            return new HistoryViewHolder(itemView,isItem);
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, final int position, boolean isItem) {
            holder.tv_settlement_history_time.setText(mHistoryModelsListl.get(position).getCreateTime());
            // The order price is passed into the activity_price_yuan format string to produce the
            // displayed amount.
            holder.tv_settlement_price.setText(String.format(getResources().getString(R.string.activity_price_yuan),mHistoryModelsListl.get(position).getOrderPrice()));
            // A new listener is set on every bind and replaces the one set in the constructor. It
            // captures the position the row had when it was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showLong(SettlementHistoryListActivity.this,position+"");
                }
            });

        }

        @Override
        public int getAdapterItemCount() {
            return mHistoryModelsListl.size();
        }

        /**
         * 封装viewHolder
         * */
        class HistoryViewHolder extends RecyclerView.ViewHolder {

            TextView tv_settlement_history_time;//结算历史记录时间
            TextView tv_settlement_price;//结算历史记录转账金额


            /**
             * Only when isItem is true are the two text views looked up. For other holders they
             * remain null.
             */
            public HistoryViewHolder(View itemView,boolean isItem) {
                super(itemView);
                if (isItem){
                    tv_settlement_history_time = (TextView) itemView.findViewById(R.id.tv_settlement_history_time);
                    tv_settlement_price = (TextView) itemView.findViewById(R.id.tv_settlement_price);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            }
        }
    }

}
