/*
 * Shows a paged list of shops that the user can narrow by area, subcategory and ordering, above a
 * strip of at most three advertising tiles. initView creates the shared request map and the shop
 * list. initValues then fills the map from the intent extras and the last known location, and
 * fires three requests: one for adverts, one for the first page of shops, and one for the
 * subcategories that feed the sort menu. The three radio buttons open popups, and a selection
 * overwrites its own key in the map, resets page to 1 and requests the list again. Pull-to-refresh
 * also resets page, while load-more advances it. The adapter is built once over mDataList and only
 * notified afterwards, so that list object must never be replaced.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.activity.page4.EditShopActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.PopWindowManageImpl;
import dorvatra.xinchang.model.AreaInfoModel;
import dorvatra.xinchang.model.GroupAdvertiseModel;
import dorvatra.xinchang.model.PopWindowItemModel;
import dorvatra.xinchang.model.ShopClassesModel;
import dorvatra.xinchang.model.ShopInfoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.JumpHelp;
import dorvatra.xinchang.utils.LocationHelper;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.PermissionUtils;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class ShopListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The three radio buttons open the area, subcategory and ordering popups, and each shows the
     * name of the last choice made.
     */
    @Bind(R.id.button_city) RadioButton buttonCity;
    @Bind(R.id.button_sort) RadioButton buttonSort;
    @Bind(R.id.button_filter) RadioButton buttonFilter;
    @Bind(R.id.btn_back) ImageView btnBack;
    @Bind(R.id.textTitle) TextView textTitle;
    @Bind(R.id.btn_search) LinearLayout btnSearch;
    @Bind(R.id.btn_send) Button btnSend;
    @Bind(R.id.gridShopAdvertise) GridView gridShopAdvertise;
    @Bind(R.id.listShopContent) ListViewMeasure listShopContent;
    @Bind(R.id.x_refresh_view) XRefreshView refresh_view;
    @Bind(R.id.empty_layout) RelativeLayout emptyLayout;
    @Bind(R.id.XScrollView) XScrollView mXScrollView; //整个滑动的ScrollView
    @Bind(R.id.nonetwork_layout) LinearLayout nonetwork_layout;
    @Bind(R.id.rg_bottom) RadioGroup rg_bottom;
    /**
     * One Intent field is reused by every onClick launch. onItemClick builds its own local one.
     */
    private Intent intent;
    /**
     * The sort popup is kept in a field, while the city and filter popups are only locals of
     * onClick.
     */
    private PopWindowManageImpl sort;
    /**
     * Kept as a String because it goes into the request map as is. It is also parsed back to an
     * int to spot the last page: with "20", a reply of 7 shops ends paging.
     */
    private String pageSize = "20";
    /**
     * Page number, starting at 1. It is raised by load-more, reset to 1 by refresh and by every
     * popup selection, and stepped back by a failed load of a page above 1.
     */
    private int page = 1;

    //分类标识id
    private String classId;
    /**
     * Sent as the "pid" parameter. When type is not "1", it is also the parent whose subcategories
     * fill the sort popup.
     */
    private String parentId;
    //标识父Id类型(有，无)位置筛选，新店，特价
    private String type;
    /**
     * Title passed in by the caller. It is shown as "搜" plus the title in the header and as the
     * first label of the sort button, and it is handed on to the search screen.
     */
    private String selectTitie;
    /**
     * Query parameters shared by every shop-list request: classId, pid, lon, lan, sort, page and
     * pageSize, plus areaId once an area is chosen. Each popup overwrites only its own key, so the
     * area, subcategory and ordering choices add up rather than replace each other.
     */
    private HashMap<String, String> map;

    /**
     * Full advert list from the last reply. mDataResult keeps only its first three entries, and
     * that shorter list is what the grid shows and what clicks index into.
     */
    private List<GroupAdvertiseModel> mDataAdvertise;
    //获取请求到的区域数据
    private List<AreaInfoModel> mDataArea;
    //获取请求到的GridView广告数据
    private List<GroupAdvertiseModel> mDataResult;
    //获取子分类
    private List<ShopClassesModel> mDataChild;
    //获取旺铺列表数据
    private List<ShopInfoModel> mDataList;
    /**
     * Area items, rebuilt from the local database each time the city button is clicked.
     */
    private List<PopWindowItemModel> mList;
    /**
     * Subcategory items for the sort popup. The field stays null until the first getChildClass
     * reply with code 200 arrives.
     */
    private List<PopWindowItemModel> mSortData;

    /**
     * Advert adapter, recreated on every advert reply. The shop adapter below is created only
     * once.
     */
    private CommonAdapter<GroupAdvertiseModel> mAdvertiseAdapter;
    private CommonAdapter<ShopInfoModel> mListAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shoplist;
    }


    @Override
    protected void initView() {
        //传过来的标题
        selectTitie = getIntent().getStringExtra("selectTitie");
        // Concatenates the raw extra, so the header reads exactly "搜" followed by whatever the
        // caller passed.
        textTitle.setText("搜" + selectTitie);
        buttonCity.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_rb_city, 0, 0);
        buttonSort.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_rb_food, 0, 0);
        buttonFilter.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_rb_distacne, 0, 0);
        buttonCity.setText("全城");
        buttonSort.setText(selectTitie);
        buttonFilter.setText("离我最近");
        btnSend.setText("上报");
        //初始化请求参数
        map = new HashMap<>();
        //初始化
        mDataList = new ArrayList<>();

        //申请定位权限
        PermissionUtils.onCheckLocationPermission(this, null);
    }

    /**
     * Runs after initView, because it writes into the map that initView creates. Example: shopType
     * "1" with classId "5" sends classId=5, sort=1, page=1, pageSize=20, and asks for the
     * subcategories of "5". Any other shopType asks for the subcategories of parentId instead.
     */
    @Override
    protected void initValues() {
        //启动定位
        LocationHelper.getInstance().start();

        //全部店铺或者是搜索店铺(1 全部店铺,2搜索完之后店铺列表)
        type = getIntent().getStringExtra("shopType");
        //分类Id
        classId = getIntent().getStringExtra("classId");
        //父Id
        parentId = getIntent().getStringExtra("parentId");

        //若不为搜索店铺为默认值类型
        map.put("classId", classId);
        map.put("pid", parentId);
        //已定位时传入经纬度
        if (NotNull.isNotNull(XinchangApplication.lat)) {
            map.put("lon", "" + XinchangApplication.lngt);
            map.put("lan", "" + XinchangApplication.lat);
        }
        // The default ordering "1" matches the first filter option, "离我最近", which is also the
        // label set on the filter button in initView.
        map.put("sort", "1");
        map.put("page", "" + page);
        map.put("pageSize", pageSize);
        //获取网络广告数据
        getNetWorkAdvertise();
        //获取网络列表数据
        getNetWorkLocation(map);
        // The sort popup lists the children of classId when type is "1", and the children of
        // parentId otherwise. The sort selection later sends the same value as pid.
        if ("1".equals(type)) {
            //获取子类分类
            getChildClass(classId);
        } else {
            getChildClass(parentId);
        }


        // The refresh view is configured after the first requests have been sent. Those requests
        // do not depend on it until their replies arrive.
        refresh_view.setAutoRefresh(false);
        // 设置刷新完成后头部停留的时间
        refresh_view.setPinnedTime(1000);
        // 设置是否可以上拉加载
        refresh_view.setPullLoadEnable(true);
        //初始化下拉刷新头部
        refresh_view.setCustomHeaderView(new XctRefreshViewHeader(context));

        //判断是否存在网络
        if(!Tools.CheckNetworkState(this)) {
            nonetwork_layout.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.GONE);
            rg_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // All clicks and item clicks go to this activity, which dispatches on the view id in
        // onClick and onItemClick.
        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        listShopContent.setOnItemClickListener(this);
        gridShopAdvertise.setOnItemClickListener(this);
        buttonCity.setOnClickListener(this);
        buttonSort.setOnClickListener(this);
        buttonFilter.setOnClickListener(this);

        refresh_view.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // The page number is advanced before the reply arrives. A failed load-more steps
                // it back, so the next pull asks for the same page again.
                page += 1;
                map.put("page", "" + page);
                getNetWorkLocation(map);
            }

            // Restarts location, so that a later refresh can include coordinates. Re-enables
            // load-more, which a short or empty page may have switched off. Then reloads page 1
            // and the adverts.
            @Override
            public void onRefresh() {
                //启动定位
                LocationHelper.getInstance().start();
                if (NotNull.isNotNull(refresh_view)) {
                    refresh_view.startRefresh();
                    refresh_view.setPullLoadEnable(true);
                }
                // The list is cleared when the page-1 reply arrives, so new results replace it
                // instead of being appended. The adapter holds this same list.
                page = 1;
                //已定位时传入经纬度
                if (NotNull.isNotNull(XinchangApplication.lat)) {
                    map.put("lon", "" + XinchangApplication.lngt);
                    map.put("lan", "" + XinchangApplication.lat);
                }
                map.put("page", "" + page);
                getNetWorkLocation(map);
                //刷新商铺广告图
                getNetWorkAdvertise();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_send:
                // Submitting a shop requires a login. Without one, the login screen opens and no
                // submission screen follows from this click.
                if (!DemoHelper.getInstance().isLoggedIn()) {
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, EditShopActivity.class);
                    intent.putExtra("submitText", "提交店铺");
                    startActivity(intent);
                }
                break;

            case R.id.btn_search: {
                // Search is opened in module 1 with the current classId and, under the key "pid",
                // parentId. A subcategory chosen in the sort popup is not passed on.
                intent = new Intent(context, SearchActivity.class);
                intent.putExtra("moduleType", 1);
                intent.putExtra("classId", classId);
                intent.putExtra("pid", parentId);
                //传过来的标题
                intent.putExtra("selectTitie", selectTitie);
                startActivity(intent);
                break;
            }

            case R.id.button_city:
                // The area list is read from the local database on every click, so a database
                // change shows up the next time the popup opens. Each area becomes an item with
                // its id, name and order code.
                mDataArea = DemoDBManager.getInstance().getAreaInfoList();
                mList = new ArrayList<>();
                if (NotNull.isNotNull(mDataArea)) {
                    for (int i = 0; i < mDataArea.size(); i++) {
                        AreaInfoModel areaInfo = mDataArea.get(i);
                        PopWindowItemModel model = new PopWindowItemModel();
                        model.setId(areaInfo.getAreaId());
                        model.setName(areaInfo.getAreaName());
                        model.setOrderCode(areaInfo.getOrderCode());
                        mList.add(model);
                    }
                }
                PopWindowManageImpl city = new PopWindowManageImpl(context, mList, buttonCity);
                city.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item, int position) {
                        if (NotNull.isNotNull(refresh_view)) {
                            refresh_view.setPullLoadEnable(true);
                        }
                        buttonCity.setText(item.getName());
                        page = 1;
                        // The chosen area id is sent as "areaId". Paging restarts at 1, so the
                        // reply clears the list instead of appending to it.
                        map.put("areaId", item.getId());
                        map.put("page", "" + page);
                        // Scrolls back to the top so that the new first page is what the user
                        // sees.
                        mXScrollView.scrollTo(0, 0);
                        getNetWorkLocation(map);
                    }
                });
                break;
            case R.id.button_sort:
                // Uses mSortData as it stands when the button is clicked. Before the subcategory
                // reply arrives, that value is null.
                sort = new PopWindowManageImpl(context, mSortData, buttonSort);
                sort.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item, int position) {
                        if (NotNull.isNotNull(refresh_view)) {
                            refresh_view.setPullLoadEnable(true);
                        }
                        buttonSort.setText(item.getName());
                        page = 1;
                        // The chosen subcategory becomes classId. pid is set to the parent whose
                        // children filled the popup. Example: type "1" with classId "5" and child
                        // "12" sends classId=12 and pid=5. The classId field itself keeps "5".
                        map.put("classId", item.getId());
                        if ("1".equals(type)) {
                            map.put("pid", classId);
                        } else {
                            map.put("pid", parentId);
                        }
                        map.put("page", "1");
                        mXScrollView.scrollTo(0, 0);
                        getNetWorkLocation(map);
                    }
                });
                break;
            case R.id.button_filter:
                // Built fresh on every click. The ids "1" to "3" become the "sort" parameter:
                // nearest, best rated, most popular.
                List<PopWindowItemModel> mFilterData = new ArrayList<>();
                PopWindowItemModel modelFilter1 = new PopWindowItemModel();
                modelFilter1.setName("离我最近");
                modelFilter1.setId("1");
                mFilterData.add(modelFilter1);
                PopWindowItemModel modelFilter2 = new PopWindowItemModel();
                modelFilter2.setName("好评优先");
                modelFilter2.setId("2");
                mFilterData.add(modelFilter2);
                PopWindowItemModel modelFilter3 = new PopWindowItemModel();
                modelFilter3.setName("人气优先");
                modelFilter3.setId("3");
                mFilterData.add(modelFilter3);
                PopWindowManageImpl filter = new PopWindowManageImpl(this, mFilterData, buttonFilter);
                filter.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item, int position) {
                        if (NotNull.isNotNull(refresh_view)) {
                            refresh_view.setPullLoadEnable(true);
                        }
                        buttonFilter.setText(item.getName());
                        map.put("sort", item.getId());
                        page = 1;
                        map.put("page", "" + page);
                        mXScrollView.scrollTo(0, 0);
                        getNetWorkLocation(map);
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on which list fired: a shop row or an advert tile.
        switch (parent.getId()) {
            case R.id.listShopContent:
                // The position indexes mDataList directly, because the shop adapter was built over
                // that same list. A row without an id opens nothing.
                if (NotNull.isNotNull(mDataList.get(position).getId())) {
                    Intent intent = new Intent(this, ShopGoodDetailActivity.class);
                    intent.putExtra("pSd", mDataList.get(position).getId());
                    startActivity(intent);
                }
                break;

            case R.id.gridShopAdvertise:
                // The advert type is parsed from its string and is -1 when absent. Type 13 also
                // takes the href as url. Type 0 passes the advert's own id, and every other type
                // passes its logoId. Example: type "13" gives url = href and Id = logoId. Both
                // then go to JumpHelp.advertisTypeJump.
                if (NotNull.isNotNull(mDataResult)) {
                    int type = -1;
                    String Id = "";
                    String url = "";
                    if (mDataResult.get(position).getType() != null) {
                        type = Integer.parseInt(mDataResult.get(position).getType());
                    }
                    if (type == 13) {  //判断广告是否是H5
                        url = mDataResult.get(position).getHref();
                    }
                    if (type == 0) {
                        if (mDataResult.get(position).getId() != null) {
                            Id = mDataResult.get(position).getId();
                        }
                    } else {
                        if (mDataResult.get(position).getLogoId() != null) {
                            Id = mDataResult.get(position).getLogoId();
                        }
                    }

                    JumpHelp.advertisTypeJump(context, type, Id, url);
                }
                break;
        }
    }

    /**
     * 获取网络广告数据
     */
    private void getNetWorkAdvertise() {
        Call<JsonResultBase<List<GroupAdvertiseModel>>> shopGroup = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getAllAdvertise(1, String.valueOf(XinchangApplication.lngt), String.valueOf(XinchangApplication.lat));
        shopGroup.enqueue(new Callback<JsonResultBase<List<GroupAdvertiseModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<GroupAdvertiseModel>>> call, Response<JsonResultBase<List<GroupAdvertiseModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // A new list and a new adapter are created on each successful reply, so a
                        // refresh replaces the tiles rather than adding to them.
                        mDataResult = new ArrayList<GroupAdvertiseModel>();
                        mDataAdvertise = response.body().getData();
                        if (NotNull.isNotNull(mDataAdvertise)) {
                            // Keeps at most the first three adverts. With 5 adverts, indices 0 to
                            // 2 are kept. With 2, both are kept.
                            if (mDataAdvertise.size() > 3) {
                                for (int i = 0; i < 3; i++) {
                                    mDataResult.add(mDataAdvertise.get(i));
                                }
                            } else {
                                mDataResult.addAll(mDataAdvertise);
                            }
                            //广告GridView适配器
                            mAdvertiseAdapter = new CommonAdapter<GroupAdvertiseModel>(context, mDataResult, R.layout.alltype_grid_item) {
                                @Override
                                public void convert(ViewHolder helper, GroupAdvertiseModel item) {
                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                    int width = DisplayUtil.getScreenWidthPx(mContext);
                                    // Each image is a square one third of the screen width, minus
                                    // twice the 5 dp conversion. Example: a width of 1080 px and a
                                    // conversion of 15 px give 360 − 30 = 330 px a side.
                                    int height = (width / 3) - (DisplayUtil.dip2px(mContext, 5) * 2);

                                    lp.height = height;
                                    lp.width = height;
                                    helper.getView(R.id.imageShopAdvertise).setLayoutParams(lp);
                                    helper.getView(R.id.imageShopAdvertise).setMinimumHeight(height);
                                    ((ImageView) helper.getView(R.id.imageShopAdvertise)).setMaxHeight(height);
                                    helper.setText(R.id.textShopAdvertise, item.getTitle());
                                    helper.setImageFormUrl(R.id.imageShopAdvertise, item.getImagePath());
                                }
                            };
                            gridShopAdvertise.setAdapter(mAdvertiseAdapter);

                        }
                    }
                } else {
                    // 非200响应没有body
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }

            }

            @Override
            public void onFailure(Call<JsonResultBase<List<GroupAdvertiseModel>>> call, Throwable t) {
                //数据请求失败
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 获取店铺列表数据
     *
     * @param map 请求参数集合
     */
    private void getNetWorkLocation(HashMap<String, String> map) {
        // Every list load, whether first page, refresh, load-more or popup selection, goes through
        // here with the shared map. The dialog is closed in each callback branch below, unless the
        // activity is finishing.
        showProgressDialog(context, "正在加载中....");
        Call<JsonResultBase<List<ShopInfoModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopInfo(map);
        call.enqueue(new Callback<JsonResultBase<List<ShopInfoModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopInfoModel>>> call, Response<JsonResultBase<List<ShopInfoModel>>> response) {
                // No view is touched once the activity is finishing.
                if (!isFinishing()) {
                    if (response.code() == 200) {
                        if (response.body().getCode() == 200) {
                            // Clearing here happens before the new rows are added, so a page-1
                            // reply always replaces the list, while higher pages append.
                            if (page == 1) {
                                mDataList.clear();
                            }
                            // Rows were returned, so the empty view is hidden. Example: with
                            // pageSize "20", a reply of 20 keeps load-more on, and a reply of 19
                            // turns it off.
                            if (NotNull.isNotNull(response.body().getData())) {
                                emptyLayout.setVisibility(View.GONE);
                                mDataList.addAll(response.body().getData());
                                // A page shorter than the page size is the last one, so load-more
                                // stops.
                                if (response.body().getData().size() < Integer.parseInt(pageSize)) {
                                    refresh_view.setPullLoadEnable(false);
                                }
                            } else {
                                // An empty reply turns load-more off. The empty view appears only
                                // when no earlier pages are held. An empty page 3, for example,
                                // keeps the rows of pages 1 and 2 on screen.
                                if (!NotNull.isNotNull(mDataList)) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                }
                                refresh_view.setPullLoadEnable(false);
                            }
                            // Called for empty replies too, so a page-1 reply with no data still
                            // shows the cleared list.
                            setShopAdapter();
                        } else {
                            // Server-side error code: a load-more page is given back so the next
                            // pull retries it, and the message is only logged.
                            if (page > 1) {
                                page -= 1;
                            }
                            Logger.e(response.body().getMessage());
                        }
                    } else {
                        if (page > 1) {
                            page -= 1;
                        }
                        ToastUtil.showShortToast(ShopListActivity.this, "网络连接失败！");
                    }
                    // Both the refresh and load-more indicators are stopped whichever gesture
                    // started the request, since only one can be active.
                    refresh_view.stopRefresh();
                    refresh_view.stopLoadMore();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopInfoModel>>> call, Throwable t) {
                // Transport failure: the page is stepped back as for an error reply, and the
                // indicators and dialog are closed before the toast.
                if (!isFinishing()) {
                    if (page > 1) {
                        page -= 1;
                    }
                    refresh_view.stopRefresh();
                    refresh_view.stopLoadMore();
                    dismissProgressDialog();
                    ToastUtil.showShortToast(ShopListActivity.this, "网络不给力,请检查您的网络连接");
                }
            }
        });
    }

    /**
     * 设置装载数据列表的adapter
     */
    private void setShopAdapter() {
        // The adapter keeps a reference to mDataList, so later calls only notify it. This relies
        // on mDataList being cleared and appended, never reassigned.
        if (NotNull.isNotNull(mListAdapter)) {
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter = new CommonAdapter<ShopInfoModel>(this, mDataList, R.layout.shoplist_item) {

                @Override
                public void convert(ViewHolder helper, ShopInfoModel item) {
                    helper.setText(R.id.tv_hotelName, item.getShopName());
                    helper.setImageFormUrl(R.id.image_pic, item.getThumbImg());

                    helper.setText(R.id.tv_road, item.getShopAddress());
                    //星级评分，可以根据实际需要设置rating
                    RatingBar bar = (RatingBar) helper.getView(R.id.ratingBar);
                    // The star rating shows the shop's grade value.
                    bar.setRating(item.getGrade());
                    if (NotNull.isNotNull(item.getDistance())) {
                        // The distance arrives as a string, is parsed as a long and then formatted
                        // by Tools.strDistance. A missing distance shows blank.
                        helper.setText(R.id.tv_distance, Tools.strDistance(Long.parseLong(item.getDistance())));
                    } else {
                        helper.setText(R.id.tv_distance, "");
                    }

                }
            };
            listShopContent.setAdapter(mListAdapter);
        }
    }

    /**
     * 获取子分类新品，美食等
     *
     * @param pId 父Id
     */
    private void getChildClass(String pId) {
        // Fills mSortData for the sort popup. A failed request or an error code leaves the
        // previous items in place.
        Call<JsonResultBase<List<ShopClassesModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopClassInfo(pId);
        call.enqueue(new Callback<JsonResultBase<List<ShopClassesModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopClassesModel>>> call, Response<JsonResultBase<List<ShopClassesModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mDataChild = response.body().getData();
                        // Replaced on every code-200 reply, and left empty when the reply has no
                        // data, so the popup then has no items.
                        mSortData = new ArrayList<>();
                        if (NotNull.isNotNull(mDataChild)) {
                            for (int i = 0; i < mDataChild.size(); i++) {
                                PopWindowItemModel modelSort = new PopWindowItemModel();
                                modelSort.setId(mDataChild.get(i).getId());
                                modelSort.setName(mDataChild.get(i).getClassName());
                                mSortData.add(modelSort);
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopClassesModel>>> call, Throwable t) {
                //数据请求失败
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the loading dialog before finishing, so the dialog is not left showing
        // over a closing activity. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissProgressDialog();
            finish();
        }
        return false;
    }
}
