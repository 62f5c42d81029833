/*
 * Lets the signed-in user change their password. The three inputs are read on the confirm tap,
 * checked in a fixed order, and only then sent with the old and new passwords MD5-hashed. The pwd,
 * newPwd and confrinewPwd fields carry the trimmed input from onClick to requestModifyPwd. A
 * loading dialog covers the request and is dismissed in both callbacks, and success closes the
 * screen. The title back button and the hardware back key both go through showBlackDialog, so
 * leaving by either back route asks for confirmation first.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.EditTextWithDel;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.MD5Util;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.editOldPassword)
    EditTextWithDel editOldPassword;
    @Bind(R.id.editNewPassword)
    EditTextWithDel editNewPassword;
    @Bind(R.id.editQueryPassword)
    EditTextWithDel editQueryPassword;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Trimmed copies of the three inputs, refreshed on each confirm tap before validation runs.
     */
    private String pwd;
    private String newPwd;
    private String confrinewPwd;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initView() {
        pwd = editOldPassword.getText().toString().trim();
        newPwd = editNewPassword.getText().toString().trim();
        confrinewPwd = editQueryPassword.getText().toString().trim();
    }

    @Override
    protected void initValues() {
        title.setOnBackClickListener(new TitleView.onBackClickListener() {
            @Override
            public void onClick(View v) {
                showBlackDialog();
            }
        });
    }

    @Override
    protected void initListeners() {
        // The activity itself is the click listener; onClick below dispatches by view id.
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Re-read the fields here so validation sees what is typed at tap time, not the
                // values captured in initView.
                pwd = editOldPassword.getText().toString().trim();
                newPwd = editNewPassword.getText().toString().trim();
                confrinewPwd = editQueryPassword.getText().toString().trim();
                requestModifyPwd();
                break;
            default:
                break;
        }
    }

    /**
     * 请求修改密码
     */
    private void requestModifyPwd() {
        // Checks stop at the first failure and show one toast. For example, an old password of
        // "abc" with a new one of " 12345 " trims to length 5 and is rejected as shorter than six,
        // while "123456" passes on to the confirmation checks.
        if (TextUtils.isEmpty(pwd)){
            ToastUtil.showLong(context,"原始密码不能为空");
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showLong(context,"新密码不能为空");
        } else if (newPwd.length()<6){
            ToastUtil.showLong(context,"密码不能少于六位数");
        } else if (TextUtils.isEmpty(confrinewPwd)) {
            ToastUtil.showLong(context,"确认新密码不能为空");
        } else if (!newPwd.equals(confrinewPwd)){
            ToastUtil.showLong(context,"请确认新密码与新密码输入相同");
        } else {
            ProgressDialogUtil.createLoadingDialog(this, "加载中..");
            // The confirmation value is never sent; only the current user name and the two hashes
            // go to modifyPwd.
            RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
            // 旧密码新密码是MD5加密之后作为传递到后台的参数
            Call<JsonResultBase> call = service.modifyPwd(
                    DemoHelper.getInstance().getCurrentUsernName(), MD5Util.MD5Encode(pwd,"UTF-8"), MD5Util.MD5Encode(newPwd,"UTF-8")
            );
            call.enqueue(new Callback<JsonResultBase>() {
                @Override
                public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                    // Dismiss first so the loading dialog closes on every response, success or
                    // not.
                    ProgressDialogUtil.dismissProgressDialog();
                    // Success needs both HTTP 200 and the body code 1014. Anything else shows the
                    // server's message, or a fallback text when there is no body.
                    if (response.code() == 200 && response.body().getCode()==1014){
                        ToastUtil.showLong(context,"修改成功!");
                        finish();
                    }else{
                        ToastUtil.showLong(context,response.body() != null ? response.body().getMessage() : "修改失败!");
                    }
                }

                @Override
                public void onFailure(Call<JsonResultBase> call, Throwable e) {
                    // Failures with no HTTP response land here; only a short generic toast is
                    // shown and the exception message is logged.
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(context,"修改失败!");
                    Logger.i(e.getMessage());
                }
            });
        }
    }

    private void showBlackDialog() {
        CustomAlertDialog.showDialog(context,
                null,
                null,
                "您确定要放弃这次编辑吗？",
                context.getString(R.string.btn_ok),
                context.getString(R.string.btn_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button closes the screen; every button press dismisses
                        // the dialog.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ModifyPasswordActivity.this.finish();
                                break;
                        }

                        dialog.dismiss();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and the
        // confirmation dialog decides instead; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBlackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
