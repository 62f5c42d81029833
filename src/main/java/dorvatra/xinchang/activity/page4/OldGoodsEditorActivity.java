/*
 * Creates or edits a second-hand goods listing, and the mode depends on whether the Intent carries
 * an AppUserOldGoodsSearchVo under "obj". initView reads it, seeds the photo grid with its photos
 * and requests the goods classes; initValues prefills the form and relabels the screen only in
 * edit mode. One release button serves both modes: check validates and starts the upload, save
 * chooses edOldGoods or getOldGoodsPublic, and onSaved either returns a result or opens the
 * free-release screen.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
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

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AppUserOldGoodsSearchVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.OldGoodsClassInfoVo;
import dorvatra.xinchang.model.PhotoVo;

/**
 * 发布闲置物品. Photos are uploaded first, then the form is posted as JSON and the free-release
 * screen (Type 3) follows. With the extras "OldGoodsId" and "obj" (OldGoodsModifyActivity) it
 * edits those goods instead and returns 20021.
 */
public class OldGoodsEditorActivity extends PhotoEditorActivity {

    private TextView tvRegion, tvType;
    private EditText etTitle, etPrice, etContact, etPhone, etDesc;
    /**
     * Set in edit mode; areaId stays null there unless picked again, and null is not sent.
     */
    private AppUserOldGoodsSearchVo oldGoods;
    /**
     * oldClassId is seeded from oldGoods in edit mode, so the class is kept unless picked again;
     * areaId has no such seed.
     */
    private String areaId, oldClassId;
    private List<OldGoodsClassInfoVo> mData = new ArrayList<>();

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
        // The mode rests only on "obj"; "OldGoodsId" is read later in save and must come with it.
        oldGoods = (AppUserOldGoodsSearchVo) getIntent().getSerializableExtra("obj");
        mPhotoGrid = new ReleasePhotoGrid(this, (GridView) findViewById(R.id.gridView1), oldGoods == null ? null : oldGoods.getPhotoList(), new ReleasePhotoGrid.DeleteCall() {
            @Override
            public Call<JsonResultBase> call(PhotoVo photo) {
                return mService.delOldGoodsImg(photo.getPhotoId() + "");//删除二手物品图片
            }
        });
        load(mService.getAllOldGoods(), mData, true);//获取二手物品分类
    }

    @Override
    protected void initValues() {
        if (oldGoods == null)
            return;
        ((TextView) findViewById(R.id.tv_old_goods_editor_title)).setText("修改闲置物品");
        ((Button) findViewById(R.id.release)).setText("确认修改");
        // Seeding oldClassId keeps the existing class on save even if the picker is never opened.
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
                // 分类数据可能尚未加载完成
                List<ListSelectItemModel> classification = new ArrayList<>();
                // Items are keyed by oldClassId, the id save sends.
                for (OldGoodsClassInfoVo info : mData)
                    classification.add(ReleasePhotoGrid.item(info.getOldClassId(), info.getClassName()));
                ReleasePhotoGrid.pick(context, "选择物品分类", classification, tvType, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        oldClassId = id;
                    }
                });
                break;
        }
    }

    private void check() {
        // Region and class are checked by their shown text, which edit mode prefills, so an edit
        // passes these checks without picking again; the chain stops at the first check that
        // returns true.
        if (empty(tvRegion, "区域不能为空") || empty(tvType, "所属分类不能为空") || empty(etTitle, "标题不能为空")
                || empty(etPrice, "价格不能为空") || empty(etContact, "联系人不能为空") || badPhone(etPhone)
                || empty(etDesc, "物品描述不能为空") || noPhoto())
            return;
        upload(2);
    }

    @Override
    protected void save(List<PhotoVo> photos) {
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
            // The id to edit comes from the separate "OldGoodsId" extra while the mode comes from
            // oldGoods; a new listing carries the user id as a String instead.
            obj.put("oldGoodsId", getIntent().getStringExtra("OldGoodsId"));
            call = mService.edOldGoods(new Gson().toJson(obj));
        } else {
            obj.put("userId", UserManager.getInstance().getUserId() + "");
            call = mService.getOldGoodsPublic(new Gson().toJson(obj));
        }
        post(call);
    }

    /**
     * Edit: back to OldGoodsActivity with 20021; else on to the free-release screen.
     */
    @Override
    protected void onSaved(Object data) {
        // Edit returns 20021 and posts no event.
        if (oldGoods != null) {
            setResult(20021);
        } else {
            // A new listing posts MY_OLDRELEASE_LIST_UPDATE, then opens the free-release screen
            // with Type 3 and the title.
            EventMessage message = new EventMessage();
            message.setType(EventMessage.MY_OLDRELEASE_LIST_UPDATE);
            EventBus.getDefault().post(message);
            Intent intent = new Intent(context, FreeReleaseActivity.class);
            intent.putExtra("Type", 3);
            intent.putExtra("title", text(etTitle));
            startActivity(intent);
        }
        // The editor closes in both modes, unlike the paid path of the house editor.
        finish();
    }
}
