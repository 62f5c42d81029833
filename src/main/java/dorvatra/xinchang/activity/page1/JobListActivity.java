/*
 * Shows the job listings screen: a TabLayout over a ViewPager with two fragments, a search button,
 * and a publish button whose popup offers writing a resume or posting a recruitment. initView
 * builds the pager adapter and picks the title text by user class, initValues fills the adapter,
 * attaches the tabs and starts the phone-number request, and initListeners routes the three
 * buttons to onClick. Where the popup leads depends on whether DemoHelper reports a current user
 * name and on UserManager's class id, with LoginActivity as the fallback. The fetched phoneNumber
 * feeds the dial option of the dialog shown to users who may not post.
 */
package dorvatra.xinchang.activity.page1;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.SearchActivity;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.MyRecruitReleaseEditorActivity;
import dorvatra.xinchang.activity.page4.ResumeEditorActivity;
import dorvatra.xinchang.adapter.SimpleFragmentPagerAdapter;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.fragment.JobAllTypeFragment;
import dorvatra.xinchang.fragment.JobHotFragment;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.UserInfo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 招聘列表
 */

public class JobListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_job)
    LinearLayout titleJob;
    @Bind(R.id.btn_back)
    ImageView btn_Back;
    @Bind(R.id.textTitle)
    TextView text_Title;
    @Bind(R.id.btn_search)
    LinearLayout btn_Search;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.btn_send)
    Button btn_Send;

    /**
     * Created in initView and filled in initValues, so initView must run first or initValues would
     * use a null adapter.
     */
    private SimpleFragmentPagerAdapter pagerAdapter;
    /**
     * Built in the same order as mTitle, so index 0 is the hot fragment with the hot title and
     * index 1 the all-positions fragment with its title; adding to one list without the other
     * misaligns them.
     */
    private ArrayList<Fragment> mFragmentData;
    private ArrayList<String> mTitle;
    /**
     * Shared by every click path and by the dialog listener; each path assigns a new Intent before
     * starting it.
     */
    private Intent intent;
    /**
     * Stays null until requestPhoneNumber gets an HTTP 200 whose body code is 200; it becomes an
     * empty string when that response has no data or no telephone.
     */
    private String phoneNumber;//商务电话

    @Override
    protected int getContentViewId() {
        return R.layout.activity_job;
    }

    @Override
    protected void initView() {
        // The adapter is created here because initValues, not this method, supplies its fragments
        // and titles.
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        //UserClassId为2表示是认证过的店家
        if (UserManager.getInstance().getUserClassId() == 2) {
            text_Title.setText("搜索求职简历");
        } else {
            text_Title.setText("搜索职位招聘");
        }
        btn_Send.setText("发布");
    }

    @Override
    protected void initValues() {
        mFragmentData = new ArrayList<>();
        mFragmentData.add(new JobHotFragment());
        mFragmentData.add(new JobAllTypeFragment());
        mTitle = new ArrayList<>();
        mTitle.add("热门职位");
        mTitle.add("全部职位");
        // The adapter is attached to the pager before setupWithViewPager, so the TabLayout can
        // build its tabs from the adapter's pages.
        pagerAdapter.setmFragment(mFragmentData);
        pagerAdapter.setmData(mTitle);
        viewPager.setAdapter(pagerAdapter);
        slidingTabs.setupWithViewPager(viewPager);

        // Started during setup so the number can arrive before the user opens the contact dialog;
        // the request is asynchronous and does not block this method.
        requestPhoneNumber();
    }

    @Override
    protected void initListeners() {
        btn_Back.setOnClickListener(this);
        btn_Search.setOnClickListener(this);
        btn_Send.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        // Only the three ids registered in initListeners reach here; any other id falls through
        // with no action.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                intent = new Intent(context, SearchActivity.class);
                intent.putExtra("moduleType", 7);
                startActivity(intent);
                break;
            case R.id.btn_send:
                List<String> mData = new ArrayList<>();
                mData.add("写简历");
                mData.add("发招聘");
                // The popup is anchored to the title bar, and the position passed to selected
                // follows mData's order: 0 for writing a resume, 1 for posting a recruitment.
                PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(context, mData, titleJob);
                popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View view, String item, int position) {
                        switch (position) {
                            case 0:
                                // A non-null current user name from DemoHelper is treated as
                                // logged in; without one the user is sent to LoginActivity instead
                                // of the editor.
                                if (NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName())) {
                                    intent = new Intent(getApplicationContext(), ResumeEditorActivity.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), LoginActivity.class);
                                }
                                startActivity(intent);
                                break;
                            case 1:
                                if (NotNull.isNotNull(DemoHelper.getInstance().getCurrentUsernName())) {
                                    //UserClassId为2表示是认证过的店家
                                    if (UserManager.getInstance().getUserClassId() == 2) {
                                        intent = new Intent(getApplicationContext(), MyRecruitReleaseEditorActivity.class);
                                        startActivity(intent);
                                    } else {
                                        CustomAlertDialog.showDialog(context, "只有认领店铺的店主才可以发招聘", "联系客服", "我知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {

                                                // The positive button opens the dialer with
                                                // phoneNumber filled in but does not place the call;
                                                // the negative button only closes the dialog.
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:

                                                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent);
                                                        CustomAlertDialog.dismissDialog();
                                                        break;
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        CustomAlertDialog.dismissDialog();
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //对返回操作进行监听
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hiding the progress dialog before finish keeps a loading box from being left open as
            // the activity closes.
            dismissProgressDialog();  // 让加载框隐藏
            finish();
        }
        return false;
    }

    /**
     * 获取商务电话
     */
    private void requestPhoneNumber() {
        Call<JsonResultBase<UserInfo>> calls = ServiceFactory.createServiceFrom(RequestApiService.class).getTelePhone();
        calls.enqueue(new Callback<JsonResultBase<UserInfo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<UserInfo>> call, Response<JsonResultBase<UserInfo>> response) {
                // Both the HTTP status and the body's own code must be 200 to update phoneNumber;
                // an HTTP 200 with any other body code leaves the previous value unchanged.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {

                        if (NotNull.isNotNull(response.body().getData())
                                && NotNull.isNotNull(response.body().getData().getTelphone())) {

                            phoneNumber = response.body().getData().getTelphone().toString();
                        } else {
                            phoneNumber = "";
                        }
                    }
                } else if (response.body() != null) {
                    // On a non-200 HTTP status the server message is shown only when a body is
                    // present, and phoneNumber is not touched.
                    ToastUtil.showShortToast(context, response.body().getMessage());
                }
            }

            // A failed request is ignored, so phoneNumber keeps whatever value it had, null if no
            // response has yet succeeded.
            @Override
            public void onFailure(Call<JsonResultBase<UserInfo>> call, Throwable t) {
            }
        });
    }
}
