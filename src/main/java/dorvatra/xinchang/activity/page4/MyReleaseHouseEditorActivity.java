/*
 * Collects a house listing in a form and either creates it or, when the Intent carries a
 * UserHouseInfoVo under "houseDetail", edits that house. initView reads the extra, builds the
 * photo grid with any existing photos and requests the supply and house types for the two choice
 * dialogs; initValues prefills the form only in edit mode. A button press runs check, which
 * validates the fields, records in mType which button was used and starts the photo upload. save
 * builds the request from the form and the given photos, choosing edhouse or addHouse by
 * houseDetail, and onSaved routes on mType.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.HouseTypeModel;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.model.SupplyTypeModel;
import dorvatra.xinchang.model.UserHouseInfoVo;
import dorvatra.xinchang.utils.Tools;

/**
 * 发布房产信息. Photos are uploaded first, then the form is posted as JSON; "release" goes on to
 * the free-release screen and "release_pay" to the paid one (Type 1). With the extra "houseDetail"
 * (HouseModifyActivity) it edits that house instead and returns 20011.
 */
public class MyReleaseHouseEditorActivity extends PhotoEditorActivity {

    private GridView gridView1;
    private TextView tvSupply, tvType, tvRegion, tvUnit, tvConfirm;
    private EditText etTitle, etAddress, etMeasure, etFloor, etPrice, etContact, etPhone, etDesc;
    /**
     * Set in edit mode. The ids stay null there unless picked again, and null is not sent.
     */
    private UserHouseInfoVo houseDetail;
    /**
     * Ids from the pickers; the text views hold the names shown, while these hold the ids that
     * save sends.
     */
    private String supplyTypeId, houseTypeId, areaId;
    /**
     * 0 modify, 1 free release, 2 paid release.
     */
    private int mType;
    /**
     * Filled by load in initView; until a request returns, the matching picker is built from an
     * empty list.
     */
    private List<SupplyTypeModel> mSupplyTypes = new ArrayList<>();
    private List<HouseTypeModel> mHouseTypes = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_release_editor;
    }

    @Override
    protected void initView() {
        gridView1 = (GridView) findViewById(R.id.gridView1);
        tvSupply = (TextView) findViewById(R.id.house_editor_supply);
        tvType = (TextView) findViewById(R.id.house_editor_type);
        tvRegion = (TextView) findViewById(R.id.house_editor_region);
        tvUnit = (TextView) findViewById(R.id.house_editor_unit);
        tvConfirm = (TextView) findViewById(R.id.text_confirm_modify);
        etTitle = (EditText) findViewById(R.id.house_editor_title);
        etAddress = (EditText) findViewById(R.id.house_editor_address);
        etMeasure = (EditText) findViewById(R.id.house_editor_measure);
        etFloor = (EditText) findViewById(R.id.house_editor_floor);
        etPrice = (EditText) findViewById(R.id.house_editor_price);
        etContact = (EditText) findViewById(R.id.house_editor_contact);
        etPhone = (EditText) findViewById(R.id.house_editor_phone);
        etDesc = (EditText) findViewById(R.id.house_editor_desc);
        // Read before the grid is built, since its photo list seeds the grid and its presence
        // decides edit mode for the rest of the screen.
        houseDetail = (UserHouseInfoVo) getIntent().getSerializableExtra("houseDetail");
        mPhotoGrid = new ReleasePhotoGrid(this, gridView1, houseDetail == null ? null : houseDetail.getHousePhotoList(), new ReleasePhotoGrid.DeleteCall() {
            @Override
            public Call<JsonResultBase> call(PhotoVo photo) {
                return mService.delhouseImg(photo.getPhotoId() + "");//删除房屋图片
            }
        });
        // supply types and house types for the two choice dialogs
        load(mService.getSupplyType(), mSupplyTypes, true);
        load(mService.getHouseType(), mHouseTypes, false);
    }

    @Override
    protected void initValues() {
        // Create mode keeps the layout as inflated, with empty fields.
        if (houseDetail == null)
            return;
        ((TextView) findViewById(R.id.tv_house_editor_title)).setText("修改房产信息");
        // The bottom release area is hidden and the confirm button shown, so an edit is saved
        // through the confirm button, which runs check(0).
        findViewById(R.id.layout_bottom_release).setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);
        tvSupply.setText(houseDetail.getSupplyTypeName());
        tvType.setText(houseDetail.getHouseTypeName());
        tvRegion.setText(houseDetail.getAreaName());
        etTitle.setText(houseDetail.getTitle());
        etAddress.setText(houseDetail.getHouseAddress());
        // Numeric values become text with + "", and only names are filled in for the three
        // pickers.
        etMeasure.setText(houseDetail.getMeasureArea() + "");
        etFloor.setText(houseDetail.getFloorDesc());
        etPrice.setText(houseDetail.getPrice() + "");
        tvUnit.setText(houseDetail.getPriceUnit());
        etContact.setText(houseDetail.getContactsPerson());
        etPhone.setText(houseDetail.getContactsTel());
        etDesc.setText(houseDetail.getHouseDesc());
    }

    @Override
    protected void initListeners() {
        // Each id here routes to onClick, so this list and the cases there must stay in step.
        for (int id : new int[]{R.id.iv_house_editor_back, R.id.release, R.id.release_pay, R.id.text_confirm_modify,
                R.id.house_editor_supply, R.id.house_editor_type, R.id.house_editor_region, R.id.house_editor_unit}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh list on every click, so reopening a picker does not repeat items.
        List<ListSelectItemModel> items = new ArrayList<>();
        switch (v.getId()) {
            case R.id.iv_house_editor_back:
                ReleasePhotoGrid.confirmQuit(this);
                break;
            case R.id.release:
                check(1);//免费发布
                break;
            case R.id.release_pay:
                check(2);//缴费发布
                break;
            case R.id.text_confirm_modify:
                check(0);//修改
                break;
            case R.id.house_editor_supply:
                // Each type becomes an id and name item; pick is given tvSupply for the name, and
                // the callback keeps the id.
                for (SupplyTypeModel type : mSupplyTypes)
                    items.add(ReleasePhotoGrid.item(type.getTypeId(), type.getTypeName()));
                ReleasePhotoGrid.pick(context, "选择供求类型", items, tvSupply, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        supplyTypeId = id;
                    }
                });
                break;
            case R.id.house_editor_type:
                for (HouseTypeModel type : mHouseTypes)
                    items.add(ReleasePhotoGrid.item(type.getTypeId(), type.getTypeName()));
                ReleasePhotoGrid.pick(context, "选择房屋类型", items, tvType, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        houseTypeId = id;
                    }
                });
                break;
            case R.id.house_editor_region:
                ReleasePhotoGrid.pickArea(this, tvRegion, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        areaId = id;
                    }
                });
                break;
            case R.id.house_editor_unit:
                // The unit has no id: save sends whatever tvUnit shows, such as "元/年", as
                // priceUnit.
                Tools.setDialogSelectData(context, "选择价格单位", new ArrayList<>(Arrays.asList("元/月", "元/年", "万元")), tvUnit);
                break;
        }
    }

    private void check(int type) {
        // The || chain stops at the first check that returns true, so fields are checked top to
        // bottom and nothing is uploaded until all pass; etFloor is the one text field not
        // required.
        if (empty(tvSupply, "请选择供求类型") || empty(tvType, "请选择房屋类型") || empty(tvRegion, "区域不能为空")
                || empty(etTitle, "标题不能为空") || empty(etAddress, "地址不能为空") || empty(etMeasure, "面积不能为空")
                || empty(etPrice, "价格不能为空") || empty(tvUnit, "请选择价格单位") || empty(etContact, "联系人不能为空")
                || badPhone(etPhone) || empty(etDesc, "房屋描述不能为空") || noPhoto())
            return;
        // Stored before the upload because onSaved runs later and must know which button started
        // the save.
        mType = type;
        upload(1);
    }

    @Override
    protected void save(List<PhotoVo> photos) {
        // Ids come from the pickers; every other value is the field text as typed, including price
        // and measure.
        Map<String, Object> obj = new HashMap<>();
        obj.put("supplyTypeId", supplyTypeId);
        obj.put("houseTypeId", houseTypeId);
        obj.put("areaId", areaId);
        obj.put("title", text(etTitle));
        obj.put("houseAddress", text(etAddress));
        obj.put("measureArea", text(etMeasure));
        obj.put("floorDesc", text(etFloor));
        obj.put("price", text(etPrice));
        obj.put("priceUnit", text(tvUnit));
        obj.put("contactsPerson", text(etContact));
        obj.put("contactsTel", text(etPhone));
        obj.put("houseDesc", text(etDesc));
        obj.put("housePhotoList", photos);
        Call<JsonResultBase> call;
        // Edit adds houseId and calls edhouse; create adds the current user id as a String and
        // calls addHouse. Both send the same form fields.
        if (houseDetail != null) {
            obj.put("houseId", houseDetail.getHouseId());
            call = mService.edhouse(new Gson().toJson(obj));
        } else {
            obj.put("userId", UserManager.getInstance().getUserId() + "");
            call = mService.addHouse(new Gson().toJson(obj));
        }
        post(call);
    }

    /**
     * Edit: back to HouseActivity with 20011. Free: the free-release screen, which also closes
     * this one. Paid: the pay screen with the new house id.
     */
    @Override
    protected void onSaved(Object data) {
        // Edit returns 20011 and posts no event.
        if (mType == 0) {
            setResult(20011);
            finish();
            return;
        }
        // Both release paths post MY_OLDRELEASE_LIST_UPDATE before moving on.
        EventMessage message = new EventMessage();
        message.setType(EventMessage.MY_OLDRELEASE_LIST_UPDATE);
        EventBus.getDefault().post(message);
        Intent intent = new Intent(this, mType == 1 ? FreeReleaseActivity.class : PayReleaseActivity.class);
        intent.putExtra("Type", 1);
        intent.putExtra("title", text(etTitle));
        if (mType == 2) {
            // For a paid release the saved result is read as the new house id through its string
            // form, e.g. data 123 gives "123" and pKd 123; when Tools.getInteger gives -1, nothing
            // is started and this screen stays open.
            int pKd = Tools.getInteger(data + "");
            if (pKd == -1)
                return;
            intent.putExtra("pKd", pKd);
        }
        startActivity(intent);
        // Only the free path finishes; after a paid release this editor stays below the pay
        // screen.
        if (mType == 1)
            finish();
    }
}
