/*
 * Shows a paged search list of second-hand goods or cars inside a pull-to-refresh view, chosen by
 * the oldType extra ("1" or "2"). One shared params map holds the category id, page, page size,
 * area, sort and price bounds. The refresh listener, the city and sort pop-ups and the price
 * filter result edit that map and call requestData, which dispatches to the goods or car request.
 * Each callback appends to the matching list, or after a pull refresh replaces it, and updates its
 * adapter. initView must run before initValues, which uses the lists, map and extras that initView
 * sets up.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.data.FilterNumber;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.impl.PopWindowManageImpl;
import dorvatra.xinchang.model.AreaInfoModel;
import dorvatra.xinchang.model.OldCarInfoVo;
import dorvatra.xinchang.model.OldGoodsDetialInfoVo;
import dorvatra.xinchang.model.PopWindowItemModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * Acts as its own click and item-click listener, so every button and list row routes through
 * onClick and onItemClick below.
 */
public class OldSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.list_job_result)
    ListView listOldResult;
    @Bind(R.id.button_city)
    RadioButton buttonCity;
    @Bind(R.id.button_sort)
    RadioButton buttonSort;
    @Bind(R.id.button_filter)
    RadioButton buttonFilter;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;

    /**
     * Overwritten in initView by the launching intent's extra; initValues sends no first request
     * when NotNull rejects it.
     */
    private String oldClassId = "";
    /**
     * Goods rows for oldType "1". mAdapter keeps a reference to this list, so it is only cleared
     * and appended in place, never reassigned.
     */
    private List<OldGoodsDetialInfoVo> mDataList;
    /**
     * Car rows for oldType "2", shared with mCarAdapter in the same way.
     */
    private List<OldCarInfoVo> mCarDataList;
    private Intent intent;
    private CommonAdapter<OldGoodsDetialInfoVo> mAdapter;
    private CommonAdapter<OldCarInfoVo> mCarAdapter;
    /**
     * Query sent with every list request. Entries persist between requests, so a chosen area, sort
     * or price stays applied until it is replaced or removed.
     */
    private HashMap params;
    /**
     * 1-based page number. Load-more increments it, while a refresh, a new area and a new price
     * range reset it to 1; a failed request steps it back by one.
     */
    private int page = 1;
    /**
     * Kept as a string because it goes straight into params; the response handlers parse it to
     * compare against the returned row count.
     */
    private String pageSize = "10";
    private String maxPrice;
    private String minPrice;
    private String oldType = "1";
    /**
     * Set by a pull refresh so that the next successful response replaces the list instead of
     * appending to it. The response handler clears it again.
     */
    private boolean isPullRefresh = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_job_search;
    }

    @Override
    protected void initView() {
        mDataList = new ArrayList<>();
        mCarDataList = new ArrayList<>();
        // Refresh starts only on a user pull. Load-more starts enabled, and the response handlers
        // switch it off when a page comes back short or empty.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
        buttonCity.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.selector_rb_city, 0, 0);
        buttonSort.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.selector_rb_scort, 0, 0);
        buttonFilter.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.selector_rb_filter, 0, 0);
        btnSend.setText("搜索");
        buttonCity.setText("全城");
        buttonSort.setText("智能排序");
        buttonFilter.setText("筛选");
        params = new HashMap();
        // Both extras replace the field defaults, so a launcher that omits oldType leaves it null
        // rather than "1".
        oldClassId = this.getIntent().getStringExtra("oldClassId");
        oldType = this.getIntent().getStringExtra("oldType");
    }

    @Override
    protected void initValues() {
        // The first page is requested only when a category id was passed. The key name and title
        // depend on oldType; any other type value sets neither, and requestData matches no case
        // for it.
        if (NotNull.isNotNull(oldClassId)) {
            if ("1".equals(oldType)) {
                params.put("oldClassId", oldClassId);
                textTitle.setText("搜二手物品");
            } else if ("2".equals(oldType)) {
                params.put("oldCarClassId", oldClassId);
                textTitle.setText("搜二手汽车");
            }
            params.put("page", page + "");
            params.put("pageSize", pageSize);
            requestData(oldType, params);
        }
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        listOldResult.setOnItemClickListener(this);
        buttonCity.setOnClickListener(this);
        buttonSort.setOnClickListener(this);
        buttonFilter.setOnClickListener(this);
        // Both gestures reuse params, so the area, sort and price filters carry over and only the
        // page entry changes.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // Example: after the first page, page is 1, so load-more sends page "2". If that
                // call fails, page steps back to 1, and the next load-more asks for "2" again.
                page++;
                params.put("page", page + "");
                requestData(oldType, params);
            }

            @Override
            public void onRefresh() {
                // Re-enables load-more and clears the all-loaded footer state that an earlier
                // short or empty page set.
                xRefreshView.setPullLoadEnable(true);
                xRefreshView.setLoadComplete(false);
                // Marks the request so that its response drops the old rows. The list is not
                // emptied now, which keeps the rows visible during the pull and keeps them if the
                // request fails.
                isPullRefresh = true;
                page = 1;
                params.put("page", page + "");
                requestData(oldType, params);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the list for the current oldType, which is the list backing the adapter
        // attached to the list view.
        switch (oldType) {
            case "1":
                intent = new Intent(context, OldGoodsDetailActivity.class);
                intent.putExtra("oldClassId", mDataList.get(position).getOldGoodsId());
                Logger.i("物品id是：" + mDataList.get(position).getOldGoodsId());
                startActivity(intent);
                break;
            case "2":
                intent = new Intent(context, OldCarDetailActivity.class);
                // The car id is concatenated into a string extra. The goods branch passes
                // getOldGoodsId's value under the key "oldClassId".
                intent.putExtra("oldCarId", mCarDataList.get(position).getOldCarId() + "");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The search bar and the send button both open SearchActivity, with moduleType 5 for
            // goods and 6 for any other type.
            case R.id.btn_search:
            case R.id.btn_send:
                intent = new Intent(context, SearchActivity.class);
                if (oldType.equals("1")) {
                    intent.putExtra("moduleType", 5);
                } else {
                    intent.putExtra("moduleType", 6);
                }
                startActivity(intent);
                break;
            case R.id.button_city:
                // Area choices come from the local database. If NotNull rejects that list, no
                // pop-up is built and the click does nothing.
                List<AreaInfoModel> areaInfo = DemoDBManager.getInstance().getAreaInfoList();
                final List<PopWindowItemModel> mList = new ArrayList<>();
                if (NotNull.isNotNull(areaInfo)) {
                    for (int i = 0; i < areaInfo.size(); i++) {
                        PopWindowItemModel model = new PopWindowItemModel();
                        model.setId(areaInfo.get(i).getAreaId());
                        model.setName(areaInfo.get(i).getAreaName());
                        model.setOrderCode(areaInfo.get(i).getOrderCode());
                        mList.add(model);
                    }
                    PopWindowManageImpl city = new PopWindowManageImpl(context, mList, buttonCity);
                    city.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                        @Override
                        public void selected(View view, PopWindowItemModel item,
                                             int position) {
                            buttonCity.setText(item.getName());
                            // A new area empties both lists and notifies any existing adapter, so
                            // the old rows vanish before the new first page arrives. The request
                            // then appends to the empty list.
                            if (NotNull.isNotNull(mDataList)) {
                                mDataList.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            if (NotNull.isNotNull(mCarDataList)) {
                                mCarDataList.clear();
                                if (mCarAdapter != null) {
                                    mCarAdapter.notifyDataSetChanged();
                                }
                            }
                            // mList is final so that this listener can read it. position follows
                            // the order in which the models were added from areaInfo.
                            params.put("areaId", mList.get(position).getId());
                            page = 1;
                            params.put("page", page + "");
                            requestData(oldType, params);
                        }
                    });
                }
                break;
            case R.id.button_sort:
                // The sort options are fixed: id "1" is price low to high and "2" is price high to
                // low, and the chosen id is sent as the sort parameter.
                List<PopWindowItemModel> mSortData = new ArrayList<>();
                PopWindowItemModel modelSort1 = new PopWindowItemModel();
                modelSort1.setName("价格从低到高");
                modelSort1.setId("1");
                mSortData.add(modelSort1);
                PopWindowItemModel modelSort2 = new PopWindowItemModel();
                modelSort2.setName("价格从高到低");
                modelSort2.setId("2");
                mSortData.add(modelSort2);
                PopWindowManageImpl sort = new PopWindowManageImpl(context, mSortData, buttonCity);
                sort.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item,
                                         int position) {
                        buttonSort.setText(item.getName());
                        // Unlike the area and price paths, this does not clear the lists or reset
                        // page here; it hands both off to the refresh view's refresh flow.
                        params.put("sort", item.getId());
                        xRefreshView.startRefresh();
                    }
                });
                break;
            case R.id.button_filter:
                intent = new Intent(context, FilterPriceActivity.class);
                // Request code 100 is the value onActivityResult checks for before it reads the
                // returned price range.
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only "1" and "2" issue a request; any other value falls through with no call. params is
     * passed on unchanged, so both request methods see the same map.
     */
    protected void requestData(String oldType, HashMap<String, String> params) {
        switch (oldType) {
            case "1":
                getNetConnectionOldGoods(params);
                break;
            case "2":
                getNetConnectionOldCar(params);
                break;
        }
    }

    protected void getNetConnectionOldCar(final HashMap<String, String> params) {
        // The call is queued asynchronously. Retrofit delivers the callbacks on the Android main
        // thread, which lets them update the lists and views directly.
        RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase<List<OldCarInfoVo>>> call = apiService.getOldCarsList(params);
        call.enqueue(new Callback<JsonResultBase<List<OldCarInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldCarInfoVo>>> call, Response<JsonResultBase<List<OldCarInfoVo>>> response) {
                // Three nested checks decide the outcome: HTTP status 200, then the body's own
                // code 200, then data that NotNull accepts.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            //清除之前的数据
                            if (isPullRefresh) {
                                // Old rows are dropped only here, after fresh data has arrived, so
                                // a failed pull refresh keeps the previous list.
                                mCarDataList.clear();
                                isPullRefresh = false;
                            }
                            // A non-empty result restores the list view and both gestures, undoing
                            // the empty-state setup in the branch below.
                            empty_layout.setVisibility(View.GONE);
                            xRefreshView.setVisibility(View.VISIBLE);
                            xRefreshView.setPullRefreshEnable(true);
                            xRefreshView.setPullLoadEnable(true);
                            // Rows are appended to what is already there; page 2 extends the 10
                            // rows of page 1 to up to 20.
                            mCarDataList.addAll(response.body().getData());
                            setOldCarAdapter();
                            int pagesize = Integer.valueOf(pageSize);
                            // A result list shorter than one page, for example 7 rows when
                            // pageSize is 10, means there is no more data, so load-more is turned
                            // off. The check uses the size of this page.
                            if (response.body().getData().size() < pagesize) {
                                xRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // An empty result after a pull refresh still clears the old rows,
                            // because the current query now returns none, and the adapter is told
                            // about it.
                            if (isPullRefresh) {
                                mCarDataList.clear();
                                isPullRefresh = false;
                                setOldCarAdapter();
                            }
                            // When nothing is left to show, the empty layout replaces the list and
                            // both gestures are turned off. Otherwise the earlier pages stay and
                            // the footer reports that everything is loaded.
                            if (mCarDataList.size() == 0) {
                                empty_layout.setVisibility(View.VISIBLE);
                                xRefreshView.setVisibility(View.GONE);
                                xRefreshView.setPullLoadEnable(false);
                                xRefreshView.setPullRefreshEnable(false);
                            } else {
                                xRefreshView.setLoadComplete(true);//不显示脚布局
                                ToastUtil.showLong(context, "数据全部加载完毕!");
                                // Example: pages 1 to 3 loaded and page 4 came back empty. page
                                // returns to 1, so the next onLoadMore sends page 2.
                                page = 1;
                                params.put("page", page + "");//请求数重置
                            }
                        }
                    } else {
                        // A server-side error code turns off load-more and shows the message from
                        // the body.
                        xRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    xRefreshView.setPullLoadEnable(false);
                    ToastUtil.showShortToast(context, response.message());
                }
                // Runs after every response branch, so the indicator of whichever gesture started
                // the request is stopped.
                xRefreshView.stopRefresh();//下拉刷新完成
                xRefreshView.stopLoadMore(true);//重置脚布局
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<OldCarInfoVo>>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                if (t != null) {
                    ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                }
                // Undoes the increment made by onLoadMore; params still holds the failed number
                // until the next gesture writes page again.
                page--;
                //判断是否是初次加载
                if (mCarDataList.size() == 0) {
                    //初次加载失败   重置为加载一页的状态
                    xRefreshView.setPullLoadEnable(false);
                } else {
                    //上拉加载失败
                    xRefreshView.stopLoadMore(true);
                }
                xRefreshView.stopRefresh();//下拉刷新完成
            }
        });
    }

    /**
     * Same flow as getNetConnectionOldCar, but for goods: it fills mDataList and draws it through
     * setoldGooodsAdapter.
     */
    protected void getNetConnectionOldGoods(final HashMap<String, String> params) {
        RequestApiService apiService = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call = apiService.getOldGoodsList(params);
        call.enqueue(new Callback<JsonResultBase<List<OldGoodsDetialInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call, Response<JsonResultBase<List<OldGoodsDetialInfoVo>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            if (isPullRefresh) {
                                mDataList.clear();
                                isPullRefresh = false;
                            }
                            empty_layout.setVisibility(View.GONE);
                            xRefreshView.setVisibility(View.VISIBLE);
                            xRefreshView.setPullRefreshEnable(true);
                            xRefreshView.setPullLoadEnable(true);
                            mDataList.addAll(response.body().getData());
                            setoldGooodsAdapter();
                            int pagesize = Integer.valueOf(pageSize);
                            // Same short-page check as the car request: 3 rows against a pageSize
                            // of 10 end load-more here.
                            if (response.body().getData().size() < pagesize) {
                                xRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // As for cars, an empty refresh result clears the old goods rows and
                            // updates the adapter before the empty-state check.
                            if (isPullRefresh) {
                                mDataList.clear();
                                isPullRefresh = false;
                                setoldGooodsAdapter();
                            }
                            if (mDataList.size() == 0) {
                                empty_layout.setVisibility(View.VISIBLE);
                                xRefreshView.setVisibility(View.GONE);
                                xRefreshView.setPullLoadEnable(false);
                                xRefreshView.setPullRefreshEnable(false);
                            } else {
                                xRefreshView.setLoadComplete(true);//不显示脚布局
                                ToastUtil.showLong(context, "数据全部加载完毕!");
                                page = 1;
                                params.put("page", page + "");//请求数重置
                            }
                        }
                    } else {
                        xRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    xRefreshView.setPullLoadEnable(false);
                    ToastUtil.showShortToast(context, response.message());
                }
                xRefreshView.stopRefresh();//下拉刷新完成
                xRefreshView.stopLoadMore(true);//重置脚布局
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> c, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                if (t != null) {
                    ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                }
                // Steps the page counter back as the car request does, so the next load-more asks
                // for the same page.
                page--;
                //判断是否是初次加载
                if (mDataList.size() == 0) {
                    //初次加载失败   重置为加载一页的状态
                    xRefreshView.setPullLoadEnable(false);
                } else {
                    //上拉加载失败
                    xRefreshView.stopLoadMore(true);
                }
                xRefreshView.stopRefresh();//下拉刷新完成
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the price filter's request code is handled, and only with RESULT_OK; a cancelled
        // filter leaves params and the lists untouched.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Unchecks the filter radio button once the filter screen has returned.
                buttonFilter.setChecked(false);
                // The result must carry a FilterNumber under "price" whose two bounds are
                // non-null, because their toString values are read directly.
                FilterNumber price = (FilterNumber) data.getSerializableExtra("price");
                //筛选控件返回传入的金额范围值
                maxPrice = price.getMaxNumber().toString().trim();
                minPrice = price.getMinNumber().toString().trim();
                // A new price range changes the whole result set, so both lists are emptied and
                // their adapters notified before page goes back to 1.
                if (NotNull.isNotNull(mDataList)) {
                    mDataList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (NotNull.isNotNull(mCarDataList)) {
                    mCarDataList.clear();
                    if (mCarAdapter != null) {
                        mCarAdapter.notifyDataSetChanged();
                    }
                }
                page = 1;
                params.put("page", page + "");
                // The minimum is sent as "price" and the maximum as "sxPrice". An empty bound
                // removes any earlier value for that key from params.
                if (NotNull.isNotNull(minPrice)) {
                    params.put("price", minPrice);
                } else {
                    params.remove("price");
                }
                if (NotNull.isNotNull(maxPrice)) {
                    params.put("sxPrice", maxPrice);
                } else {
                    params.remove("sxPrice");
                }
                requestData(oldType, params);
            }
        }
    }

    /**
     * Creates the goods adapter on the first response and attaches it to the list. Later calls
     * only notify it, since it already reads mDataList, which the response handler has just
     * changed.
     */
    private void setoldGooodsAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<OldGoodsDetialInfoVo>(context, mDataList,
                    R.layout.activity_house_search_digital) {

                @Override
                public void convert(ViewHolder helper,
                                    OldGoodsDetialInfoVo item) {
                    // Rows whose isTop is non-zero hide the text_house_zan view.
                    if (item.getIsTop() != 0) {
                        helper.getView(R.id.text_house_zan).setVisibility(View.INVISIBLE);
                    }
                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                    helper.setText(R.id.text_house_name, item.getTitle());
                    helper.setText(R.id.text_house_addr, item.getAreaName());
                    // Goods prices pass through Tools.formatPriceStr, while the car adapter
                    // appends the raw price.
                    helper.setText(R.id.text_house_price, Tools.formatPriceStr(item.getPrice()) + "元");
                    helper.setText(R.id.text_house_time, item.getAddTime());
                }
            };
            listOldResult.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Car version of setoldGooodsAdapter, using the same row layout. Attaching it replaces
     * whatever adapter the list view had before.
     */
    private void setOldCarAdapter() {
        if (mCarAdapter == null) {
            mCarAdapter = new CommonAdapter<OldCarInfoVo>(context, mCarDataList,
                    R.layout.activity_house_search_digital) {

                @Override
                public void convert(ViewHolder helper,
                                    OldCarInfoVo item) {
                    if (item.getIsTop() != 0) {
                        helper.getView(R.id.text_house_zan).setVisibility(View.INVISIBLE);
                    }
                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                    helper.setText(R.id.text_house_name, item.getTitle());
                    helper.setText(R.id.text_house_addr, item.getAreaName());
                    helper.setText(R.id.text_house_price, item.getPrice() + "元");
                    helper.setText(R.id.text_house_time, item.getAddTime());
                }
            };
            listOldResult.setAdapter(mCarAdapter);
        } else {
            mCarAdapter.notifyDataSetChanged();
        }
    }
}
