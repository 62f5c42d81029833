/*
 * Second step of a password reset: the user types the SMS code, a new password and its
 * confirmation, and the screen posts them to the server. The phone number arrives as an intent
 * extra, and that one value is used both for requesting a fresh code and for the final update.
 * Both requests run asynchronously through Retrofit, and their callbacks report results with
 * toasts. A successful update closes this screen and the earlier phone-number screen. Leaving
 * through the title bar or the back key first asks for confirmation in a dialog.
 */
package dorvatra.xinchang.activity.page4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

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
import dorvatra.xinchang.manage.AppManager;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.MD5Util;
import dorvatra.xinchang.utils.TimeCount;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in initView from the "phoneNum" extra; it is null when the starting intent has no
     * such extra.
     */
    private String mobilePhone;
    @Bind(R.id.et_forget_authCode)
    EditTextWithDel etForgetAuthCode;
    @Bind(R.id.btn_forget_obtain)
    Button btnForgetObtain;
    @Bind(R.id.et_forget_pwd)
    EditTextWithDel etForgetPwd;
    @Bind(R.id.et_again_forget_pwd)
    EditTextWithDel etAgainForgetPwd;
    @Bind(R.id.btn_forget)
    Button btnForget;
    @Bind(R.id.account_setting_pwd)
    CheckBox accountSettingPwd;
    @Bind(R.id.account_setting_pwd_again)
    CheckBox accountSettingPwdAgain;
    @Bind(R.id.titleView_newPwd)
    TitleView titleView_newPwd;

    /**
     * 1000 * 60 * 2 = 120000 ms; handed to TimeCount together with a 1000 ms interval and the
     * obtain button.
     */
    private int millisInFuture = 1000 * 60 * 2;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        // Must run before any click handler, because both requests read mobilePhone.
        mobilePhone = getIntent().getStringExtra("phoneNum");
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        btnForgetObtain.setOnClickListener(this);
        btnForget.setOnClickListener(this);

        accountSettingPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the box is checked the field shows plain characters; when unchecked it
                // returns to a masked text field.
                etForgetPwd.setInputType(isChecked ?
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etable = etForgetPwd.getText();
                // Resetting the input type can move the caret, so it is put back after the last
                // character and typing goes on at the end.
                Selection.setSelection(etable, etable.length());
            }
        });
        accountSettingPwdAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etAgainForgetPwd.setInputType(isChecked ?
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etable = etAgainForgetPwd.getText();
                Selection.setSelection(etable, etable.length());
            }
        });
        // The title bar's back arrow asks the same question as the hardware back key in onKeyDown.
        titleView_newPwd.setOnBackClickListener(new TitleView.onBackClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog.showDialog(context, null,
                        null, "您确定要放弃这次编辑吗?", context.getString(R.string.btn_ok),
                        context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Only the positive button closes the screen; the dialog is
                                // dismissed whichever button was pressed.
                                switch (which) {
                                    case Dialog.BUTTON_POSITIVE:
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                                dialogInterface.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both buttons check connectivity first, so no request is queued while offline and only a
        // toast is shown.
        switch (v.getId()) {
            case R.id.btn_forget_obtain:
                if (Tools.CheckNetworkState(this)) {
                    requestAuthCode(mobilePhone);
                    // The countdown starts straight after the request is queued, without waiting
                    // for the server's answer.
                    new TimeCount(millisInFuture, 1000, btnForgetObtain).start();
                } else {
                    ToastUtil.showShortToast(this, getResources().getString(R.string.app_no_network_hint));
                }
                break;
            case R.id.btn_forget:
                if (Tools.CheckNetworkState(this)) {
                    forgetPwd();
                } else {
                    ToastUtil.showShortToast(this, getResources().getString(R.string.app_no_network_hint));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates the three inputs in a fixed order and stops at the first failure, putting focus on
     * the field at fault. Only after all checks pass is the progress dialog shown and the update
     * sent.
     */
    public void forgetPwd() {
        String authCode = etForgetAuthCode.getText().toString().trim();
        String pwd = etForgetPwd.getText().toString().trim();
        String confirm_pwd = etAgainForgetPwd.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            etForgetAuthCode.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            CustomAlertDialog.showDialog(context,
                    "请您输入设置的密码！", "我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CustomAlertDialog.dismissDialog();
                        }
                    });
            etForgetPwd.requestFocus();
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            Toast.makeText(this, "密码至少6位字符", Toast.LENGTH_SHORT).show();
            etForgetPwd.requestFocus();
        } else if (TextUtils.isEmpty(confirm_pwd)) {
            Toast.makeText(this, getResources().getString(R.string.Confirm_password_cannot_be_empty), Toast.LENGTH_SHORT).show();
            etAgainForgetPwd.requestFocus();
        } else if (!pwd.equals(confirm_pwd)) {
            CustomAlertDialog.showDialog(context,
                    "您两次输入的密码不一致！", "我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CustomAlertDialog.dismissDialog();
                        }
                    });
        } else {
            showProgressDialog(context, "正在修改密码中");
            // Only the MD5 hash of the password, taken over its UTF-8 bytes, is sent; the
            // three-argument overload below performs the update.
            requestAuthCode(MD5Util.MD5Encode(pwd, "UTF-8"), mobilePhone, authCode);
        }
    }

    /**
     * Asks the server to send a new code to phoneNum. On success nothing is shown; the user sees a
     * message only when something goes wrong.
     */
    private void requestAuthCode(String phoneNum) {
        //调用API
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAuthCode(phoneNum, 2);
        call.enqueue(new Callback<JsonResultBase>() {

            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // HTTP status and the body's own code are checked separately: HTTP 200 with a body
                // code other than 200 shows the server's message, while any other HTTP status
                // shows a fixed connection-failure text.
                if (response.code() == 200) {
                    if (response.body().getCode() != 200) {
                        ToastUtil.showShortToast(ForgetPwdActivity.this.context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(ForgetPwdActivity.this.context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(ForgetPwdActivity.this.context, "网络不给力,请检查您的网络连接");
            }
        });

    }

    /**
     * @param newPwd   新密码
     * @param telNum   手机号
     * @param authcode 验证码
     */
    private void requestAuthCode(String newPwd, String telNum, String authcode) {
        //调用API
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).updateForgotPwd(newPwd, telNum, authcode);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShortToast(ForgetPwdActivity.this.context, "密码修改成功");
                        // Besides finishing itself, the screen asks AppManager to close the
                        // phone-number screen that started it, so the user does not land back on
                        // it.
                        finish();
                        AppManager.getAppManager().finishActivity(ForgetPwdTelNumActivity.class);
                    } else {
                        ToastUtil.showShortToast(ForgetPwdActivity.this.context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(ForgetPwdActivity.this.context, "网络连接失败！");
                }
                // Runs after each branch above, so the dialog goes away even when the server
                // rejects the update.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                dismissProgressDialog();
                ToastUtil.showShortToast(ForgetPwdActivity.this.context, "网络不给力,请检查您的网络连接");
            }
        });

    }

    /**
     * super.onKeyDown is never called here, for any key, so whatever the parent classes do on key
     * presses is skipped. The back key instead opens the confirmation dialog, and only its
     * positive button finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 监听手机后退建，提示是否要放弃此次编辑
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomAlertDialog.showDialog(context, null,
                    null, "您确定要放弃这次编辑吗?", context.getString(R.string.btn_ok),
                    context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch (which) {
                                case Dialog.BUTTON_POSITIVE:
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                            dialogInterface.dismiss();
                        }
                    });
        }

        return false;
    }

}
