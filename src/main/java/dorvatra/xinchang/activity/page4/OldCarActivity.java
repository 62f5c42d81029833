/*
 * Shows the details of one used-car listing and offers edit, delete and pay actions for it. The
 * carId and state intent extras are read first: state decides how the footer looks, and carId
 * drives an asynchronous Retrofit request whose result is kept in oldCarSearchVo and written into
 * the text views and the photo grid. The edit, delete and pay handlers do nothing until that
 * object is loaded. Returning from the edit screen with result code 20031 triggers the same
 * request again, refreshing the shown data.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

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
import dorvatra.xinchang.model.AppUserOldCarSearchVo;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class OldCarActivity extends BaseActivity {

    @Bind(R.id.old_car_type)
    TextView oldCarType; //类型
    @Bind(R.id.old_car_area)
    TextView oldCarArea; //区域
    @Bind(R.id.old_car_model)
    TextView oldCarModel; //型号
    @Bind(R.id.old_car_title)
    TextView oldCarTitle; //标题
    @Bind(R.id.old_car_color)
    TextView oldCarColor; //颜色
    @Bind(R.id.old_car_transmission)
    TextView oldCarTransmission;//变速箱
    @Bind(R.id.old_car_time)
    TextView oldCarTime; //购买时间
    @Bind(R.id.old_car_mileage)
    TextView oldCarMileage;  //里程
    @Bind(R.id.old_car_price)
    TextView oldCarPrice;  //价格
    @Bind(R.id.old_car_user_name)
    TextView oldCarUserName; //名字
    @Bind(R.id.old_car_user_phone)
    TextView oldCarUserPhone; //电话
    @Bind(R.id.old_car_describe)
    TextView oldCarDescribe; //描述
    @Bind(R.id.modify)
    TextView modify;//修改基础信息
    @Bind(R.id.tv_old_car_pay)
    TextView tv_old_car_pay;//支付
    @Bind(R.id.tv_old_car_delete)
    TextView tv_old_car_delete;//删除
    @Bind(R.id.old_car_info_photo)
    GridViewMeasure mGridViewMeasure;//显示图片的地方
    /**
     * Created anew on each setPhotoView call. The grid's click handler reads its image paths when
     * the user asks to see the full images.
     */
    private AddPhotoAdapter mAddPhotoAdapter;
    @Bind(R.id.linear_layout_oldCar_foot)
    LinearLayout linear_layout_oldCar_foot;//底部栏
    /**
     * Null until a load succeeds with non-null data. The modify, delete and pay handlers all check
     * it before acting.
     */
    private AppUserOldCarSearchVo oldCarSearchVo;
    /**
     * Rebuilt as a new list on each load that returns a photo list.
     */
    private ArrayList<String> imgurl;//图片
    /**
     * Hidden by both callbacks of getFindList. No shown code makes it visible again, so a reload
     * runs without it.
     */
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_old_car;
    }

    private String carId;
    /**
     * Must not be null, because a switch on a String dereferences it. A missing "state" extra
     * therefore stops showBottomView.
     */
    private String state;//1代表未支付

    @Override
    protected void initView() {
        carId = getIntent().getStringExtra("carId");
        state = getIntent().getStringExtra("state");
        // The footer is set from the intent alone, before any data has loaded.
        showBottomView(state);
    }

    /**
     * "0" hides the footer and "1" shows it. "2" keeps the layout's own visibility but disables
     * the pay button and greys it out. Any other value changes nothing.
     */
    private void showBottomView(String state) {
        switch (state) {
            case "0"://待发布
                linear_layout_oldCar_foot.setVisibility(View.GONE);
                break;
            case "1"://待支付
                linear_layout_oldCar_foot.setVisibility(View.VISIBLE);
                break;
            case "2"://已发布
                tv_old_car_pay.setEnabled(false);
                tv_old_car_pay.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                break;
        }
    }

    @Override
    protected void initValues() {
        // With no id only a toast appears, and loading_layout stays visible because only the
        // request callbacks hide it.
        if (carId == null) {
            ToastUtil.showLong(this, "id参数为空");
        } else {
            getFindList();
        }
    }

    /*获取基础信息*/
    public void getFindList() {
        // A service instance is created for each call, and the request is keyed by carId.
        Call<JsonResultBase<AppUserOldCarSearchVo>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getReleaseOldCarDetail(carId);//创建方法返回一个接口实例
        call.enqueue(new Callback<JsonResultBase<AppUserOldCarSearchVo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<AppUserOldCarSearchVo>> call, final Response<JsonResultBase<AppUserOldCarSearchVo>> response) {
                // Hidden before any checks, so every outcome of the request removes the loading
                // view.
                loading_layout.setVisibility(View.GONE);
                // Success needs two checks: an HTTP status of 200 and a body code of 200. A body
                // code other than 200 shows the server's message, while any other HTTP status
                // shows a fixed retry message.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        oldCarSearchVo = response.body().getData();
                        // When data is null the views keep whatever they showed before.
                        if (oldCarSearchVo != null) {
                            setDetailData();//设置显示数据
                        }
                    } else {// 失败
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<AppUserOldCarSearchVo>> call, Throwable t) {
                loading_layout.setVisibility(View.GONE);
                // A failed call only shows the throwable's message; nothing is retried.
                if (t != null) {
                    ToastUtil.showShortToast(context, t.getMessage());
                }
            }
        });
    }

    /*显示*/
    private void setDetailData() {
        // Each field is written only when its value passes NotNull.isNotNull. On a reload, a value
        // missing from the new response leaves the earlier text in place instead of clearing it.
        if (NotNull.isNotNull(oldCarSearchVo.getPhotoList())) {
            List<PhotoVo> shopPhotoses = oldCarSearchVo.getPhotoList();
            imgurl = new ArrayList<>();
            // One URL is taken per photo, in list order, from getSourceImg.
            for (PhotoVo photo : shopPhotoses) {
                imgurl.add(photo.getSourceImg());
            }
            setPhotoView(imgurl);
        }

        if (NotNull.isNotNull(oldCarSearchVo.getClassName())) {  //类别
            oldCarType.setText(oldCarSearchVo.getClassName());
        }
        if (NotNull.isNotNull(oldCarSearchVo.getBrandModels())) {  //品牌型号
            oldCarModel.setText(oldCarSearchVo.getBrandModels());
        }

        if (NotNull.isNotNull(oldCarSearchVo.getAreaName())) {  //区域
            oldCarArea.setText(oldCarSearchVo.getAreaName());
        }
        if (NotNull.isNotNull(oldCarSearchVo.getTitle())) {  //标题
            oldCarTitle.setText(oldCarSearchVo.getTitle());
        }
        if (NotNull.isNotNull(oldCarSearchVo.getColor())) {  //颜色
            oldCarColor.setText(oldCarSearchVo.getColor());
        }
        // Always written, with no null check: an isAuto of 0 shows "手动" (manual), and any other
        // value, such as 1, shows "自动" (automatic).
        oldCarTransmission.setText(oldCarSearchVo.getIsAuto() == 0 ? "手动" : "自动");
        if (NotNull.isNotNull(oldCarSearchVo.getBuyYear())) {  //购买时间
            // String concatenation turns the year into text before it reaches setText.
            oldCarTime.setText(oldCarSearchVo.getBuyYear() + "");
        }
        if (NotNull.isNotNull(oldCarSearchVo.getMileage())) {  //里程
            oldCarMileage.setText(oldCarSearchVo.getMileage());
        }
        if (NotNull.isNotNull(oldCarSearchVo.getPrice())) {  //价格
            oldCarPrice.setText(oldCarSearchVo.getPrice());
        }
        if (NotNull.isNotNull(oldCarSearchVo.getContact())) {  //联系人
            oldCarUserName.setText(oldCarSearchVo.getContact());
        }

        if (NotNull.isNotNull(oldCarSearchVo.getContactPhone())) {  //联系人电话
            oldCarUserPhone.setText(oldCarSearchVo.getContactPhone());
        }
        if (NotNull.isNotNull(oldCarSearchVo.getCarDesc())) {  //描述
            oldCarDescribe.setText(oldCarSearchVo.getCarDesc());
        }
    }

    /**
     * Binds the URLs to the grid through a new adapter. A tap on a cell opens a bottom popup with
     * a single "查看大图" (view large image) entry. Choosing entry 0 opens PhotoViewPagerActivity at
     * the tapped cell's index.
     */
    private void setPhotoView(List<String> imgurl) {
        //初始化添加图片按钮
        mAddPhotoAdapter = new AddPhotoAdapter(this, imgurl);
        mGridViewMeasure.setAdapter(mAddPhotoAdapter);//展示图片
        mGridViewMeasure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long l) {
                BottomPopupOption bottomPopupOption = new BottomPopupOption(OldCarActivity.this);
                bottomPopupOption.setItemText("查看大图");
                bottomPopupOption.setColors(Color.parseColor("#3E8FF3"));
                bottomPopupOption.showPopupWindow();
                bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0://图片
                                List<String> list = new ArrayList<>();
                                // The adapter's paths are copied so that removing entries leaves
                                // the adapter's own list untouched.
                                list.addAll(mAddPhotoAdapter.getAllImgPath());
                                // One entry equal to "add" is dropped, so only image paths reach
                                // the viewer.
                                if (list.contains("add")) {
                                    list.remove("add");
                                }
                                // If nothing is left after the removal, no viewer opens.
                                if (NotNull.isNotNull(list)) {
                                    //查看图片
                                    Intent intent = new Intent(OldCarActivity.this, PhotoViewPagerActivity.class);
                                    intent.putExtra("position", pos);
                                    // list was created as an ArrayList just above, so this cast
                                    // holds.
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
        /*修改基础资料*/
        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (oldCarSearchVo == null) {
                    return;
                }
                Intent intent = new Intent(OldCarActivity.this, OldCarModifyActivity.class);
                Bundle bundle = new Bundle();
                // The edit screen receives the texts currently displayed as well as the whole
                // object. The click is ignored while oldCarSearchVo is null, until a load
                // succeeds.
                bundle.putString("oldCarId", oldCarSearchVo.getOldCarId() + "");
                bundle.putString("oldCarModel", oldCarModel.getText().toString());
                bundle.putString("oldCarType", oldCarType.getText().toString());
                bundle.putString("oldCarTitle", oldCarTitle.getText().toString());
                bundle.putString("oldCarColor", oldCarColor.getText().toString());
                bundle.putString("oldCarTransmission", oldCarTransmission.getText().toString());
                bundle.putString("oldCarTime", oldCarTime.getText().toString());
                bundle.putString("oldCarMileage", oldCarMileage.getText().toString());
                bundle.putString("oldCarPrice", oldCarPrice.getText().toString());
                bundle.putString("oldCarUserName", oldCarUserName.getText().toString());
                bundle.putString("oldCarUserPhone", oldCarUserPhone.getText().toString());
                bundle.putString("oldCarDescribe", oldCarDescribe.getText().toString());
                // The whole object travels as well, so the edit screen also gets the fields that
                // are not shown as text, such as the photos.
                bundle.putSerializable("obj", oldCarSearchVo);
                intent.putExtras(bundle);
                // Request code 20030 is matched in onActivityResult together with result code
                // 20031 to trigger a reload.
                startActivityForResult(intent, 20030);//去修改车辆基础资料
            }
        });

        //删除
        tv_old_car_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the pressed button. Only the positive button acts, and
                // every button reaches the dismiss call at the end.
                CustomAlertDialog.showDialog(context, null, null, "确定删除吗?",
                        context.getString(R.string.btn_ok),
                        context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case DialogInterface.BUTTON_POSITIVE://删除
                                        // With no loaded data no request is sent, but the dialog
                                        // is still dismissed.
                                        if (oldCarSearchVo == null) {
                                            break;
                                        }
                                        // The progress dialog is closed in both callbacks below,
                                        // so it never stays open after the request ends.
                                        showProgressDialog(OldCarActivity.this, "删除中");
                                        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).delOldCarInfo(oldCarSearchVo.getOldCarId() + "");
                                        call.enqueue(new Callback<JsonResultBase>() {
                                            @Override
                                            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                                                dismissProgressDialog();
                                                if (response.code() == 200) {
                                                    if (response.body().getCode() == 200) {// 成功
                                                        ToastUtil.showLong(OldCarActivity.this, "删除成功!");
                                                        // Success closes the screen; nothing is passed back
                                                        // to the caller.
                                                        finish();
                                                    } else {// 失败
                                                        ToastUtil.showShortToast(context, response.body().getMessage());
                                                    }
                                                } else {
                                                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                                                // A network failure only closes the progress dialog
                                                // and shows no message.
                                                dismissProgressDialog();
                                            }
                                        });
                                        break;
                                }
                                dialogInterface.dismiss();
                            }
                        });
            }
        });

        //支付
        tv_old_car_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only after a successful load. When state is "2" the button has been
                // disabled in showBottomView, so clicks do not reach this handler.
                if (oldCarSearchVo != null) {
                    Intent intent = new Intent();
                    intent.setClass(OldCarActivity.this, PayReleaseActivity.class);
                    // Type 2 together with the car id in "pKd" and the title are the extras
                    // PayReleaseActivity receives for this payment.
                    intent.putExtra("Type", 2);//支付
                    intent.putExtra("pKd", oldCarSearchVo.getOldCarId());//id
                    intent.putExtra("title", oldCarSearchVo.getTitle());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 20030 identifies the edit request and 20031 its result. Any other
        // result, including a cancelled edit, leaves the shown data as it is.
        if (requestCode == 20030 && resultCode == 20031) {
            if (imgurl != null) {
                // The old URL list is emptied before getFindList builds a new one from the fresh
                // response.
                imgurl.clear();
            }
            getFindList();
        }
    }
}
