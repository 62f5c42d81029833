/*
 * Shows a paged list of house listings for the supply type named in the launching intent, and lets
 * the user narrow it by area, sort it by price, or limit it to a price range. Every load goes
 * through requestHouseData with the shared params map, which builds up supplyTypeId, page,
 * pageSize, areaId, sort, price and sxPrice. Each filter change sets its own key, resets page to 1
 * and requests again, so keys set earlier stay in force. Responses extend or replace mData, which
 * the single adapter displays. Together, page, isPullRefresh and the refresh view's load-more
 * flags decide whether the next response appends or starts over.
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
import dorvatra.xinchang.model.HouseInfoModel;
import dorvatra.xinchang.model.PopWindowItemModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class HouseSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.list_house_result)
    ListView listHouseResult;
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
     * Holds the rows of every page loaded so far, in arrival order. It is cleared in place
     * whenever a new query starts from page 1.
     */
    private List<HouseInfoModel> mData;
    private CommonAdapter<HouseInfoModel> mAdapter;
    /**
     * Keys are never cleared wholesale, so areaId and sort keep applying to later pages and
     * refreshes until they are overwritten. Only price and sxPrice are ever removed.
     */
    private HashMap params;
    /**
     * One-based page number. It goes into params as a string before each request.
     */
    private int page = 1;
    /**
     * Kept as a string because params holds strings. It is parsed to an int only to spot a short
     * last page.
     */
    private String pageSize = "10";
    private Intent intent;
    private String typeId;     //供求诚招大类别
    private String typeName;     //供求诚招大类别名称
    private String maxNumber; // 最高价
    private String minNumber; // 最低价
    /**
     * Set by pull-to-refresh so the next successful response replaces the list instead of
     * appending to it, also when that response holds no rows.
     */
    private boolean isPullRefresh = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_search;
    }

    @Override
    protected void initView() {
        mData = new ArrayList<>();
        params = new HashMap<>();
        // Auto-refresh is off, so opening the screen starts no refresh of its own; the first load
        // comes from initValues.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setPullLoadEnable(true);
        XctRefreshViewHeader header = new XctRefreshViewHeader(context);
        xRefreshView.setCustomHeaderView(header);
        buttonCity.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_rb_city, 0, 0);
        buttonSort.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_rb_scort, 0, 0);
        buttonFilter.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_rb_filter, 0, 0);
        buttonCity.setText("全城");
        buttonSort.setText("智能排序");
        buttonFilter.setText("筛选");
    }

    @Override
    protected void initValues() {
        typeId = getIntent().getStringExtra("typeId");
        typeName = getIntent().getStringExtra("typeName");
        textTitle.setText(typeName);

        // When typeId is rejected, no request is made and the list stays empty. initValues depends
        // on initView having already created params.
        if (NotNull.isNotNull(typeId)) {
            params.put("supplyTypeId", typeId);
            params.put("page", "" + page);
            params.put("pageSize", pageSize);
            requestHouseData(params);
        }
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        buttonCity.setOnClickListener(this);
        buttonSort.setOnClickListener(this);
        buttonFilter.setOnClickListener(this);
        listHouseResult.setOnItemClickListener(this);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // page is raised before the request. onFailure lowers it again, so a failed
                // load-more retries the same page next time.
                page++;
                params.put("page", "" + page);
                requestHouseData(params);
            }

            @Override
            public void onRefresh() {
                // Load-more and load-complete are re-enabled here because a short page or the end
                // of the data may have switched them off. Otherwise a refreshed list could not
                // page forward again.
                xRefreshView.setPullLoadEnable(true);
                xRefreshView.setLoadComplete(false);
                isPullRefresh = true;
                page = 1;
                params.put("page", "" + page);
                requestHouseData(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:       //搜索
            case R.id.btn_send:       //发布
                // Search and send share one branch: both open the same search screen with
                // moduleType 4 and the current typeId.
                intent = new Intent(context, SearchActivity.class);
                intent.putExtra("moduleType", 4);
                intent.putExtra("supplyTypeId", typeId);
                startActivity(intent);
                break;
            case R.id.button_city:
                // Areas come from the local database. When NotNull rejects the list, no popup
                // opens and the button does nothing.
                final List<AreaInfoModel> areaInfo = DemoDBManager.getInstance().getAreaInfoList();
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
                        public void selected(View view, PopWindowItemModel item, int position) {
                            buttonCity.setText(item.getName());
                            // The list is cleared up front and the page is reset to 1, so the
                            // filtered results start from the first page.
                            mData.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            page = 1;
                            params.put("page", "" + page);
                            // position indexes mList, the same list handed to the popup, so the
                            // chosen row's area id is sent as areaId.
                            params.put("areaId", mList.get(position).getId());
                            requestHouseData(params);
                        }
                    });
                }
                break;
            case R.id.button_sort:
                /* 按价格由低到高排序 */
                final List<PopWindowItemModel> mSortData = new ArrayList<>();
                PopWindowItemModel modelSort1 = new PopWindowItemModel();
                modelSort1.setId("1");
                modelSort1.setName("价格从低到高");
                mSortData.add(modelSort1);
                /* 按价格由高到低排序 */
                PopWindowItemModel modelSort2 = new PopWindowItemModel();
                modelSort2.setId("2");
                modelSort2.setName("价格从高到低");
                mSortData.add(modelSort2);

                PopWindowManageImpl sort = new PopWindowManageImpl(context, mSortData, buttonCity);
                sort.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item, int position) {
                        buttonSort.setText(item.getName());
                        // The id goes through Integer.parseInt and back to a string, so "1" or "2"
                        // is sent unchanged. A non-numeric id would throw here.
                        params.put("sort", "" + Integer.parseInt(item.getId()));
                        // Relies on the refresh view's refresh path, the onRefresh listener above,
                        // to set isPullRefresh and page 1. The sorted result then replaces the
                        // list rather than being appended to it.
                        xRefreshView.startRefresh();
                    }
                });
                break;
            case R.id.button_filter:    //筛选
                intent = new Intent(context, FilterPriceActivity.class);
                // Request code 100 is the one onActivityResult checks for before it reads the
                // price range.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.list_house_result:
                intent = new Intent(context, HouseDetailActivity.class);
                // getItemAtPosition returns the adapter's HouseInfoModel for the tapped row, and
                // only its houseId is passed on.
                HouseInfoModel model = (HouseInfoModel) parent.getItemAtPosition(position);
                intent.putExtra("houseId", model.getHouseId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                buttonFilter.setChecked(false);
                // With RESULT_OK, data must carry a FilterNumber under "price" whose bounds are
                // non-null, because both are dereferenced without checks.
                FilterNumber price = (FilterNumber) data.getSerializableExtra("price");
                maxNumber = price.getMaxNumber().toString().trim();
                // This local variable shadows the minNumber field, so the field is never assigned
                // here. Empty bounds remove any earlier "price"/"sxPrice" value from params.
                String minNumber = price.getMinNumber().toString().trim();
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Pull in both directions is re-enabled, since an earlier empty result may have
                // switched them off along with the list.
                if (xRefreshView != null) {
                    xRefreshView.setPullRefreshEnable(true);
                    xRefreshView.setPullLoadEnable(true);
                    xRefreshView.setLoadComplete(false);
                }
                // The lower bound goes under "price" and the upper under "sxPrice". For example,
                // min "100" and max "" send price=100 and drop sxPrice.
                if (NotNull.isNotNull(minNumber)) {
                    params.put("price", minNumber);
                } else {
                    params.remove("price");
                }
                if (NotNull.isNotNull(maxNumber)) {
                    params.put("sxPrice", maxNumber);
                } else {
                    params.remove("sxPrice");
                }
                page = 1;
                params.put("page", "" + page);
                // Requests page 1 directly rather than through a refresh, so isPullRefresh stays
                // false; the list was cleared above instead.
                requestHouseData(params);
            }
        }
    }

    /**
     * The request runs asynchronously through Retrofit's enqueue, and its callback runs on the
     * Android main thread, where it changes views and mData. The map is passed as it stands, so
     * the request reflects whatever keys it holds at that moment.
     */
    private void requestHouseData(HashMap<String, String> params) {
        Call<JsonResultBase<List<HouseInfoModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getHouseInfo(params);
        call.enqueue(new Callback<JsonResultBase<List<HouseInfoModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<HouseInfoModel>>> call, Response<JsonResultBase<List<HouseInfoModel>>> response) {
                // Success needs both HTTP 200 and a body code of 200. The body is dereferenced
                // without a null check.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            // A pull-refresh response drops the old rows before adding the new
                            // ones. isPullRefresh is reset so that later pages append again.
                            if (isPullRefresh) {
                                mData.clear();
                                isPullRefresh = false;
                            }
                            empty_layout.setVisibility(View.GONE);
                            xRefreshView.setVisibility(View.VISIBLE);
                            mData.addAll(response.body().getData());
                            setHouseAdapter();
                            int pagesize = Integer.valueOf(pageSize);
                            // This compares the size of this page against pageSize. For example,
                            // a page of 7 rows (7 < 10) disables load-more.
                            if (response.body().getData().size() < pagesize) {
                                xRefreshView.setPullLoadEnable(false);
                            }
                        } else {
                            // No data: a pending pull refresh still clears the list, so a refresh
                            // that finds nothing shows an empty result instead of stale rows.
                            if (isPullRefresh) {
                                mData.clear();
                                isPullRefresh = false;
                                setHouseAdapter();
                            }
                            // An empty list after this point means the query matched nothing. The
                            // empty layout replaces the list, and both pull directions are
                            // disabled until a filter or refresh turns them back on.
                            if (mData.size() == 0) {
                                empty_layout.setVisibility(View.VISIBLE);
                                xRefreshView.setVisibility(View.GONE);
                                xRefreshView.setPullLoadEnable(false);
                                xRefreshView.setPullRefreshEnable(false);
                            } else {
                                // Rows already exist, so this is the end of the data. The refresh
                                // view is marked load-complete, a toast is shown, and page is set
                                // back to 1 in both the field and params.
                                xRefreshView.setLoadComplete(true);
                                ToastUtil.showLong(context, "数据全部加载完毕!");
                                page=1;
                                params.put("page", "" + page);
                            }
                        }
                    } else {
                        // The server rejected the request. Load-more is turned off and the
                        // server's message is shown; mData is left untouched.
                        xRefreshView.setPullLoadEnable(false);
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                    xRefreshView.setPullLoadEnable(false);
                }
                // Every response path ends here, so the header and footer animations stop whatever
                // the outcome.
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore(true);
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<HouseInfoModel>>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                if (t != null) {
                    ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                }
                // Undoes the increment made by onLoadMore, so the page that failed is requested
                // again on the next load-more.
                page--;
                // With no rows on screen, load-more is disabled. Otherwise only the footer
                // animation is stopped, so the user can try again.
                if (mData.size() == 0) {
                    xRefreshView.setPullLoadEnable(false);
                } else {
                    xRefreshView.stopLoadMore(true);
                }
                xRefreshView.stopRefresh();
            }
        });
    }

    /*设置房源数据适配器*/
    private void setHouseAdapter() {
        // The adapter is built once, on the first data, and attached to the list. Later calls only
        // notify it, since it shows mData, which is changed in place.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<HouseInfoModel>(context, mData, R.layout.activity_house_search_digital) {
                @Override
                public void convert(ViewHolder helper, HouseInfoModel item) {
                    helper.setText(R.id.text_house_name, item.getTitle());
                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                    helper.setText(R.id.text_house_addr, item.getHouseDesc());
                    // Price and unit are joined with no separator; for example, price "3000" and
                    // its unit are shown as "3000" followed directly by the unit.
                    helper.setText(R.id.text_house_price, item.getPrice() + item.getPriceUnit());
                    helper.setText(R.id.text_house_time, item.getAddTime());


                    // Only an isTop value of exactly "1" shows the text_house_zan view. Because
                    // equals is called on getIsTop(), a null value would throw.
                    if (item.getIsTop().equals("1")) {
                        helper.getView(R.id.text_house_zan).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.text_house_zan).setVisibility(View.GONE);
                    }
                }
            };
            listHouseResult.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
