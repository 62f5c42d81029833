/*
 * Lets the user send either general feedback or a correction for a shop, chosen by the "type"
 * intent extra: "1" means shop correction, and anything else means general feedback. initView sets
 * the title and a live character counter. initValues validates the text on submit and sends it
 * through one of two Retrofit calls. Both the title back button and the back key ask for
 * confirmation before leaving. Each request shows a non-cancelable loading dialog that its
 * callbacks dismiss, and a body code of 200 closes the screen while other outcomes stay on it with
 * a toast.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.ShopCorrectionModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity{
    /**
     * initView replaces both from intent extras, so the "2" initializer is not what the switches
     * see; callers must supply "type", since switching on a null String throws.
     */
    private String shopId = null;
    private String type = "2";//修改类型 1：商铺信息纠错  2：常规意见反馈
    /**
     * Used only as the denominator of the counter text, e.g. 12 typed characters show "12/500".
     */
    private static final int MAX_LENGTH = 500;
    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.btn_feedback_commit)
    Button btn_feedback_commit;
    @Bind(R.id.ed_input_content)
    EditText ed_input_content;
    @Bind(R.id.tv_feedback_name)
    TextView tv_feedback_name;
    @Bind(R.id.tv_text_lenght)
    TextView tv_text_lenght;

    /**
     * Filled only on the shop-correction path, then serialized with Gson for commitShopCorrection.
     */
    private ShopCorrectionModel model;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        shopId = getIntent().getStringExtra("shopId");
        model = new ShopCorrectionModel();
        switch (type){
            case "1":
                titleView.setTitleText("店铺纠错");
                break;
            default:
                titleView.setTitleText("意见反馈");
                break;

        }
        tv_feedback_name.setText("用户:  " + UserManager.getInstance().getUserNiceName());
        ed_input_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the untrimmed text, so spaces count here even though submit trims them:
                // "ab  " shows 4/500.
                String content = ed_input_content.getText().toString();
                tv_text_lenght.setText(content.length() + "/" +MAX_LENGTH);
            }
        });
    }

    @Override
    protected void initValues() {
        btn_feedback_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty after trimming shakes the field and warns, a single
                // character warns, no network warns, and only then is a request made. For example,
                // " a " trims to "a" and stops at the length check.
                String content = ed_input_content.getText().toString().trim();
                if (content.length() == 0) {
                    Animation shake = AnimationUtils.loadAnimation(FeedBackActivity.this, R.anim.anim_shake);
                    shake.setDuration(200);
                    ed_input_content.startAnimation(shake);
                    ToastUtil.showLong(FeedBackActivity.this,"不能为空");
                }else if(content.length() < 2){
                    ToastUtil.showLong(FeedBackActivity.this,"至少需要输入两个字");
                }else if (!Tools.CheckNetworkState(FeedBackActivity.this)) {
                    ToastUtil.showShortToast(FeedBackActivity.this,
                            getResources().getString(R.string.app_no_network_hint));
                }else{
                    // Shop corrections go as a model holding the shop id, user id and text; any
                    // other type sends the raw text through requestCommit.
                    switch (type){
                        case "1":
                            model.setShopId(shopId);
                            model.setUserId(UserManager.getInstance().getUserId());
                            model.setErrorMassage(content);
                            requestShopCorrectionCommit(model);
                            break;
                        default:
                            requestCommit(content);
                            break;

                    }
                }
            }
        });

        // The title bar's back button and the hardware back key share showBlackDialog, so both
        // paths confirm before leaving.
        titleView.setOnBackClickListener(new TitleView.onBackClickListener() {
            @Override
            public void onClick(View v) {
                showBlackDialog();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 提交反馈内容
     */
    private void requestCommit(String content) {

        // The user cannot cancel this dialog, so each callback below must dismiss it or the screen
        // stays blocked.
        ProgressDialogUtil.createLoadingDialog(this,"提交中...").setCancelable(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("pUi", "" + UserManager.getInstance().getUserId());
        map.put("pFb", content);
        // getSign receives the map while it holds only pUi and pFb, before sign itself is added,
        // so any field put after this line is not present when the sign is computed.
        map.put("sign", HttpUtils.getSign(map));
        Call<JsonResultBase> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).commitFeedBack(map);
        call.enqueue(new MyCallBack<JsonResultBase>() {
            @Override
            public void onSuccessful(JsonResultBase jsonResultBase) {
                ProgressDialogUtil.dismissProgressDialog();
                // Success is judged by the code inside the body; a non-200 body code shows the
                // server's message and keeps the screen open.
                if (jsonResultBase.getCode() == 200) {
                    ToastUtil.showLong(FeedBackActivity.this,"提交成功");
                    finish();
                }else {
                    ToastUtil.showLong(FeedBackActivity.this,jsonResultBase.getMessage());
                }
            }

            @Override
            public void onFailure(String  info) {
                // MyCallBack hands failures over as a ready message string, which is shown as-is.
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showLong(FeedBackActivity.this,info);
            }
        });
    }

    /**
     * 提交商铺纠错
     */
    private void requestShopCorrectionCommit(ShopCorrectionModel model){
        ProgressDialogUtil.createLoadingDialog(this,"提交中...").setCancelable(false);
        // Unlike requestCommit, this builds the service with createServiceFrom, adds no sign, and
        // sends the whole model as one JSON string.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).commitShopCorrection(new Gson().toJson(model));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                ProgressDialogUtil.dismissProgressDialog();
                // The HTTP status is checked first and the body code second; any non-200 status
                // gets a generic connection-failure toast without reading the body.
                if(response.code() == 200 ){
                    if(response.body().getCode() == 200){
                        ToastUtil.showLong(FeedBackActivity.this,"提交成功");
                        finish();
                    }else{
                        ToastUtil.showLong(FeedBackActivity.this,response.body().getMessage());
                    }
                }else{
                    ToastUtil.showLong(FeedBackActivity.this,"网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                // Transport errors such as a lost connection arrive here instead of in onResponse.
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showLong(FeedBackActivity.this,"网络不给力,请检查您的网络连接");
            }
        });
    }


    /**
     * 确认是否放弃编辑并退出
     */
    private void showBlackDialog() {
        // Passes null for the first two dialog arguments. Only the positive button finishes the
        // activity, and every button dismisses the dialog.
        CustomAlertDialog.showDialog(context, null, null ,"您确定要放弃这次编辑吗？",
                context.getString(R.string.btn_ok),context.getString(R.string.btn_cancel),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        FeedBackActivity.this.finish();
                        break;
                    default:
                        break;
                }
                dialogInterface.dismiss();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode){
            // Consumes the back key so the default finish does not run and the dialog decides
            // instead; other keys fall through to the base handler.
            case KeyEvent.KEYCODE_BACK:
                showBlackDialog();
                handled =  true;
                break;
            default:
                handled =  super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

}
