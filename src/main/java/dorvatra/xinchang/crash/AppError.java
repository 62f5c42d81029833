/*
 * Installs itself as the process-wide uncaught-exception handler. On a crash it fills a shared map
 * with device and app details, appends the stack trace to a log file, and starts an asynchronous
 * upload of that file with some fields from the map. It then waits a second and passes the
 * exception to the handler that was in place before init. init must run before any crash, and
 * getDeviceInfo must run before saveLog and addErrorInfo, because both read the map it fills.
 */
package dorvatra.xinchang.crash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import dorvatra.xinchang.MainActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.BuildConfig;
import dorvatra.xinchang.constant.FileConfig;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;

public class AppError implements Thread.UncaughtExceptionHandler {

    private Context context;
    /**
     * Eagerly created single instance; the private constructor keeps it the only one.
     */
    private static AppError INSTANCE = new AppError();

    private AppError() {
    }

    public static AppError getInstance() {
        return INSTANCE;
    }

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /**
     * Stores the context that uncaughtException and restartApp use later. The null check keeps a
     * second init from capturing this instance as the earlier handler, which would make the final
     * delegation call itself.
     */
    public void init(Context context) {
        this.context = context;
        if (mDefaultHandler == null)
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();  //获取默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);//将AppError设置为当前应用的异常管理器
    }

    /**
     * Reads the version and package fields from infos, so keys that getDeviceInfo could not fill
     * are sent as null values. userId is added only for a logged-in user. The part key embeds the
     * file name so that it ends up in the part's disposition header. The upload is only enqueued;
     * its result is just logged.
     */
    private void addErrorInfo() {
        HashMap<String, String> errorInfos = new HashMap<>();
        errorInfos.put("versionCode", infos.get("AppVersionCode"));
        errorInfos.put("versionName", infos.get("AppVersionName"));
        errorInfos.put("pakageName", infos.get("PackageName"));
        if (UserManager.getInstance().isLogin()) {
            errorInfos.put("userId", UserManager.getInstance().getUserId() + "");
        }

        errorInfos.put("version", Build.VERSION.RELEASE);
        errorInfos.put("telCode", Build.BRAND);
        errorInfos.put("type", "0");

        File file = new File(FileConfig.PATH_LOG + "log.txt");
        Map<String, RequestBody> mapParam = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        mapParam.put("data\"; filename=\"" + file.getName(), requestFile);
        Call<JsonResultBase> call = ServiceFactory.createSignServiceFrom(RequestApiService.class).upLoadErrorLog(mapParam, errorInfos);
        call.enqueue(new MyCallBack<JsonResultBase>() {
            @Override
            public void onSuccessful(JsonResultBase jsonResultBase) {
                if (jsonResultBase.getCode() == 200) {
                    Logger.e("提交错误信息成功");
                }
            }

            @Override
            public void onFailure(String info) {
                Logger.e(info);
            }
        });

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        getDeviceInfo(context);
        try {
            saveLog(ex);
        } catch (IOException e) {
            e.printStackTrace();
        }
        addErrorInfo();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }

    }

    /**
     * Launches MainActivity in a new task and then kills the current process; it relies on the
     * context stored by init.
     */
    public void restartApp() {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * 存储异常信息
     *
     * @param e
     * @throws IOException
     */

    private void saveLog(Throwable e) throws IOException {
        boolean isWrite = false;
        File dir = new File(FileConfig.PATH_LOG);
        if (!dir.exists()) {
            dir.mkdirs();

        }

        File file = new File(dir, "log.txt");

        // In release builds the old log is removed, so the file holds only this crash. In debug
        // builds entries accumulate, and the info header is written only when the file is first
        // created.
        if (!BuildConfig.DEBUG) {
            file.delete();
        }

        if (!file.exists()) {
            file.createNewFile();
            isWrite = true;
        }


        // Opens the file in append mode; the PrintStream autoflushes and writes UTF-8.
        FileOutputStream fos = new FileOutputStream(file, true);
        PrintStream ps = new PrintStream(fos, true, "utf-8");
        if (isWrite) {
            ps.println(infoToString());
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String title = sdf.format(new Date());
        ps.println("**********************" + title + "**********************");//时间
        e.printStackTrace(ps);//错误信息
        ps.close();
    }


    /**
     * Shared by getDeviceInfo, which clears and refills it, and by infoToString and addErrorInfo,
     * which read it.
     */
    private Map<String, String> infos = new HashMap<>();


    /**
     * UserName is stored only when the nick is non-null. If the package lookup throws, the version
     * keys stay absent.
     */
    public void getDeviceInfo(Context c) {
        infos.clear();
        if (DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getNick() != null) {
            infos.put("UserName", DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getNick());
        }
        infos.put("AndroidVersion", Build.VERSION.RELEASE);
        infos.put("PackageName", c.getPackageName());

        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pk = pm.getPackageInfo(c.getPackageName(), 0);
            if (pk != null) {
                String versionName = pk.versionName;
                String versionCode = String.valueOf(pk.versionCode);
                infos.put("AppVersionName", versionName);
                infos.put("AppVersionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        infos.put("FINGERPRINT", Build.FINGERPRINT);
        infos.put("MANUFACTURER", Build.MANUFACTURER);
        infos.put("BRAND", Build.BRAND);
        infos.put("MODEL", Build.MODEL);
    }


    /**
     * Writes one "key：value" line per entry; HashMap gives no fixed order for them.
     */
    public String infoToString() {
        StringBuilder builder = new StringBuilder();
        for (String key : infos.keySet()) {
            String v = infos.get(key);
            builder.append(key + "：");
            builder.append(v + "\n");
        }
        return builder.toString();

    }


}
