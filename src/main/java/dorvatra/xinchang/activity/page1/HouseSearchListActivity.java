/*
 * Runs a keyword search for house listings and shows the results in a list, and tapping a row
 * opens HouseDetailActivity for that house. initView creates one shared params map holding page
 * and pageSize, initValues adds an optional supplyTypeId filter from the launching intent, and the
 * send button puts the trimmed keyword under "title" before getNetConnection sends the map. On
 * success a new adapter is built from the returned list, or the list is cleared and an empty view
 * is shown when no data comes back. The map is reused across searches, so a later search
 * overwrites "title" and resets "page" but keeps the other entries.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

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
import dorvatra.xinchang.model.HouseInfoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.InputTools;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 房产搜索
 */
public class HouseSearchListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.listShopSearch)
    ListView listShopSearch;
    private List<HouseInfoModel> mData;
    private CommonAdapter<HouseInfoModel> mAdapter;
    private Intent intent;
    /**
     * page only seeds the first "page" value in params, and searches afterwards put "1" directly.
     */
    private int page = 1;
    private String pageSize = "10";
    private String supplyTypeId;
    private HashMap<String, String> params;
    private String keyWord;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        editSearch.setHint("请输入查询的关键字");
        // The extra may be absent, so initValues adds it to params only when NotNull accepts it.
        // initValues writes into params, so it needs initView to have created the map first.
        supplyTypeId = getIntent().getStringExtra("supplyTypeId");
        params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", pageSize);
    }

    @Override
    protected void initValues() {
        if (NotNull.isNotNull(supplyTypeId)) {
            params.put("supplyTypeId", supplyTypeId);
        }
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        listShopSearch.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs for every click before the id switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                // The keyboard is hidden before the keyword is checked, so it closes even when the
                // search is rejected.
                InputTools.HideKeyboard(editSearch);
                keyWord = editSearch.getText().toString().trim();
                // Input made only of spaces trims to "" and shows a toast without sending any
                // request.
                if ("".equals(keyWord)) {
                    ToastUtil.showShortToast(context, "请输入查询的有效信息");
                    return;
                }
                // Resetting to "1" makes each new keyword start from the first page.
                params.put("page", "1");
                params.put("title", keyWord);
                getNetConnection(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.listShopSearch:
                intent = new Intent(context, HouseDetailActivity.class);
                // The row's object comes from the adapter at the tapped position, and its houseId
                // is passed on as the "houseId" extra.
                HouseInfoModel houseInfoModel = (HouseInfoModel) parent.getItemAtPosition(position);
                intent.putExtra("houseId", houseInfoModel.getHouseId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getNetConnection(HashMap<String, String> params) {
        // A service is created for each search, and the call is enqueued so the result arrives
        // asynchronously in the callback below.
        final Call<JsonResultBase<List<HouseInfoModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getHouseInfo(params);
        call.enqueue(new Callback<JsonResultBase<List<HouseInfoModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<HouseInfoModel>>> call, Response<JsonResultBase<List<HouseInfoModel>>> response) {
                // Both the HTTP status and the body's own code must be 200. A 200 HTTP response
                // whose body code differs changes nothing on screen, and the toast appears only
                // for a non-200 HTTP status.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mData = response.body().getData();
                        if (NotNull.isNotNull(mData)) {
                            // A fresh adapter is built for each successful search, so results
                            // replace the previous search rather than being appended.
                            mAdapter = new CommonAdapter<HouseInfoModel>(context, mData, R.layout.activity_house_search_digital) {
                                @Override
                                public void convert(ViewHolder helper, HouseInfoModel item) {
                                    helper.setText(R.id.text_house_name, item.getTitle());
                                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                                    helper.setText(R.id.text_house_addr, item.getHouseDesc());
                                    // The price is shown with a per-month unit suffix.
                                    helper.setText(R.id.text_house_price, item.getPrice() + "元/月");
                                    helper.setText(R.id.text_house_time, item.getAddTime());
                                    // Rows are recycled views, so the text_house_zan badge is
                                    // explicitly shown for isTop "1" and hidden for any other
                                    // value. Without the else branch, a recycled row could keep a
                                    // stale badge.
                                    if (item.getIsTop().equals("1")) {
                                        helper.getView(R.id.text_house_zan).setVisibility(View.VISIBLE);
                                    } else {
                                        helper.getView(R.id.text_house_zan).setVisibility(View.GONE);
                                    }
                                }
                            };
                            listShopSearch.setAdapter(mAdapter);
                        } else {
                            // The old adapter is removed before the empty view is set, so results
                            // from the previous search do not stay visible.
                            listShopSearch.setAdapter(null);
                            setEmptyView(listShopSearch, "没有查询到您需要的信息", R.drawable.bg_no_collection);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<HouseInfoModel>>> call, Throwable t) {
                // A failed call logs the message and stack trace, then shows a toast.
                Logger.e(t.getMessage());
                Logger.e(t.getStackTrace().toString());
                ToastUtil.showShortToast(context, t.getStackTrace().toString());
            }
        });
    }
}
