/*
 * Shows the details of one second-hand item and lets the user edit, delete or pay for it. initView
 * reads the item id and a state string from the launching intent and uses the state to set up the
 * footer. getFindList, started from initValues, sends that id through Retrofit. When both the HTTP
 * status and the JSON body code are 200, it stores the item in oldGoodsSearchVo and fills the
 * views through setDetailData. The edit, delete and pay handlers do nothing until that field is
 * set, and coming back from the edit screen with result 20021 reloads the details the same way.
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
import dorvatra.xinchang.model.AppUserOldGoodsSearchVo;
import dorvatra.xinchang.model.HousePhotoVo;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 旧物详情
 */
public class OldGoodsActivity extends BaseActivity {

    @Bind(R.id.old_goods_info_photo)
    GridViewMeasure gridViewMeasure;
    @Bind(R.id.old_goods_region)
    TextView oldGoodsRegion;
    @Bind(R.id.old_goods_title)
    TextView oldGoodsTitle;
    @Bind(R.id.old_goods_classification)
    TextView oldGoodsClassification;
    @Bind(R.id.old_goods_price)
    TextView oldGoodsPrice;
    @Bind(R.id.old_goods_user_name)
    TextView oldGoodsUserName;
    @Bind(R.id.old_goods_user_phone)
    TextView oldGoodsUserPhone;
    @Bind(R.id.old_goods_introduce)
    TextView oldGoodsIntroduce;
    @Bind(R.id.release)// 编辑按钮
            TextView release;
    @Bind(R.id.tv_old_goods_pay)
    TextView tv_old_goods_pay;
    @Bind(R.id.tv_old_goods_delete)
    TextView tv_old_goods_delete;
    /**
     * Both values come from the launching intent in initView. goodsId is the id getFindList
     * requests, and state picks the footer setup in showBottomView.
     */
    private String goodsId, state;
    @Bind(R.id.linear_layout_oldGoods_foot)
    LinearLayout linear_layout_oldGoods_foot;


