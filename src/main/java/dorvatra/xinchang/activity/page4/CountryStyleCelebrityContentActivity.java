/*
 * Shows one celebrity record, fetched by the id passed in the "pMd" extra, and offers to delete it
 * or open an edit screen with its texts. initValues reads the id and requests the record. On a
 * reply with status and body code 200 and non-null data, it fills the title, add time, name and
 * introduction, and builds an image grid from a comma-separated path list. The delete view opens a
 * confirm dialog; its positive button sends a delete request by the same id and closes the screen
 * only on a confirmed success. The modify view hands the name and introduction texts currently
 * shown to the modify screen in a bundle.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import dorvatra.xinchang.model.AppUserCountryManSerachVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class CountryStyleCelebrityContentActivity extends BaseActivity {

    /**
     * Image grid; its adapter is replaced each time a record loads.
     */
    private GridViewMeasure gridView;
    private String[] celebrityImages;
    private List<String> celebrityImagesList;
    private CommonAdapter<String> gridAdapter;
    @Bind(R.id.modify)
    TextView modify;

    /**
     * Views found by id in initView. celebrity_name and celebrity_introduce use the same ids as
     * the bound celebrityName and celebrityIntroduce, so each pair reaches the same view.
     */
    private TextView item_specialty_title, item_specialty_addtime, celebrity_name, celebrity_introduce, celebrity_delete;
    @Bind(R.id.celebrity_name)
    TextView celebrityName;
    @Bind(R.id.celebrity_introduce)
    TextView celebrityIntroduce;
    /**
     * Record id from the "pMd" extra, sent as a string to both the fetch and the delete request.
     */
    private int pMd;
    /**
     * Data of the last successful fetch; it stays null until one arrives.
     */
    private AppUserCountryManSerachVo countryManSerachVo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_country_style_celebrity_content;
    }

    @Override
    protected void initView() {
        gridView = (GridViewMeasure) findViewById(R.id.celebrity_imgGrid);
        item_specialty_title = (TextView) findViewById(R.id.item_specialty_title);
        item_specialty_addtime = (TextView) findViewById(R.id.item_specialty_addtime);
        celebrity_name = (TextView) findViewById(R.id.celebrity_name);
        celebrity_introduce = (TextView) findViewById(R.id.celebrity_introduce);
        celebrity_delete = (TextView) findViewById(R.id.celebrity_delete);
        // The activity itself is the listener, so a tap on the delete view reaches onClick below,
        // where it is matched by its id.
        celebrity_delete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.celebrity_delete:
                // Only the delete view is handled; other ids pass through the switch with no
                // effect.
                CustomAlertDialog.showDialog(context, "", "您确认删除此记录？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            //确定按钮的事件
                            case DialogInterface.BUTTON_POSITIVE:
                                // The screen is closed only after the server confirms the delete.
                                // The id goes as a string; if the extra was missing it is "-1".
                                Call<JsonResultBase<String>> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteCelebrityById(pMd + "");
                                call.enqueue(new Callback<JsonResultBase<String>>() {
                                    @Override
                                    public void onResponse(Call<JsonResultBase<String>> call, Response<JsonResultBase<String>> response) {
                                        if (response.code() == 200) {
                                            if (response.body().getCode() == 200) {
                                                // A deletion counts as done only when, beyond both
                                                // 200 codes, the message equals the literal success
                                                // text. A 200 body with any other message gets a
                                                // generic server-error toast. A body code other than
                                                // 200 shows the server's own message.
                                                if ("成功".equals(response.body().getMessage())) {
                                                    ToastUtil.showShortToast(context, "删除成功");
                                                    finish();
                                                } else {
                                                    ToastUtil.showShortToast(context, "服务器失败,请稍后再试");
                                                }
                                            } else {
                                                ToastUtil.showShortToast(context, response.body().getMessage());
                                            }
                                        } else {
                                            // A non-200 HTTP status and a call failure both show
                                            // the same network-error toast, so the user cannot
                                            // tell them apart.
                                            ToastUtil.showShortToast(context, "网络连接失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonResultBase<String>> call, Throwable t) {
                                        ToastUtil.showShortToast(context, "网络连接失败");
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                        // Runs for either button, right after the delete request is queued and
                        // before its reply arrives.
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void initValues() {
        pMd = getIntent().getIntExtra("pMd", -1);
        Call<JsonResultBase<AppUserCountryManSerachVo>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCelebrityById(pMd + "");
        call.enqueue(new Callback<JsonResultBase<AppUserCountryManSerachVo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<AppUserCountryManSerachVo>> call, Response<JsonResultBase<AppUserCountryManSerachVo>> response) {
                // Any reply other than status and body code 200, or a null record, leaves the
                // views unfilled. Call failures in onFailure are ignored as well.
                if (response.code() == 200 && response.body().getCode() == 200) {
                    countryManSerachVo = response.body().getData();
                    if (countryManSerachVo != null) {
                        item_specialty_title.setText(countryManSerachVo.getTitle());
                        item_specialty_addtime.setText(countryManSerachVo.getAddTime());
                        // The name view is filled with the record's title, the same value written
                        // to the title view above.
                        celebrity_name.setText(countryManSerachVo.getTitle());
                        celebrity_introduce.setText(countryManSerachVo.getIntroduction());

                        // Splitting "p1,p2" gives two entries, one grid cell each. Trailing empty
                        // pieces, such as the one after "p1,", are dropped by split.
                        celebrityImages = countryManSerachVo.getImagePath().split(",");
                        celebrityImagesList = new ArrayList<>();
                        Collections.addAll(celebrityImagesList, celebrityImages);
                        if (NotNull.isNotNull(celebrityImagesList)) {
                            // Each cell loads its string as an image URL into the cell's image
                            // view, then resizes that view to a square.
                            gridAdapter = new CommonAdapter<String>(context, celebrityImagesList, R.layout.activity_country_style_celebrity_content_item_imgrid) {
                                @Override
                                public void convert(ViewHolder helper, String item) {
                                    helper.setImageFormUrl(R.id.celebrity_imgPath, item);
                                    // 根据屏幕的大小给宫格动态设置宽高
                                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    int width = DisplayUtil.getScreenWidthPx(mContext);
                                    // 宫格宽度为屏幕宽度减去两侧边距后四等分
                                    int itemLength = (width - DisplayUtil.dip2px(mContext, 19) * 2) / 4;
                                    // With a screen width of 1080 and a margin of 57 px,
                                    // itemLength is (1080 - 114) / 4 = 241, because integer
                                    // division drops the half. The same value goes to the height,
                                    // so the cells are square.
                                    lp.height = itemLength;
                                    lp.width = itemLength;
                                    helper.getView(R.id.celebrity_imgPath).setLayoutParams(lp);
                                }
                            };
                            gridView.setAdapter(gridAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<AppUserCountryManSerachVo>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initListeners() {
        // The modify screen receives whatever the name and introduction views show at the moment
        // of the tap. Before the record loads, it gets whatever they showed then.
        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CountryStyleCelebrityContentActivity.this, CountryStyleCelebrityModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("celebrityName", celebrityName.getText().toString());
                bundle.putString("celebrityIntroduce", celebrityIntroduce.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
