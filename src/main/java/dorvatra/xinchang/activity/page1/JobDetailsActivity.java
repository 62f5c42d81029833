/*
 * Shows the details of one job, chosen by the id passed in the intent, and offers applying,
 * calling the contact, and a "more" menu for collecting or sharing. initView reads the id and the
 * login state, and sizes the two bottom buttons. initValues then starts an asynchronous request,
 * and its callback fills the text views, stores the loaded model and phone number, and sets the
 * apply button's state. The menu handlers and the dial button rely on that stored data, so they do
 * nothing useful until a response has arrived. Returning from the resume screen with result 10011
 * triggers the request again.
 */
package dorvatra.xinchang.activity.page1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.LoginActivity;
import dorvatra.xinchang.activity.page4.MyReleaseResumeActivity;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.constant.Config;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.PopupWindowShardImpl;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.SearchJobRecruitmentModel;
import dorvatra.xinchang.model.Shard2CollModel;
import dorvatra.xinchang.model.ShardModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.umengshard.ShardPopupWindowImp;
import dorvatra.xinchang.utils.DisplayUtil;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 职位详情界面
 */

public class JobDetailsActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.job_titleView)
    TitleView jobTitleView;
    @Bind(R.id.text_job_title)
    TextView textJobTitle;
    @Bind(R.id.text_job_time)
    TextView textJobTime;
    @Bind(R.id.text_job_salary)
    TextView textJobSalary;
    @Bind(R.id.text_job_companyName)
    TextView textJobCompanyName;
    @Bind(R.id.text_job_addrs)
    TextView textJobAddrs;
    @Bind(R.id.text_job_number)
    TextView textJobNumber;
    @Bind(R.id.text_job_detail_name)
    TextView textJobDetailName;
    @Bind(R.id.text_job_detail_phone)
    TextView textJobDetailPhone;
    @Bind(R.id.btn_job_message)
    Button btnJobMessage;
    @Bind(R.id.btn_job_phone)
    Button btnJobPhone;
    @Bind(R.id.text_job_descriptions)
    TextView textJobDescriptions;
    @Bind(R.id.text_job_gender)
    TextView textJobGender;
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;
    @Bind(R.id.scrollView_job_details)
    ScrollView scrollView_job_details;
    /**
     * The bottom bar holds the apply and call buttons, and it is hidden along with the scroll view
     * when the request fails.
     */
    @Bind(R.id.layout)
    LinearLayout layout_bottom;
    /**
     * 职位id
     */
    private String jobId;
    /**
     * 用户id
     */
    private String pUi;
    /**
     * This is null until a successful response carries data, and the collect and share menu cases
     * check it before use.
     */
    private SearchJobRecruitmentModel mData;
    /**
     * It is copied from the loaded model's telephone field and is used only to build the dial URI.
     */
    private String phoneNumber;
    /**
     * These are the menu labels. Their order decides the position numbers that the menu's switch
     * handles: 0 is collect, 1 is share.
     */
    private List<String> mDataList;
    private Shard2CollModel colle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_job_details;
    }

    @Override
    protected void initView() {
        // The id may be missing from the intent, in which case initValues skips the request and
        // the screen stays unfilled.
        jobId =  getIntent().getStringExtra("id");
        colle = new Shard2CollModel();
        mDataList = new ArrayList<>();
        mDataList.add("收藏");
        mDataList.add("分享");

        //动态设置按钮的宽度各占屏幕的1/4
        int width = DisplayUtil.getScreenWidthPx(context);
        // Each button's width is set to a quarter of the screen width in pixels. For example, a
        // 1080 px wide screen gives 1080 / 4 = 270 px per button, with integer division dropping
        // any remainder.
        ViewGroup.LayoutParams layoutParams = btnJobMessage.getLayoutParams();
        layoutParams.width = width / 4;
        btnJobMessage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = btnJobPhone.getLayoutParams();
        layoutParams1.width = width / 4;
        btnJobPhone.setLayoutParams(layoutParams1);

        // When no user is logged in, "0" is sent as the user id, so the details request is still
        // made.
        if (DemoHelper.getInstance().isLoggedIn()) {
            pUi = DemoHelper.getInstance().getCurrentUsernName();
        } else {
            pUi = "0";
        }
    }

    @Override
    protected void initValues() {
        // The request is skipped when the id is null or empty according to NotNull.
        if(NotNull.isNotNull(jobId)){
            requestJobDetails(jobId,pUi);
        }
    }

    @Override
    protected void initListeners() {
        btnJobMessage.setOnClickListener(this);
        btnJobPhone.setOnClickListener(this);
        // A new popup is built on every tap of the title's right button, using the current label
        // list and anchored to the title view.
        jobTitleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowShardImpl popupWindowShard = new PopupWindowShardImpl(context,mDataList,jobTitleView);
                //列表点击事件
                popupWindowShard.setOnItemListener(new PopupWindowShardImpl.OnItemListener() {
                    @Override
                    public void selected(View view, String data, int position) {
                        // The position follows the order of mDataList, so changing the labels
                        // means changing these cases too.
                        switch (position) {
                            case 0://收藏
                                // Collecting checks login through UserManager, while the apply
                                // button checks it through DemoHelper.
                                if (UserManager.getInstance().isLogin()) {
                                    // If the details have not loaded yet, the tap is ignored.
                                    if (mData == null) {
                                        break;
                                    }
                                    CollectManager cm = new CollectManager(context);
                                    cm.setLogoId(jobId);
                                    cm.setTitle(mData.getTitle().toString());
                                    cm.setType(6);
                                    cm.collectMethod();
                                } else {
                                    Intent intent = new Intent(context,LoginActivity.class);
                                    startActivity(intent);
                                }

                                break;
                            case 1://分享
                                if (mData == null) {
                                    break;
                                }
                                ShardModel shardModel = new ShardModel();
                                shardModel.setTitle(mData.getTitle());
                                shardModel.setTextContent(mData.getJobDescriptions());
                                // The share link combines the configured API base and path with
                                // the job id as the pTd query parameter.
                                shardModel.setTargetUrl(Config.API_URL + Config.path + "share/job/job.jsp?pTd=" + jobId);
                                shardModel.setImageUrl(null);
                                new ShardPopupWindowImp(context, jobTitleView,shardModel);
                                break;
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first. The switch then handles only the two bottom
        // buttons.
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_job_message://投递简历
                // The enterprise check (user type 2) comes before the login check, so enterprise
                // members get the toast and are never sent to login or to the resume screen.
                if(DemoHelper.getInstance().getCurrentUserType() == 2){//企业会员
                    ToastUtil.showShortToast(context,"企业会员无法投递简历");
                }else if(DemoHelper.getInstance().isLoggedIn()){
                    Intent intent = new Intent(context, MyReleaseResumeActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("jobId",jobId);
                    // Request code 10010 is the one onActivityResult waits for to reload the
                    // details.
                    startActivityForResult(intent, 10010);
                }else{
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_job_phone://打电话
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. It is sent with whatever phoneNumber currently holds.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The details are reloaded only when the resume screen started with 10010 returns 10011.
        // The reload refreshes the count-based apply button state.
        if(requestCode == 10010 & resultCode == 10011){
            requestJobDetails(jobId,pUi);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestJobDetails(String jobIds, String pUis) {

        Call<JsonResultBase<SearchJobRecruitmentModel>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getSearchJobRecruitment(jobIds,pUis);
        call.enqueue(new Callback<JsonResultBase<SearchJobRecruitmentModel>>() {
            @Override
            public void onResponse(Call<JsonResultBase<SearchJobRecruitmentModel>> call, Response<JsonResultBase<SearchJobRecruitmentModel>> response) {
                // A non-200 HTTP status shows a toast. An HTTP 200 whose body code is not 200
                // leaves the screen unchanged.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // The "more" label appears only after a successful response, so the menu
                        // is offered once data can exist. The failure path clears it.
                        jobTitleView.setRightButtonText("更多");
                        mData = response.body().getData();
                        if (mData != null) {

                            textJobTitle.setText(mData.getTitle());
                            textJobTime.setText("发布时间:" + mData.getPulishTime());
                            // The empty-string concatenation turns the salary into text whatever
                            // its type.
                            textJobSalary.setText("" + mData.getSalary());
                            textJobCompanyName.setText(mData.getCompanyName());
                            textJobAddrs.setText(mData.getCompanyAddress());
                            textJobGender.setText(mData.getSex());
                            textJobNumber.setText(mData.getNeedNum());
                            textJobDescriptions.setText(mData.getJobDescriptions());
                            textJobDetailName.setText(mData.getContact());
                            textJobDetailPhone.setText(mData.getTelphone());
                            phoneNumber = mData.getTelphone();
                            //判断是否投递此职位
                            if (mData.getCount() == 0) {
                                btnJobMessage.setText("投递简历");
                                btnJobMessage.setBackgroundResource(R.color.editor_button_pay);
                                btnJobMessage.setEnabled(true);
                            } else {
                                btnJobMessage.setText("已投递");
                                btnJobMessage.setBackgroundResource(R.color.text_color);
                                btnJobMessage.setEnabled(false);
                            }

                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<SearchJobRecruitmentModel>> call, Throwable t) {
                // On a transport failure the details and bottom bar are hidden, the no-network
                // layout is shown, and the right button text is cleared.
                jobTitleView.setRightButtonText("");
                nonetwork_layout.setVisibility(View.VISIBLE);
                scrollView_job_details.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.GONE);
                ToastUtil.showShortToast(context,"网络不给力,请检查您的网络连接");
            }
        });


    }

}
