/*
 * Runs a keyword search over either second-hand goods or second-hand cars, chosen by the "oldType"
 * intent extra. initValues reads the type and an optional preset keyword and, if a keyword is
 * present, searches at once; the send button searches with the typed text instead. requestData
 * routes by type to one of two Retrofit calls, and each callback swaps in a fresh list and adapter
 * or shows an empty view. Item taps open the matching detail screen by indexing the list stored by
 * the last successful response, and the shared params map carries the query between these steps.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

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
import dorvatra.xinchang.model.OldCarInfoVo;
import dorvatra.xinchang.model.OldGoodsDetialInfoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class OldSearchListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.listShopSearch)
    ListView listShopSearch;

    /**
     * Paging values are written into params only in initView; pageSize is held as a string because
     * params maps strings to strings.
     */
    private int page = 1;
    private String pageSize = "10";
    /**
     * Query map for every request: initView seeds page and pageSize, a preset keyword adds title,
     * and a send clears it down to title alone.
     */
    private HashMap<String,String> params;
    private CommonAdapter<OldGoodsDetialInfoVo> mAdapter;
    private CommonAdapter<OldCarInfoVo> mCarAdapter;
    private Intent intent;
    //关键字
    private String keyWord;
    //二手物品种类
    private String oldType;
    /**
     * Rows behind the goods adapter; onItemClick indexes it by list position, so it must be the
     * list the current adapter was built from.
     */
    private List<OldGoodsDetialInfoVo> mDataList;
    private List<OldCarInfoVo> mCarDataList;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    /**
     * params is created here and initValues writes into it, so this must run before initValues.
     */
    @Override
    protected void initView() {
        params = new HashMap<>();
        params.put("page",page+"");
        params.put("pageSize",pageSize);
    }

    @Override
    protected void initValues() {
        // "1" selects goods; any other value gets the car hint, but requestData and onItemClick
        // act only on "1" and "2", so other values request and open nothing.
        oldType = getIntent().getStringExtra("oldType");
        if(oldType.equals("1")){
            editSearch.setHint("搜二手物品");
        }else{
            editSearch.setHint("搜二手汽车");
        }
        // A preset keyword from the "HotKeyWord" extra is searched immediately, sending page,
        // pageSize and title together.
        keyWord = getIntent().getStringExtra("HotKeyWord");
        if(NotNull.isNotNull(keyWord)){
            params.put("title",keyWord);
            requestData(oldType,params);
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
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                // The keyboard is hidden before reading the text so the results list is not
                // covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                keyWord = editSearch.getText().toString().trim();
                // The text is trimmed first, so input such as "   " becomes "" and only shows the
                // toast without a request.
                if("".equals(keyWord)){
                    ToastUtil.showShortToast(context,"请输入查询的有效信息");
                    break;
                }
                params.clear();
                params.put("title",keyWord);
                requestData(oldType,params);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the list view, so it indexes the list from the most recent response
        // of the same type.
        switch (oldType){
            case "1":
                intent = new Intent(context,OldGoodsDetailActivity.class);
                intent.putExtra("oldClassId",mDataList.get(position).getOldGoodsId());
                Logger.i("物品id是："+mDataList.get(position).getOldGoodsId());
                startActivity(intent);
                break;
            case "2":
                intent = new Intent(context,OldCarDetailActivity.class);
                // The car id is turned into a string by concatenation before being passed as the
                // extra.
                intent.putExtra("oldCarId",mCarDataList.get(position).getOldCarId()+"");
                startActivity(intent);
                break;
        }
    }

    /**
     * Dispatches on the same "1"/"2" codes as onItemClick so the list that is filled matches the
     * one that is indexed on tap.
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

    /**
     * 加载二手车数据列表
     * @param params
     */
    protected void getNetConnectionOldCar(HashMap<String,String> params) {
        Call<JsonResultBase<List<OldCarInfoVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getOldCarsList(params);
        call.enqueue(new Callback<JsonResultBase<List<OldCarInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldCarInfoVo>>> call, Response<JsonResultBase<List<OldCarInfoVo>>> response) {
                // Two checks: HTTP status 200, then the body's own code 200; a body code other
                // than 200 leaves the screen unchanged with no message.
                if(response.code() == 200){
                    if(response.body().getCode() == 200){
                        mCarDataList = response.body().getData();
                        // When NotNull.isNotNull rejects the data, the old adapter is removed and
                        // the empty view shown.
                        if(NotNull.isNotNull(mCarDataList)){
                            // A new adapter is built per response rather than refreshing the old
                            // one; each row fills the shared search-row layout with car fields and
                            // hides its like counter.
                            mCarAdapter = new CommonAdapter<OldCarInfoVo>(context,mCarDataList,R.layout.activity_house_search_digital) {
                                @Override
                                public void convert(ViewHolder helper, OldCarInfoVo item) {
                                    helper.getView(R.id.text_house_zan).setVisibility(View.INVISIBLE);
                                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                                    helper.setText(R.id.text_house_name, item.getTitle());
                                    helper.setText(R.id.text_house_addr, item.getAreaName());
                                    helper.setText(R.id.text_house_price, item.getPrice() + "元");
                                    helper.setText(R.id.text_house_time,item.getAddTime());
                                }
                            };
                            listShopSearch.setAdapter(mCarAdapter);
                            mCarAdapter.notifyDataSetChanged();
                        }else {
                            // Clearing the adapter first keeps rows from an earlier search from
                            // showing under the empty view.
                            listShopSearch.setAdapter(null);
                            setEmptyView(listShopSearch,"暂无查找的二手车数据",R.drawable.bg_no_collection);
                        }
                    }
                }else{
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<OldCarInfoVo>>> call, Throwable t) {
                ToastUtil.showShortToast(context,"请求数据失败，请稍后重试");
                Logger.i(t.getMessage());
            }
        });
    }

    /**
     * 加载二手物品数据列表
     * @param params
     */
    protected void getNetConnectionOldGoods(HashMap<String,String> params) {
        Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> goodsList = ServiceFactory.createServiceFrom(RequestApiService.class).getOldGoodsList(params);
        goodsList.enqueue(new Callback<JsonResultBase<List<OldGoodsDetialInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call, Response<JsonResultBase<List<OldGoodsDetialInfoVo>>> response) {
                // The goods list is created only when none exists yet, so a failed response keeps
                // the list that backs the rows still on screen.
                if(mDataList == null){
                    mDataList = new ArrayList<OldGoodsDetialInfoVo>();
                }
                if(response.code() == 200){
                    if(response.body().getCode() == 200){
                        // The stored list is replaced by the response data, which may be null.
                        mDataList =  response.body().getData();
                        // Only null leads to the empty view here; an empty list still gets an
                        // adapter, which simply shows no rows.
                        if(mDataList != null){
                            mAdapter = new CommonAdapter<OldGoodsDetialInfoVo>(context,mDataList,R.layout.activity_house_search_digital) {
                                @Override
                                public void convert(ViewHolder helper, OldGoodsDetialInfoVo item) {
                                    helper.getView(R.id.text_house_zan).setVisibility(View.INVISIBLE);
                                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                                    helper.setText(R.id.text_house_name, item.getTitle());
                                    helper.setText(R.id.text_house_addr, item.getAreaName());
                                    // Goods prices go through Tools.formatPriceStr, while the car
                                    // rows append the raw price.
                                    helper.setText(R.id.text_house_price, Tools.formatPriceStr(item.getPrice()) + "元");
                                    helper.setText(R.id.text_house_time,item.getAddTime());
                                }
                            };
                            listShopSearch.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            // Removing the adapter clears previous results before the empty view
                            // is set.
                            listShopSearch.setAdapter(null);
                            setEmptyView(listShopSearch,"暂无查找的二手物品数据",R.drawable.bg_no_collection);
                        }
                    }
                }else{
                    ToastUtil.showShortToast(context,"网络连接失败！");
                }
            }
            @Override
            public void onFailure(Call<JsonResultBase<List<OldGoodsDetialInfoVo>>> call, Throwable t) {
                ToastUtil.showShortToast(context,"请求数据失败，请稍后重试");
                Logger.i(t.getMessage());
            }
        });
    }

}
