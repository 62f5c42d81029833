/*
 * Searches shops within one category by a typed keyword, lists the results and opens a detail
 * screen for the tapped shop. The category and location parameters go into map once in initValues,
 * and each later request reuses that map: the send button sets the keyword and page 1, and the
 * load-more listener only rewrites the page. getShopList posts the map and appends results to
 * mDataList, which backs the adapter; when a search yields nothing at all it detaches the adapter
 * and shows an empty view, and setAdapter reattaches it on the next hit. The refresh view starts
 * with both pull gestures off, and page is raised by load-more and lowered again by a failed
 * request.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import butterknife.Bind;

import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.customview.xrefreshview.XctRefreshViewHeader;
import dorvatra.xinchang.model.ShopInfoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 根据分类进行搜索的界面
 */

public class ShopSearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.listShopSearch)
    ListView listShopSearch;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;
    private CommonAdapter<ShopInfoModel> mListAdapter;//店铺列表适配器
    private List<ShopInfoModel> mDataList;//店铺列表数据
    private String classId;//分类id
    private String parentId;//分类的父级id
    private String selectTitie;//分类标题
    private String pageSize = "20";
    private int page = 1;//默认请求第几页的数据
    /**
     * Read once when the activity object is built, so later changes to the application's stored
     * coordinates do not reach this screen's requests.
     */
    private String lon = XinchangApplication.lngt+"", lan = XinchangApplication.lat+"";
    private String keyWord;//关键字
    /**
     * Shared by every request: keys set here stay until overwritten, so the keyword of the last
     * search is resent with each further page.
     */
    private HashMap<String,String> map;//保存网络请求的条件

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        map=new HashMap<>();
        mDataList = new ArrayList<>();
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));

    }

    @Override
    protected void initValues() {
        classId = getIntent().getStringExtra("classId");
        parentId = getIntent().getStringExtra("pid");
        selectTitie=getIntent().getStringExtra("selectTitie");
        // selectTitie feeds only the hint; classId and pid go into the request map.
        editSearch.setHint("搜"+selectTitie);
        //把请求条件保存在集合中
        map.put("classId",classId);
        map.put("pid",parentId);
        // page is 1 at this point; its map entry is rewritten before every later request.
        map.put("page",page+"");
        map.put("pageSize",pageSize);
        map.put("lon",lon);
        map.put("lan",lan);


    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        listShopSearch.setOnItemClickListener(this);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // Raised before the request; getShopList lowers it again if the call fails.
                page++;
                //重新设置参数，再用参数去网络请求
                map.put("page",page+"");
                getShopList(map);


            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh is switched off in initView, so this only stops the indicators
                // without reloading anything.
                xRefreshView.stopLoadMore();
                xRefreshView.stopRefresh();
            }

        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.btn_send://查找
                // Clearing and notifying first removes the previous results from the list before
                // the new query runs.
                mDataList.clear();
                if (NotNull.isNotNull(mListAdapter)) {
                    mListAdapter.notifyDataSetChanged();
                }
                InputTools.HideKeyboard(editSearch);
                keyWord = editSearch.getText().toString();
                page = 1;
                // Both the field and the map entry are reset, since requests read the page from
                // the map, not from the field.
                map.put("page","1");
                // The keyword is stored even when empty, but only a keyword that NotNull.isNotNull
                // accepts starts a request; otherwise the list stays empty and a toast asks for
                // input.
                map.put("shopName",keyWord);
                if (NotNull.isNotNull(keyWord)) {
                    getShopList(map);
                } else {
                    ToastUtil.showShortToast(context, "请输入需要查询的关键字");
                }

                break;
        }
    }

    /**
     * 请求店铺列表
     *
     * @param map
     */
    private void getShopList(HashMap<String,String> map) {
        Call<JsonResultBase<List<ShopInfoModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopInfo(map);
        call.enqueue(new Callback<JsonResultBase<List<ShopInfoModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopInfoModel>>> call, Response<JsonResultBase<List<ShopInfoModel>>> response) {
                if (response.code() == 200) {//成功返回数据
                    // The HTTP status must be 200 and so must the code inside the JsonResultBase
                    // body before any data is used.
                    if (response.body().getCode() == 200) {

                        if (NotNull.isNotNull(response.body().getData())) {//存在数据
                            mDataList.addAll(response.body().getData());
                            setAdapter();

                        } else {
                            //没有更多数据
                            xRefreshView.setPullLoadEnable(false);//设置不让上拉加载更多
                            // An empty page after earlier results keeps the rows already shown;
                            // only a search with no results at all detaches the adapter and shows
                            // the empty view.
                            if (NotNull.isNotNull(mDataList)){
                                setAdapter();
                            }else {
                                listShopSearch.setAdapter(null);
                                //没有查询到相关店铺，显示空view
                                setEmptyView(listShopSearch,"没有查询到相关的数据",R.drawable.bg_no_collection);
                            }
                        }

                    } else {
                        ToastUtil.showShortToast(context, "网络连接失败");
                    }

                } else {
                    ToastUtil.showShortToast(context, "网络连接失败");
                }
                // The check covers the field having been set to null by the ViewBinder's unbind
                // before the response arrives.
                if (NotNull.isNotNull(xRefreshView)) {
                    xRefreshView.stopLoadMore();
                    xRefreshView.stopRefresh();

                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopInfoModel>>> call, Throwable t) {
                // Undoes the raise from load-more, but page 1 stays 1; the map keeps the failed
                // number until the next load-more rewrites it, e.g. page 3 fails, page falls to 2,
                // and the next load-more sets both back to 3.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showShortToast(context, "网络连接失败");
                if (NotNull.isNotNull(xRefreshView)) {
                    xRefreshView.stopLoadMore();
                    xRefreshView.stopRefresh();

                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(context, ShopGoodDetailActivity.class);
        // The shop id goes out under the same "pSd" key that ShopAllGoodsActivity reads as its
        // shop id.
        intent.putExtra("pSd",mDataList.get(position).getId());
        context.startActivity(intent);
    }

    /**
     * 设置数据适配器
     */
    private void setAdapter() {
        if (NotNull.isNotNull(mListAdapter)) {
            mListAdapter.notifyDataSetChanged();
            // The ListView has no adapter after a no-results search detached it, so the existing
            // adapter is reattached here: e.g. a search finding nothing, then one finding 5 shops,
            // reuses the same adapter.
            if (listShopSearch.getAdapter() == null) {
                listShopSearch.setAdapter(mListAdapter);
            }
        } else {
            mListAdapter = new CommonAdapter<ShopInfoModel>(context, mDataList, R.layout.shoplist_item) {
                @Override
                public void convert(ViewHolder helper, ShopInfoModel item) {
                    helper.setText(R.id.tv_hotelName, item.getShopName());//店铺名称
                    helper.setImageFormUrl(R.id.image_pic, item.getThumbImg());//店铺图片
                    helper.setText(R.id.tv_road, item.getShopAddress());//店铺地址
                    RatingBar bar = (RatingBar) helper.getView(R.id.ratingBar);
                    bar.setRating(item.getGrade());
                    //商家和自己的距离
                    if (NotNull.isNotNull(item.getDistance())) {
                        // The distance arrives as text and is parsed as a long, so a value such as
                        // "12.5" makes parseLong throw; when NotNull.isNotNull rejects the
                        // distance, the field is skipped.
                        helper.setText(R.id.tv_distance, Tools.strDistance(Long.valueOf(Long.parseLong(item.getDistance()))));//商家距离
                    }
                }
            };
            listShopSearch.setAdapter(mListAdapter);
        }
    }
}
