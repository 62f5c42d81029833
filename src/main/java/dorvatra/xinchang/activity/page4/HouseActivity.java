/*
 * Shows the details of one published house listing and lets its owner edit the listing, pay for a
 * ranking or delete it. initView reads the house id and a display state from the launching intent,
 * and initValues then loads the details through Retrofit. A successful response fills the bound
 * views and the photo grid. Edit results return through onActivityResult, which reloads the data
 * and notifies other screens through EventBus, and a successful delete posts the same event and
 * closes the screen. houseDetail stays null until the first load succeeds, and the ranking and
 * edit actions read it.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.image.photo.AddPhotoAdapter;
import dorvatra.xinchang.image.photo.BottomPopupOption;
import dorvatra.xinchang.image.photo.CustomPhotoSelectedDialog;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.model.UserHouseInfoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 详情
 */
public class HouseActivity extends BaseActivity {

    @Bind(R.id.gv_house)
    GridViewMeasure gridHouse;

    @Bind(R.id.house_region)
    TextView houseRegion;
    @Bind(R.id.house_subject)
    TextView houseSubject;
    @Bind(R.id.house_type)
    TextView houseType;
    @Bind(R.id.house_address)
    TextView houseAddress;
    @Bind(R.id.house_supply_type)
    TextView houseSupplyType;
    @Bind(R.id.house_area)
    TextView houseArea;
    @Bind(R.id.house_price)
    TextView housePrice;
    @Bind(R.id.house_floor)
    TextView houseFloor;
    @Bind(R.id.house_user_name)
    TextView houseUserName;
    @Bind(R.id.house_user_phone)
    TextView houseUserPhone;
    @Bind(R.id.house_describe)
    TextView houseDescribe;

    @Bind(R.id.text_ranking)
    TextView houseRanking;
    @Bind(R.id.house_modify)
    TextView houseModify;
    @Bind(R.id.text_delete_house)
    TextView houseDelete;

    @Bind(R.id.tv_priceUnit)
    TextView tv_priceUnit;

    @Bind(R.id.house_details_operation_layout)
    LinearLayout house_details_operation_layout;


