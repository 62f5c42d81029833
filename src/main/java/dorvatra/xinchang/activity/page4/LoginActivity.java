/*
 * Entry screen for signing in, either with QQ or WeChat through the UMeng social SDK or by handing
 * off to the account or registration screens. A social login runs as a chain of callbacks. OAuth
 * authorization yields a uid, and a profile request yields the platform's user fields. requstLogin
 * sends these, signed, to the app server, and HxLogin uses the returned id and pad to log in to
 * the Hyphenate chat server. mLoginUserInfo carries the server's reply from that request to the
 * chat login's success handler. Every successful route ends by posting an EventMessage of type 4,
 * setting RESULT_OK and finishing.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.StatusBarUtil;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.LoginUserInfo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class LoginActivity extends BaseActivity {
    private final String tag = getClass().getName();
    /**
     * Created in initView. login, getUserInfo, the WeChat install check and onActivityResult all
     * use this instance.
     */
    private UMShareAPI umShareAPI;
    private LoginUserInfo mLoginUserInfo;
    /**
     * First step of the social chain: on success it passes the OAuth uid to getUserInfo; otherwise
     * it closes the loading dialog and shows the reason.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                String uid = data.get("uid");
                getUserInfo(platform, uid);
            } else {
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showLong(LoginActivity.this, "授权失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ProgressDialogUtil.dismissProgressDialog();
            ToastUtil.showLong(LoginActivity.this, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ProgressDialogUtil.dismissProgressDialog();
            ToastUtil.showLong(LoginActivity.this, "用户取消登录");
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_login_account).setOnClickListener(this);
        findViewById(R.id.layout_login_qq).setOnClickListener(this);
        findViewById(R.id.layout_login_weixin).setOnClickListener(this);
        findViewById(R.id.tv_login_find).setOnClickListener(this);
        findViewById(R.id.tv_login_reg).setOnClickListener(this);
        // This must be set before any click handler runs, since login and the WeChat install check
        // use it.
        umShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void initValues() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // Clicks reach this method because initView registers this activity as the listener for
        // all five views.
        switch (v.getId()) {
            case R.id.layout_login_qq: {
                if (Tools.isQQClientAvailable(this)) {
                    // The loading dialog cannot be cancelled, so it stays up through the whole
                    // callback chain. The failure branches and the final success close it through
                    // ProgressDialogUtil.
                    ProgressDialogUtil.createLoadingDialog(this, "正在登录...").setCancelable(false);
                    login(SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.showLong(context, getResources().getString(R.string.please_install_qq_hint));
                }
            }
            break;
            case R.id.layout_login_weixin: {
                // If WeChat is not installed, the tap has no effect.
                if (umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ProgressDialogUtil.createLoadingDialog(this, "正在登录...").setCancelable(false);
                    login(SHARE_MEDIA.WEIXIN);
                }
            }
            break;
            case R.id.btn_login_account:
                // The account and registration screens both use request code 88, so
                // onActivityResult treats a successful return from either one the same way.
                startActivityForResult(new Intent(context, LoginAccountActivity.class), 88);
                break;
            case R.id.tv_login_reg:
                startActivityForResult(new Intent(context, RegisterActivity.class), 88);
                break;
            case R.id.tv_login_find:
                startActivity(new Intent(context,  ForgetPwdTelNumActivity.class));
                break;
        }
    }

    private void login(SHARE_MEDIA type) {
        // Authorization runs in the platform's app. Its result comes back through
        // onActivityResult, which forwards it to umShareAPI.
        umShareAPI.doOauthVerify(this, type, umAuthListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Second step: fetches the profile fields for the same platform. It keeps the OAuth uid so
     * requstLogin can send it as the QQ identifier. A cancel at this step closes the dialog
     * without a message.
     */
    private void getUserInfo(SHARE_MEDIA platform, final String uid) {
        umShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                if (map != null) {
                    requstLogin(share_media, map, uid);
                } else {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showLong(LoginActivity.this, "获取信息失败:=" + action);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showLong(LoginActivity.this, "获取信息失败:=" + action);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                ProgressDialogUtil.dismissProgressDialog();
            }
        });
    }

    /**
     * Third step: turns the platform profile into the server's login parameters, whose field names
     * differ per platform, then posts them to the otherLogin endpoint.
     */
    public void requstLogin(SHARE_MEDIA type, Map<String, String> map, final String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceType", "0");
        String token = XinchangApplication.getDeviceToken();
        // isPush is "1" only when a device token exists; pDt carries the token in both cases.
        if (NotNull.isNotNull(token)) {
            params.put("isPush", "1");
        } else {
            params.put("isPush", "0");
        }
        params.put("pDt", token);
        // The application's current coordinates are sent as strings, built by concatenation.
        params.put("lo", "" + XinchangApplication.lngt);
        params.put("la", "" + XinchangApplication.lat);
        if (type == SHARE_MEDIA.QQ) {
            // For QQ the OAuth uid is the account identifier. Nickname, sex and image are sent
            // only when present, and address falls back to "未知".
            params.put("qqCode", uid);
            if (NotNull.isNotNull(map.get("screen_name"))) {
                params.put("nickName", map.get("screen_name"));
            }
            if (NotNull.isNotNull(map.get("gender"))) {
                params.put("sex", map.get("gender"));
            }
            params.put("address", NotNull.isNotNull(map.get("province")) ? map.get("province") : "未知");
            if (NotNull.isNotNull(map.get("profile_image_url"))) {
                params.put("userImage", map.get("profile_image_url"));
            }
        } else if (type == SHARE_MEDIA.WEIXIN) {
            // For WeChat the identifier is the profile's unionid, not the OAuth uid.
            params.put("weixinCode", map.get("unionid"));
            params.put("nickName", NotNull.isNotNull(map.get("nickname")) ? map.get("nickname") : "未知");
            String sex = map.get("sex");
            if (NotNull.isNotNull(sex)) {
                // The WeChat sex code is mapped to text: "1" gives "男", and any other present
                // value, for example "2" or "0", gives "女".
                params.put("sex", sex.equals("1") ? "男" : "女");
            }
            params.put("address", NotNull.isNotNull(map.get("city")) ? map.get("city") : "未知");
            String userImage = map.get("headimgurl");
            if (NotNull.isNotNull(userImage)) {
                // userImage is sent only when headimgurl is present.
                params.put("userImage", NotNull.isNotNull(map.get("headimgurl")) ? map.get("headimgurl") : "");
            }
        }
        // The sign is added last so it covers every parameter above; anything added after this
        // line would be left out of it.
        params.put("sign", HttpUtils.getSign(params));
        Call<JsonResultBase<LoginUserInfo>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).otherLogin(params);
        call.enqueue(new Callback<JsonResultBase<LoginUserInfo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<LoginUserInfo>> call, Response<JsonResultBase<LoginUserInfo>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mLoginUserInfo = response.body().getData();
                        // The server's user id and pad become the chat account name and password.
                        String id = String.valueOf(mLoginUserInfo.getId());
                        String pad = mLoginUserInfo.getPad();
                        // mLoginUserInfo is set just above because the success handler in HxLogin
                        // reads it.
                        HxLogin(id, pad);
                    } else {
                        ProgressDialogUtil.dismissProgressDialog();
                        // Shows the server's own message when it rejects the login.
                        ToastUtil.showLong(LoginActivity.this, "登录失败:=" + response.body().getMessage());
                    }
                } else {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showLong(LoginActivity.this, "登录失败");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<LoginUserInfo>> call, Throwable t) {
                if (t != null) {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showLong(LoginActivity.this, "登录失败");
                    Logger.e(t.toString());
                }
            }
        });
    }

    /**
     * Final step: logs in to the Hyphenate chat server. Both handlers post their work with
     * runOnUiThread because they touch the dialog, toasts and activity state.
     */
    private void HxLogin(final String userName, String passWrod) {
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(userName, passWrod, new EMCallBack() {

            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    public void run() {
                        EventMessage eventMessage = new EventMessage();
                        // Type 4 is the same event that onActivityResult posts after an account or
                        // registration login, so listeners get one signal for either route.
                        eventMessage.setType(4);
                        EventBus.getDefault().post(eventMessage);
                        UserManager.getInstance().saveUserInfo(mLoginUserInfo);
                        DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().setNick(mLoginUserInfo.getNickName());
                        // The avatar is stored as Config.API_URL followed by the image value
                        // returned by the server.
                        DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().setAvatar(Config.API_URL + mLoginUserInfo.getUserImage());
                        ProgressDialogUtil.dismissProgressDialog();
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        Toast.makeText(getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
                        DemoHelper.getInstance().setCurrentUserName(userName);
                        // Ends this screen with RESULT_OK for whichever screen opened it.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressDialogUtil.dismissProgressDialog();
                        // Shows the SDK's message text as given, while the account screen shows a
                        // fixed string instead.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        Logger.e("登录失败结果:" + message);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (umShareAPI != null) {
            // The UMeng OAuth flow delivers its result only through this forwarding, so it runs
            // for every result, whatever the request code.
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }
        // A return from LoginAccountActivity or RegisterActivity with RESULT_OK means that screen
        // has already logged in. This screen then posts the same type 4 event and finishes with
        // RESULT_OK, as the social path does.
        if (requestCode == 88 && RESULT_OK == resultCode) {
            EventMessage eventMessage = new EventMessage();
            eventMessage.setType(4);
            EventBus.getDefault().post(eventMessage);
            setResult(RESULT_OK);
            finish();
        }
    }


}
