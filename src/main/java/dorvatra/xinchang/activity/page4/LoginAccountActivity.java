/*
 * Logs a user in with an account name and a password, in two stages. A tap on the start button
 * reads and trims both inputs and rejects empty ones with a toast. Otherwise it hashes the
 * password with MD5Util and, if the network is up, posts a signed request to the app server. When
 * that succeeds, it logs in to the Hyphenate chat server, saves the user, returns RESULT_OK and
 * closes. The userName field is shared across these steps: it is filled first from preferences,
 * then from the input, then replaced by the numeric user id used for the chat login.
 */
package dorvatra.xinchang.activity.page4;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.EditTextWithDel;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.LoginUserInfo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.HttpUtils;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.MD5Util;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.SharedPrefUtils;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class LoginAccountActivity extends BaseActivity {
	@Bind(R.id.et_login_name)
	EditTextWithDel etLoginName;
	@Bind(R.id.et_login_pwd)
	EditTextWithDel etLoginPwd;
	@Bind(R.id.btn_login_start)
	Button btnLoginStart;
	/**
	 * Holds the saved login name first, then the typed name, then the chat user id; see the
	 * success branch of requestLogin.
	 */
	private String userName;
	private String userPwd;
	private LoginUserInfo mLoginUserInfo;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_account_login;
	}

	@Override
	protected void initView() {
		// Reads the last successful login name, or null if none was saved, so initValues can
		// prefill the name box.
		userName = SharedPrefUtils.getString(context, "userName", null);
	}

	@Override
	protected void initValues() {
		etLoginName.setText(userName);
		// userPwd is assigned only in loginAccount, so nothing has set it when this runs.
		etLoginPwd.setText(userPwd);
	}

	@Override
	protected void initListeners() {
		btnLoginStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginAccount();
			}
		});
	}

	private void loginAccount() {
		userName = etLoginName.getText().toString().trim();
		userPwd = etLoginPwd.getText().toString().trim();
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToast(context, R.string.input_user_name);
		} else if (TextUtils.isEmpty(userPwd)) {
			ToastUtil.showToast(context, R.string.input_user_pwd);
		} else {
			// The server receives the MD5Util hash of the trimmed password, not the typed text.
			// The chat login below hashes it the same way, so both logins use the same value.
			requestLogin(userName, MD5Util.MD5Encode(userPwd, "UTF-8"));
		}
	}

	private void requestLogin(String username, String pwd) {
		if (!Tools.CheckNetworkState(context)) {
			ToastUtil.showShortToast(context, getResources().getString(R.string.app_no_network_hint));
		} else {
			// Each outcome handled below closes this dialog: a body code that is not 200, a
			// non-200 HTTP status, a network failure, and both chat login callbacks.
			showProgressDialog(R.string.logining_and_wait);
			HashMap<String, String> params = new HashMap<>();
			params.put("pLn", username);
			params.put("pWd", pwd);
			params.put("dTs", "0");
			params.put("pDt", XinchangApplication.getDeviceToken());
			// The sign is computed from the map as it stands at this point, so it must be added
			// last. Any parameter put after this line would be sent without being covered by the
			// sign.
			params.put("sign", HttpUtils.getSign(params));
			Call<JsonResultBase<LoginUserInfo>> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).userLogin(params);
			call.enqueue(new Callback<JsonResultBase<LoginUserInfo>>() {
				@Override
				public void onResponse(Call<JsonResultBase<LoginUserInfo>> call, Response<JsonResultBase<LoginUserInfo>> response) {
					// There are two checks, first the HTTP status and then the code field inside
					// the JSON body; only 200 for both goes on.
					if (response.code() == 200) {
						if (response.body().getCode() == 200) {
							LoginAccountActivity.this.mLoginUserInfo = response.body().getData();
							// This is stored before userName is overwritten below, so the
							// preference keeps the typed login name rather than the numeric id.
							SharedPrefUtils.setString(LoginAccountActivity.this.context, "userName", userName);
							DemoDBManager.getInstance().closeDB();
							if (NotNull.isNotNull(mLoginUserInfo)) {
								double easeId = mLoginUserInfo.getId();
								// The chat account is keyed by the numeric user id: an id of
								// 1024.0 becomes "1024". If the data is null, userName stays the
								// typed name.
								userName = "" + (int) easeId;
								DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().setNick(mLoginUserInfo.getNickName());
								DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().setAvatar(Config.API_URL + mLoginUserInfo.getUserImage());
							}
							// Both handlers post their work with runOnUiThread because they touch
							// the dialog, toasts and activity result, which need the main thread.
							EMClient.getInstance().login(userName, MD5Util.MD5Encode(userPwd, "UTF-8"), new EMCallBack() {
								@Override
								public void onSuccess() {
									runOnUiThread(new Runnable() {
										public void run() {
											LoginAccountActivity.this.dismissProgressDialog();
											EMClient.getInstance().groupManager().loadAllGroups();
											EMClient.getInstance().chatManager().loadAllConversations();
											// The user info is handed to UserManager only after
											// both the server login and the chat login have
											// succeeded.
											UserManager.getInstance().saveUserInfo(mLoginUserInfo);
											Toast.makeText(getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
											DemoHelper.getInstance().setCurrentUserName(userName);
											// RESULT_OK tells the launching screen that the login
											// is done; LoginActivity waits for it under request
											// code 88.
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
											LoginAccountActivity.this.dismissProgressDialog();
											Toast.makeText(getApplicationContext(), getString(R.string.Login_failed), Toast.LENGTH_SHORT).show();
											Logger.e("登录失败结果:" + message);
										}
									});
								}
							});
						} else {
							dismissProgressDialog();
							// The server answered, but its body code was not 200; any such code is
							// shown as a credentials error.
							ToastUtil.showShortToast(context, "用户名或密码错误");
						}
					} else {
						dismissProgressDialog();
						ToastUtil.showShortToast(context, "请求服务器异常");
					}
				}

				@Override
				public void onFailure(Call<JsonResultBase<LoginUserInfo>> call, Throwable t) {
					// Retrofit calls this for transport errors such as no connection or a timeout.
					// Replies with a non-200 status go to onResponse instead.
					ToastUtil.showShortToast(context, "网络连接失败，请稍后再试！");
					dismissProgressDialog();
				}
			});
		}
	}
}
