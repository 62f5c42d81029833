package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AppUserOldGoodsSearchVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.OldGoodsClassInfoVo;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 发布闲置物品. Photos are uploaded first, then the form is posted as JSON and the free-release
 * screen (Type 3) follows. With the extras "OldGoodsId" and "obj" (OldGoodsModifyActivity) it
 * edits those goods instead and returns 20021.
 */
public class OldGoodsEditorActivity extends BaseActivity {

    private TextView tvRegion, tvType;
    private EditText etTitle, etPrice, etContact, etPhone, etDesc;
    private ReleasePhotoGrid mPhotoGrid;
    /**
     * Set in edit mode; areaId stays null there unless picked again, and null is not sent.
     */
    private AppUserOldGoodsSearchVo oldGoods;
    private String areaId, oldClassId;
    private List<OldGoodsClassInfoVo> mData;
    private RequestApiService mService = ServiceFactory.createServiceFrom(RequestApiService.class);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_old_goods_release_editor;
    }

    @Override
    protected void initView() {
        tvRegion = (TextView) findViewById(R.id.old_goods_editor_region);
        tvType = (TextView) findViewById(R.id.old_goods_editor_type);
        etTitle = (EditText) findViewById(R.id.old_goods_editor_title);
        etPrice = (EditText) findViewById(R.id.old_goods_editor_price);
        etContact = (EditText) findViewById(R.id.old_goods_editor_contact);
        etPhone = (EditText) findViewById(R.id.old_goods_editor_phone);
        etDesc = (EditText) findViewById(R.id.old_goods_editor_desc);
        oldGoods = (AppUserOldGoodsSearchVo) getIntent().getSerializableExtra("obj");
        mPhotoGrid = new ReleasePhotoGrid(this, (GridView) findViewById(R.id.gridView1), oldGoods == null ? null : oldGoods.getPhotoList(), new ReleasePhotoGrid.DeleteCall() {
            @Override
            public Call<JsonResultBase> call(PhotoVo photo) {
                return mService.delOldGoodsImg(photo.getPhotoId() + "");//删除二手物品图片
            }
        });
        requestOldGoodsCategoryData();//获取二手物品分类
    }

    @Override
    protected void initValues() {
        if (oldGoods == null)
            return;
        ((TextView) findViewById(R.id.tv_old_goods_editor_title)).setText("修改闲置物品");
        ((Button) findViewById(R.id.release)).setText("确认修改");
        oldClassId = oldGoods.getOldClassId();
        tvRegion.setText(oldGoods.getAreaName());
        tvType.setText(oldGoods.getClassName());
        etTitle.setText(oldGoods.getTitle());
        etPrice.setText(oldGoods.getPrice());
        etContact.setText(oldGoods.getContact());
        etPhone.setText(oldGoods.getContactPhone());
        etDesc.setText(oldGoods.getGoodsDesc());
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_house_editor_back).setOnClickListener(this);
        findViewById(R.id.release).setOnClickListener(this);
        tvRegion.setOnClickListener(this);
        tvType.setOnClickListener(this);
    }

    private void requestOldGoodsCategoryData() {
        mService.getAllOldGoods().enqueue(new Callback<JsonResultBase<List<OldGoodsClassInfoVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<OldGoodsClassInfoVo>>> call, Response<JsonResultBase<List<OldGoodsClassInfoVo>>> response) {
                if (response.code() == 200 && response.body().getCode() == 200)
                    mData = response.body().getData();
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<OldGoodsClassInfoVo>>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_house_editor_back:
                ReleasePhotoGrid.confirmQuit(this);
                break;
            case R.id.release:
                check();
                break;
            case R.id.old_goods_editor_region:
                ReleasePhotoGrid.pickArea(this, tvRegion, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        areaId = id;
                    }
                });
                break;
            case R.id.old_goods_editor_type:
                List<ListSelectItemModel> classification = new ArrayList<>();
                // 分类数据可能尚未加载完成
                if (mData != null) {
                    for (OldGoodsClassInfoVo info : mData) {
                        ListSelectItemModel model = new ListSelectItemModel();
                        model.setId(info.getOldClassId());
                        model.setValue(info.getClassName());
                        classification.add(model);
                    }
                }
                new CommonListDialogImpl(context, "选择物品分类", classification).setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        tvType.setText(value);
                        oldClassId = id;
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
        if (!NotNull.isNotNull(text(tvRegion))) {
            ToastUtil.showShortToast(this, "区域不能为空");
        } else if (!NotNull.isNotNull(text(tvType))) {
            ToastUtil.showShortToast(this, "所属分类不能为空");
        } else if (!NotNull.isNotNull(text(etTitle))) {
            ToastUtil.showShortToast(this, "标题不能为空");
        } else if (!NotNull.isNotNull(text(etPrice))) {
            ToastUtil.showShortToast(this, "价格不能为空");
        } else if (!NotNull.isNotNull(text(etContact))) {
            ToastUtil.showShortToast(this, "联系人不能为空");
        } else if (phone.length() != 11 || !CheckPhoneNumber.checkPhone(phone)) {
            ToastUtil.showShortToast(this, "请输入正确的手机号码");
        } else if (!NotNull.isNotNull(text(etDesc))) {
            ToastUtil.showShortToast(this, "物品描述不能为空");
        } else if (mPhotoGrid.getImgCount() == 0) {
            ToastUtil.showShortToast(context, "请上传图片~");
        } else {
            mPhotoGrid.upload(2, new ReleasePhotoGrid.OnUploaded() {
                @Override
                public void onUploaded(List<PhotoVo> photos) {
                    requestPutData(photos);
                }
            });
        }
    }

    private void requestPutData(List<PhotoVo> photos) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("areaId", areaId);
        obj.put("oldClassId", oldClassId);
        obj.put("title", text(etTitle));
        obj.put("price", text(etPrice));
        obj.put("contact", text(etContact));
        obj.put("contactPhone", text(etPhone));
        obj.put("goodsDesc", text(etDesc));
        obj.put("photoList", photos);
        Call<JsonResultBase> call;
        if (oldGoods != null) {
            obj.put("oldGoodsId", getIntent().getStringExtra("OldGoodsId"));
            call = mService.edOldGoods(new Gson().toJson(obj));
        } else {
            obj.put("userId", UserManager.getInstance().getUserId() + "");
            call = mService.getOldGoodsPublic(new Gson().toJson(obj));
        }
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                dismissProgressDialog();
                if (response.code() != 200) {
                    ToastUtil.showShortToast(context, "服务器请求异常~");
                } else if (response.body().getCode() != 200) {
                    ToastUtil.showShortToast(context, response.body().getMessage());
                } else {
                    ToastUtil.showShortToast(context, getString(R.string.commit_succeed_message_hit));
                    if (oldGoods != null) {
                        setResult(20021);
                    } else {
                        EventMessage message = new EventMessage();
                        message.setType(13);
                        EventBus.getDefault().post(message);
                        Intent intent = new Intent(context, FreeReleaseActivity.class);
                        intent.putExtra("Type", 3);
                        intent.putExtra("title", text(etTitle));
                        startActivity(intent);
                    }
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
