/*
 * Runs the splash screen and decides when to hand over to MainActivity. On first launch it shows a
 * three-page guide pager and records that the first launch is done. On later launches it hides the
 * pager, requests the start-page advertisement and arms a 15 s fallback timer. The timer and the
 * advertisement callbacks queue STARTACTIVITY, which handleMessage turns into opening MainActivity
 * and finishing; the exception is a server-error failure, which cancels the timers and shows a
 * dialog. Meanwhile, initView fetches category lists into the local database, inserting on each
 * module's first run and updating afterwards, with first-run flags kept in shared preferences.
 */
package dorvatra.xinchang.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.MainActivity;
import dorvatra.xinchang.R;
import dorvatra.xinchang.adapter.WelcomePageAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.SkipProgressView;
import dorvatra.xinchang.customview.StatusBarUtil;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.impl.PreferenceManager;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.CircleTypeModel;
import dorvatra.xinchang.model.GroupAdvertiseModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.FileUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.SharedPrefUtils;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

public class WelcomeActivity extends BaseActivity{

    @Bind(R.id.pager_guide)
    ViewPager pagerGuide;

    @Bind(R.id.img_bg)
    ImageView iv_bg;
    private List<View> imageList;
    private WelcomePageAdapter mAdapter;
    /**
     * What code shared by every delayed jump to MainActivity, so removeMessages(STARTACTIVITY)
     * cancels them all at once.
     */
    private static final int STARTACTIVITY = 0X0001;
    /**
     * One guide page is inflated per entry, so adding an id here adds a page to the pager.
     */
    private int[] imageId = {
            R.mipmap.guide_01,
            R.mipmap.guide_02,
            R.mipmap.guide_03,
    };
    private String[] mPermissionList = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS};
    @Bind(R.id.skip_progress_view)
    SkipProgressView skip_progress_view;
    /**
     * Set once the skip button has navigated, so later calls to onStartActivity, from progress
     * completion or download timers, do nothing.
     */
    private boolean isStart = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is attached, so this runs before
        // super.onCreate; on release 4.4.4 the window stays non-fullscreen and initView tints the
        // status bar instead.
        if(!Build.VERSION.RELEASE.equals("4.4.4")){
            requestWindowFeature(Window.FEATURE_NO_TITLE);//声明无标题
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.RELEASE.equals("4.4.4")) {
            setStartusBar();
        }
        // Each page is a fresh inflation of the same guide layout, holding its own image and start
        // button.
        imageList = new ArrayList<>();
        View view =null;
        for (int i=0;i<imageId.length;i++){
            view = LayoutInflater.from(context).inflate(R.layout.activity_welcome_guide,null);
            ImageView mImageView = (ImageView) view.findViewById(R.id.image_guide_pic);
            mImageView.setImageResource(imageId[i]);
            Button mButton = (Button) view.findViewById(R.id.btn_start);
            mButton.setText("开始体验");
            imageList.add(view);
        }
        // Hidden until showPic has a cached advertisement image to display.
        skip_progress_view.setVisibility(View.GONE);
        // Read once here, so getConvenientServer decides between insert and update using the value
        // as of startup.
        is_first_convenient = SharedPrefUtils.getBoolean(context, "is_first_convenient", true);
        is_first_card = SharedPrefUtils.getBoolean(context, "is_first_card", true);
        is_first_news= SharedPrefUtils.getBoolean(context, "is_first_news", true);
        is_first_circle= SharedPrefUtils.getBoolean(context, "is_first_circle", true);
        // Category requests run in parallel with the splash flow and never delay or block the jump
        // to MainActivity.
        getConvenientServer("2");
        getCardItem("4");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Type "1" goes out 300 ms after type "4"; both responses write the shared
                // mDataAll and tableName fields.
                getCardItem("1");
            }
        },300);
    }
    /**
     * initView calls this when the release is 4.4.4, where onCreate left the title bar and
     * non-fullscreen window in place.
     */
    public void setStartusBar(){
        StatusBarUtil.setColor(WelcomeActivity.this, getResources().getColor(R.color.transparent),200);
    }

    @Override
    protected void initValues() {
        // First launch: the advertisement is still requested, but isFirst makes handleMessage
        // ignore its jumps, so the guide stays up. No 15 s timer is armed on this path.
        if (PreferenceManager.isFisrtLaunchered()) {
            isFirst = true;
            requestAdvertising();
            pagerGuide.setVisibility(View.VISIBLE);
            mAdapter = new WelcomePageAdapter(imageList, this);
            pagerGuide.setAdapter(mAdapter);
            // Cleared right away, so the next start takes the else branch even if the user leaves
            // the guide early.
            PreferenceManager.setFisrtLauncher(false);
        } else {
            pagerGuide.setVisibility(View.GONE);
            requestAdvertising();
            // Fallback jump after 15 s in case the advertisement flow stalls; for example, a
            // download that hangs still ends here.
            mHandler.sendEmptyMessageDelayed(STARTACTIVITY, 15000);
        }
    }

    @Override
    protected void initListeners() {
        skip_progress_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops every queued jump before navigating, so no delayed STARTACTIVITY fires on
                // top of this one.
                mHandler.removeMessages(STARTACTIVITY);
                skip_progress_view.stop();
                onStartActivity();
                isStart = true;
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case STARTACTIVITY:
                // Timers still fire on first launch but are ignored, keeping the guide visible.
                // A jump that arrives after the user has left the splash is ignored too.
                if (!isFirst && !isFinishing())
                    onStartActivity();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 下载当前启动页图片(开线程下载)
     */
    private void downLoadPic(final String Path) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                File file = null;
                try {
                    // Integer.MIN_VALUE for width and height asks Glide for the original size;
                    // get() blocks until the file is cached, which is why this runs on its own
                    // thread.
                    file = Glide.with((Context) context).load(Config.API_URL + Path).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    // The path is saved before the URL; on the next launch a matching URL together
                    // with an existing file leads straight to showPic.
                    PreferenceManager.saveStartPagePicPath(file.getPath());
                    PreferenceManager.saveStartPagePicURL(Path);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } finally {
                    // The jump is queued 2.5 s later whether the download succeeded or failed; a
                    // freshly downloaded image is not shown on this launch.
                    if (!isFinishing()) {
                        mHandler.sendEmptyMessageDelayed(STARTACTIVITY, 2500);
                    }
                }
            }
        }.start();
    }

    private void showPic(final String path) {
        if (!isFinishing()) {
            // The 2.5 s delay matches the other fallback delays. The isFinishing check happens
            // now and again when the runnable runs.
            skip_progress_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    skip_progress_view.setVisibility(View.VISIBLE);
                    // path is the local cached file, loaded into the background image behind the
                    // skip control.
                    Glide.with((Context) context).load(path).into(iv_bg);
                    skip_progress_view.start(new SkipProgressView.onListenerProgressComplete() {
                        @Override
                        public void onComplete() {
                            // Sent with no delay: the end of the progress animation is the normal
                            // exit when an advertisement is shown.
                            mHandler.sendEmptyMessage(STARTACTIVITY);
                        }
                    });
                }
            }, 2500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending jumps, including the 15 s fallback, so none arrives after the activity is
        // destroyed.
        mHandler.removeMessages(STARTACTIVITY);
    }

    private void onStartActivity() {
        // Guards against a second MainActivity launch; finish() ends the splash so back does not
        // return to it.
        if (!isStart) {
            Tools.changeActivity(context, MainActivity.class, null);
            finish();
        }
    }

    /**
     * True only on first launch; it makes handleMessage ignore STARTACTIVITY so the guide pager is
     * not closed automatically.
     */
    private boolean isFirst = false;

    /**
     * 请求启动页图片
     */
    private void requestAdvertising() {
        // Only the first advertisement in the returned list is used.
        Call<JsonResultBase<List<GroupAdvertiseModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getAllAdvertise(2, String.valueOf(XinchangApplication.lngt), String.valueOf(XinchangApplication.lat));
        call.enqueue(new MyCallBack<JsonResultBase<List<GroupAdvertiseModel>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<GroupAdvertiseModel>> Result) {
                if (Result.getCode() == 200) {
                    if (NotNull.isNotNull(Result.getData())) {
                        //存在启动页信息
                        String imgUrl = Result.getData().get(0).getImagePath();
                        String url = PreferenceManager.getInstance().getStartPagePicURL();
                        String path = PreferenceManager.getInstance().getStartPagePicPath();
                        // Example: stored URL equals the new imagePath and the cached file exists,
                        // so showPic displays it after 2.5 s; if the file was deleted or the URL
                        // changed, the image is downloaded again instead.
                        if (url.equals(imgUrl)) {
                            //请求当前启动页图片的url和本地存储url一致
                            //本地是否存在此文件
                            if (FileUtil.fileExists(path)) {
                                showPic(path);
                            } else {
                                //从网络请求下载
                                downLoadPic(imgUrl);
                            }
                        } else {
                            //从网络请求文件
                            downLoadPic(imgUrl);
                        }
                    } else {
                        // An empty advertisement list or a non-200 body code both fall back to a
                        // plain 2.5 s jump.
                        mHandler.sendEmptyMessageDelayed(STARTACTIVITY, 2500);
                    }
                } else {
                    mHandler.sendEmptyMessageDelayed(STARTACTIVITY, 2500);
                }
            }

            @Override
            public void onFailure(String info) {
                // Only this exact failure message cancels the timers and stops on a dialog; any
                // other failure continues to MainActivity after 2.5 s.
                if (info.equals("服务器异常")) {
                    // Timers are removed first so the app cannot jump away while the dialog is
                    // showing.
                    mHandler.removeMessages(STARTACTIVITY);
                    if (!isFinishing()) {
                        CustomAlertDialog.showDialog(WelcomeActivity.this, null, null, "服务器开个小差，你先休息一会儿!", context.getString(R.string.btn_ok), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Pressing OK closes the splash without opening
                                        // MainActivity.
                                        finish();
                                        break;
                                }
                                dialogInterface.dismiss();

                            }
                        });
                    }
                } else {
                    mHandler.sendEmptyMessageDelayed(STARTACTIVITY, 2500);
                }
            }
        });
    }

    /**
     * 加载本地图片显示
     */
    private void erroLoadpic() {
        // Shows whatever image was cached last, without checking it against the server's current
        // URL; otherwise it queues the usual 2.5 s jump.
        String path = PreferenceManager.getInstance().getStartPagePicPath();
        if (NotNull.isNotNull(path)) {
            //本地是否存在此文件
            if (FileUtil.fileExists(path)) {
                showPic(path);
            } else {
                //跳转到下一个activity
                mHandler.sendEmptyMessageDelayed(STARTACTIVITY, 2500);
            }
        } else {
            //跳转到下一个activity
            mHandler.sendEmptyMessageDelayed(STARTACTIVITY, 2500);
        }

    }

    /**
     * Holds the most recent getCardItem response; it is shared across all types, so each response
     * overwrites it.
     */
    private List<CircleTypeModel> mDataAll;
    /**
     * Set per response inside getCardItem to pick the database table for that type.
     */
    private String tableName = null;
    private void getConvenientServer(String cbm) {
        Call<JsonResultBase<List<CircleTypeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCircleCategoryList(cbm);
        call.enqueue(new Callback<JsonResultBase<List<CircleTypeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CircleTypeModel>>> call, Response<JsonResultBase<List<CircleTypeModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // A local list shadows the mDataAll field, so this response never touches
                        // the field that getCardItem shares.
                        List<CircleTypeModel> mDataAll = response.body().getData();
                        if(NotNull.isNotNull(mDataAll)){
                            // The first successful response inserts into the "convenient" table
                            // and clears the preference flag; later launches update the rows with
                            // the new list.
                            if(is_first_convenient){
                                DemoDBManager.getInstance().saveConvenientList(mDataAll,"convenient","2");

                                SharedPrefUtils.saveBoolean(context,"is_first_convenient",false);
                            }else{
                                DemoDBManager.getInstance().updateConvenientInfoList(mDataAll,"convenient","2",true);
                            }
                        }
                    }
                } else {
                    // Only an HTTP status other than 200 shows a toast; a 200 response whose body
                    // code is not 200 is dropped silently.
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }

            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CircleTypeModel>>> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }


        });
    }
    /**
     * Filled from preferences in initView; the other three start true but are re-read from
     * preferences when each response arrives.
     */
    private Boolean is_first_convenient;
    private Boolean is_first_card = true;
    private Boolean is_first_news = true;
    private Boolean is_first_circle = true;
    /**
     * 获取各模块分类列表并保存到本地数据库
     */
    private void getCardItem(String type) {
        Call<JsonResultBase<List<CircleTypeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getCircleCategoryList(type);
        call.enqueue(new Callback<JsonResultBase<List<CircleTypeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<CircleTypeModel>>> call, Response<JsonResultBase<List<CircleTypeModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        mDataAll = response.body().getData();
                        if(NotNull.isNotNull(mDataAll)){
                            // type picks both the table and the preference flag: "1" maps to card,
                            // "3" to news, "4" to circle; any other type stores nothing.
                            switch (type){
                                case "1":
                                    tableName = "card";
                                    // Re-read at response time so the flag reflects any save made
                                    // since initView loaded it.
                                    is_first_card = SharedPrefUtils.getBoolean(context, "is_first_card", true);
                                    if(is_first_card){
                                        DemoDBManager.getInstance().saveConvenientList(mDataAll,tableName,type);

                                        // The flag is cleared only after the insert call, so a run
                                        // in which no response succeeds still inserts on the next
                                        // launch.
                                        SharedPrefUtils.saveBoolean(context,"is_first_card",false);
                                    }else{
                                        DemoDBManager.getInstance().updateConvenientInfoList(mDataAll,tableName,type,true);
                                    }
                                    break;
                                case "3":
                                    tableName = "news";
                                    is_first_news = SharedPrefUtils.getBoolean(context, "is_first_news", true);
                                    if(is_first_news){
                                        DemoDBManager.getInstance().saveConvenientList(mDataAll,tableName,type);
                                        SharedPrefUtils.saveBoolean(context,"is_first_news",false);
                                    }else{
                                        DemoDBManager.getInstance().updateConvenientInfoList(mDataAll,tableName,type,true);
                                    }
                                    break;
                                case "4":
                                    tableName = "circle";
                                    is_first_circle = SharedPrefUtils.getBoolean(context, "is_first_circle", true);
                                    if(is_first_circle){
                                        DemoDBManager.getInstance().saveConvenientList(mDataAll,tableName,type);
                                        SharedPrefUtils.saveBoolean(context,"is_first_circle",false);
                                    }else{
                                        DemoDBManager.getInstance().updateConvenientInfoList(mDataAll,tableName,type,true);
                                    }
                                    break;
                            }
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonResultBase<List<CircleTypeModel>>> call, Throwable t) {
                // Transport failures show a toast; a non-200 HTTP status in onResponse is ignored
                // silently.
                ToastUtil.showShortToast(context, "网络连接失败！");
            }


        });
    }
}
