/*
 * Searches shops within one trade and shows them in a paged list that supports pull-to-refresh and
 * load-more. The trade id, the search hint and the position from the application feed
 * requestNetWork, which signs the query, sends it asynchronously and appends each page to mData.
 * The page field is shared by refresh, load-more and the send button: refresh and send reset it to
 * 1 and clear the list, load-more advances it, and failed requests roll it back. The adapter is
 * created on the first successful response and only notified after later ones; tapping a row opens
 * the shop detail with that row's id.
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
import android.widget.RelativeLayout;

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
import dorvatra.xinchang.model.ShopTradeSearchModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class IndustrySearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.list_industry_search)
    ListView listIndustrySearch;
    @Bind(R.id.btn_search)
    LinearLayout btnSearch;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.XRefreshView)
    XRefreshView XRefreshView;
    private Intent intent;
    //加载数据
    private List<ShopTradeSearchModel> mData;
    private CommonAdapter<ShopTradeSearchModel> mAdapter;
    /**
     * The next page to request, starting at 1, and the page the server is asked for in
     * requestNetWork.
     */
    private int page = 1;
    //分页数量
    private String pageSize = "20";
    private HashMap<String, String> map;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_industry_search;
    }

    @Override
    protected void initView() {

        mData = new ArrayList<>();
        editSearch.setHint(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initValues() {
        // The first page is fetched automatically only when the launching intent carries a
        // tradeId; otherwise the list stays empty until the user searches.
        if (NotNull.isNotNull(getIntent().getStringExtra("tradeId"))) {
            requestNetWork(page);
        }
        XRefreshView.setAutoRefresh(false);
        XRefreshView.setPinnedTime(1000);
        // Load-more starts enabled; it is turned off when a response brings no data, and onRefresh
        // turns it back on.
        XRefreshView.setPullLoadEnable(true);
        XRefreshView.setCustomHeaderView(new XctRefreshViewHeader(context));
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        listIndustrySearch.setOnItemClickListener(this);
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // The page is advanced before the request and is rolled back if the request
                // fails, so the next load-more asks for that page again.
                page++;
                requestNetWork(page);
            }

            @Override
            public void onRefresh() {
                if (NotNull.isNotNull(XRefreshView)) {
                    XRefreshView.startRefresh();
                    XRefreshView.setPullLoadEnable(true);
                }
                // The old rows are cleared and the adapter notified before the new request, so the
                // list never shows page 1 of the old results mixed with the new ones.
                mData.clear();
                if (NotNull.isNotNull(mAdapter)) {
                    mAdapter.notifyDataSetChanged();
                }
                page = 1;
                requestNetWork(page);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回页面
            case R.id.btn_back:
                InputTools.HideKeyboard(editSearch);
                finish();
                break;
            //搜索
            case R.id.btn_send:
                // A new search starts again from page 1 with an empty list, and the list is
                // cleared even when the keyword is blank and no request is sent.
                page = 1;
                mData.clear();
                if (NotNull.isNotNull(mAdapter)) {
                    mAdapter.notifyDataSetChanged();
                }
                if (NotNull.isNotNull(editSearch.getText().toString())) {
                    showProgressDialog(context, "正在加载数据");
                    requestNetWork(page);
                } else {
                    ToastUtil.showShortToast(context, "请输入需要查询的关键字");
                }
                InputTools.HideKeyboard(editSearch);
                break;
        }
    }

    /**
     * The parameter page shadows the field, so the callbacks below read the page this request
     * asked for, while writes through IndustrySearchActivity.this.page change the shared field.
     */
    private void requestNetWork(int page) {
        map = new HashMap<>();
        // The coordinates are turned into strings by concatenation, so they are sent in Java's
        // default number text form.
        map.put("lon", XinchangApplication.lngt + "");
        map.put("lan", XinchangApplication.lat + "");
        map.put("page", page + "");
        map.put("pageSize", pageSize);
        // The shop name filter is sent only when the box has text, trimmed; with no text, the
        // query returns the whole trade.
        if (NotNull.isNotNull(editSearch.getText().toString())) {
            map.put("shopName", editSearch.getText().toString().trim());
        }
        map.put("tradeId", getIntent().getStringExtra("tradeId"));
        // The signature is computed from the entries already in the map, so it has to be put last;
        // any parameter added after this line would not be covered by it.
        map.put("sign", HttpUtils.getSign(map));

        Call<JsonResultBase<List<ShopTradeSearchModel>>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).getShopTradeSarch(map);
        call.enqueue(new Callback<JsonResultBase<List<ShopTradeSearchModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ShopTradeSearchModel>>> call, Response<JsonResultBase<List<ShopTradeSearchModel>>> response) {
                if (response.code() == 200) {
                    // An HTTP 200 with a non-200 body code shows nothing and leaves the adapter
                    // untouched. The spinners are stopped and the page is rolled back.
                    if (response.body().getCode() == 200) {
                        // A successful page is appended rather than replacing the list; for
                        // example, after pages 1 and 2 of 20 rows each, mData holds 40 rows.
                        if (NotNull.isNotNull(response.body().getData())) {
                            mData.addAll(response.body().getData());
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            // The empty layout is shown only when NotNull.isNotNull rejects mData;
                            // otherwise, rows already loaded stay on screen, and the message only
                            // says there are no more.
                            if (!NotNull.isNotNull(mData)) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            XRefreshView.setPullLoadEnable(false);
                            ToastUtil.showShortToast(context, "没有更多数据了");
                        }
                        // The adapter is updated even after an empty page, so that rows cleared by
                        // a refresh or search disappear from the list.
                        setAdapter();
                    } else if (page > 1) {
                        // For example, a load-more that asked for page 3 and got an error code
                        // leaves the field at 2, so the next load-more asks for page 3 again.
                        IndustrySearchActivity.this.page = page - 1;
                    }
                } else {
                    if (page > 1) {
                        IndustrySearchActivity.this.page = page - 1;
                    }
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
                // The progress dialog and both refresh spinners are stopped on every response
                // path, whatever its code.
                dismissProgressDialog();
                XRefreshView.stopRefresh();
                XRefreshView.stopLoadMore();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ShopTradeSearchModel>>> call, Throwable t) {
                // A network failure rolls the page back in the same way, while page 1 stays at 1.
                if (page > 1) {
                    IndustrySearchActivity.this.page = page - 1;
                }
                dismissProgressDialog();
                XRefreshView.stopRefresh();
                XRefreshView.stopLoadMore();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    private void setAdapter() {
        // On later calls, notifyDataSetChanged is enough because rows are always added to or
        // removed from mData itself.
        if (NotNull.isNotNull(mAdapter)) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new CommonAdapter<ShopTradeSearchModel>(context, mData, R.layout.shoplist_item) {
                @Override
                public void convert(ViewHolder helper, ShopTradeSearchModel item) {
                    // Distance is set only when present, so a recycled row can keep the distance
                    // text of a shop shown in it before.
                    if (NotNull.isNotNull(item.getDistance())) {
                        helper.setText(R.id.tv_distance, Tools.strDistance(item.getDistance()));
                    }
                    helper.setText(R.id.tv_hotelName, item.getShopName());
                    helper.setText(R.id.tv_road, item.getShopAddress());
                    helper.setImageFormUrl(R.id.image_pic, item.getThumbImg());
                }
            };
            listIndustrySearch.setAdapter(mAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent = new Intent(context, ShopGoodDetailActivity.class);
        // The position is used as an index into mData, the same list the adapter shows, and the
        // shop's id is passed under the key "pSd".
        intent.putExtra("pSd", mData.get(position).getId());
        startActivity(intent);
    }
}
