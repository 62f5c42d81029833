/*
 * Lists goods for one shop class and lets the user narrow the list by area, sort order or child
 * class. initView reads the class ids and name from the launching intent, labels the three tab
 * buttons and seeds a shared query map with page size and page. initValues runs the first goods
 * search only when a class id was passed, and always loads the child classes that feed the filter
 * popup. Each popup selection writes its own key into the same map, empties the shown rows and
 * searches again. Every search reply replaces the row list and adapter. Tapping a row opens its
 * detail screen.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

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
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.impl.PopWindowManageImpl;
import dorvatra.xinchang.model.AreaInfoModel;
import dorvatra.xinchang.model.PopWindowItemModel;
import dorvatra.xinchang.model.ShopClassesModel;
import dorvatra.xinchang.model.ShopGoodsListModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * Registers itself as the click listener for the header and tab buttons and as the item listener
 * for the result list.
 */
public class SaleGoodsListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.button_city)
    RadioButton buttonCity;
    @Bind(R.id.button_sort)
    RadioButton buttonSort;
    @Bind(R.id.button_filter)
    RadioButton buttonFilter;
    @Bind(R.id.listSearchResult)
    ListView listSearchResult;
    //定义全局变量
    private CommonAdapter<ShopGoodsListModel> mAdapter;
    /**
     * Holds the rows of the latest successful search reply. It is also the list inside mAdapter,
     * so clearing it empties what the list shows.
     */
    private List<ShopGoodsListModel> mData;
    @Bind(R.id.textTitle)
    TextView textTitle;
    private String shopClassId;
    private String className;
    /**
     * Kept as a string because every query value in map is a string.
     */
    private  String pageSize = "10";
    private  int page = 1;
    /**
     * Query parameters shared by all searches. A selection overwrites only its own key, so area,
     * sort and class choices add up across searches. For example, after picking an area and then a
     * sort, both areaId and sort are sent.
     */
    private HashMap<String,String> map;
    /**
     * Popup for the filter button, rebuilt on every tap from mSortData. The other two popups are
     * locals.
     */
    private PopWindowManageImpl sort;
    /**
     * Child class options for the filter popup. getChildClass builds them, and they stay null
     * until that request returns with code 200.
     */
    private List<PopWindowItemModel> mSortData;
    /**
     * Parent class id from the intent. It is sent with the first search and used to fetch child
     * classes.
     */
    private String pid;
    private List<ShopClassesModel> mDataChild;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_sale_list;
    }

    @Override
    protected void initView() {
        // Any of these extras may be absent, which leaves the field null.
        shopClassId = getIntent().getStringExtra("shopClassId");
        className = getIntent().getStringExtra("className");
        pid = getIntent().getStringExtra("pid");
        buttonCity.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_rb_city, 0, 0);
        buttonSort.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_rb_scort, 0, 0);
        buttonFilter.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_rb_filter, 0, 0);
        buttonCity.setText("全城");
        buttonSort.setText("智能排序");
        // Shows the incoming class name on the filter tab, or the generic filter label when no
        // name was passed.
        if(NotNull.isNotNull(className)){
            buttonFilter.setText(className);
        }else {
            buttonFilter.setText("筛选");
        }
        textTitle.setText("搜索"+className);
        // Seeds paging keys before any search. Later steps add pid, shopClassId, areaId or sort on
        // top of them.
        map = new HashMap<>();
        map.put("pageSize",pageSize);
        map.put("page",""+page);
    }

    @Override
    protected void initValues() {
        // Without a class id no search runs here. The list stays empty until the user picks from a
        // popup.
        if(NotNull.isNotNull(shopClassId)){
            map.put("pid",pid);
            map.put("shopClassId",shopClassId);
            map.put("pageSize",pageSize);
            map.put("page",""+page);
            getSearchList(map);
        }
        // Runs even when shopClassId is missing, so the filter popup still gets its options for
        // pid.
        getChildClass(pid);
    }
    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        buttonCity.setOnClickListener(this);
        buttonSort.setOnClickListener(this);
        buttonFilter.setOnClickListener(this);
        listSearchResult.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the click first, before the ids below are matched.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_search:
            // Both the search bar and the send button open the same search screen, in mode 2 and
            // scoped to the current class id.
            case R.id.btn_send:
                Intent intent = new Intent(context,SearchActivity.class);
                intent.putExtra("moduleType",2);
                intent.putExtra("shopClassId",shopClassId);
                startActivity(intent);

                break;
            // Builds the area options from the local database each time the city tab is tapped.
            case R.id.button_city:
                //获取集合
                List<AreaInfoModel> areaInfo = DemoDBManager.getInstance().getAreaInfoList();
                //定义List;
                List<PopWindowItemModel> mList = new ArrayList<>();
                //循环集合向mList中添加数据
                for(int i = 0; i < areaInfo.size(); i ++){
                    PopWindowItemModel model = new PopWindowItemModel();
                    // Copies id, name and order code from each area row into a popup item.
                    model.setId(areaInfo.get(i).getAreaId());
                    model.setName(areaInfo.get(i).getAreaName());
                    model.setOrderCode(areaInfo.get(i).getOrderCode());
                    mList.add(model);
                }
                PopWindowManageImpl city = new PopWindowManageImpl(context,mList,buttonCity);
                city.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item, int position) {
                        buttonCity.setText(item.getName());
                        // Clearing first keeps list taps from reaching stale rows before the new
                        // reply replaces mData. The page value put next is still the initial 1,
                        // since page is never advanced. mData is null before the first rows arrive.
                        if (NotNull.isNotNull(mData)) {
                            mData .clear();
                        }
                        if (NotNull.isNotNull(mAdapter)) {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Only the area key changes. Any sort or class already in map stays in the
                        // query.
                        map.put("areaId",item.getId());
                        map.put("page",""+page);
                        getSearchList(map);
                    }
                });
                break;
            // The three sort options are fixed here with ids "1" to "3". For example, picking the
            // second one puts sort=2 into map.
            case R.id.button_sort:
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
                // This popup is anchored to buttonCity, not buttonSort.
                PopWindowManageImpl filter =new PopWindowManageImpl(context,mFilterData,buttonCity);
                filter.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item, int position) {
                        buttonSort.setText(item.getName());
                        // The chosen id is sent as the sort key. Clearing the rows comes after the
                        // key is set but before the request.
                        map.put("sort",item.getId());
                        map.put("page",""+page);
                        if (NotNull.isNotNull(mData)) {
                            mData .clear();
                        }
                        if (NotNull.isNotNull(mAdapter)) {
                            mAdapter.notifyDataSetChanged();
                        }
                        getSearchList(map);
                    }
                });
                break;
            case R.id.button_filter:
                // Built from the child classes loaded by getChildClass and anchored to buttonSort.
                sort =new PopWindowManageImpl(context,mSortData,buttonSort);
                sort.setOnItemSelectedListener(new PopWindowManageImpl.OnItemSelectedListener() {
                    @Override
                    public void selected(View view, PopWindowItemModel item, int position) {
                        buttonFilter.setText(item.getName());
                        if (NotNull.isNotNull(mData)) {
                            mData .clear();
                        }
                        if (NotNull.isNotNull(mAdapter)) {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Replaces the parent id with the chosen child id. With pid=5 and child 12
                        // chosen, map loses pid and sends shopClassId=12. Page is reset to the
                        // literal "1".
                        map.remove("pid");
                        map.put("shopClassId",item.getId());
                        map.put("page","1");
                        getSearchList(map);
                    }
                });
                break;
            case R.id.btn_back:
                // Closes the screen and returns to the previous activity.
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the tapped row.
        Intent intent = new Intent(context,SaleGoodsDetailActivity.class);
        // The position indexes mData, which always holds the most recent reply. The adapter is
        // notified whenever mData is cleared, so no tap reaches a removed row.
        intent.putExtra("goodsId",""+mData.get(position).getId());
        startActivity(intent);
    }

    /**
     * 获取商圈参数
     * @param map
     */
    private void getSearchList(HashMap<String, String> map) {
        // Creates the service and enqueues the call, so the reply arrives later in a callback.
        // Retrofit on Android delivers it on the main thread, which is why the callbacks touch
        // views directly.
        Call<JsonResultBase<List<ShopGoodsListModel>>> shopGroup = ServiceFactory.createServiceFrom(RequestApiService.class).getShopGoodsList(map);
        shopGroup.enqueue(new Callback<JsonResultBase<List<ShopGoodsListModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopGoodsListModel>>> call, Response<JsonResultBase<List<ShopGoodsListModel>>> response) {
                // Two checks apply in turn. The HTTP status must be 200, and then the code field
                // inside the JSON body must also be 200.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Swaps in the new list reference. The rows shown earlier are dropped
                        // along with the old adapter.
                        mData = response.body().getData();
                        // A null or empty result detaches the adapter and shows the empty-state
                        // message and image.
                        if (!NotNull.isNotNull(mData) || mData.size() == 0) {
                            listSearchResult.setAdapter(null);
                            setEmptyView(listSearchResult, "没有查询到数据", R.drawable.bg_no_collection);
                        } else {
                            // A fresh adapter is built for every non-empty reply, bound to the new
                            // mData.
                            mAdapter = new CommonAdapter<ShopGoodsListModel>(context, mData, R.layout.activity_sale_list_detail) {
                                @Override
                                public void convert(ViewHolder helper, ShopGoodsListModel item) {
                                    helper.setImageFormUrl(R.id.image_goods,item.getThumbImg());
                                    helper.setText(R.id.text_title,item.getGoodsName());
                                    helper.setText(R.id.text_contents,item.getGroupBiref());
                                    // Both prices are shown with a yuan sign before and after. For
                                    // example, 9.9 becomes ¥9.9元.
                                    helper.setText(R.id.text_price,"¥"+item.getGroupPrice()+"元");
                                    helper.setText(R.id.text_salePrice,"¥"+item.getShopPrice()+"元");
                                    TextView textPrice = helper.getView(R.id.text_salePrice);
                                    // Strikes through the shop price, so the group price reads as
                                    // the deal. The flag replaces all earlier paint flags on that
                                    // view.
                                    textPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                                }
                            };
                            listSearchResult.setAdapter(mAdapter);
                        }
                    } else {
                        // Shows the server's own message when the request succeeds but the JSON
                        // code is not 200.
                        ToastUtil.showShortToast(context, response.body().getMessage().toString());
                    }
                } else {
                    // With a non-200 HTTP status, Retrofit leaves body() null.
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopGoodsListModel>>> call, Throwable t) {
                // Transport failures show the throwable's message as is.
                ToastUtil.showShortToast(context, t.getMessage());

            }
        });
    }

    /**
     * 获取字商圈参数
     * @param pId
     */
    private void getChildClass(String pId) {
        // The dialog is not cancelable. It is closed in both onResponse and onFailure.
        ProgressDialogUtil.showProgressDialog(context, "正在加载中……",false);
        // Fetches the child classes of pId for the filter popup.
        Call<JsonResultBase<List<ShopClassesModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopClassInfo(pId);
        call.enqueue(new Callback<JsonResultBase<List<ShopClassesModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopClassesModel>>> call, Response<JsonResultBase<List<ShopClassesModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // The dialog is dismissed before the list is built, and every other branch
                        // dismisses it too.
                        ProgressDialogUtil.dismissProgressDialog();
                        mDataChild = response.body().getData();
                        // Starts a new list on each reply, so options from a previous load never
                        // carry over.
                        mSortData = new ArrayList<>();
                        if(NotNull.isNotNull(mDataChild)){
                            for (int i = 0; i<mDataChild.size(); i++){
                                PopWindowItemModel modelSort = new PopWindowItemModel();
                                // Keeps only each class's id and display name, which is what the
                                // popup shows and what the filter selection sends as shopClassId.
                                modelSort.setId(mDataChild.get(i).getId());
                                modelSort.setName(mDataChild.get(i).getClassName());
                                mSortData.add(modelSort);
                            }
                            }

                    } else {
                        ProgressDialogUtil.dismissProgressDialog();
                        // A non-200 JSON code shows the same network error toast as an HTTP
                        // failure, not the server's message.
                        ToastUtil.showShortToast(context,"网络连接失败！");
                    }
                } else {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopClassesModel>>> call, Throwable t) {
                // Dismisses the dialog here as well as in onResponse, so it closes whether the
                // request succeeds or fails.
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(context,"网络连接失败！");
            }
        });
    }
}