    /**
     * A new adapter is created on every successful load in setDetailData, and the photo popup
     * reads the image paths back from it.
     */
    private AddPhotoAdapter mAddPhotoAdapter;
    /**
     * Replaced by the photo list from the server response, and cleared before a reload.
     */
    private List<PhotoVo> imgurlList = new ArrayList<>();
    /**
     * Holds the source image URLs taken from imgurlList. setDetailData appends to this list, so it
     * must be emptied before another load, or the grid would show every photo twice.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Stays null until getFindList receives a body code of 200 that carries data.
     */
    private UserHouseInfoVo houseDetail;
    /**
     * Read from the "houseId" intent extra and sent with both the detail request and the delete
     * request.
     */
    private String houseId;
    private CustomPhotoSelectedDialog psDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_details;
    }

    @Override
    protected void initView() {

        psDialog = new CustomPhotoSelectedDialog(this);
        houseId = getIntent().getStringExtra("houseId");
        // A missing "state" extra yields -1, which falls into the default branch of showBottomView
        // and leaves the bottom views as the layout defines them.
        int state = getIntent().getIntExtra("state", -1);

        showBottomView(state);
    }

    /**
     * State 0 hides the owner's action bar and state 1 shows it. State 2 disables the ranking
     * button and greys its background without changing the bar's visibility, and any other value
     * changes nothing.
     */
    private void showBottomView(int state) {

        switch (state) {

            case 0:
                house_details_operation_layout.setVisibility(View.GONE);
                break;

            case 1:
                house_details_operation_layout.setVisibility(View.VISIBLE);
                break;

            case 2:
                houseRanking.setEnabled(false);
                houseRanking.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                break;

            default:

                break;

        }
    }

    @Override
    protected void initValues() {
        getFindList();
    }

    /**
     * Fetches the listing for houseId asynchronously. On Android, Retrofit delivers onResponse and
     * onFailure on the main thread, which is what lets these callbacks update views.
     */
    public void getFindList() {

        // The progress dialog stays on screen until one of the callbacks dismisses it.
        ProgressDialogUtil.showProgressDialog(context, "正在加载中……", false);

        Call<JsonResultBase<UserHouseInfoVo>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getReleaseHouseDetail(houseId);

        call.enqueue(new Callback<JsonResultBase<UserHouseInfoVo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<UserHouseInfoVo>> call, Response<JsonResultBase<UserHouseInfoVo>> response) {
                ProgressDialogUtil.dismissProgressDialog();
                // Two checks apply: the HTTP status must be 200, and the JSON envelope's own code
                // must also be 200. An HTTP 200 that carries any other code shows the server's
                // message instead.
                if (response.code() == 200) {

                    if (response.body().getCode() == 200) {

                        houseDetail = response.body().getData();
                        dismissProgressDialog();

                        // setDetailData reads houseDetail's fields, so the views are filled only
                        // when data actually came back.
                        if (houseDetail != null)
                            setDetailData();

                    } else {

                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, response.body().getMessage());

                    }

                } else {
                    dismissProgressDialog();

                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");

                }

            }

            @Override
            public void onFailure(Call<JsonResultBase<UserHouseInfoVo>> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");

            }
        });

    }

    /**
     * Fills the views from houseDetail, which must already be loaded. The photo grid gets an
     * adapter over the source image URLs, in the same order as the server's photo list.
     */
    private void setDetailData() {

        imgurlList = houseDetail.getHousePhotoList();
        for (PhotoVo imgurl : imgurlList) {
            urlList.add(imgurl.getSourceImg());
        }
        mAddPhotoAdapter = new AddPhotoAdapter(this, urlList);
        gridHouse.setAdapter(mAddPhotoAdapter);
        houseRegion.setText(houseDetail.getAreaName());
        houseSubject.setText(houseDetail.getTitle());
        houseType.setText(houseDetail.getHouseTypeName());
        houseAddress.setText(houseDetail.getHouseAddress());
        houseSupplyType.setText(houseDetail.getSupplyTypeName());
        // Concatenating with an empty string turns the value into text, so setText receives a
        // CharSequence; a bare int would be taken as a string resource id.
        houseArea.setText(houseDetail.getMeasureArea() + "");
        housePrice.setText(houseDetail.getPrice() + "");
        houseFloor.setText(houseDetail.getFloorDesc());
        houseUserName.setText(houseDetail.getContactsPerson());
        houseUserPhone.setText(houseDetail.getContactsTel());
        houseDescribe.setText(houseDetail.getHouseDesc());

        tv_priceUnit.setText(houseDetail.getPriceUnit());

        // The listener is set again on every reload and replaces the previous one.
        gridHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                final BottomPopupOption bottomPopupOption = new BottomPopupOption(HouseActivity.this);
                bottomPopupOption.setItemText("查看大图");
                bottomPopupOption.setColors(Color.parseColor("#3E8FF3"));
                bottomPopupOption.showPopupWindow();
                bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        // The popup is given a single item, so index 0 is the only case handled.
                        switch (index) {
                            case 0:
                                List<String> list = new ArrayList<>();
                                list.addAll(mAddPhotoAdapter.getAllImgPath());
                                // The adapter's paths may include the "add" placeholder, which is
                                // not an image. remove(Object) drops only its first occurrence, so
                                // ["u1","u2","add"] becomes ["u1","u2"] before it is sent.
                                if (list.contains("add")) {
                                    list.remove("add");
                                }
                                if (NotNull.isNotNull(list)) {
                                    Intent intent = new Intent(HouseActivity.this, PhotoViewPagerActivity.class);
                                    intent.putExtra("position", i);
                                    // list was created as an ArrayList, so the cast that
                                    // putStringArrayListExtra needs holds.
                                    intent.putStringArrayListExtra("urls", (ArrayList<String>) list);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initListeners() {
        // The activity itself is registered as the click listener, and onClick dispatches on the
        // view id.
        houseModify.setOnClickListener(this);
        houseRanking.setOnClickListener(this);
        houseDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.text_ranking:
                requestRanking();
                break;

            case R.id.house_modify:
                // The loaded houseDetail goes to the edit screen as a Serializable extra. Request
                // code 20010 is matched again in onActivityResult.
                Intent intent = new Intent(this, HouseModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("houseDetail", houseDetail);
                intent.putExtras(bundle);
                startActivityForResult(intent, 20010);
                break;

            case R.id.text_delete_house:
                CustomAlertDialog.showDialog(context,
                        null,
                        null,
                        "确定删除吗?",
                        context.getString(R.string.btn_ok),
                        context.getString(R.string.btn_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Only the positive button starts the delete request; the dialog
                                // is dismissed whichever button was pressed.
                                switch (i) {

                                    case DialogInterface.BUTTON_POSITIVE:
                                        requestDelete();
                                        break;

                                    default:
                                        break;

                                }

                                dialogInterface.dismiss();
                            }
                        });
                break;

            default:

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the 20011 result for request 20010 triggers a refresh. Both lists are cleared first
        // because setDetailData appends to urlList. The details are then reloaded, the action bar
        // is hidden as in state 0, and a list-update event is posted for subscribers.
        if (requestCode == 20010 && resultCode == 20011) {
            imgurlList.clear();
            urlList.clear();
            getFindList();
            showBottomView(0);
            EventMessage message = new EventMessage();
            message.setType(EventMessage.MY_OLDRELEASE_LIST_UPDATE);
            EventBus.getDefault().post(message);
        }

    }

    /**
     * 请求排名
     */
    public void requestRanking() {
        // Before the details have loaded there is no house id or title to send, so the tap is
        // ignored.
        if (houseDetail == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PayReleaseActivity.class);
        // The payment screen receives the house id from the loaded details, type 1 and the listing
        // title.
        intent.putExtra("pKd", houseDetail.getHouseId());
        intent.putExtra("Type", 1);
        intent.putExtra("title", houseDetail.getTitle());
        startActivity(intent);

    }

    /**
     * 请求删除
     */
    public void requestDelete() {

        // Uses houseId from the intent, so deleting does not depend on the details having loaded.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteHouse(houseId);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    // On success, the list-update event is posted before finish, so subscribers
                    // learn of the removal before the screen closes.
                    if (response.body().getCode() == 200) {
                        EventMessage message = new EventMessage();
                        message.setType(EventMessage.MY_OLDRELEASE_LIST_UPDATE);
                        EventBus.getDefault().post(message);
                        finish();
                    } else {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "请求服务器失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {

            }
        });

    }
}