    /**
     * Replaced by a new instance in setPhotoView on every load that has photos. The photo click
     * handler reads the image paths back from it.
     */
    private AddPhotoAdapter mAddPhotoAdapter;
    private List<HousePhotoVo> imgurlList = new ArrayList<>();
    /**
     * Source URLs of the item photos. setDetailData replaces this list with a new one whenever the
     * loaded details carry a photo list.
     */
    private ArrayList<String> imgurl = new ArrayList<>();
    /**
     * Null until the first successful load. Each click handler checks it before use, and the edit
     * screen receives it whole as a serializable extra.
     */
    private AppUserOldGoodsSearchVo oldGoodsSearchVo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_old_goods;
    }

    /**
     * 数据
     */
    @Override
    protected void initValues() {
        // The request sends goodsId, so initView must already have read it from the intent, or the
        // id sent is null.
        getFindList();
    }

    /**
     * 获取旧物详情信息
     */
    public void getFindList() {
        // enqueue sends the request asynchronously and its callback runs later, so the detail
        // views stay unfilled until a successful reply arrives.
        Call<JsonResultBase<AppUserOldGoodsSearchVo>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getReleaseOldGoodsDetail(goodsId);
        call.enqueue(new Callback<JsonResultBase<AppUserOldGoodsSearchVo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<AppUserOldGoodsSearchVo>> call, Response<JsonResultBase<AppUserOldGoodsSearchVo>> response) {
                // The progress dialog is closed before the result is examined, so it goes away on
                // every response, good or bad.
                ProgressDialogUtil.dismissProgressDialog();
                // Two checks are made in turn. HTTP 200 with a body code of 500 shows the server's
                // message, while an HTTP 404 shows the fixed retry text instead.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        oldGoodsSearchVo = response.body().getData();
                        // A successful reply with no data leaves the views untouched and the click
                        // handlers still inactive.
                        if (oldGoodsSearchVo != null) {
                            setDetailData();
                        }
                    } else {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<AppUserOldGoodsSearchVo>> call, Throwable t) {
            }
        });
    }

    /**
     * 展示详情数据
     */
    private void setDetailData() {
        // The photo grid is only rebuilt when NotNull.isNotNull accepts the photo list; otherwise
        // the grid keeps its earlier adapter, if it has one.
        if (NotNull.isNotNull(oldGoodsSearchVo.getPhotoList())) {
            List<PhotoVo> shopPhotoses = oldGoodsSearchVo.getPhotoList();
            // A fresh list is created for each load. For example, photos whose source images are a
            // and b give [a, b].
            imgurl = new ArrayList<>();
            for (PhotoVo photo : shopPhotoses) {
                imgurl.add(photo.getSourceImg());
            }
            setPhotoView(imgurl);
        }

        // Each text view shows one field as received. The edit button later reads these displayed
        // texts back to prefill the edit screen.
        oldGoodsRegion.setText(oldGoodsSearchVo.getAreaName());
        oldGoodsTitle.setText(oldGoodsSearchVo.getTitle());
        oldGoodsClassification.setText(oldGoodsSearchVo.getClassName());
        // Only the displayed text is formatted, so the edit screen's price string is this
        // formatted form, while the raw value travels inside the serialized object.
        oldGoodsPrice.setText(Tools.formatPriceStr(oldGoodsSearchVo.getPrice()));
        oldGoodsUserName.setText(oldGoodsSearchVo.getContact());
        oldGoodsUserPhone.setText(oldGoodsSearchVo.getContactPhone());
        oldGoodsIntroduce.setText(oldGoodsSearchVo.getGoodsDesc());
        Logger.e("信息详情的name:" + oldGoodsSearchVo.getClassName());
        Logger.e("信息详情的id:" + oldGoodsSearchVo.getOldClassId());
    }

    /**
     * 旧物信息图片
     *
     * @param imgurl
     */
    private void setPhotoView(final List<String> imgurl) {
        // Each call installs a new adapter and click listener, replacing any from an earlier load.
        mAddPhotoAdapter = new AddPhotoAdapter(OldGoodsActivity.this, imgurl);
        gridViewMeasure.setAdapter(mAddPhotoAdapter);
        gridViewMeasure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long l) {
                // Tapping any photo opens a bottom menu with one entry, "查看大图". The only index
                // handled below is 0, which opens the full-size viewer at the tapped grid position
                // pos.
                BottomPopupOption bottomPopupOption = new BottomPopupOption(OldGoodsActivity.this);
                bottomPopupOption.setItemText("查看大图");
                bottomPopupOption.setColors(Color.parseColor("#3E8FF3"));
                bottomPopupOption.showPopupWindow();
                bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                // The adapter's paths are copied so that removing the "add" marker
                                // leaves the adapter's own list alone. remove(Object) drops only
                                // the first match, so [a, b, add] becomes [a, b].
                                List<String> list = new ArrayList<>();
                                list.addAll(mAddPhotoAdapter.getAllImgPath());
                                if (list.contains("add")) {
                                    list.remove("add");
                                }

                                // The viewer opens only when some path remains after the marker is
                                // removed. The cast to ArrayList holds because list was created as
                                // one.
                                if (NotNull.isNotNull(list)) {
                                    Intent intent = new Intent(OldGoodsActivity.this,
                                            PhotoViewPagerActivity.class);
                                    intent.putExtra("position", pos);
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
    protected void initView() {
        // Both extras are read before showBottomView runs, and state is then switched on by its
        // string value.
        goodsId = getIntent().getStringExtra("goodsId");
        state = getIntent().getStringExtra("state");
        showBottomView(state);
    }

    /**
     * 当status为0的时候，隐藏整个底部视图
     * 当status为1的时候，显示整个底部视图
     * 当status为2的时候，让付款按钮不可点击，背景为灰色
     *
     * @param state
     */
    private void showBottomView(String state) {
        // The javadoc covers "0", "1" and "2". Note that "2" leaves the footer's visibility as it
        // is and changes only the pay button, and any other value, such as "3", changes nothing.
        switch (state) {
            case "0":
                linear_layout_oldGoods_foot.setVisibility(View.GONE);
                break;
            case "1":
                linear_layout_oldGoods_foot.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_old_goods_pay.setEnabled(false);
                tv_old_goods_pay.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing waits for loaded details, because the bundle needs the item id and the
                // item object.
                if (oldGoodsSearchVo == null) {
                    return;
                }
                Intent intent = new Intent(OldGoodsActivity.this, OldGoodsModifyActivity.class);
                Bundle bundle = new Bundle();
                // The id becomes a string by concatenation. The remaining strings are the texts
                // currently displayed, not fresh values from the item.
                bundle.putString("OldGoodsId", oldGoodsSearchVo.getOldGoodsId() + "");
                bundle.putString("oldGoodsRegion", oldGoodsRegion.getText().toString());
                bundle.putString("oldGoodsTitle", oldGoodsTitle.getText().toString());
                bundle.putString("oldGoodsClassification", oldGoodsClassification.getText().toString());
                bundle.putString("oldGoodsPrice", oldGoodsPrice.getText().toString());
                bundle.putString("oldGoodsUserName", oldGoodsUserName.getText().toString());
                bundle.putString("oldGoodsUserPhone", oldGoodsUserPhone.getText().toString());
                bundle.putString("oldGoodsIntroduce", oldGoodsIntroduce.getText().toString());
                bundle.putSerializable("obj", oldGoodsSearchVo);
                intent.putExtras(bundle);
                // Request code 20020 pairs with the check in onActivityResult. Only this code
                // together with result 20021 triggers a reload.
                startActivityForResult(intent, 20020);
            }
        });
        //根据oldGoodsId删除旧物信息
        tv_old_goods_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (oldGoodsSearchVo == null) {
                    return;
                }
                // Only the positive button sends the delete request. Any other button just falls
                // through to the dismiss below.
                CustomAlertDialog.showDialog(
                        context,
                        null,
                        null,
                        "确定删除吗?",
                        context.getString(R.string.btn_ok),
                        context.getString(R.string.btn_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE://确认按钮
                                        //根据oldGoodsId删除旧物信息
                                        showProgressDialog(OldGoodsActivity.this, "删除中");
                                        // Deletes by the id of the loaded item object rather than
                                        // by the goodsId extra.
                                        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                                                .delOldGoodsInfo(oldGoodsSearchVo.getOldGoodsId() + "");
                                        call.enqueue(new Callback<JsonResultBase>() {
                                            @Override
                                            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                                                // On a 200 body code, a long toast is shown and the
                                                // activity finishes without setting a result. Every
                                                // other response shows a message and stays on the
                                                // screen.
                                                dismissProgressDialog();
                                                if (response.code() == 200) {
                                                    if (response.body().getCode() == 200) {
                                                        ToastUtil.showLong(OldGoodsActivity.this, "删除成功!");
                                                        finish();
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
                                            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                                                dismissProgressDialog();
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }
                                // Runs for either button. At this point the delete request has
                                // only been queued, so the dialog closes before the server
                                // replies.
                                dialog.dismiss();
                            }
                        });

            }
        });
        //去支付
        tv_old_goods_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment opens PayReleaseActivity with type 3, the item id under "pKd" and the
                // title. It is not started for a result, so returning from it does not reload the
                // details.
                if (oldGoodsSearchVo != null) {
                    Intent intent = new Intent();
                    intent.setClass(OldGoodsActivity.this, PayReleaseActivity.class);
                    intent.putExtra("Type", 3);
                    //信息id
                    intent.putExtra("pKd", oldGoodsSearchVo.getOldGoodsId());
                    //信息标题
                    intent.putExtra("title", oldGoodsSearchVo.getTitle());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's request code with result 20021 reloads. getFindList then fetches
        // the item again and refills every view, installing a new photo adapter when photos are
        // present.
        if (requestCode == 20020 && resultCode == 20021) {
            imgurlList.clear();
            imgurl.clear();
            getFindList();
        }
    }
}
