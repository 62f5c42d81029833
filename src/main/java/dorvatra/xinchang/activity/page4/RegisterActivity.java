/*
 * Runs the account sign-up screen and signs the new account into the Hyphenate chat client. A tap
 * on the code button checks the phone number and asks the server for an SMS code, and a tap on
 * register checks the form in a fixed order. requestRegister then posts the form and, on success,
 * logs into chat with the returned numeric id and the MD5 hash of the password. Both network paths
 * show a loading dialog before the call and close it in every callback branch. The back icon and
 * the hardware back key open the same confirm-to-leave dialog.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.EditTextWithDel;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.LoginUserInfo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.MD5Util;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.SharedPrefUtils;
import dorvatra.xinchang.utils.TimeCount;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private rather than private so the ButterKnife binder in this
     * package can assign them.
     */
    @Bind(R.id.et_register_userid)
    EditTextWithDel etRegisterUserId;
    @Bind(R.id.ll_register_nickname)
    LinearLayout llRegisterNickname;
    @Bind(R.id.et_register_phonenum)
    EditTextWithDel etRegisterPhonenum;
    @Bind(R.id.ll_register_phonenum)
    LinearLayout llRegisterPhonenum;
    @Bind(R.id.et_login_pwd)
    EditTextWithDel etLoginPwd;
    @Bind(R.id.et_again_login_pwd)
    EditTextWithDel etAgainLoginPwd;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.et_register_authCode)
    EditTextWithDel etRegisterAuthCode;
    @Bind(R.id.btn_register_obtain)
    Button btnRegisterObtain;
    @Bind(R.id.iv_house_editor_back)
    ImageView iv_back;
    @Bind(R.id.account_cbox_setting_pwd)
    CheckBox cboxShowType;
    @Bind(R.id.cbox_again_setting_pwd)
    CheckBox cboxAgainShowType;
  /**
   * userName first holds the trimmed name that was typed in. After a successful registration it is
   * overwritten with the numeric chat id.
   */
  private String userName;
    /**
     * Holds the user data returned by the register call, which is saved through UserManager once
     * the chat login succeeds.
     */
    private LoginUserInfo mLOLoginUserInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_register;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListeners() {
        // Both password fields start as masked text fields, and the two checkboxes below switch
        // masking on and off.
        etLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        etAgainLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);

        btnRegisterObtain.setOnClickListener(this);
        // A checked box shows the first password in plain text and an unchecked box masks it
        // again.
        cboxShowType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the text, so the user can keep typing after the
                // display mode changes.
                Editable etable = etLoginPwd.getText();
                Selection.setSelection(etable, etable.length());
            }
        });
        cboxAgainShowType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etAgainLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etAgainLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                Editable etable = etAgainLoginPwd.getText();
                Selection.setSelection(etable, etable.length());
            }
        });
        btnRegister.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // The user id and both password fields accept only the characters allowed by
        // MyDigitsKeyListener. This listener is installed last, after setInputType has already
        // been called on the password fields.
        etRegisterUserId.setKeyListener(new MyDigitsKeyListener());
        etLoginPwd.setKeyListener(new MyDigitsKeyListener());
        etAgainLoginPwd.setKeyListener(new MyDigitsKeyListener());
    }

    @Override
    public void onClick(View v) {
        // Sends each tap by view id: the back icon, the code button and the register button. Any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.iv_house_editor_back:
                // Asks the user to confirm before leaving. Only the positive button closes the
                // activity.
                CustomAlertDialog.showDialog(context, null, null, "您确定要放弃这次注册吗?",
                        context.getString(R.string.btn_ok),
                        context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                                // The dialog is dismissed after any button, including after
                                // finish() is called on the positive button.
                                dialogInterface.dismiss();
                            }
                        });
                break;
            case R.id.btn_register_obtain://获取验证码
                // The phone number is trimmed first, so a value with only spaces is treated as
                // empty below.
                final String phoneNum = etRegisterPhonenum.getText().toString().trim();
                boolean flag = CheckPhoneNumber.checkPhone(phoneNum);

                if (NotNull.isNotNull(phoneNum)) {
                    // A code is requested only for exactly 11 characters that also pass
                    // checkPhone. For example, a 10-digit input gets the wrong-number toast and no
                    // request.
                    if (phoneNum.length() == 11 && flag) {
                        ProgressDialogUtil.createLoadingDialog(this, "获取中...");
                        requestAuthCode(phoneNum);
                    } else {
                        Toast.makeText(this, "请输入正确的手机号码",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same confirm dialog as the back icon. Any other key code
        // skips it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomAlertDialog.showDialog(context, null, null, "您确定要放弃这次注册吗?",
                    context.getString(R.string.btn_ok),
                    context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                            dialogInterface.dismiss();
                        }
                    });
        }
        // Returns false for every key, so this method never reports the event as handled.
        return false;
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     */
    private void requestAuthCode(String phoneNum) {
        // Sends the phone number with a fixed second argument of 1 and handles the reply
        // asynchronously through the callback below.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAuthCode(phoneNum, 1);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // On success, a TimeCount is built with a 120000 ms total (2 × 60 × 1000)
                        // and a 1000 ms step, and the obtain button is passed to it.
                        TimeCount timeCount = new TimeCount(2 * 60 * 1000, 1000, btnRegisterObtain);
                        timeCount.start();
                    } else {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    // 非2xx响应没有body
                    ToastUtil.showShortToast(context, response.body() != null
                            ? response.body().getMessage() : "网络连接失败！");
                }
                // The loading dialog opened in onClick is closed in every branch of onResponse and
                // also in onFailure.
                ProgressDialogUtil.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                ProgressDialogUtil.dismissProgressDialog();
            }
        });
    }

    public void register() {
        // All inputs are trimmed before checking. The checks run in a fixed order, and the first
        // failure shows a toast (and, for most checks, focuses the field) without sending
        // anything.
        userName = etRegisterUserId.getText().toString().trim();
       final String pwd = etLoginPwd.getText().toString().trim();
        String confirm_pwd = etAgainLoginPwd.getText().toString().trim();
        String phoneNum = etRegisterPhonenum.getText().toString().trim();
        String authCode = etRegisterAuthCode.getText().toString().trim();
        boolean flag = CheckPhoneNumber.checkPhone(phoneNum);

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            etRegisterUserId.requestFocus();
        } else if (userName.length() < 2) {
            Toast.makeText(this, "用户名长度过短", Toast.LENGTH_SHORT).show();
            etRegisterUserId.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, getResources().getString(R.string.Password_cannot_be_empty), Toast.LENGTH_SHORT).show();
            etLoginPwd.requestFocus();
        } else if (pwd.length() < 6) {
            Toast.makeText(this, "密码不能少于六位数", Toast.LENGTH_SHORT).show();
            etLoginPwd.requestFocus();
        } else if (TextUtils.isEmpty(confirm_pwd)) {
            Toast.makeText(this, getResources().getString(R.string.Confirm_password_cannot_be_empty), Toast.LENGTH_SHORT).show();
            etAgainLoginPwd.requestFocus();
        } else if (!pwd.equals(confirm_pwd)) {
            Toast.makeText(this, getResources().getString(R.string.Two_input_password), Toast.LENGTH_SHORT).show();
            return;
        } else if (NotNull.isNotNull(etRegisterAuthCode.getText().toString().trim())
                && phoneNum.equals("")) {
            Toast.makeText(this, "手机号码不能为空",
                    Toast.LENGTH_SHORT).show();

        } else {
            // 手机号不为空,检查手机号
            if (NotNull.isNotNull(phoneNum)) {
                if (!flag) {
                    Toast.makeText(this, "请输入正确的手机号码",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(authCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // This dialog cannot be cancelled, so it stays until a callback in requestRegister
            // closes it.
            ProgressDialogUtil.createLoadingDialog(context, getString(R.string.Is_the_registered)).setCancelable(false);

            requestRegister(userName,phoneNum,pwd,authCode);
        }


    }

    /**
     * 进行注册
     *
     * @param username
     * @param phoneNum
     * @param pwd
     * @param authCode
     */
    void requestRegister(final String username,final String phoneNum, final String pwd, String authCode) {
        // Builds the form with fixed keys: the name, the MD5 hash of the password, and the phone
        // number and code only when a phone number is given.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pLn", username);
        // Only the hash is sent. The same hash is used later as the chat login password, so the
        // two stay matched.
        map.put("pWd", MD5Util.MD5Encode(pwd, "UTF-8"));
        if (!TextUtils.isEmpty(phoneNum)) {
            map.put("tEl", phoneNum);
            map.put("pSc", authCode);
        }
        // Longitude and latitude are read from static fields on XinchangApplication and sent as
        // strings, and dTs is always "0".
        map.put("pLo", String.valueOf(XinchangApplication.lngt));
        map.put("pLa", String.valueOf(XinchangApplication.lat));
        map.put("dTs", "0");
        // When the device token is exactly 44 characters long, only a verbose log is written and
        // no pIp key is added. Any other length adds pIp with the value "0".
        if (XinchangApplication.getDeviceToken().length() == 44) {
            Log.v("test", "1");
        } else {
            map.put("pIp", "0");
        }

        Call<JsonResultBase<LoginUserInfo>> call = ServiceFactory
                .createServiceFrom(RequestApiService.class).register(map);
        call.enqueue(new Callback<JsonResultBase<LoginUserInfo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<LoginUserInfo>> call, Response<JsonResultBase<LoginUserInfo>> response) {
                // Success needs both HTTP status 200 and a body code of 200. Any other body code
                // shows the server's message, and any other HTTP status shows a generic connection
                // error.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mLOLoginUserInfo=response.body().getData();
                        // username is the captured parameter, so the typed name is saved under
                        // "userName" even though the userName field is replaced just below.
                        SharedPrefUtils.setString(context, "userName",username);
                            // The local DemoDBManager database is closed and the success toast is
                            // shown before checking whether any user data came back.
                            DemoDBManager.getInstance().closeDB();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT).show();
                        if (NotNull.isNotNull(mLOLoginUserInfo)) {

                            // The id arrives as a double and is cut to an int for the chat account
                            // name. For example, 1024.0 becomes "1024".
                            double easeId = mLOLoginUserInfo.getId();
                            userName = (int) easeId + "";
                            DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().setNick(mLOLoginUserInfo.getNickName());
                            DemoHelper.getInstance().setCurrentUserName(userName);
                            // Logs into chat with the numeric id and the same MD5 hash of the
                            // password that was sent to the server.
                            EMClient.getInstance().login(userName, MD5Util.MD5Encode(pwd, "UTF-8"), new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    dismissProgressDialog();
                                    // On a successful login, the user info is stored, the chat
                                    // groups and conversations are loaded, the current name is
                                    // set, and the activity finishes with RESULT_OK.
                                    UserManager.getInstance().saveUserInfo(mLOLoginUserInfo);
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    DemoHelper.getInstance().setCurrentUserName(userName);
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, final String message) {
                                    // The error path wraps the dialog dismissal and the toast in
                                    // runOnUiThread, so they run on the main thread.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            dismissProgressDialog();
                                            Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                                            Logger.e("登录失败结果:" + message);
                                        }
                                    });
                                }
                            });
                        } else {
                            // A successful response with no user data still shows the earlier
                            // success toast, followed by this failure toast.
                            dismissProgressDialog();
                            ToastUtil.showShortToast(context, "注册失败，请稍后重试");
                        }
                    } else {
                        dismissProgressDialog();
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    dismissProgressDialog();
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            // A transport failure shows the generic network toast and closes the non-cancellable
            // dialog.
            @Override
            public void onFailure(Call<JsonResultBase<LoginUserInfo>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                dismissProgressDialog();
            }
        });
    }

    /**
     * A KeyListener for text views that accepts only the characters listed
     * in the login_only_can_input string resource.
     */
    private class MyDigitsKeyListener extends NumberKeyListener {

        @Override
        protected char[] getAcceptedChars() {
            // The allowed characters are read from the string resource again each time this method
            // is called.
            char[] data = getResources().getString(R.string.login_only_can_input)
                    .toCharArray();
            return data;
        }

        @Override
        public int getInputType() {
            // Reports a password variation with no class flag as the input type for any field
            // using this listener.
            return InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
    }
}
