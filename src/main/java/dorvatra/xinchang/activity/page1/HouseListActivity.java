/*
 * Shows the house listing screen: a three-column grid of house categories and a list of
 * recommended houses, both loaded from the server through Retrofit when values are initialised.
 * Each request builds a CommonAdapter from the returned list and attaches it to its view, and the
 * click handlers then read from those adapters or from mDataRefer to open the search, detail,
 * category or publishing screens. The one intent field is reused by every click. The progress
 * dialog opened for the recommendation request is closed on each of its outcomes and on the back
 * key.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.MyReleaseHouseEditorActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.HouseReferModel;
import dorvatra.xinchang.model.SupplyTypeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class HouseListActivity extends BaseActivity implements View.OnClickListener , AdapterView.OnItemClickListener{

    //头部
    @Bind(R.id.btn_back)ImageView btnBack;
    @Bind(R.id.textTitle)TextView textTitle;
    @Bind(R.id.btn_search)LinearLayout btnSearch;
    @Bind(R.id.btn_send)Button btnSend;

    //内容
    @Bind(R.id.list_house_referrer)ListViewMeasure listHouseReferrer;
    @Bind(R.id.grid_house_type)GridViewMeasure gridHouseType;
    private CommonAdapter<SupplyTypeModel> mAdapterType;
    private List<SupplyTypeModel> mDataType;
    private CommonAdapter<HouseReferModel> mAdapterRefer;
    /**
     * Set in the success callback of getHouseRefer; onItemClick indexes it by the clicked
     * position, which lines up because the list adapter is built from this same list.
     */
    private List<HouseReferModel> mDataRefer;
    private Intent intent = null;
    /**
     * Only the first page is requested in this class; page and pageSize go to the server as
     * strings, e.g. "1" and "10".
     */
    private int page = 1; //页序号
    private String pageSize = "10"; //每页记录数


    @Override
    protected int getContentViewId() {
        return R.layout.activity_house;
    }

    @Override
    protected void initView() {
        textTitle.setText("搜房产");
        gridHouseType.setNumColumns(3);
        // Spacing values are in pixels, so the gaps look different on screens of different
        // density.
        gridHouseType.setHorizontalSpacing(40);
        gridHouseType.setVerticalSpacing(20);

    }

    @Override
    protected void initValues() {
        btnSend.setText("发布");
        // Both requests run asynchronously and may finish in either order; each callback fills
        // only its own view.
        getHouseDetail();
        getHouseRefer(page+"",pageSize);
    }

    @Override
    protected void initListeners() {
        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        gridHouseType.setOnItemClickListener(this);
        listHouseReferrer.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                // Publishing needs a signed-in user; otherwise the login screen opens in place of
                // the editor.
                if(UserManager.getInstance().isLogin()){
                    intent = new Intent(context, MyReleaseHouseEditorActivity.class);
                }else {
                    intent = new Intent(getApplicationContext(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.btn_search://搜索
                intent = new Intent(context, SearchActivity.class);
                intent.putExtra("moduleType", 4);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The grid and the list both route here, so the id of the adapter view picks the branch.
        switch (adapterView.getId()){
            case R.id.grid_house_type://分类房源类别
                // The item comes from the grid's adapter, so it is the SupplyTypeModel shown at
                // that position; its id is sent on as a string.
                SupplyTypeModel model = (SupplyTypeModel)adapterView.getItemAtPosition(position);
                intent = new Intent(context, HouseSearchActivity.class);
                intent.putExtra("typeId",model.getTypeId().toString());
                intent.putExtra("typeName",model.getTypeName());
                startActivity(intent);
                break;
            case R.id.list_house_referrer://房源详情
                intent = new Intent(context, HouseDetailActivity.class);
                intent.putExtra("houseId",mDataRefer.get(position).getHouseId().toString());
                startActivity(intent);
                break;
        }

    }

    /**
     * 获取房源类别
     */
    private void getHouseDetail(){
        // The grid gets an adapter only when the HTTP status and the body code are both 200 and
        // the list passes NotNull.isNotNull; in every other case the grid is left unchanged.
        Call<JsonResultBase<List<SupplyTypeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getSupplyType();
        call.enqueue(new Callback<JsonResultBase<List<SupplyTypeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<SupplyTypeModel>>> call, Response<JsonResultBase<List<SupplyTypeModel>>> response) {
                if (response.code() == 200) {
                    // An HTTP 200 reply with any other body code shows no toast and leaves the
                    // grid empty.
                    if (response.body().getCode() == 200) {
                        mDataType = response.body().getData();
                        if(NotNull.isNotNull(mDataType)){
                            // Each grid cell uses the activity_text layout and shows only the
                            // category name.
                            mAdapterType = new CommonAdapter<SupplyTypeModel>(context, mDataType, R.layout.activity_text) {
                                @Override
                                public void convert(ViewHolder helper, SupplyTypeModel item) {
                                    helper.setText(R.id.gv_item_text,item.getTypeName());
                                }
                            };
                            gridHouseType.setAdapter(mAdapterType);
                        }
                    }
                }
                else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<SupplyTypeModel>>> call, Throwable t) {
                ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 获取推荐房源
     */
    private void getHouseRefer(String page , String pageSize){
        // The dialog opened here is dismissed in every response branch and in onFailure, so each
        // outcome of the call closes it.
        showProgressDialog(context, "正在加载中....");
        Call<JsonResultBase<List<HouseReferModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getHouseLike(page,pageSize);
        call.enqueue(new Callback<JsonResultBase<List<HouseReferModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<HouseReferModel>>> call, Response<JsonResultBase<List<HouseReferModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Dismissed before the list is checked, so the dialog also closes when the
                        // server returns no recommendations.
                        dismissProgressDialog();
                        mDataRefer = response.body().getData();
                        if (NotNull.isNotNull(mDataRefer)) {
                            mAdapterRefer = new CommonAdapter<HouseReferModel>(context,mDataRefer,R.layout.activity_house_referrer) {
                                @Override
                                public void convert(ViewHolder helper, HouseReferModel item) {
                                    helper.setImageFormUrl(R.id.image_house_pic, item.getThumbImg());
                                    helper.setText(R.id.text_house_name, item.getTitle());
                                    // Price and unit are joined as text, e.g. a price of 120 with
                                    // unit 万 shows "120万"; the area gets a ㎡ suffix.
                                    helper.setText(R.id.text_house_price, item.getPrice()+item.getPriceUnit());
                                    helper.setText(R.id.text_house_zan, item.getMeasureArea()+"㎡");
                                    helper.setText(R.id.text_house_addr, item.getHouseDesc());
                                }
                            };
                            listHouseReferrer.setAdapter(mAdapterRefer);
                        }else {
                            // With an empty or null list the adapter is removed and a placeholder
                            // with the message and image is shown in place of the rows.
                            listHouseReferrer.setAdapter(null);
                            setEmptyView(listHouseReferrer,"没有推荐数据",R.drawable.bg_no_collection);
                        }
                    }else {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, "网络连接失败！");
                    }
                } else {
                    dismissProgressDialog();
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<HouseReferModel>>> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the progress dialog before finishing, so no dialog is left showing over a
        // closed activity.
        if (keyCode == event.KEYCODE_BACK) {
            this.dismissProgressDialog();
            finish();
        }
        return false;
    }
}
