/*
 * Edits a shop's data and saves it either as a new shop or as changes to an existing one; the
 * choice depends on whether a "userShop" object came with the intent. In edit mode the fields are
 * prefilled from that object. Class, area and opening hours come from dialogs and are held in
 * fields until submit. The class picker calls requestShopClass twice, first for top classes and
 * then for the sub classes of the chosen one, and only the sub class is kept. On submit the form
 * is checked, the photos upload through ReleasePhotoGrid, and submitShop sends every value with
 * the returned photo records.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.impl.TimeSelectDialog;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.model.ShopClass;
import dorvatra.xinchang.model.UserShopPhotos;
import dorvatra.xinchang.model.UserShopVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * Submits a new shop ("submitText" 提交店铺, addShop) or saves the data of my shop ("保存店铺资料"
 * with "userShop", editShop). The class is picked in two steps: top class, then its sub class.
 */
public class EditShopActivity extends BaseActivity {

    private TitleView titleView;
    private EditText editName, editAddress, editPhone, editKeyword, editDetails;
    private TextView textClass, textArea, textOpenTime;
    private Button btnSubmit;

    private ReleasePhotoGrid mPhotoGrid;
    /**
     * Delivers the picked times as a message that handleMessage reads.
     */
    private TimeSelectDialog mTimeDialog;
    /**
     * Null for a new shop.
     */
    private UserShopVo<UserShopPhotos> mUserShop;
    /**
     * Stay null until picked; then they go with the shop data.
     */
    private String mClassId, mAreaId, mOpenStartTime, mOpenEndTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_shop_info;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        editName = (EditText) findViewById(R.id.edit_shop_name);
        textClass = (TextView) findViewById(R.id.text_shop_class);
        textArea = (TextView) findViewById(R.id.text_shop_area);
        editAddress = (EditText) findViewById(R.id.edit_shop_address);
        editPhone = (EditText) findViewById(R.id.edit_shop_phone);
        editKeyword = (EditText) findViewById(R.id.edit_shop_keyword);
        textOpenTime = (TextView) findViewById(R.id.text_shop_open_time);
        editDetails = (EditText) findViewById(R.id.edit_shop_details);
        btnSubmit = (Button) findViewById(R.id.btn_submit_shop);
        mTimeDialog = new TimeSelectDialog(this, mHandler);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initValues() {
        btnSubmit.setText(getIntent().getStringExtra("submitText"));
        mUserShop = (UserShopVo<UserShopPhotos>) getIntent().getSerializableExtra("userShop");
        List<PhotoVo> photos = null;
        if (mUserShop != null) {
            // In edit mode the title shows the intent's "shopName" extra, not the name in the shop
            // object.
            titleView.setTitleTextLength(getIntent().getStringExtra("shopName"));
            editName.setText(mUserShop.getShopName());
            textClass.setText(mUserShop.getClassName());
            textArea.setText(mUserShop.getAreaName());
            editAddress.setText(mUserShop.getShopAddress());
            editPhone.setText(mUserShop.getShopPhone());
            editKeyword.setText(mUserShop.getKeyWord());
            editDetails.setText(mUserShop.getShopDetails());
            // The saved times are kept in fields, so a save without reopening the time dialog
            // sends them back unchanged.
            mOpenStartTime = mUserShop.getOpenStartTime();
            mOpenEndTime = mUserShop.getOpenEndTime();
            // Without an end time only the start is shown, e.g. start 09:00 with an empty end
            // shows 09:00, and with end 21:00 it shows 09:00-21:00.
            textOpenTime.setText(NotNull.isNotNull(mOpenEndTime) ? mOpenStartTime + "-" + mOpenEndTime : mOpenStartTime);
            // A new list of the base photo type for the grid.
            if (mUserShop.getPhotoList() != null)
                photos = new ArrayList<PhotoVo>(mUserShop.getPhotoList());
        } else {
            titleView.setTitleText("提交店铺");
        }
        // Saved shop photos are deleted through delUploadImg with their id.
        mPhotoGrid = new ReleasePhotoGrid(this, (GridView) findViewById(R.id.grid_shop_photo), photos, new ReleasePhotoGrid.DeleteCall() {
            @Override
            public Call<JsonResultBase> call(PhotoVo photo) {
                return ServiceFactory.createServiceFrom(RequestApiService.class).delUploadImg(photo.getId() + "");
            }
        });
    }

