/*
 * Shows a paged list of shop trades with pull-to-refresh and load-more, fetching pages of 20
 * through getShopTrade, and tapping a row opens IndustrySearchActivity with that trade's id and
 * title. All pages append to the one mData list. The adapter is created on the first successful
 * response and only notified after that, so a refresh must clear mData and reset page to 1 before
 * requesting again. Load-more advances page and failed responses roll it back, and a short or
 * empty page turns load-more off until the next refresh turns it on again.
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
import dorvatra.xinchang.model.ShopTradeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class IndustryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.list_industry)
    ListView listIndustry;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.X_Refresh_View)
    XRefreshView XRefreshView;
    /**
     * mData is the adapter's backing list: each page appends to it and only a refresh clears it.
     */
    private List<ShopTradeModel> mData;
    private CommonAdapter<ShopTradeModel> mAdapter;
    private int page = 1;
    /**
     * The end-of-list check compares against the literal 20, so that check and this value have to
     * change together.
     */
    private String pageSize = "20";


    @Override
    protected int getContentViewId() {
        return R.layout.activity_industry;
    }

    @Override
    protected void initView() {
        mData = new ArrayList<>();
        XRefreshView.setAutoRefresh(false);//是否自动刷新
        XRefreshView.setPinnedTime(1000);
        XRefreshView.setPullLoadEnable(true);
        XRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));

    }

    @Override
    protected void initValues() {
        // Automatic refresh is turned off in initView, so the first page is requested here when
        // the screen opens.
        requestIndustryData(page, pageSize);
    }

    @Override
    protected void initListeners() {
        listIndustry.setOnItemClickListener(this);
        //下拉刷新和加载更多监听事件
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // The page is advanced before the request and is rolled back if that request
                // fails, so a failed load is retried on the next try.
                page++;
                requestIndustryData(page, pageSize);
            }

            /**
             * 刷新
             */
            @Override
            public void onRefresh() {
                //在刷新的时候请求接口，加载数据
                if (NotNull.isNotNull(XRefreshView)) {
                    XRefreshView.startRefresh();
                    // This turns load-more back on after a previous short page switched it off, so
                    // the list can page again after a refresh.
                    XRefreshView.setPullLoadEnable(true);
                }
                // The visible list is emptied before the new first page arrives, and notifying the
                // adapter keeps it in step with the cleared mData.
                mData.clear();
                if (NotNull.isNotNull(mAdapter)) {
                    mAdapter.notifyDataSetChanged();
                }
                page = 1;
                requestIndustryData(page, pageSize);
            }
        });
    }

    private void requestIndustryData(int page, String pageSize) {
        // A progress dialog is shown for every request and is dismissed in both onResponse and
        // onFailure.
        showProgressDialog(context, "正在加载中....");
        Call<JsonResultBase<List<ShopTradeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopTrade(System.currentTimeMillis(), page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<ShopTradeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopTradeModel>>> call, Response<JsonResultBase<List<ShopTradeModel>>> response) {
                // The HTTP status and the body code must both be 200 before any data is used.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            mData.addAll(response.body().getData());
                            // A page shorter than 20 items is the last one, so load more is
                            // turned off.
                            if (response.body().getData().size() < 20) {
                                XRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // With no data in this page, the end of the list is assumed: load-more
                            // is disabled and a toast is shown, and emptyLayout's visibility
                            // follows NotNull's verdict on mData.
                            if (!NotNull.isNotNull(mData)) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                            XRefreshView.setPullLoadEnable(false);
                            ToastUtil.showShortToast(context, "没有更多数据了");
                        }
                        // setAdapter runs after every accepted response. It creates the adapter
                        // the first time and otherwise only notifies it.
                        setAdapter();
                    } else if (page > 1 && IndustryActivity.this.page == page) {
                        IndustryActivity.this.page--;
                    }
                } else {
                    if (page > 1 && IndustryActivity.this.page == page) {
                        IndustryActivity.this.page--;
                    }
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
                // The dialog and both refresh indicators are stopped after any response, whether
                // it was accepted or not.
                dismissProgressDialog();
                XRefreshView.stopRefresh();
                XRefreshView.stopLoadMore();

            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopTradeModel>>> call, Throwable t) {
                if (page > 1 && IndustryActivity.this.page == page) {
                    IndustryActivity.this.page--;
                }
                dismissProgressDialog();
                XRefreshView.stopRefresh();
                XRefreshView.stopLoadMore();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    private void setAdapter() {
        if (NotNull.isNotNull(mAdapter)) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new CommonAdapter<ShopTradeModel>(context, mData, R.layout.activity_industry_item) {
                @Override
                public void convert(ViewHolder helper, ShopTradeModel item) {
                    helper.setText(R.id.text_house_addr, item.getTradeBiref());
                    helper.setText(R.id.text_house_name, item.getTitle());
                    helper.setImageFormUrl(R.id.image_house_pic, item.getTradeImage());
                }
            };
            listIndustry.setAdapter(mAdapter);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, IndustrySearchActivity.class);
        // position indexes mData directly, which holds because the adapter is built on mData. The
        // extras are added only when tradeId passes NotNull; otherwise the screen opens without
        // them.
        if (NotNull.isNotNull(mData.get(position).getTradeId())) {
            intent.putExtra("tradeId", mData.get(position).getTradeId());
            intent.putExtra("title", mData.get(position).getTitle());
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key dismisses the progress dialog before finishing, so a request still in
        // flight does not leave the dialog showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissProgressDialog();
            finish();
        }
        return false;
    }
}
