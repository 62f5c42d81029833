package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.model.AppUserOldCarSearchVo;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.OldCarClassInfoVo;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 修改二手车: started by OldCarActivity with "oldCarId" and "obj" (AppUserOldCarSearchVo) for
 * request 20030. New photos are uploaded, then the car is saved with modifyoldCar (the fields of
 * the publish form, OldCarsEditorModel); photos on the server are deleted with delOldCarImg.
 * Returns 20031 on success.
 */
public class OldCarModifyActivity extends BaseActivity {

    private TextView tvRegion, tvType, tvTransmission;
    private EditText etBrand, etTitle, etColor, etYear, etMileage, etPrice, etContact, etPhone, etDesc;
    private ReleasePhotoGrid mPhotoGrid;
    private AppUserOldCarSearchVo oldCar;
    /**
     * The area and class ids stay null unless picked again, and null is not sent.
     */
    private String areaId, oldCarClassId;
    /**
     * "0" manual, "1" automatic, as in OldCarEditorActivity.
     */
    private String isAuto;
    private List<OldCarClassInfoVo> mData;
    private RequestApiService mService = ServiceFactory.createServiceFrom(RequestApiService.class);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_old_car_modify_editor;
    }

    @Override
    protected void initView() {
        tvRegion = (TextView) findViewById(R.id.old_car_modify_region);
        tvType = (TextView) findViewById(R.id.old_car_modify_type);
        tvTransmission = (TextView) findViewById(R.id.old_car_modify_transmission);
        etBrand = (EditText) findViewById(R.id.old_car_modify_brand);
        etTitle = (EditText) findViewById(R.id.old_car_modify_title);
        etColor = (EditText) findViewById(R.id.old_car_modify_color);
        etYear = (EditText) findViewById(R.id.old_car_modify_year);
        etMileage = (EditText) findViewById(R.id.old_car_modify_mileage);
        etPrice = (EditText) findViewById(R.id.old_car_modify_price);
        etContact = (EditText) findViewById(R.id.old_car_modify_contact);
        etPhone = (EditText) findViewById(R.id.old_car_modify_phone);
        etDesc = (EditText) findViewById(R.id.old_car_modify_desc);
        oldCar = (AppUserOldCarSearchVo) getIntent().getSerializableExtra("obj");
        mPhotoGrid = new ReleasePhotoGrid(this, (GridView) findViewById(R.id.gridView1), oldCar.getPhotoList(), new ReleasePhotoGrid.DeleteCall() {
            @Override
            public Call<JsonResultBase> call(PhotoVo photo) {
                return mService.delOldCarImg(photo.getPhotoId() + "");//删除二手车图片
            }
        });
        mService.getAllOldCar().enqueue(new Callback<JsonResultBase<List<OldCarClassInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldCarClassInfoVo>>> call, Response<JsonResultBase<List<OldCarClassInfoVo>>> response) {
                if (response.code() == 200 && response.body().getCode() == 200)
                    mData = response.body().getData();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<OldCarClassInfoVo>>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    @Override
    protected void initValues() {
        isAuto = oldCar.getIsAuto() + "";
        tvRegion.setText(oldCar.getAreaName());
        tvType.setText(oldCar.getClassName());
        tvTransmission.setText(oldCar.getIsAuto() == 0 ? "手动" : "自动");
        etBrand.setText(oldCar.getBrandModels());
        etTitle.setText(oldCar.getTitle());
        etColor.setText(oldCar.getColor());
        etYear.setText(oldCar.getBuyYear() + "");
        etMileage.setText(oldCar.getMileage());
        etPrice.setText(oldCar.getPrice());
        etContact.setText(oldCar.getContact());
        etPhone.setText(oldCar.getContactPhone());
        etDesc.setText(oldCar.getCarDesc());
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_house_editor_back).setOnClickListener(this);
        findViewById(R.id.release).setOnClickListener(this);
        tvRegion.setOnClickListener(this);
        tvType.setOnClickListener(this);
        tvTransmission.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        List<ListSelectItemModel> items = new ArrayList<>();
        switch (v.getId()) {
            case R.id.iv_house_editor_back:
                ReleasePhotoGrid.confirmQuit(this);
                break;
            case R.id.release:
                check();
                break;
            case R.id.old_car_modify_region:
                ReleasePhotoGrid.pickArea(this, tvRegion, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        areaId = id;
                    }
                });
                break;
            case R.id.old_car_modify_type:
                // 分类数据可能尚未加载完成
                if (mData != null) {
                    for (OldCarClassInfoVo info : mData) {
                        ListSelectItemModel model = new ListSelectItemModel();
                        model.setId(info.getOldCarClassId());
                        model.setValue(info.getClassName());
                        items.add(model);
                    }
                }
                new CommonListDialogImpl(context, "选择品牌车型", items).setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        tvType.setText(value);
                        oldCarClassId = id;
                    }
                });
                break;
            case R.id.old_car_modify_transmission:
                String[] transmission = {"手动", "自动"};
                for (int i = 0; i < transmission.length; i++) {
                    ListSelectItemModel model = new ListSelectItemModel();
                    model.setId(i + "");
                    model.setValue(transmission[i]);
                    items.add(model);
                }
                new CommonListDialogImpl(context, "选择变速箱", items).setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        tvTransmission.setText(value);
                        isAuto = id;
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReleasePhotoGrid.confirmQuit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPhotoGrid.onActivityResult(requestCode, resultCode, data);
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    private void check() {
        String phone = text(etPhone);
        if (!NotNull.isNotNull(text(etBrand))) {
            ToastUtil.showShortToast(this, "请输入你的汽车品牌");
        } else if (!NotNull.isNotNull(text(etTitle))) {
            ToastUtil.showShortToast(this, "标题不能为空");
        } else if (!NotNull.isNotNull(text(etColor))) {
            ToastUtil.showShortToast(this, "颜色不能为空");
        } else if (!NotNull.isNotNull(text(etYear))) {
            ToastUtil.showShortToast(this, "上牌时间不能为空");
        } else if (!NotNull.isNotNull(text(etMileage))) {
            ToastUtil.showShortToast(this, "里程不能为空");
        } else if (!NotNull.isNotNull(text(etPrice))) {
            ToastUtil.showShortToast(this, "价格不能为空");
        } else if (!NotNull.isNotNull(text(etContact))) {
            ToastUtil.showShortToast(this, "联系人不能为空");
        } else if (phone.length() != 11 || !CheckPhoneNumber.checkPhone(phone)) {
            ToastUtil.showShortToast(this, "请输入正确的手机号码");
        } else if (!NotNull.isNotNull(text(etDesc))) {
            ToastUtil.showShortToast(this, "汽车描述不能为空");
        } else if (mPhotoGrid.getImgCount() == 0) {
            ToastUtil.showShortToast(context, "请上传图片~");
        } else {
            mPhotoGrid.upload(3, new ReleasePhotoGrid.OnUploaded() {
                @Override
                public void onUploaded(List<PhotoVo> photos) {
                    requestPutData(photos);
                }
            });
        }
    }

    private void requestPutData(List<PhotoVo> photos) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("oldCarId", getIntent().getStringExtra("oldCarId"));
        obj.put("areaId", areaId);
        obj.put("oldCarClassId", oldCarClassId);
        obj.put("brandModels", text(etBrand));
        obj.put("title", text(etTitle));
        obj.put("color", text(etColor));
        obj.put("isAuto", isAuto);
        obj.put("buyYear", text(etYear));
        obj.put("mileage", text(etMileage));
        obj.put("price", text(etPrice));
        obj.put("contact", text(etContact));
        obj.put("contactPhone", text(etPhone));
        obj.put("carDesc", text(etDesc));
        obj.put("photoList", photos);
        mService.modifyoldCar(new Gson().toJson(obj)).enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                dismissProgressDialog();
                if (response.code() != 200) {
                    ToastUtil.showShortToast(context, "服务器请求异常~");
                } else if (response.body().getCode() != 200) {
                    ToastUtil.showShortToast(context, response.body().getMessage());
                } else {
                    ToastUtil.showShortToast(context, getString(R.string.commit_succeed_message_hit));
                    setResult(20031);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }
}