    @Override
    protected void initListeners() {
        textClass.setOnClickListener(this);
        textArea.setOnClickListener(this);
        textOpenTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_shop_class:
                // null starts the two-step picker at the top classes.
                requestShopClass(null);
                break;
            case R.id.text_shop_area:
                // textArea is handed to the picker; the callback keeps only the chosen id.
                ReleasePhotoGrid.pickArea(this, textArea, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        mAreaId = id;
                    }
                });
                break;
            case R.id.text_shop_open_time:
                mTimeDialog.showDatePickDialog();
                break;
            case R.id.btn_submit_shop:
                // Checks stop at the first failure: name, class, area, address, phone, then at
                // least one photo. Keyword, details and opening time are optional.
                if (!NotNull.isNotNull(editName.getText().toString().trim())) {
                    editName.requestFocus();
                    ToastUtil.showShortToast(context, "店铺名称不能为空");
                } else if (!NotNull.isNotNull(textClass.getText().toString())) {
                    ToastUtil.showShortToast(context, "请选择店铺类别");
                } else if (!NotNull.isNotNull(textArea.getText().toString())) {
                    ToastUtil.showShortToast(context, "请选择所在城区");
                } else if (!NotNull.isNotNull(editAddress.getText().toString().trim())) {
                    editAddress.requestFocus();
                    ToastUtil.showShortToast(context, "营业地址不能为空");
                } else if (!NotNull.isNotNull(editPhone.getText().toString().trim())) {
                    editPhone.requestFocus();
                    ToastUtil.showShortToast(context, "联系电话不能为空");
                } else if (mPhotoGrid.getImgCount() == 0) {
                    ToastUtil.showShortToast(context, "请上传图片~");
                } else {
                    // 2 is the upload's photo type for shop photos.
                    mPhotoGrid.upload(2, new ReleasePhotoGrid.OnUploaded() {
                        @Override
                        public void onUploaded(List<PhotoVo> photos) {
                            submitShop(photos);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Top classes when parentId is null, else the sub classes of parentId.
     */
    private void requestShopClass(final String parentId) {
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        // A null parentId selects getShopClassP; any other value calls getShopClassS with that id.
        Call<JsonResultBase<List<ShopClass>>> call = parentId == null ? service.getShopClassP() : service.getShopClassS(parentId);
        call.enqueue(new MyCallBack<JsonResultBase<List<ShopClass>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<ShopClass>> body) {
                // Any code other than 200 shows the server message and opens no dialog.
                if (body.getCode() != 200) {
                    ToastUtil.showShortToast(context, body.getMessage());
                    return;
                }
                List<ListSelectItemModel> items = new ArrayList<>();
                // A null data list is treated like an empty one.
                if (body.getData() != null) {
                    for (ShopClass shopClass : body.getData())
                        items.add(ReleasePhotoGrid.item(shopClass.getId(), shopClass.getClassName()));
                }
                // With no entries no dialog opens, so a top class without sub classes leaves the
                // current class unchanged.
                if (items.isEmpty()) {
                    ToastUtil.showShortToast(context, "没有查询到相关的数据");
                    return;
                }
                ReleasePhotoGrid.pick(context, parentId == null ? "选择类别" : "选择子类别", items, null, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        // Step one: choosing a top class only requests its sub classes and opens a
                        // second dialog; the top class itself is never shown or stored.
                        if (parentId == null) {
                            requestShopClass(id);
                        } else {
                            // Step two: the sub class name is displayed and its id is kept for
                            // submit.
                            textClass.setText(value);
                            mClassId = id;
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtil.showShortToast(context, errorMessage);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 100: opening and closing time from TimeSelectDialog
        if (msg.what == 100) {
            // The bundle carries the start as "time1" and the end as "time2", e.g. 09:00 and 21:00
            // show as 09:00-21:00.
            Bundle bundle = (Bundle) msg.obj;
            mOpenStartTime = bundle.getString("time1");
            mOpenEndTime = bundle.getString("time2");
            textOpenTime.setText(mOpenStartTime + "-" + mOpenEndTime);
            return true;
        }
        // Other message codes are not consumed here.
        return false;
    }

    /**
     * 新增商家 or 商家修改; the progress dialog of the upload is still up here.
     */
    private void submitShop(List<PhotoVo> photos) {
        HashMap<String, Object> obj = new HashMap<>();
        // The user id is sent as text.
        obj.put("userId", UserManager.getInstance().getUserId() + "");
        obj.put("shopName", editName.getText().toString().trim());
        // Class, area and the two times are whatever the pickers or the prefill last set, possibly
        // null.
        obj.put("shopClassId", mClassId);
        obj.put("areaId", mAreaId);
        obj.put("shopAddress", editAddress.getText().toString().trim());
        obj.put("shopPhone", editPhone.getText().toString().trim());
        obj.put("keyWord", editKeyword.getText().toString().trim());
        obj.put("openStartTime", mOpenStartTime);
        obj.put("openEndTime", mOpenEndTime);
        obj.put("shopDetails", editDetails.getText().toString().trim());
        obj.put("photoList", photos);
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase> call;
        if (mUserShop != null) {
            // Only an existing shop sends its id and goes to editShop; a new one goes to addShop.
            obj.put("id", mUserShop.getId());
            call = service.editShop(new Gson().toJson(obj));
        } else {
            call = service.addShop(new Gson().toJson(obj));
        }
        call.enqueue(new ReleasePhotoGrid.SaveCallBack<JsonResultBase>(context) {
            @Override
            public void onSaved(JsonResultBase body) {
                // A new shop is reported as awaiting review, while an edit is reported as saved.
                ToastUtil.showShortToast(context, mUserShop != null ? "保存成功" : "提交成功,请等待审核");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the photo grid, since this screen starts no other activity for a
        // result.
        mPhotoGrid.onActivityResult(requestCode, resultCode, data);
    }
}
