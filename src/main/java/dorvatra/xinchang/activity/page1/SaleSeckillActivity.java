/*
 * Shows a paged, pull-to-refresh list of seckill goods. map holds the "page" and "pageSize"
 * request parameters and is shared by the first load, by load-more and by refresh. Each successful
 * response appends to mSaleData, and Tools.saleSeckillSetAdapter binds that growing list to the
 * ListView. Load-more raises page before it requests, and restorePage lowers it again after a
 * failed call or a body code other than 200, so the next attempt retries the same page. Refresh
 * clears the data and restarts at page 1.
 */
package dorvatra.xinchang.activity.page1;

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
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.model.ShopSeckillModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 首页 每日鲜抢(秒杀)类
 */
public class SaleSeckillActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Kept in step with the "< 10" check in the callback. A page with fewer items than this is
     * treated as the last one.
     */
    private String pageSize="10";
    private int page = 1;

    private List<ShopSeckillModel> mSaleData;

    private CommonAdapter<ShopSeckillModel> mAdapter;

    /**
     * The same map object is changed in place and sent with every request, so the page value it
     * holds must always match the page field.
     */
    private HashMap<String,String> map;

    /**
     * Reused both for the search button and for item clicks.
     */
    private Intent intent;

    @Bind(R.id.titleView)
    TitleView titleView;

    @Bind(R.id.XRefreshView)
    XRefreshView mXRefreshView;

    @Bind(R.id.listView_measure)
    ListView listView_sale_center;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sale_seckill;

    }

    @Override
    protected void initView() {
        initXRefreshView();
        mSaleData = new ArrayList<ShopSeckillModel>();
        map = new HashMap<String,String>();
        // Puts the starting page "1" in the map before initValues sends the first request.
        map.put("page",page+"");
        map.put("pageSize",pageSize+"");
    }

    @Override
    protected void initValues() {
        getSaleSeckillList(map);
    }

    @Override
    protected void initListeners() {
        listView_sale_center.setOnItemClickListener(this);
        //转到更多搜索页面
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, SearchActivity.class);
                intent.putExtra("moduleType",3);
                startActivity(intent);
            }
        });
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // From page 1 this asks for "2". If that request fails, restorePage sets both the
                // field and the map back to 1.
                page += 1;
                map.put("page",page + "");
                getSaleSeckillList(map);
            }
            @Override
            public void onRefresh() {
                if (NotNull.isNotNull(mXRefreshView)) {
                    mXRefreshView.startRefresh();
                    mXRefreshView.setPullLoadEnable(true);
                }
                mXRefreshView.setPullLoadEnable(true);
                // The old rows are cleared before page 1 is fetched again, so the new results are
                // not appended after stale ones. The adapter is notified so the list does not keep
                // drawing the removed items in the meantime.
                mSaleData.clear();
                if (listView_sale_center.getAdapter() instanceof CommonAdapter) {
                    ((CommonAdapter<?>) listView_sale_center.getAdapter()).notifyDataSetChanged();
                }
                // Both the field and the map are reset, so a later load-more continues from page
                // 2.
                page = 1;
                map.put("page", "1");
                getSaleSeckillList(map);
            }
        });
    }

    /**
     * item listener
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from listView_measure are handled; any other parent id falls through the
        // switch and does nothing.
        switch (parent.getId()) {
            case R.id.listView_measure:
                intent = new Intent(context, SaleSeckillDetailsActivity.class);
                // The clicked item is taken from the adapter rather than by indexing mSaleData.
                ShopSeckillModel model = (ShopSeckillModel) parent.getItemAtPosition(position);
                intent.putExtra("goodsId",model.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化 XRefreshView
     */
    private void initXRefreshView() {
        // Auto-refresh is off because the first page comes from initValues.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setPullLoadEnable(true);
        // Replaces the default pull header with XctRefreshViewHeader.
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context)); //设置header
    }

    /**
     * Steps the page counter back after a load-more request brings no page.
     */
    private void restorePage() {
        // The guard keeps page at 1 or above. A failed load of page 2 returns to page 1, and a
        // failed load of page 1 leaves it at 1.
        if (page > 1) {
            page -= 1;
            map.put("page", page + "");
        }
    }

    /**
     * 获取特卖goods
     */
    private void getSaleSeckillList(HashMap<String,String> map) {
        Call<JsonResultBase<List<ShopSeckillModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopSeckill(map);
        call.enqueue(new Callback<JsonResultBase<List<ShopSeckillModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopSeckillModel>>> call, Response<JsonResultBase<List<ShopSeckillModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            mSaleData.addAll(response.body().getData());
                            // For example, 7 items mean there is no next page, so load-more is
                            // turned off. A full page of 10 leaves it on, and if the following
                            // page comes back empty, the else branch turns it off.
                            if (response.body().getData().size() < 10) {
                                //当前页面的数据不足10条，就不显示加载更多
                                mXRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // The empty view is shown only when nothing has loaded yet. An empty
                            // later page keeps the rows already on screen.
                            if (!NotNull.isNotNull(mSaleData)) {
                                listView_sale_center.setAdapter(null);
                                setEmptyView(listView_sale_center, "暂时没有数据！", R.drawable.bg_no_collection);
                            }
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        // Runs whenever the body code is 200, including for an empty page, and
                        // always passes the full accumulated list.
                        Tools.saleSeckillSetAdapter(context, mAdapter, mSaleData, listView_sale_center);
                    } else {
                        // A body code other than 200 steps the page back without showing a toast.
                        restorePage();
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    restorePage();
                }
                // Both indicators are stopped after every response, whichever of them started the
                // request.
                mXRefreshView.stopRefresh(); //自动刷新完成
                mXRefreshView.stopLoadMore();//自动加载完成
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopSeckillModel>>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                // The page is rolled back before the spinners stop, so a retried load-more asks
                // for the same page again.
                restorePage();
                mXRefreshView.stopRefresh(); //自动刷新完成
                mXRefreshView.stopLoadMore();//自动加载完成
            }
        });
    }

}
