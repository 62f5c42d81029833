/*
 * Runs a keyword search inside one of eleven modules picked by the moduleType extra, and shows
 * paged results in a pull-to-refresh list. initView reads the module's filter extras and sets up
 * the refresh view. For a logged-in user it also lists the keywords saved for that module. A send
 * tap, a history tap, a pull-down or a load-more calls onStartRequest, which sends one signed
 * request for the current page and keyword through the module's request method, while isComplete
 * blocks overlapping requests. Each success callback clears old rows on a new search, appends the
 * page, updates paging and history, and binds the list adapter; each failure restores the page
 * counter. onItemClick opens the detail screen for the tapped row.
 */
package dorvatra.xinchang.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.CountryNaturalDetailActivity;
import dorvatra.xinchang.activity.page1.HouseDetailActivity;
import dorvatra.xinchang.activity.page1.JobDetailsActivity;
import dorvatra.xinchang.activity.page1.OldCarDetailActivity;
import dorvatra.xinchang.activity.page1.OldGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleGoodsDetailActivity;
import dorvatra.xinchang.activity.page1.SaleSeckillDetailsActivity;
import dorvatra.xinchang.activity.page1.ShopGoodDetailActivity;
import dorvatra.xinchang.activity.page3.FriendCircleDetailActivity;
import dorvatra.xinchang.activity.page4.CollectionResumeActivity;
import dorvatra.xinchang.activity.page4.UserInfoDetailActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.SearchHistoryDao;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.CircleListMode;
import dorvatra.xinchang.model.FindListModel;
import dorvatra.xinchang.model.FindMeDetailModel;
import dorvatra.xinchang.model.HouseInfoModel;
import dorvatra.xinchang.model.OldCarInfoVo;
import dorvatra.xinchang.model.OldGoodsDetialInfoVo;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.model.RecruitmentModel;
import dorvatra.xinchang.model.ResumeModel;
import dorvatra.xinchang.model.SearchHistoryModel;
import dorvatra.xinchang.model.ShopGoodsListModel;
import dorvatra.xinchang.model.ShopInfoModel;
import dorvatra.xinchang.model.ShopSeckillModel;
import dorvatra.xinchang.model.SpecialtyModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 搜索框
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.btn_back)
    ImageView btn_back;
    @Bind(R.id.edit_search)
    EditText edit_search;
    @Bind(R.id.btn_send)
    Button button;
    @Bind(R.id.list_history_layout)
    ListView list_history_layout;
    @Bind(R.id.list_search_layout)
    ListView list_search_layout;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    @Bind(R.id.empty_layout)
    RelativeLayout empty_layout;
    @Bind(R.id.xrefreshView)
    XRefreshView mXRefreshView;
    @Bind(R.id.text_emptyview_info)
    TextView text_emptyview_info;


    /**
     * Shared by every module except shop, which uses mShopAdapter. The module type is fixed for
     * the activity, so the first adapter setter called creates this adapter over that module's
     * list, and later calls reuse it.
     */
    private CommonAdapter mCommonAdapter;
    /**
     * One result list per module. Each is created on its module's first request and never
     * reassigned, and the adapters hold these same list objects, so new pages are appended with
     * addAll and cleared in place.
     */
    private List<ShopInfoModel> mShopInfoModelList;
    private List<ShopSeckillModel> mDataSeckill;
    private List<HouseInfoModel> mhouseList;
    private List<ShopGoodsListModel> mShopGoodsList;
    private List<OldGoodsDetialInfoVo> oldGoodsList;
    private List<OldCarInfoVo> mCarDataList;
    private List<RecruitmentModel> mDataRecruitment;
    private List<ResumeModel> mDataResume;
    private List<CircleListMode> mDataCircleList;
    private List<FindMeDetailModel> mFindMeList;
    private List<FindListModel> mFindlist;
    private List<SpecialtyModel> mData_country_natural;

    private CommonAdapter mShopAdapter;
    /**
     * Saved keywords for this user and module, loaded once at start; positions in the history list
     * index into it.
     */
    private List<SearchHistoryModel> mHistoryList;
    private String parentId;
    private String classId;//经营类型
    private String shopClassId;
    private String supplyTypeId;
    private String positionId;

    /**
     * Keyword sent with every request. It is set from the trimmed edit text on send or from a
     * tapped history row, and compared with oldKeyWord so the same keyword is not stored in
     * history twice in a row.
     */
    private String mKeyWord;
    private String oldKeyWord;
    /**
     * One-based page number sent with each request. It is reset to 1 by send and pull-down, raised
     * by load-more, and lowered again when a request fails.
     */
    private int page = 1;
    /**
     * Page size used to decide when load-more stops. The requests send the literal "20" rather
     * than this constant, so changing one does not change the other.
     */
    private static final int PAGESIZE = 20;
    /**
     * Module codes matched against the moduleType extra. They select the filter extras read, the
     * request method, the history bucket and the detail screen opened on tap.
     */
    public static final int SHOP = 1;
    private static final int SALE = 2;
    private static final int SECKILL = 3;
    private static final int HOUSE = 4;
    private static final int OLDGOODS = 5;
    private static final int OLDCARS = 6;
    private static final int JOB = 7;
    private static final int COUNTRY = 8;
    private static final int CIRCLE = 9;
    private static final int FRIEND = 10;
    private static final int FINDFRIEND = 11;
    private String selectTitie;
    private int mModuleType = SHOP;
    /**
     * Set when the next response should replace the shown rows rather than append to them;
     * refreshClearList reads it and resets it.
     */
    private boolean isRefresh = false;
    /**
     * True while a request is in flight. onStartRequest sends nothing while it is set, and only
     * onRefreshComplete clears it; every success and failure callback below reaches that call.
     */
    private boolean isComplete = false;
    /**
     * Created only in getHistoryList for a logged-in user; insertDb and the clear-history click
     * check login before they touch it.
     */
    private SearchHistoryDao searchHistoryDao;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_allsearch_layout;
    }

    @Override
    protected void initView() {
        // Extras are read first because the history query uses mModuleType as its module key.
        getIntents();
        initXRefreshView();
        // Runs last, after the refresh view is set up, and hides the loading overlay that is
        // visible until then.
        getHistoryList();
    }

    private void getIntents() {
        // A missing extra gives -1, which matches no case here or in onStartRequest, so such a
        // screen never sends a request.
        mModuleType = getIntent().getIntExtra("moduleType", -1);
        switch (mModuleType) {
            case SHOP:
                // Shop searches are also filtered by the business type and pid extras, which
                // getShopList sends as classId and pid.
                classId = getIntent().getStringExtra("classId");//获取经营类型
                parentId = getIntent().getStringExtra("pid");
                selectTitie = getIntent().getStringExtra("selectTitie");
                break;
            case SALE:
                shopClassId = getIntent().getStringExtra("shopClassId");
            case HOUSE:
                supplyTypeId = getIntent().getStringExtra("supplyTypeId");
                break;
            case SECKILL:
                break;
            case OLDGOODS:
                break;
            case OLDCARS:
                break;
            case JOB:
                // Job searches read the extra named pId into positionId, which getTypeJobList
                // sends only when present.
                positionId = getIntent().getStringExtra("pId");
                break;
            case COUNTRY:
                break;
            case CIRCLE:
                break;
            case FRIEND:
            case FINDFRIEND:
                break;
        }
    }

    private void showEdHint() {
    }

    private void getHistoryList() {
        // Guests get no history list, and searchHistoryDao stays null for them.
        if (UserManager.getInstance().isLogin()) {
            searchHistoryDao = new SearchHistoryDao();
            mHistoryList = searchHistoryDao.getHistoryList(UserManager.getInstance().getUserId() + "", mModuleType + "");
            // The history adapter and its clear-history footer are attached only when
            // NotNull.isNotNull accepts the loaded list.
            if (NotNull.isNotNull(mHistoryList))
                setHistoryAdapter(mHistoryList);
        }
        // Hidden whether or not history was shown, because no request has started yet.
        loading_layout.setVisibility(View.GONE);
    }

    private void initXRefreshView() {

        // No request is made on open, since the first one needs a keyword. Reaching the end of the
        // list starts load-more without a pull.
        mXRefreshView.setAutoRefresh(false);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPinnedTime(1000);
        mXRefreshView.setMoveForHorizontal(true);

        // The pull header is replaced with the app's own header view.
        mXRefreshView.setCustomHeaderView(new XctRefreshViewHeader(this));

        // 布局刷新和加载监听
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSlience) {
                // page is raised before the request so the next page is fetched; if that request
                // fails, loadListError lowers it again.
                page++;
                onStartRequest();
            }

            @Override
            public void onRefresh() {
                // Without a network the pull indicator is just ended, and page and rows stay as
                // they were.
                if (Tools.CheckNetworkState(SearchActivity.this)) {
                    mXRefreshView.setPullLoadEnable(true);//当加载不满20条，或第一次请求失败为空时，这个属性被设置为false，此时当用户开始刷新数据，方法会将该属性改为true
                    mXRefreshView.setLoadComplete(false);//控制加载后的显示状态
                    // isRefresh makes the response clear the old rows, and page 1 restarts the
                    // list from the top.
                    isRefresh = true;
                    page = 1;
                    onStartRequest();
                } else {
                    mXRefreshView.stopRefresh();
                }
            }
        });
    }

    private void setHistoryAdapter(List<SearchHistoryModel> list) {
        // The footer row sits after the data rows at index list.size(); the history click handler
        // skips that index.
        View v = LayoutInflater.from(this).inflate(R.layout.listview_footview_search_layout, null);
        TextView tv_clearhistory = (TextView) v.findViewById(R.id.tv_clearhistory);
        tv_clearhistory.setText("清除历史记录");
        // The activity's onClick handles this view under R.id.tv_clearhistory.
        tv_clearhistory.setOnClickListener(this);
        list_history_layout.addFooterView(v);
        // Each history row shows only the keyword of its saved entry.
        list_history_layout.setAdapter(new CommonAdapter<SearchHistoryModel>(this, list, R.layout.search_histroy_item) {
            @Override
            public void convert(ViewHolder helper, SearchHistoryModel item) {
                helper.setText(R.id.tv_search_keyword, item.keyword);
            }
        });
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        // Send, back and the clear-history footer all go to onClick, and result rows go to
        // onItemClick.
        button.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        list_search_layout.setOnItemClickListener(this);
        list_history_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the list size belong to the footer, so only real history
                // rows start a search.
                if (NotNull.isNotNull(mHistoryList) && position < mHistoryList.size()) {
                    mKeyWord = mHistoryList.get(position).keyword;
                    edit_search.setText(mKeyWord);
                    // Puts the cursor after the filled-in keyword.
                    edit_search.setSelection(mKeyWord.length());
                    // The overlay stays up until onRefreshComplete hides it when the response
                    // arrives.
                    loading_layout.setVisibility(View.VISIBLE);
                    isRefresh = true;
                    // The history list is swapped for the result list, and a replacing request is
                    // sent for the current page.
                    list_history_layout.setVisibility(View.GONE);
                    mXRefreshView.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    onStartRequest();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs first; only the ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                InputTools.HideKeyboard(edit_search);
                finish();
                break;
            case R.id.btn_send:
                // Only a non-empty trimmed keyword starts a search. Otherwise a toast is shown,
                // and the keyboard is hidden in both cases.
                mKeyWord = edit_search.getText().toString().trim();
                if (NotNull.isNotNull(mKeyWord)) {
                    loading_layout.setVisibility(View.VISIBLE);
                    // Both pull directions are turned back on, because an earlier empty result or
                    // short page turns them off.
                    mXRefreshView.setPullRefreshEnable(true);
                    mXRefreshView.setPullLoadEnable(true);
                    // The page goes back to 1, so a new keyword starts from its first page.
                    page = 1;
                    // With isRefresh set, the response clears rows left from the previous keyword
                    // before adding the new ones.
                    isRefresh = true;
                    list_history_layout.setVisibility(View.GONE);
                    mXRefreshView.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);

                    onStartRequest();
                } else {
                    ToastUtil.showLong(this, "输入项不能为空!");
                }
                InputTools.HideKeyboard(edit_search);

                break;
            case R.id.tv_clearhistory:
                if (UserManager.getInstance().isLogin()) {
                    // Passes only the module type to the DAO, then hides the history list. The
                    // guard matters because searchHistoryDao exists only for logged-in users.
                    searchHistoryDao.deleteHistory(mModuleType);
                    list_history_layout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the keyword with user id, current time and module, which is the pair getHistoryList
     * queries by. Guests store nothing.
     */
    private void insertDb(String keyWord) {
        if (UserManager.getInstance().isLogin()) {
            SearchHistoryModel searchHistoryModel = new SearchHistoryModel();
            searchHistoryModel.keyword = keyWord;
            searchHistoryModel.userID = UserManager.getInstance().getUserId() + "";
            searchHistoryModel.time = getCurrentTime();
            searchHistoryModel.moduleType = mModuleType;
            searchHistoryDao.insertRecord(searchHistoryModel);
        }
    }

    private String getCurrentTime() {
        // Formats the current time as year-month-day hour:minute:second in the device's default
        // time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    public void onStartRequest() {
        // The flag is set before dispatch, so a second trigger that comes before the response is
        // dropped; onRefreshComplete clears it.
        if (!isComplete) {
            isComplete = true;
            // Each case calls its module's request method, which reads page and mKeyWord at call
            // time.
            switch (mModuleType) {
                case SHOP:
                    getShopList();
                    break;
                case SALE:
                    getSaleList();
                    break;
                case SECKILL:
                    requestSeckillData();
                    break;
                case HOUSE:
                    getNetConnection();
                    break;
                case OLDGOODS:
                    getOldGoods();
                    break;
                case OLDCARS:
                    getOldCarList();
                    break;
                case JOB:
                    getTypeJobList();
                    break;
                case COUNTRY:
                    requestSpecialtyList();
                    break;
                case CIRCLE:
                    getCityCircleList();
                    break;
                case FRIEND:
                    getFriendList();
                    break;
                case FINDFRIEND:
                    getFindList();
                    break;
            }
        }
    }

    /**
     * 当查询放回的动态条数小于请求的PAGESIZE时，将加载更多下拉加载属性设置为false，其他情况则表示可以显示下滑加载
     */
    private void isSizeIsDisablLoadMore(List<?> list) {
        // For example, a page of 13 rows is shorter than 20, so load-more is turned off; a full
        // page of 20 leaves it on for the next page.
        if (list.size() < PAGESIZE) {
            mXRefreshView.setPullLoadEnable(false);
        }

        // The keyword is saved only when this page brought rows and the keyword differs from the
        // last one saved, so searches with no results never enter history.
        if (list.size() > 0 && !mKeyWord.equals(oldKeyWord)) {
            insertDb(mKeyWord);
            oldKeyWord = mKeyWord;
        }
    }

    /**
     * 禁用加载更多的状态
     */
    private void disableLoadMore() {
        mXRefreshView.setPullLoadEnable(false);
    }

    private void disablePullRefresh() {
        mXRefreshView.setPullRefreshEnable(false);
    }

    /**
     * 当刷新数据获取完成时，将状态设为false，表示可以继续请求
     */
    public void onRefreshComplete() {
        // Ends the pull indicator, hides the loading overlay and clears isComplete so the next
        // request can go out.
        mXRefreshView.stopRefresh();
        loading_layout.setVisibility(View.GONE);
        isComplete = false;
    }

    public void onLoadMoreComplete() {
        // Ends the load-more indicator. It is called after every successful response, even when no
        // load-more was running.
        mXRefreshView.stopLoadMore(true);
    }

    /**
     * 显示加载进度
     */
    private void showProgressDialog() {

    }

    /**
     * 隐藏进度
     */
    private void hideProgressDialog() {

    }

    /**
     * 判断集合的数据是否为空
     */
    private void LoadListEmpty(List<?> list) {
        // Called when NotNull.isNotNull rejects the response data. If no rows were collected, the
        // search matched nothing, so the empty view replaces the list and both pulls stop.
        if (list.size() == 0) {
            text_emptyview_info.setText("没有查询到相关的数据");
            empty_layout.setVisibility(View.VISIBLE);
            mXRefreshView.setVisibility(View.GONE);
            mXRefreshView.setPullLoadEnable(false);
            mXRefreshView.setPullRefreshEnable(false);
        } else {
            // Earlier pages exist here, so the list is marked fully loaded and a toast says
            // everything is in.
            mXRefreshView.setLoadComplete(true);
            ToastUtil.showLong(context, "数据全部加载完毕!");
        }
    }

    /**
     * 集合为空时，禁用加载状态且复原
     */
    private void loadListError(List<?> list, String info) {
        hideProgressDialog();
        ToastUtil.showLong(this, "网络不给力，请检查您的网络连接");
        // Undoes the increment from onLoadMore, so the failed page is asked for again. For
        // example, loading page 3 fails, page drops to 2, and the next load-more asks for 3 again;
        // page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // With no rows there is nothing to page through, so load-more is turned off; otherwise
        // only its indicator is stopped.
        if (list.size() == 0) {
            disableLoadMore();
        } else {
            onLoadMoreComplete();
        }
        // Always clears isComplete; without this no further request could be sent.
        onRefreshComplete();
    }

    /**
     * 判断是否需要执行清除集合操作方法
     */
    private void refreshClearList(List<?> list) {
        // Clears only on a new search or pull-down and only if rows exist, and tells the adapter
        // at once so the list never shows removed rows. isRefresh is reset only when a clear
        // happens.
        if (isRefresh && list.size() > 0) {
            list.clear();
            if (list_search_layout.getAdapter() instanceof BaseAdapter)
                ((BaseAdapter) list_search_layout.getAdapter()).notifyDataSetChanged();
            isRefresh = false;
        }
    }

    /**
     * 商家列表
     */
    public void getShopList() {

        // Created once on the first shop request; the shop adapter keeps this same list.
        if (mShopInfoModelList == null)
            mShopInfoModelList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("classId", classId);
        map.put("pid", parentId);
        map.put("page", page + "");
        map.put("pageSize", "20");
        // Coordinates are sent only when lngt does not print as 4.9E-324, and lat goes under the
        // key lan.
        if (!(XinchangApplication.lngt + "").equals("4.9E-324")) {
            map.put("lon", (XinchangApplication.lngt + ""));
            map.put("lan", (XinchangApplication.lat + ""));
        }
        // The keyword filters shops by name.
        map.put("shopName", mKeyWord);
        // The sign is computed from the map after every other parameter is in place.
        map.put("sign", HttpUtils.getSign(map));

        Call<JsonResultBase<List<ShopInfoModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getShopInfo(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<ShopInfoModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<ShopInfoModel>> result) {
                // Cleared before the code check, so on a new search the old rows vanish even when
                // the server reports an error.
                refreshClearList(mShopInfoModelList);
                // Only code 200 counts as success. Any other code shows an error toast and stops
                // load-more.
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mShopInfoModelList.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(mShopInfoModelList);
                    }
                    // The adapter is bound even when the page was empty, so the list reflects the
                    // cleared state.
                    setShopAdapter();
                } else {
                    ToastUtil.showLong(context, "服务器异常");
                    mXRefreshView.setPullLoadEnable(false);
                }

                // Both indicators are stopped and isComplete is cleared on every successful
                // response.
                onRefreshComplete();
                onLoadMoreComplete();
            }

            @Override
            public void onFailure(String info) {
                refreshClearList(mShopInfoModelList);
                // On a new search, a failure also clears the old rows; loadListError then restores
                // page and paging state.
                loadListError(mShopInfoModelList, info);
            }
        });
    }

    private void setSaleAdapter() {
        if (mCommonAdapter == null) {
            // Sale rows show the group price and the shop price, with the second struck through.
            // Unlike the other setters, a reused adapter is set on the list again instead of being
            // notified.
            mCommonAdapter = new CommonAdapter<ShopGoodsListModel>(context, mShopGoodsList, R.layout.activity_sale_list_detail) {
                @Override
                public void convert(ViewHolder helper, ShopGoodsListModel item) {

                    helper.setImageFormUrl(R.id.image_goods, item.getThumbImg());
                    helper.setText(R.id.text_title, item.getGoodsName());
                    helper.setText(R.id.text_contents, item.getGroupBiref());
                    helper.setText(R.id.text_price, "¥" + item.getGroupPrice() + "元");
                    helper.setText(R.id.text_salePrice, "¥" + item.getShopPrice() + "元");
                    TextView textPrice = (TextView) helper.getView(R.id.text_salePrice);
                    // setFlags replaces all paint flags of that text view with the strike-through
                    // flag alone.
                    textPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            };
            list_search_layout.setAdapter(mCommonAdapter);
        } else {
            list_search_layout.setAdapter(mCommonAdapter);
        }
    }

    /**
     * 特价商品
     */
    private void getSaleList() {
        if (mShopGoodsList == null)
            mShopGoodsList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageSize", "20");
        map.put("page", "" + page);
        // Sale searches match the keyword on goodsName and add shopClassId only when that extra
        // was given.
        map.put("goodsName", mKeyWord);
        if (NotNull.isNotNull(shopClassId)) {
            map.put("shopClassId", shopClassId);
        }
        map.put("sign", HttpUtils.getSign(map));

        Call<JsonResultBase<List<ShopGoodsListModel>>> shopGroup = ServiceFactory.createSignServiceFrom(RequestApiService.class).getShopGoodsList(map);

        shopGroup.enqueue(new MyCallBack<JsonResultBase<List<ShopGoodsListModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<ShopGoodsListModel>> result) {
                refreshClearList(mShopGoodsList);
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mShopGoodsList.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(mShopGoodsList);
                    }
                    setSaleAdapter();
                } else {
                    ToastUtil.showLong(context, "服务器异常");
                    mXRefreshView.setPullLoadEnable(false);
                }
                onRefreshComplete();
                onLoadMoreComplete();
            }

            @Override
            public void onFailure(String info) {
                refreshClearList(mShopGoodsList);
                loadListError(mShopGoodsList, info);
            }
        });
    }

    /**
     * Rows map to items by position, which holds because the result list has no header. Each
     * module passes its own id extra to its detail screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        switch (mModuleType) {
            case SHOP:
                intent = new Intent(context, ShopGoodDetailActivity.class);
                intent.putExtra("pSd", mShopInfoModelList.get(position).getId());
                context.startActivity(intent);
                break;
            case SALE:
                intent = new Intent(context, SaleGoodsDetailActivity.class);
                intent.putExtra("goodsId", mShopGoodsList.get(position).getId() + "");
                startActivity(intent);
                break;
            case SECKILL:
                intent = new Intent(context, SaleSeckillDetailsActivity.class);
                // Seckill reads the row through the adapter, since its adapter is built by
                // Tools.saleSeckillSetAdapter rather than here.
                intent.putExtra("goodsId", ((ShopSeckillModel) parent.getItemAtPosition(position)).getId());
                startActivity(intent);
                break;
            case HOUSE:
                intent = new Intent(context, HouseDetailActivity.class);
                intent.putExtra("houseId", mhouseList.get(position).getHouseId());
                startActivity(intent);
                break;
            case OLDGOODS:
                intent = new Intent(context, OldGoodsDetailActivity.class);
                intent.putExtra("oldClassId", oldGoodsList.get(position).getOldGoodsId());
                startActivity(intent);
                break;
            case OLDCARS:
                intent = new Intent(context, OldCarDetailActivity.class);
                intent.putExtra("oldCarId", mCarDataList.get(position).getOldCarId() + "");
                startActivity(intent);
                break;
            case JOB:
                // Class 2 users see resumes, so the resume screen opens with a resume id; other
                // users get job postings. This choice must match the list getTypeJobList filled.
                if (UserManager.getInstance().getUserClassId() == 2) {
                    intent = new Intent(context, CollectionResumeActivity.class);
                    intent.putExtra("id", mDataResume.get(position).getId());
                    startActivity(new Intent(intent));
                } else {
                    intent = new Intent(context, JobDetailsActivity.class);
                    intent.putExtra("id", mDataRecruitment.get(position).getId());
                    startActivity(new Intent(intent));
                }
                break;
            case COUNTRY:
                intent = new Intent(context, CountryNaturalDetailActivity.class);
                intent.putExtra("specialtyId", mData_country_natural.get(position).getSpecialtyId() + "");
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case CIRCLE:
                intent = new Intent(context, FriendCircleDetailActivity.class);
                intent.putExtra("category_type", 4);
                intent.putExtra("DID", mDataCircleList.get(position).getId());
                startActivity(intent);
                break;
            case FRIEND:
                intent = new Intent(context, UserInfoDetailActivity.class);
                // Friend rows pass the user id, while find-friend rows pass the row id; both use
                // the pAd key.
                intent.putExtra("pAd", mFindMeList.get(position).getUserId());
                startActivity(intent);
                break;
            case FINDFRIEND:
                intent = new Intent(context, UserInfoDetailActivity.class);
                intent.putExtra("pAd", mFindlist.get(position).getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the shop adapter on the first response and only notifies it afterwards, since
     * appended rows go into the same list.
     */
    private void setShopAdapter() {
        if (mShopAdapter == null) {
            mShopAdapter = new CommonAdapter<ShopInfoModel>(context, mShopInfoModelList, R.layout.shoplist_item) {
                @Override
                public void convert(ViewHolder helper, ShopInfoModel item) {
                    helper.setText(R.id.tv_hotelName, item.getShopName());
                    helper.setImageFormUrl(R.id.image_pic, item.getThumbImg());
                    helper.setText(R.id.tv_road, item.getShopAddress());
                    RatingBar bar = (RatingBar) helper.getView(R.id.ratingBar);
                    bar.setRating(item.getGrade());
                    // Distance is shown only when present, and it must hold digits, because
                    // Long.parseLong throws on anything else.
                    if (NotNull.isNotNull(item.getDistance())) {
                        helper.setText(R.id.tv_distance, Tools.strDistance(Long.parseLong(item.getDistance())));
                    }
                }
            };
            list_search_layout.setAdapter(mShopAdapter);
        } else {
            mShopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 秒杀搜索
     */
    public void requestSeckillData() {
        // Seckill searches match the keyword on goodsName and send no module filter.
        if (mDataSeckill == null)
            mDataSeckill = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageSize", "20");
        map.put("page", page + "");
        map.put("goodsName", mKeyWord);
        map.put("sign", HttpUtils.getSign(map));

        Call<JsonResultBase<List<ShopSeckillModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getShopSeckill(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<ShopSeckillModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<ShopSeckillModel>> result) {
                refreshClearList(mDataSeckill);
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mDataSeckill.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(mDataSeckill);
                    }
                    // The shared adapter field, the rows and the list view are handed to Tools,
                    // which binds the seckill rows.
                    Tools.saleSeckillSetAdapter(context, mCommonAdapter, mDataSeckill, list_search_layout);
                } else {
                    ToastUtil.showLong(context, "服务器异常");
                    mXRefreshView.setPullLoadEnable(false);
                }
                onRefreshComplete();
                onLoadMoreComplete();
            }

            @Override
            public void onFailure(String info) {
                refreshClearList(mDataSeckill);
                loadListError(mDataSeckill, info);
            }
        });
    }

    /**
     * 房屋搜索
     */
    private void getNetConnection() {
        // House searches match the keyword on title and add supplyTypeId only when it was set.
        if (mhouseList == null)
            mhouseList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        map.put("pageSize", "20");
        map.put("title", mKeyWord);
        if (NotNull.isNotNull(supplyTypeId)) {
            map.put("supplyTypeId", supplyTypeId);
        }
        map.put("sign", HttpUtils.getSign(map));

        Call<JsonResultBase<List<HouseInfoModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getHouseInfo(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<HouseInfoModel>>>() {
            @Override
            public void onFailure(String info) {
                refreshClearList(mhouseList);
                loadListError(mhouseList, info);
            }

            @Override
            public void onSuccessful(JsonResultBase<List<HouseInfoModel>> result) {
                refreshClearList(mhouseList);
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mhouseList.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(mhouseList);
                    }
                    setHouseAdapter();
                } else {
                    ToastUtil.showLong(context, "服务器异常");
                    mXRefreshView.setPullLoadEnable(false);
                }
                onRefreshComplete();
                onLoadMoreComplete();
            }
        });

    }

    private void setHouseAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<HouseInfoModel>(context, mhouseList, R.layout.activity_house_search_digital) {
                @Override
                public void convert(ViewHolder helper, HouseInfoModel item) {
                    helper.setText(R.id.text_house_name, item.getTitle());
                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                    helper.setText(R.id.text_house_addr, item.getHouseDesc());
                    helper.setText(R.id.text_house_price, item.getPrice() + item.getPriceUnit());
                    helper.setText(R.id.text_house_time, item.getAddTime());
                    // An isTop of "1" shows the highlight view, and any other value hides it.
                    if (item.getIsTop().equals("1"))
                        helper.getView(R.id.text_house_zan).setVisibility(View.VISIBLE);
                    else helper.getView(R.id.text_house_zan).setVisibility(View.GONE);
                }
            };
            list_search_layout.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 二手物品搜索
     */
    protected void getOldGoods() {
        if (oldGoodsList == null)
            oldGoodsList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        map.put("pageSize", "20");
        map.put("title", mKeyWord);
        map.put("sign", HttpUtils.getSign(map));

        Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getOldGoodsList(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<OldGoodsDetialInfoVo>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<OldGoodsDetialInfoVo>> result) {
                refreshClearList(oldGoodsList);
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        oldGoodsList.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(oldGoodsList);
                    }
                    setOldGoodsAdapter();
                } else {
                    ToastUtil.showLong(context, "服务器异常");
                    mXRefreshView.setPullLoadEnable(false);
                }
                onRefreshComplete();
                onLoadMoreComplete();
            }

            @Override
            public void onFailure(String info) {
                refreshClearList(oldGoodsList);
                loadListError(oldGoodsList, info);
            }
        });
    }

    /**
     * Old goods reuse the house row layout and its ids. Here the price goes through
     * Tools.formatPriceStr, and isTop is compared as a number.
     */
    private void setOldGoodsAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<OldGoodsDetialInfoVo>(context, oldGoodsList, R.layout.activity_house_search_digital) {
                @Override
                public void convert(ViewHolder helper, OldGoodsDetialInfoVo item) {
                    if (item.getIsTop() == 1)
                        helper.getView(R.id.text_house_zan).setVisibility(View.VISIBLE);
                    else helper.getView(R.id.text_house_zan).setVisibility(View.GONE);

                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                    helper.setText(R.id.text_house_name, item.getTitle());
                    helper.setText(R.id.text_house_addr, item.getAreaName());
                    helper.setText(R.id.text_house_price, Tools.formatPriceStr(item.getPrice()) + "元");
                    helper.setText(R.id.text_house_time, item.getAddTime());
                }
            };
            list_search_layout.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 二手车搜索
     */
    protected void getOldCarList() {
        if (mCarDataList == null)
            mCarDataList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        map.put("pageSize", "20");
        map.put("title", mKeyWord);
        map.put("sign", HttpUtils.getSign(map));

        Call<JsonResultBase<List<OldCarInfoVo>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getOldCarsList(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<OldCarInfoVo>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<OldCarInfoVo>> result) {
                refreshClearList(mCarDataList);
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mCarDataList.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(mCarDataList);
                    }
                    setOldCarAdapter();
                } else {
                    ToastUtil.showLong(context, "服务器异常");
                    mXRefreshView.setPullLoadEnable(false);
                }
                onRefreshComplete();
                onLoadMoreComplete();
            }

            @Override
            public void onFailure(String info) {
                refreshClearList(mCarDataList);
                loadListError(mCarDataList, info);
            }
        });
    }

    /**
     * Old cars use the house row layout too, with the car description in the address slot.
     */
    private void setOldCarAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<OldCarInfoVo>(context, mCarDataList, R.layout.activity_house_search_digital) {
                @Override
                public void convert(ViewHolder helper, OldCarInfoVo item) {
                    if (item.getIsTop() == 1)
                        helper.getView(R.id.text_house_zan).setVisibility(View.VISIBLE);
                    else helper.getView(R.id.text_house_zan).setVisibility(View.GONE);
                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                    helper.setText(R.id.text_house_name, item.getTitle());
                    helper.setText(R.id.text_house_addr, item.getCarDesc());
                    helper.setText(R.id.text_house_price, item.getPrice() + "元");
                    helper.setText(R.id.text_house_time, item.getAddTime());
                }
            };
            list_search_layout.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    private void getTypeJobList() {

        // The query map is built once and shared by whichever request below is sent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        map.put("pageSize", "20");
        map.put("title", mKeyWord);
        if (NotNull.isNotNull(positionId))
            map.put("positionId", positionId);
        map.put("sign", HttpUtils.getSign(map));

        // The list searched depends on login and user class. Logged-in classes 1 and 3, and
        // guests, get job postings; class 2 gets resumes.
        if (UserManager.getInstance().isLogin()) {
            if (mDataRecruitment == null)
                mDataRecruitment = new ArrayList<>();
            if (UserManager.getInstance().getUserClassId() == 1 || UserManager.getInstance().getUserClassId() == 3) {
                Call<JsonResultBase<List<RecruitmentModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getRecruitment(map);
                call.enqueue(new MyCallBack<JsonResultBase<List<RecruitmentModel>>>() {
                    @Override
                    public void onSuccessful(JsonResultBase<List<RecruitmentModel>> result) {
                        refreshClearList(mDataRecruitment);
                        if (result.getCode() == 200) {
                            if (NotNull.isNotNull(result.getData())) {
                                mDataRecruitment.addAll(result.getData());
                                isSizeIsDisablLoadMore(result.getData());
                            } else {
                                LoadListEmpty(mDataRecruitment);
                            }
                            setJobAdapter(1);
                        } else {
                            ToastUtil.showLong(context, "服务器异常");
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        onRefreshComplete();
                        onLoadMoreComplete();
                    }

                    @Override
                    public void onFailure(String info) {
                        refreshClearList(mDataRecruitment);
                        loadListError(mDataRecruitment, info);
                    }
                });
            }

            // Class 2 results fill mDataResume, the list onItemClick reads for class 2 users.
            if (UserManager.getInstance().getUserClassId() == 2) {
                Call<JsonResultBase<List<ResumeModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getResume(map);
                if (mDataResume == null)
                    mDataResume = new ArrayList<>();
                call.enqueue(new MyCallBack<JsonResultBase<List<ResumeModel>>>() {
                    @Override
                    public void onSuccessful(JsonResultBase<List<ResumeModel>> result) {
                        refreshClearList(mDataResume);
                        if (result.getCode() == 200) {
                            if (NotNull.isNotNull(result.getData())) {
                                mDataResume.addAll(result.getData());
                                isSizeIsDisablLoadMore(result.getData());
                                // In this branch the adapter is bound only when rows arrive, and a
                                // server error shows the server's own message.
                                setJobAdapter(2);
                            } else {
                                LoadListEmpty(mDataResume);
                            }
                        } else {
                            ToastUtil.showLong(context, result.getMessage());
                            mXRefreshView.setPullLoadEnable(false);
                        }
                        onRefreshComplete();
                        onLoadMoreComplete();
                    }

                    @Override
                    public void onFailure(String info) {
                        refreshClearList(mDataResume);
                        loadListError(mDataResume, info);
                    }
                });

            }

        } else {
            if (mDataRecruitment == null)
                mDataRecruitment = new ArrayList<>();
            // Guests get the same job-posting request and handling as logged-in classes 1 and 3.
            Call<JsonResultBase<List<RecruitmentModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getRecruitment(map);
            call.enqueue(new MyCallBack<JsonResultBase<List<RecruitmentModel>>>() {
                @Override
                public void onSuccessful(JsonResultBase<List<RecruitmentModel>> result) {
                    refreshClearList(mDataRecruitment);
                    if (result.getCode() == 200) {
                        if (NotNull.isNotNull(result.getData())) {
                            mDataRecruitment.addAll(result.getData());
                            isSizeIsDisablLoadMore(result.getData());
                        } else {
                            LoadListEmpty(mDataRecruitment);
                        }
                        setJobAdapter(1);
                    } else {
                        ToastUtil.showLong(context, "服务器异常");
                        mXRefreshView.setPullLoadEnable(false);
                    }
                    onRefreshComplete();
                    onLoadMoreComplete();
                }

                @Override
                public void onFailure(String info) {
                    refreshClearList(mDataRecruitment);
                    loadListError(mDataRecruitment, info);
                }
            });
        }

    }

    /**
     * Type 1 binds job postings and any other value binds resumes, both in the same row layout.
     * The shared adapter is created for whichever list comes first and only notified afterwards.
     */
    private void setJobAdapter(int type) {
        if (type == 1) {
            if (mCommonAdapter == null) {
                mCommonAdapter = new CommonAdapter<RecruitmentModel>(context, mDataRecruitment, R.layout.fragment_job_hot_referrer) {
                    @Override
                    public void convert(ViewHolder helper, RecruitmentModel item) {
                        helper.setText(R.id.tv_job_name, item.getTitle());
                        helper.setText(R.id.tv_job_experience, item.getCompanyName());
                        helper.setText(R.id.tv_job_money, item.getSalary());
                        helper.setText(R.id.tv_job_time, item.getPulishTime());
                    }
                };
                list_search_layout.setAdapter(mCommonAdapter);
            } else {
                mCommonAdapter.notifyDataSetChanged();
            }
        } else {
            if (mCommonAdapter == null) {
                mCommonAdapter = new CommonAdapter<ResumeModel>(context, mDataResume, R.layout.fragment_job_hot_referrer) {
                    @Override
                    public void convert(ViewHolder helper, ResumeModel item) {
                        helper.setText(R.id.tv_job_name, item.getName());
                        helper.setText(R.id.tv_job_experience, item.getWorkExperience());
                        helper.setText(R.id.tv_job_money, item.getSalary());
                        helper.setText(R.id.tv_job_time, item.getCreateTime());
                    }
                };
                list_search_layout.setAdapter(mCommonAdapter);
            } else {
                mCommonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 地方特产搜索
     */
    private void requestSpecialtyList() {
        if (mData_country_natural == null)
            mData_country_natural = new ArrayList<>();

        HashMap<String, String> map = new HashMap<String, String>();
        // Specialty searches send the keyword under pSt.
        map.put("pSt", mKeyWord);
        map.put("page", "" + page);
        map.put("pageSize", "20");
        map.put("sign", HttpUtils.getSign(map));
        Call<JsonResultBase<List<SpecialtyModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).searchSpecialtyList(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<SpecialtyModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<SpecialtyModel>> result) {
                refreshClearList(mData_country_natural);
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mData_country_natural.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(mData_country_natural);
                    }
                    setSpecialtyAdapter();
                } else {
                    ToastUtil.showLong(context, "服务器异常");
                    mXRefreshView.setPullLoadEnable(false);
                }
                onRefreshComplete();
                onLoadMoreComplete();
            }

            @Override
            public void onFailure(String info) {
                refreshClearList(mData_country_natural);
                loadListError(mData_country_natural, info);
            }
        });
    }

    private void setSpecialtyAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<SpecialtyModel>(this, mData_country_natural, R.layout.fragment_country_natural_item) {
                @Override
                public void convert(ViewHolder helper, SpecialtyModel item) {
                    helper.setText(R.id.tv_title_top, item.getTitle());
                    helper.setText(R.id.text_famous_content, item.getBiref());
                    helper.setImageFormUrl(R.id.image_famous_pic, item.getImagePath());
                    helper.setText(R.id.text_famous_zan, item.getGreatNum() + "");
                    helper.setText(R.id.text_famous_shard, item.getReadNum() + "");
                    helper.setText(R.id.text_famous_count, item.getCommentCount() + "");
                }
            };
            list_search_layout.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Photo urls for the gallery. A new list is made for each bound row that has photos, and it is
     * refilled on each photo tap.
     */
    private ArrayList<String> mUrlList;

    /**
     * 找圈
     */
    public void getCityCircleList() {
        if (mDataCircleList == null)
            mDataCircleList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        // Circle searches send the keyword under pNn.
        map.put("pNn", mKeyWord);
        map.put("page", page + "");
        map.put("pageSize", "20");
        map.put("sign", HttpUtils.getSign(map));
        Call<JsonResultBase<List<CircleListMode>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getFindCityCircleListMsg(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<CircleListMode>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<CircleListMode>> result) {
                refreshClearList(mDataCircleList);
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mDataCircleList.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(mDataCircleList);
                    }
                    setCircleAdapter();
                } else {
                    ToastUtil.showLong(context, "服务器异常");
                    mXRefreshView.setPullLoadEnable(false);
                }
                onRefreshComplete();
                onLoadMoreComplete();
            }

            @Override
            public void onFailure(String info) {
                refreshClearList(mDataCircleList);
                loadListError(mDataCircleList, info);
            }
        });
    }

    private void setCircleAdapter() {
        // Same create-once, notify-later logic as the other setters, with the two branches in the
        // other order.
        if (NotNull.isNotNull(mCommonAdapter)) {
            mCommonAdapter.notifyDataSetChanged();
        } else {
            mCommonAdapter = new CommonAdapter<CircleListMode>(context, mDataCircleList, R.layout.listitem_friend_circle) {
                @Override
                public void convert(ViewHolder helper, final CircleListMode item) {
                    helper.setImageFormUrl(R.id.friend_circle_img_portrait, item.getUserImage(), true);
                    ImageView image = (ImageView) helper.getView(R.id.friend_circle_img_portrait);
                    // Tapping the avatar opens the poster's user page with their user id.
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, UserInfoDetailActivity.class);
                            intent.putExtra("pAd", item.getUserId());
                            startActivity(intent);
                        }
                    });
                    TextView friendCircleTextContent = (TextView) helper.getView(R.id.friend_circle_text_content);
                    // Titles are capped at five lines with an ellipsis, and a missing title hides
                    // the text view.
                    if (NotNull.isNotNull(item.getTitle())) {
                        friendCircleTextContent.setEllipsize(TextUtils.TruncateAt.END);
                        friendCircleTextContent.setMaxLines(5);
                        friendCircleTextContent.setVisibility(View.VISIBLE);
                        friendCircleTextContent.setText(item.getTitle());
                    } else {

                        friendCircleTextContent.setVisibility(View.GONE);
                    }
                    helper.setText(R.id.friend_circle_text_tab_type, item.getCircleName());
                    helper.setText(R.id.friend_circle_time, Tools.paseTimeList(item.getPublishTime()));
                    helper.setText(R.id.friend_circle_text_praise_nums, item.getCountPraise());
                    helper.setText(R.id.friend_circle_text_attention_nums, item.getLookNum());
                    helper.setText(R.id.friend_circle_text_comment_nums, item.getCountComment());
                    helper.setText(R.id.friend_circle_text_user_name, item.getLoginName());
                    if (NotNull.isNotNull(item.getUserPhotoVos())) {
                        mUrlList = new ArrayList<>();
                        GridViewMeasure gridView = (GridViewMeasure) helper.getView(R.id.friend_circle_gridview);
                        gridView.setVisibility(View.VISIBLE);
                        int size = item.getUserPhotoVos().size();
                        // Tools lays out the photo grid for this post's photo count.
                        Tools.cityCircleState(context, size, gridView, item.getUserPhotoVos());
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Urls are rebuilt at tap time from the tapped post's photos, so
                                // the gallery gets that post's full list and opens at the tapped
                                // cell.
                                mUrlList.clear();
                                for (int i = 0; i < item.getUserPhotoVos().size(); i++)
                                    mUrlList.add(((PhotoVo) item.getUserPhotoVos().get(i)).getSourceImg());
                                Intent intent = new Intent(mContext, ImageGalleryPageActivity.class);
                                intent.putExtra("position", position);
                                intent.putStringArrayListExtra("urls", mUrlList);
                                startActivity(intent);
                            }
                        });
                    } else {
                        helper.getView(R.id.friend_circle_gridview).setVisibility(View.GONE);
                    }
                }
            };
            list_search_layout.setAdapter(mCommonAdapter);
        }
    }

    /**
     * 交友搜索
     */
    public void getFriendList() {
        if (mFindMeList == null)
            mFindMeList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        // Friend searches also send the keyword under pNn. A server error shows a network message
        // here instead of the server-error toast.
        map.put("pNn", mKeyWord);
        map.put("page", page + "");
        map.put("pageSize", "20");
        map.put("sign", HttpUtils.getSign(map));
        Call<JsonResultBase<List<FindMeDetailModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getFindFriendListMsg(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<FindMeDetailModel>>>() {
            @Override
            public void onFailure(String info) {
                refreshClearList(mFindMeList);
                loadListError(mFindMeList, info);
            }

            @Override
            public void onSuccessful(JsonResultBase<List<FindMeDetailModel>> result) {
                refreshClearList(mFindMeList);
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mFindMeList.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(mFindMeList);
                    }
                    setFindMeAdapter();
                } else {
                    ToastUtil.showLong(context, "网络不给力，请检查您的网络");
                    mXRefreshView.setPullLoadEnable(false);
                }
                onRefreshComplete();
                onLoadMoreComplete();
            }
        });
    }

    private void setFindMeAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<FindMeDetailModel>(context, mFindMeList, R.layout.listitem_friend_meet_up_with) {
                @Override
                public void convert(ViewHolder helper, FindMeDetailModel item) {
                    helper.setImageFormUrl(R.id.img_user_head_port, item.getUserImage(), true);
                    helper.setText(R.id.text_user_name, item.getNickName());
                    // Shows the price as a per-time service fee in yuan.
                    helper.setText(R.id.text_user_price, "服务费:" + item.getPrice() + "元/次");
                    helper.setText(R.id.text_user_label, item.getClassName());
                    helper.setText(R.id.text_user_describe, item.getDescribe());
                }
            };
            list_search_layout.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    private void getFindList() {
        if (mFindlist == null)
            mFindlist = new ArrayList<FindListModel>();
        HashMap<String, String> map = new HashMap<String, String>();
        // Coordinates follow the same check as the shop search, and the keyword is matched on
        // nickName.
        if (!(XinchangApplication.lngt + "").equals("4.9E-324")) {
            map.put("lon", (XinchangApplication.lngt + ""));
            map.put("lan", (XinchangApplication.lat + ""));
        }
        map.put("page", page + "");
        map.put("pageSize", "20");
        map.put("nickName", mKeyWord);
        map.put("sign", HttpUtils.getSign(map));
        Call<JsonResultBase<List<FindListModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getFindListMsg(map);
        call.enqueue(new MyCallBack<JsonResultBase<List<FindListModel>>>() {

            @Override
            public void onSuccessful(JsonResultBase<List<FindListModel>> result) {
                refreshClearList(mFindlist);
                if (result.getCode() == 200) {
                    if (NotNull.isNotNull(result.getData())) {
                        mFindlist.addAll(result.getData());
                        isSizeIsDisablLoadMore(result.getData());
                    } else {
                        LoadListEmpty(mFindlist);
                    }
                    findAdapter();
                } else {
                    ToastUtil.showLong(context, "服务器异常");
                    mXRefreshView.setPullLoadEnable(false);
                }
                onRefreshComplete();
                onLoadMoreComplete();
            }

            @Override
            public void onFailure(String info) {
                refreshClearList(mFindlist);
                loadListError(mFindlist, info);
            }
        });
    }

    private void findAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<FindListModel>(context, mFindlist, R.layout.listitem_attention) {
                @Override
                public void convert(ViewHolder helper, final FindListModel item) {
                    helper.setText(R.id.text_user_name, item.getNickName());
                    helper.setImageFormUrl(R.id.img_user_head_port, item.getUserImage(), true);
                    // The distance must hold digits for Long.parseLong; a missing distance blanks
                    // the text.
                    if (NotNull.isNotNull(item.getDistance())) {
                        helper.setText(R.id.text_user_distance, Tools.strFindDistance(Long.parseLong(item.getDistance())));
                    } else {
                        helper.setText(R.id.text_user_distance, "");
                    }
                    if (NotNull.isNotNull(item.getLastLoginTime()))
                        helper.setText(R.id.text_user_time, paseTime(item.getLastLoginTime()));
                    else
                        helper.setText(R.id.text_user_time, "");
                    // The divider between distance and time shows only when both are present.
                    if (NotNull.isNotNull(item.getDistance()) && NotNull.isNotNull(item.getLastLoginTime())) {
                        helper.getView(R.id.tv_user_line).setVisibility(View.VISIBLE);
                    } else
                        helper.getView(R.id.tv_user_line).setVisibility(View.GONE);

                    ImageView sex = (ImageView) helper.getView(R.id.image_user_sex);
                    // A sex value other than the two known ones keeps the icon visible without
                    // changing its background.
                    if (NotNull.isNotNull(item.getSex())) {
                        sex.setVisibility(View.VISIBLE);
                        if ("男".equals(item.getSex())) {
                            sex.setBackgroundResource(R.mipmap.icon_male);
                        } else if ("女".equals(item.getSex())) {
                            sex.setBackgroundResource(R.mipmap.icon_female);
                        }
                    } else
                        sex.setVisibility(View.GONE);
                    ImageView isShop = (ImageView) helper.getView(R.id.image_user_isShop);
                    // A null user class id counts as a non-shop account. The shop icon shows only
                    // for class "2" users that have a shop id, and tapping it opens that shop.
                    if ("2".equals(item.getUserClassId()) && NotNull.isNotNull(item.getsId())) {
                        isShop.setVisibility(View.VISIBLE);
                        isShop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ShopGoodDetailActivity.class);
                                intent.putExtra("pSd", item.getsId());
                                startActivity(intent);
                            }
                        });
                    } else
                        isShop.setVisibility(View.GONE);
                }
            };
            list_search_layout.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns a login time given in epoch milliseconds into display text through Tools.paseTimeList.
     * For example, a non-numeric value makes Long.valueOf throw, the exception is swallowed, and
     * 未知 is returned; a value that NotNull rejects returns 未知 at once.
     */
    private String paseTime(String lastLoginTime) {
        String timeText = "未知";
        if (!NotNull.isNotNull(lastLoginTime)) {
            return timeText;
        }
        try {
            long data = Long.valueOf(lastLoginTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = simpleDateFormat.format(data);
            timeText = Tools.paseTimeList(time);
        } catch (Exception e) {
        }
        return timeText;
    }


}
