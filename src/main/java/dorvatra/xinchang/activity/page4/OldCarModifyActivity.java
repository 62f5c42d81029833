/*
 * Edits one existing second-hand car; there is no create branch, and the screen needs the "obj"
 * extra because initView and initValues both dereference it. initView builds the photo grid from
 * the car's photos and requests the car classes for the type picker, and initValues copies the car
 * into the form. The release button runs check, which validates the text fields and starts the
 * upload; save then sends the form with the given photos and the car id from "oldCarId".
 */
package dorvatra.xinchang.activity.page4;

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

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.model.AppUserOldCarSearchVo;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.OldCarClassInfoVo;
import dorvatra.xinchang.model.PhotoVo;

/**
 * 修改二手车: started by OldCarActivity with "oldCarId" and "obj" (AppUserOldCarSearchVo) for
 * request 20030. New photos are uploaded, then the car is saved with modifyoldCar (the fields of
 * the publish form, OldCarsEditorModel); photos on the server are deleted with delOldCarImg.
 * Returns 20031 on success.
 */
public class OldCarModifyActivity extends PhotoEditorActivity {

    private TextView tvRegion, tvType, tvTransmission;
    private EditText etBrand, etTitle, etColor, etYear, etMileage, etPrice, etContact, etPhone, etDesc;
    /**
     * Read once in initView and required from then on.
     */
    private AppUserOldCarSearchVo oldCar;
    /**
     * The area and class ids stay null unless picked again, and null is not sent.
     */
    private String areaId, oldCarClassId;
    /**
     * "0" manual, "1" automatic, as in OldCarEditorActivity.
     */
    private String isAuto;
    /**
     * Car classes for the type picker, filled by load in initView.
     */
    private List<OldCarClassInfoVo> mData = new ArrayList<>();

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
        // The DeleteCall builds the delOldCarImg request for a server photo from its photoId.
        mPhotoGrid = new ReleasePhotoGrid(this, (GridView) findViewById(R.id.gridView1), oldCar.getPhotoList(), new ReleasePhotoGrid.DeleteCall() {
            @Override
            public Call<JsonResultBase> call(PhotoVo photo) {
                return mService.delOldCarImg(photo.getPhotoId() + "");//删除二手车图片
            }
        });
        load(mService.getAllOldCar(), mData, true);
    }

    @Override
    protected void initValues() {
        // isAuto is seeded from the car, unlike the ids, so it is always sent; e.g. getIsAuto() of
        // 1 gives "1" and the label 自动.
        isAuto = oldCar.getIsAuto() + "";
        tvRegion.setText(oldCar.getAreaName());
        tvType.setText(oldCar.getClassName());
        // Any value other than 0 is shown as 自动.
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
        // The back and release ids are the same ones the other editors use; these ids and the
        // three picker views must match the cases in onClick.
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
                for (OldCarClassInfoVo info : mData)
                    items.add(ReleasePhotoGrid.item(info.getOldCarClassId(), info.getClassName()));
                ReleasePhotoGrid.pick(context, "选择品牌车型", items, tvType, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        oldCarClassId = id;
                    }
                });
                break;
            case R.id.old_car_modify_transmission:
                String[] transmission = {"手动", "自动"};
                // The index is the id, so 手动 gives "0" and 自动 gives "1", the same encoding
                // initValues reads from the car.
                for (int i = 0; i < transmission.length; i++)
                    items.add(ReleasePhotoGrid.item(i + "", transmission[i]));
                ReleasePhotoGrid.pick(context, "选择变速箱", items, tvTransmission, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        isAuto = id;
                    }
                });
                break;
        }
    }

    private void check() {
        // Region, class and transmission are not validated; they start filled from the car. The
        // chain stops at the first check that returns true.
        if (empty(etBrand, "请输入你的汽车品牌") || empty(etTitle, "标题不能为空") || empty(etColor, "颜色不能为空")
                || empty(etYear, "上牌时间不能为空") || empty(etMileage, "里程不能为空") || empty(etPrice, "价格不能为空")
                || empty(etContact, "联系人不能为空") || badPhone(etPhone) || empty(etDesc, "汽车描述不能为空") || noPhoto())
            return;
        // Nothing is posted here; save runs with the photos once the upload is done.
        upload(3);
    }

    @Override
    protected void save(List<PhotoVo> photos) {
        Map<String, Object> obj = new HashMap<>();
        // The car id is taken from the separate "oldCarId" extra, not from oldCar.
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
        post(mService.modifyoldCar(new Gson().toJson(obj)));
    }

    @Override
    protected void onSaved(Object data) {
        // Only the result code is set; no list event is posted, unlike the release paths of the
        // other editors.
        setResult(20031);
        finish();
    }
}
