/*
 * Runs the settings screen: version and cache display, links to the about, protocol,
 * do-not-disturb and feedback screens, a customer service dial button, cache clearing, and the app
 * update flow. A server update check leads to a dialog, then a network check and a storage
 * permission request, and then DownTaskService downloads the file. Download progress comes back
 * through EventBus as EventMessage events, which drive a progress dialog or, after the user moves
 * the download to the background, a notification. The activity registers with EventBus in initView
 * and unregisters in onDestroy.
 */
package dorvatra.xinchang.activity.page4;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.mylhyl.acp.AcpListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.DialogFactory;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.DownLoadInfo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.UserInfo;
import dorvatra.xinchang.model.VersionUpdateInfo;
import dorvatra.xinchang.service.DownTaskService;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.DataCleanManager;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.PermissionUtils;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class SettingActivity extends BaseActivity {

    private TextView checkTextView, aboutTextView, protocolTextView, nodisturbTextView, versionNumTextView, btnServicePhone, tv_feedback, tv_company_info;
    private TextView tv_version_number, tv_clear_carch, tv_set_clear;
    private String phoneNumber;

    /**
     * Set true while progress events arrive and reset by completion or failure events. The update
     * dialog checks it so that a second download is not started while one is running.
     */
    private boolean updateApping = false;
    /**
     * Null until createNotification runs, so the event handler checks it before cancelling
     * notification 0.
     */
    private NotificationManager mNotificationManager;
    /**
     * Recreated by each showProgressDialog call. mProgressBar and tv_progress point into the
     * latest dialog and stay null before the first download.
     */
    private Dialog mProgressdialog;
    private ProgressBar mProgressBar;
    private TextView tv_progress;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        checkTextView = (TextView) findViewById(R.id.tv_check);
        aboutTextView = (TextView) findViewById(R.id.tv_about);
        protocolTextView = (TextView) findViewById(R.id.tv_protocol);
        nodisturbTextView = (TextView) findViewById(R.id.tv_no_disturb);
        btnServicePhone = (TextView) findViewById(R.id.btn_service_phone);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_company_info = (TextView) findViewById(R.id.tv_company_info);
        tv_version_number = (TextView) findViewById(R.id.tv_version_number);
        // The version label combines the app name string, a space and the version that Tools
        // reports.
        tv_version_number.setText(getResources().getString(R.string.app_name) + " " + Tools.getVersion(this));
        tv_company_info.setText(getResources().getString(R.string.app_name) + "@ 2014. Sample.Group");
        tv_clear_carch = (TextView) findViewById(R.id.tv_clear_carch);
        tv_set_clear = (TextView) findViewById(R.id.tv_set_clear);
        // This registration is paired with the unregister in onDestroy; without it, eventUpdate
        // receives no download events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initValues() {
        // The phone request runs asynchronously and updates the service button later. A failure to
        // compute the cache size is only printed, and the label keeps its layout text.
        requestPhoneNumber();
        try {
            String cache = DataCleanManager.getTotalCacheSize(this);
            tv_clear_carch.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles download events on the main thread, so it can update views directly. erroCode 0
     * means done, 1 means progress and 2 means failure; other codes, other message types and a
     * null payload are ignored. For a progress event with progress 37, the bar is set to 37 and
     * the label to 37%. A value above 100 leaves the views unchanged but still marks the download
     * as running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(EventMessage message) {
        if (message.getType() == EventMessage.UPDATE_DOWNLOAD_PROGRESS) {
            DownLoadInfo downLoadInfo = (DownLoadInfo) message.getObject();
            if (downLoadInfo != null) {
                switch (downLoadInfo.erroCode) {
                    case 0://完成
                        if (mProgressdialog != null) {
                            if (mProgressdialog.isShowing()) {
                                mProgressdialog.dismiss();
                            }
                        }
                        if (mNotificationManager != null) {
                            // Id 0 matches the notification posted in createNotification.
                            mNotificationManager.cancel(0);
                        }
                        updateApping = false;
                        break;
                    case 1://进度
                        int progress = downLoadInfo.progress;
                        if (progress <= 100) {
                            if (mProgressBar != null) {
                                mProgressBar.setProgress(progress);
                            }

                            if (tv_progress != null) {
                                tv_progress.setText(progress + "%");
                            }

                        }
                        updateApping = true;
                        break;
                    case 2://失败
                        if (mProgressdialog != null) {
                            if (mProgressdialog.isShowing()) {
                                mProgressdialog.dismiss();
                            }

                        }
                        // The toast shows the error text carried in the download event.
                        ToastUtil.showShortToast(SettingActivity.this, downLoadInfo.erroMsg);
                        if (mNotificationManager != null) {
                            mNotificationManager.cancel(0);
                        }
                        updateApping = false;
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to the destroyed activity and from
        // keeping a reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListeners() {
        // The activity itself is the click listener, and onClick dispatches on the view id. The
        // company and version labels get no listener.
        checkTextView.setOnClickListener(this);
        aboutTextView.setOnClickListener(this);
        protocolTextView.setOnClickListener(this);
        nodisturbTextView.setOnClickListener(this);
        btnServicePhone.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_set_clear.setOnClickListener(this);
    }

    /**
     * 显示版本升级的对话框
     */
    private void showUpdateDialog(final VersionUpdateInfo versionUpdateInfo) {
        // On confirm, a running download only produces a toast. Otherwise the work is posted to
        // checkTextView to run 400 ms later. It then passes a network check and the external
        // storage permission request. When permission is granted and NotNull accepts the address,
        // the progress dialog opens and DownTaskService starts with fileUrl set to Config.API_URL
        // followed by that address. A denied permission and the cancel button do nothing.
        DialogFactory.showUpdateDialog(this, versionUpdateInfo.getEditionNum(), versionUpdateInfo.getUpdateContent(), new DialogFactory.onDialogOnClickListener() {
            @Override
            public void onConfirm(View v, ProgressBar progressBar) {
                if (updateApping) {
                    ToastUtil.showShortToast(SettingActivity.this, "正在更新中...");
                } else {
                    checkTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Tools.CheckNetworkState(SettingActivity.this)) {
                                PermissionUtils.onCheckExternalStorage(SettingActivity.this, new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        if (NotNull.isNotNull(versionUpdateInfo.getAddress())) {
                                            showProgressDialog();
                                            Intent intent = new Intent(SettingActivity.this, DownTaskService.class);
                                            intent.putExtra("fileUrl", Config.API_URL + versionUpdateInfo.getAddress());
                                            startService(intent);
                                        } else {
                                            ToastUtil.showShortToast(SettingActivity.this, "下载地址为空");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {

                                    }
                                });
                            } else {
                                ToastUtil.showShortToast(SettingActivity.this, getResources().getString(R.string.app_no_network_hint));
                            }
                        }
                    }, 400);
                }
            }

            @Override
            public void onCancel(View v) {

            }


        });
    }

    /**
     * Builds a fresh untitled dialog each time and points the progress fields at its views, so
     * later events update the visible dialog. The background button hides the dialog and posts a
     * notification instead; nothing here stops the service, so the download keeps running. The
     * dialog cannot be cancelled by the back key or an outside tap. Its width is 80 percent of
     * displayWidth, so 1080 px gives 864 px after the int cast.
     */
    private void showProgressDialog() {
        mProgressdialog = new Dialog(context);
        mProgressdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressdialog.setContentView(R.layout.dialog_progress_layout);
        mProgressBar = (ProgressBar) mProgressdialog.findViewById(R.id.pb_progressbar);
        tv_progress = (TextView) mProgressdialog.findViewById(R.id.tv_progress);
        Button btn_background_downlaod = (Button) mProgressdialog.findViewById(R.id.btn_background_downlaod);
        btn_background_downlaod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressdialog.dismiss();
                createNotification();
            }
        });
        mProgressdialog.show();
        mProgressdialog.setCancelable(false);
        mProgressdialog.getWindow().setLayout((int) (XinchangApplication.displayWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the views registered in initListeners.
        switch (v.getId()) {
            case R.id.tv_check:
                if (Tools.CheckNetworkState(this)) {
                    ProgressDialogUtil.createLoadingDialog(this, "正在查询中....");
                    // checkUpdate receives 0 and the current version string. Code 200 carries the
                    // update info, 1030 means the app is already up to date, and any other code
                    // shows the server message. The loading dialog is closed on every outcome,
                    // including onFailure.
                    Call<JsonResultBase<VersionUpdateInfo>> call = ServiceFactory.createServiceFrom(RequestApiService.class).checkUpdate(0, Tools.getVersion(this));
                    call.enqueue(new MyCallBack<JsonResultBase<VersionUpdateInfo>>() {
                        @Override
                        public void onSuccessful(JsonResultBase<VersionUpdateInfo> Result) {
                            if (Result.getCode() == 200) {
                                showUpdateDialog(Result.getData());
                            } else if (Result.getCode() == 1030) {
                                ToastUtil.showShortToast(SettingActivity.this, "当前已经是最新版本!");
                            } else {
                                ToastUtil.showShortToast(SettingActivity.this, Result.getMessage());
                            }
                            ProgressDialogUtil.dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(String info) {
                            ProgressDialogUtil.dismissProgressDialog();
                            ToastUtil.showShortToast(SettingActivity.this, info);
                        }
                    });
                } else {
                    ToastUtil.showShortToast(SettingActivity.this, getResources().getString(R.string.app_no_network_hint));
                }

                break;
            case R.id.tv_about:
                Intent intent = new Intent();
                intent.setClass(context, CommonWebViewDetailActivity.class);
                // The about page is chosen by type 1, while the protocol page below passes an
                // explicit title and URL instead.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_protocol:
                Intent intent1 = new Intent();
                intent1.setClass(context, CommonWebViewDetailActivity.class);
                intent1.putExtra("intent_key_title", "软件协议");
                intent1.putExtra("intent_key_url", "http://protocol.example/SoftwareUsingProtocol.htm");
                startActivity(intent1);
                break;
            case R.id.tv_no_disturb:
                Intent intent2 = new Intent(this, DisturbModleSettingActivty.class);
                startActivity(intent2);
                break;
            case R.id.btn_service_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; phoneNumber is set
                // by requestPhoneNumber.
                Intent intents = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intents);
                break;
            case R.id.tv_feedback:
                // A user who is not logged in is sent to login with request code 88, and the
                // method returns without opening feedback. A logged-in user opens feedback with
                // type passed as the string 2.
                if (!UserManager.getInstance().isLogin()) {
                    startActivityForResult(new Intent(SettingActivity.this, LoginActivity.class), 88);
                    return;
                }
                Intent intent3 = new Intent(this, FeedBackActivity.class);
                intent3.putExtra("type", "2");
                startActivity(intent3);
                break;
            case R.id.tv_set_clear:
                // Only the positive button clears the cache and resets the size label to 0.00B.
                // The dialog is dismissed whichever button was pressed.
                CustomAlertDialog.showDialog(context, null, null, "您确定要清除缓存吗?", context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    case Dialog.BUTTON_POSITIVE:
                                        DataCleanManager.clearAllCache(SettingActivity.this);
                                        tv_clear_carch.setText("0.00B");
                                        break;
                                }
                                dialogInterface.dismiss();
                            }
                        });
                break;
        }
    }

    /**
     * Posts notification id 0 with a custom layout whose bar has a max of 100 and is
     * indeterminate, so it shows ongoing activity rather than a percentage. eventUpdate cancels
     * this id when the download ends or fails. Assigning mNotificationManager here is what lets
     * that cancel run.
     */
    public void createNotification() {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilde = new NotificationCompat.Builder(SettingActivity.this);
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_progress_view);
        //设置标题
        mRemoteViews.setTextViewText(R.id.notification_title, "下载中...");
        //设置进度条
        mRemoteViews.setProgressBar(R.id.pb_progressbar, 100, 0, true);
        mBuilde.setContent(mRemoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
        mNotificationManager.notify(0, mBuilde.build());
    }

    private void requestPhoneNumber() {
        // Sets the service button to the number only when the HTTP status and the body code are
        // both 200 and the data and telephone are present. With a 200 body code but no number, it
        // falls back to the bare label. Other body codes and network failures leave the button
        // unchanged.
        Call<JsonResultBase<UserInfo>> calls = ServiceFactory.createServiceFrom(RequestApiService.class).getTelePhone();
        calls.enqueue(new retrofit2.Callback<JsonResultBase<UserInfo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<UserInfo>> call, Response<JsonResultBase<UserInfo>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData()) && NotNull.isNotNull(response.body().getData().getTelphone())) {
                            phoneNumber = response.body().getData().getTelphone().toString();
                            Logger.e("客服电话:" + phoneNumber);
                            btnServicePhone.setText("客服电话:" + phoneNumber);
                        } else {
                            btnServicePhone.setText("客服电话");
                        }
                    }
                } else if (response.body() != null) {
                    // 非 2xx 响应时 body 为空
                    ToastUtil.showShortToast(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<UserInfo>> call, Throwable t) {

            }
        });
    }

}
