/*
 * Fills a form for one shop goods and saves it in one of two modes, chosen by whether a goods
 * object came with the intent. With one, the fields and photos are prefilled and the save includes
 * its id; without one, a new goods is added to the given shop. Submission checks the fields,
 * uploads the photos through ReleasePhotoGrid, then sends the name, price, info and photo records
 * as JSON. Every activity result goes to the photo grid, whose delete call removes saved photos
 * through deleteEditGoods.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.model.AppUserShopGoodsPhotoVo;
import dorvatra.xinchang.model.AppUserShopGoodsSearchVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * Adds a goods to the shop "shopId" (addShopGoods) or, with "shopDetail", edits that goods
 * (editShopGoods; its saved photos are deleted through deleteEditGoods). Success tells
 * GoodsManageActivity to reload (EventMessage type 10).
 */
public class AddGoodsActivity extends BaseActivity {

    private TitleView titleView;
    private EditText editName, editPrice, editInfo;
    private Button btnSubmit;
    private ReleasePhotoGrid mPhotoGrid;

    /**
     * Shop the goods belongs to, sent as "shopId" in both modes.
     */
    private String mShopId;
    /**
     * Null when adding a goods.
     */
    private AppUserShopGoodsSearchVo<AppUserShopGoodsPhotoVo> mGoods;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_shop_goods;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        editName = (EditText) findViewById(R.id.edit_goods_name);
        editPrice = (EditText) findViewById(R.id.edit_goods_price);
        editInfo = (EditText) findViewById(R.id.edit_goods_info);
        btnSubmit = (Button) findViewById(R.id.btn_submit_goods);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initValues() {
        mShopId = getIntent().getStringExtra("shopId");
        // This picks the mode: a non-null goods means editing.
        mGoods = (AppUserShopGoodsSearchVo<AppUserShopGoodsPhotoVo>) getIntent().getSerializableExtra("shopDetail");
        List<PhotoVo> photos = null;
        if (mGoods != null) {
            titleView.setTitleText("编辑商品");
            editName.setText(mGoods.getGoodsName());
            // Appending "" turns the numeric price into text for the field.
            editPrice.setText(mGoods.getShopPrice() + "");
            editInfo.setText(mGoods.getGoodsInfo());
            if (mGoods.getPhotoList() != null)
                photos = new ArrayList<PhotoVo>(mGoods.getPhotoList());
        } else {
            titleView.setTitleText("添加商品");
        }
        // Built here rather than in initView because it needs the prefilled photos.
        mPhotoGrid = new ReleasePhotoGrid(this, (GridView) findViewById(R.id.grid_goods_photo), photos, new ReleasePhotoGrid.DeleteCall() {
            @Override
            public Call<JsonResultBase> call(PhotoVo photo) {
                return ServiceFactory.createServiceFrom(RequestApiService.class).deleteEditGoods(photo.getId() + "");
            }
        });
    }

    @Override
    protected void initListeners() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_submit_goods)
            return;
        // Checks stop at the first failure, in order: name, price, info, then at least one photo.
        if (!NotNull.isNotNull(editName.getText().toString().trim())) {
            editName.requestFocus();
            ToastUtil.showShortToast(context, "商品名称不能为空");
        } else if (Tools.getInteger(editPrice.getText().toString().trim()) < 0) {
            editPrice.requestFocus();
            ToastUtil.showShortToast(context, "请输入正确的价格");
        } else if (!NotNull.isNotNull(editInfo.getText().toString().trim())) {
            editInfo.requestFocus();
            ToastUtil.showShortToast(context, "商品介绍不能为空");
        } else if (mPhotoGrid.getImgCount() == 0) {
            ToastUtil.showShortToast(context, "请上传图片~");
        } else {
            // 3 is the upload's photo type for goods; EditShopActivity passes 2 and
            // InvitationActivity 4.
            mPhotoGrid.upload(3, new ReleasePhotoGrid.OnUploaded() {
                @Override
                public void onUploaded(List<PhotoVo> photos) {
                    submitGoods(photos);
                }
            });
        }
    }

    /**
     * 新增 or 编辑店铺商品; the upload's progress dialog is still up here.
     */
    private void submitGoods(List<PhotoVo> photos) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("shopId", mShopId);
        obj.put("goodsName", editName.getText().toString().trim());
        // Sends the same integer that the price check above used.
        obj.put("shopPrice", Tools.getInteger(editPrice.getText().toString().trim()));
        obj.put("goodsInfo", editInfo.getText().toString().trim());
        obj.put("photoList", photos);
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase> call;
        if (mGoods != null) {
            // Only edits carry the goods id and go to editShopGoods; new goods go to addShopGoods.
            obj.put("id", mGoods.getId());
            call = service.editShopGoods(new Gson().toJson(obj));
        } else {
            call = service.addShopGoods(new Gson().toJson(obj));
        }
        call.enqueue(new ReleasePhotoGrid.SaveCallBack<JsonResultBase>(context) {
            @Override
            public void onSaved(JsonResultBase body) {
                // The update event lets a listening goods list reload, and RESULT_OK tells the
                // caller.
                EventMessage message = new EventMessage();
                message.setType(EventMessage.GOODSMANAGE_UPDATE);
                EventBus.getDefault().post(message);
                ToastUtil.showShortToast(context, getString(R.string.commit_succeed_message_hit));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the grid, since this screen starts no other activity for a result.
        mPhotoGrid.onActivityResult(requestCode, resultCode, data);
    }
}
