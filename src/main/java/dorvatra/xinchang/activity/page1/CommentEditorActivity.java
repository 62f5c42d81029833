/*
 * Lets a signed-in user rate a shop, write a comment and post it to the server. initView creates
 * the CommentModel and a live character counter, initValues reads the shop id from the "pSd"
 * extra, and initListeners routes the anonymity checkbox, back button and submit button into
 * onClick. Submitting checks the rating and the text, fills the model and hands it to
 * requestAddComment, which serializes it with Gson and enqueues the Retrofit call. The callbacks
 * report the outcome through dialogs and toasts, and a successful post sets RESULT_OK before the
 * activity finishes.
 */
package dorvatra.xinchang.activity.page1;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.CommentModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 发表评价页面
 */
public class CommentEditorActivity extends BaseActivity implements View.OnClickListener {

    //发表评价的最大限制
    private static final int MAX_LENGTH = 200;

    @Bind(R.id.etShopComment)
    EditText etShopComment;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.checkBoxGuest)
    CheckBox checkBoxGuest;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.btn_right)
    Button btn_right;
    @Bind(R.id.tv_text_lenght)
    TextView tv_text_lenght;
    //1:非匿名，0:匿名
    private int isGuest = 1;
    //pShop商铺id
    private String pSd;
    /**
     * Holds the trimmed text read on submit; it is only set after the login check passes.
     */
    private String comment;
    /**
     * A single model instance is reused, so a second submit overwrites the values of the first.
     */
    private CommentModel model;
    private Intent intent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_editor;
    }

    @Override
    protected void initView() {
        model = new CommentModel();
        etShopComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text is recounted after every edit, so 12 characters show "12/200";
                // MAX_LENGTH is used only in this counter text.
                String content = etShopComment.getText().toString();
                tv_text_lenght.setText(content.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @Override
    protected void initValues() {
        pSd = getIntent().getStringExtra("pSd");
    }

    @Override
    protected void initListeners() {
        checkBoxGuest.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    /**
     * The model is sent to addComment as one JSON string, and enqueue returns at once, so the
     * callbacks run later.
     */
    private void requestAddComment(CommentModel model) {
        Call<JsonResultBase> call = ServiceFactory
                .createServiceFrom(RequestApiService.class)
                .addComment(new Gson().toJson(model));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // Success needs two checks: the HTTP status must be 200, and the code field inside
                // the JSON body must also be 200.
                if (response.code() == 200) {
                    dismissProgressDialog();
                    if (response.body().getCode() == 200) {
                        // RESULT_OK is set before the dialog, so the caller receives it once
                        // finish() runs from the dialog button.
                        setResult(RESULT_OK);
                        CustomAlertDialog.showDialog(context, "发表成功，感谢您对本店的评价"
                                , "我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                });
                    } else {
                        CustomAlertDialog.showDialog(context, "评价发表失败"
                                , "我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // When the server rejects the comment, the activity stays
                                        // open so the user can edit it and send it again.
                                        CustomAlertDialog.dismissDialog();
                                    }
                                });
                    }
                } else {
                    ToastUtil.showShortToast(context, "评价发表失败");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                // Transport failures, such as no connection or a timeout, arrive here instead of
                // in onResponse.
                dismissProgressDialog();
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.checkBoxGuest:
                // The state is read after the click has toggled it: checked means anonymous and
                // stores 0, and unchecked stores 1.
                if (checkBoxGuest.isChecked()) {
                    isGuest = 0;
                    ToastUtil.showShortToast(context, "匿名");
                } else {
                    isGuest = 1;
                    ToastUtil.showShortToast(context, "非匿名");
                }
                break;
            case R.id.ib_back:
                // Only the positive button finishes the activity; the negative button just closes
                // the dialog and keeps the text.
                CustomAlertDialog.showDialog(context, "您确定要放弃这次编辑吗?", "确定"
                        , "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        CustomAlertDialog.dismissDialog();
                                        finish();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        CustomAlertDialog.dismissDialog();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                break;
            case R.id.btn_right:
                if (NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName())) {
                    comment = etShopComment.getText().toString().trim();
                    // A rating of 0 means no star was chosen, and it is rejected before the text
                    // is checked.
                    if (ratingBar.getRating() == 0) {
                        ToastUtil.showShortToast(context, "请进行评分");
                    } else if (!NotNull.isNotNull(comment) || comment.length() < 5) {
                        ToastUtil.showShortToast(context, "至少需要5个字才能发表！");
                    } else {
                        // The current user name and pSd must be decimal integer strings, because
                        // Integer.parseInt throws NumberFormatException otherwise.
                        model.setUserId(Integer.parseInt(DemoHelper.getInstance().getCurrentUsernName()));
                        model.setShopId(Integer.parseInt(pSd));
                        // Math.round turns the float rating into a whole grade, so 3.5 becomes 4
                        // and 2.4 becomes 2.
                        model.setGrade(Math.round(ratingBar.getRating()));
                        model.setComment(comment);
                        model.setAnonymity(isGuest);
                        requestAddComment(model);
                    }
                } else {
                    // This branch only opens LoginActivity and does not submit, and the typed text
                    // stays in the editor.
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
