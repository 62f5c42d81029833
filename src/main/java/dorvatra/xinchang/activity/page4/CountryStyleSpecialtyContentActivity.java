/*
 * Shows the details of one specialty chosen on the list screen, which identifies it through the
 * int extra "pSd". initValues reads that id and requests the details asynchronously. On success it
 * fills the text fields and builds an image grid from the comma-separated image path. The delete
 * button asks for confirmation, sends a delete request with the same id and closes the screen only
 * when the request succeeds. The modify button copies the texts currently on screen into a Bundle
 * for the edit screen. It therefore carries whatever the last load showed, or the layout's own
 * texts if no load has finished.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.model.AppUserCountrySpecialtySearchVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class CountryStyleSpecialtyContentActivity extends BaseActivity {

    @Bind(R.id.specialty_imgGrid)
    GridViewMeasure specialtyImgGrid;//特产图片GV
    @Bind(R.id.specialty_delete)
    TextView specialtyDelete;//删除
    @Bind(R.id.specialty_name)
    TextView specialtyName;//名字
    /**
     * Pieces of the image path after splitting on commas; they are copied into
     * specialtyImagesList, which the grid adapter uses.
     */
    private String[] specialtyImages;
    private List<String> specialtyImagesList;
    @Bind(R.id.specialty_position)
    TextView specialtyPosition;//位置
    @Bind(R.id.specialty_contacts)
    TextView specialtyContacts;//联系人
    @Bind(R.id.specialty_phone)
    TextView specialtyPhone;//联系电话
    @Bind(R.id.specialty_introduce)
    TextView specialtyIntroduce;//简介
    @Bind(R.id.modify)
    TextView modify;//修改
    private CommonAdapter<String> gridAdapter;
    /**
     * Specialty id from the intent, -1 when the extra is absent; both the detail request and the
     * delete request send it.
     */
    private int pSd;
    /**
     * Last detail object received; it is only read inside the response handler.
     */
    private AppUserCountrySpecialtySearchVo specialtySearchVo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_style_specialty_content;
    }

    @Override
    protected void initView() {
        // The activity itself is the click listener, so onClick below tells the delete view apart
        // by its id.
        specialtyDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.specialty_delete:
                // The dialog's listener runs for either button. Only BUTTON_POSITIVE sends the
                // request, and the dialog is dismissed in both cases.
                CustomAlertDialog.showDialog(context, "", "您确认删除此记录？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The screen is closed only after the server confirms the delete.
                                // The id is sent as a string, and -1 if the extra was missing.
                                Call<JsonResultBase<String>> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteCountryById(
                                        "" + pSd);
                                call.enqueue(new Callback<JsonResultBase<String>>() {
                                    @Override
                                    public void onResponse(Call<JsonResultBase<String>> call, Response<JsonResultBase<String>> response) {
                                        // An HTTP 200 is not enough: the body's own code must also
                                        // be 200. Otherwise the server's message is shown and the
                                        // screen stays open.
                                        if (response.code() == 200) {
                                            if (response.body().getCode() == 200) {
                                                ToastUtil.showShortToast(context, "删除成功");
                                                finish();
                                            } else {
                                                ToastUtil.showShortToast(context, response.body().getMessage());
                                            }
                                        } else {
                                            ToastUtil.showShortToast(context, "网络连接失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonResultBase<String>> call, Throwable t) {
                                        ToastUtil.showShortToast(context, "网络连接失败");
                                    }
                                });

                                break;
                        }
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void initValues() {
        // Defaults to -1 when the list screen did not set the extra, and that value is still sent
        // to the server.
        pSd = getIntent().getIntExtra("pSd",-1);
        Log.e("==--==",pSd+"===");
        Call<JsonResultBase<AppUserCountrySpecialtySearchVo>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCountryDetails(
                ""+pSd
        );
        call.enqueue(new Callback<JsonResultBase<AppUserCountrySpecialtySearchVo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<AppUserCountrySpecialtySearchVo>> call, Response<JsonResultBase<AppUserCountrySpecialtySearchVo>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        specialtySearchVo = response.body().getData();
                        if (specialtySearchVo != null) {
                            specialtyName.setText(specialtySearchVo.getTitle());//名字
                            // getLa and getLo are joined by a comma; values 30.1 and 120.5 show as
                            // "30.1,120.5".
                            specialtyPosition.setText(specialtySearchVo.getLa()+","+specialtySearchVo.getLo());//位置
                            specialtyContacts.setText(specialtySearchVo.getContact());//联系人
                            specialtyPhone.setText(specialtySearchVo.getContactPhone());//联系电话
                            specialtyIntroduce.setText(specialtySearchVo.getIntroduction());//简介

                            // Splitting on commas turns a path like "a.jpg,b.jpg" into two
                            // entries, one grid cell each.
                            specialtyImages = specialtySearchVo.getImagePath().split(",");
                            specialtyImagesList = new ArrayList<String>();
                            Collections.addAll(specialtyImagesList, specialtyImages);
                            if (NotNull.isNotNull(specialtyImagesList)) {
                                // A new adapter is built on each successful load and set on the
                                // grid, replacing any earlier one.
                                gridAdapter = new CommonAdapter<String>(context, specialtyImagesList, R.layout.activity_country_style_celebrity_content_item_imgrid) {
                                    @Override
                                    public void convert(ViewHolder helper, String item) {

                                        // Loads the image from the URL string into the cell; the
                                        // lines below then resize the cell.
                                        helper.setImageFormUrl(R.id.celebrity_imgPath, item);

                                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                        int width = DisplayUtil.getScreenWidthPx(mContext);
                                        // Each cell is a square, a quarter of the screen width
                                        // left after taking 19dp off twice. For a 1080px screen
                                        // where 19dp converts to 57px: (1080 - 114) / 4 = 241
                                        // after integer division.
                                        int height = (width - DisplayUtil.dip2px(mContext, 19) * 2) / 4;
                                        lp.height = height;
                                        lp.width = height;
                                        // These are FrameLayout params, so the image view's parent
                                        // in the item layout must be a FrameLayout for them to
                                        // apply.
                                        helper.getView(R.id.celebrity_imgPath).setLayoutParams(lp);
                                    }
                                };
                                specialtyImgGrid.setAdapter(gridAdapter);
                            }

                        }
                    } else {
                        // A body code other than 200 shows the server's message, and the fields
                        // keep their previous text.
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<AppUserCountrySpecialtySearchVo>> call, Throwable t) {

            }
        });

    }

    @Override
    protected void initListeners() {
        // The edit screen gets only the five displayed texts, under keys it reads back by the same
        // names; the id and the images are not passed.
        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CountryStyleSpecialtyContentActivity.this, CountryStyleSpecialtyModifyActivity.class);
                Bundle bundle = new Bundle();
                // Reads from the views rather than specialtySearchVo, so the position goes as the
                // joined comma text.
                bundle.putString("specialtyName", specialtyName.getText().toString());
                bundle.putString("specialtyPosition", specialtyPosition.getText().toString());
                bundle.putString("specialtyContacts", specialtyContacts.getText().toString());
                bundle.putString("specialtyPhone", specialtyPhone.getText().toString());
                bundle.putString("specialtyIntroduce", specialtyIntroduce.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
