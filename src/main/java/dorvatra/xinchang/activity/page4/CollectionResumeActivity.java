/*
 * Shows one resume, fetched by the id passed in the starting intent, and lets the user collect it,
 * text the listed phone number or open the dialer with it. initValues reads the intent extras and
 * starts an asynchronous request. Its success callback fills the text views and stores the model
 * and phone number in fields that the click handlers read later. Collecting therefore works only
 * after a successful load, while a failed request swaps the content for the no-network layout.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.manage.CollectManager;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.SearchJobResumeVoModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 简历详情页，可收藏、发短信或拨打电话
 */
public class CollectionResumeActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TitleView titleText;
    @Bind(R.id.text_job_title)
    TextView textJobTitle;
    @Bind(R.id.text_job_time)
    TextView textJobTime;
    @Bind(R.id.text_job_name)
    TextView textJobName;
    @Bind(R.id.text_job_sex)
    TextView textJobSex;
    @Bind(R.id.text_job_experience)
    TextView textJobExperience;
    @Bind(R.id.text_job_money)
    TextView textJobMoney;
    @Bind(R.id.text_job_birth)
    TextView textJobBirth;
    @Bind(R.id.text_job_area)
    TextView textJobArea;
    @Bind(R.id.text_job_phone)
    TextView textJobPhone;
    @Bind(R.id.text_job_description)
    TextView textJobDescription;
    @Bind(R.id.text_job_detail_name)
    TextView textJobDetailName;
    @Bind(R.id.text_job_detail_phone)
    TextView textJobDetailPhone;
    @Bind(R.id.btn_job_message)
    Button btnJobMessage;
    @Bind(R.id.btn_job_phone)
    Button btnJobPhone;
    @Bind(R.id.nonetwork_layout)
    LinearLayout nonetwork_layout;
    @Bind(R.id.scrollView_collect_resume)
    ScrollView scrollView_collect_resume;
    @Bind(R.id.linear_layout_collectresume_bottom)
    LinearLayout linear_layout_collectresume_bottom;


    /**
     * Holds the id extra, which both selects the resume to fetch and is the id handed to the
     * collect request.
     */
    private String college;
    /**
     * True when the starting intent's flag extra is true; in that case no collect button is shown.
     */
    private boolean isFlag;
    /**
     * Stays null until a successful load, which is what the collect handler checks before using
     * it.
     */
    private SearchJobResumeVoModel mData;
    /**
     * Set from the loaded resume; the message and dial buttons build their URIs from it.
     */
    private String phoneNumber;
    private Intent intent = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collection_resume;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {
        // A missing flag extra defaults to false, so the collect button is shown unless the caller
        // asks otherwise.
        isFlag = getIntent().getBooleanExtra("flag", false);
        if (!isFlag)
            titleText.setRightButtonText("收藏");
        else
            titleText.removeRightBtn();
        college = getIntent().getStringExtra("id");

        // Without an id no request is made, which leaves every text view as laid out and mData
        // null.
        if (NotNull.isNotNull(college)) {
            Call<JsonResultBase<SearchJobResumeVoModel>> call = ServiceFactory.createServiceFrom(RequestApiService
                    .class).getSearchJobResumeVo(getIntent().getStringExtra("id"));
            call.enqueue(new Callback<JsonResultBase<SearchJobResumeVoModel>>() {
                @Override
                public void onResponse(Call<JsonResultBase<SearchJobResumeVoModel>> call, Response<JsonResultBase<SearchJobResumeVoModel>> response) {
                    // Only a non-200 HTTP status triggers the toast. An HTTP 200 whose body code
                    // is not 200, or whose data is null, changes nothing on screen.
                    if (response.code() == 200) {
                        if (response.body().getCode() == 200) {
                            mData = response.body().getData();
                            if (mData != null) {
                                textJobTitle.setText(mData.getPositionName());
                                textJobTime.setText("发布时间:" + mData.getCreateTime());
                                textJobName.setText(mData.getName());
                                textJobSex.setText(mData.getSex());
                                textJobExperience.setText(mData.getWorkExperience());
                                textJobMoney.setText(mData.getSalary());
                                textJobBirth.setText(mData.getBirthDate());
                                textJobArea.setText(mData.getAreaName());
                                textJobPhone.setText(mData.getTelPhone());
                                textJobDescription.setText(mData.getSelfEvaluation());
                                textJobDetailName.setText(mData.getName());
                                textJobDetailPhone.setText(mData.getTelPhone());
                                // Kept apart from the text views so the click handlers can use the
                                // number without reading it back from the screen.
                                phoneNumber = mData.getTelPhone();

                            }
                        }
                    } else
                        ToastUtil.showShortToast(context, "网络连接失败！");
                }

                // Reached on transport failure: removes the collect button and replaces the resume
                // and bottom bar with the no-network layout.
                @Override
                public void onFailure(Call<JsonResultBase<SearchJobResumeVoModel>> call, Throwable t) {
                    titleText.removeRightBtn();
                    nonetwork_layout.setVisibility(View.VISIBLE);
                    scrollView_collect_resume.setVisibility(View.GONE);
                    linear_layout_collectresume_bottom.setVisibility(View.GONE);
                    ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
                }
            });
        }
    }


    @Override
    protected void initListeners() {
        btnJobMessage.setOnClickListener(this);
        btnJobPhone.setOnClickListener(this);
        titleText.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login screen instead of collecting.
                if (UserManager.getInstance().isLogin()) {
                    // Tapping before the resume has loaded does nothing.
                    if (mData == null)
                        return;
                    // The id and position name identify what is collected. All setters run before
                    // collectMethod so that it sees complete values.
                    CollectManager collectManager = new CollectManager(context);
                    collectManager.setLogoId(college);
                    collectManager.setTitle(mData.getPositionName());
                    collectManager.setType(10);
                    collectManager.collectMethod();
                } else {
                    Intent  intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the view id decides which intent is
        // sent.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_job_message:
               //短信
                intent=new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                // An smsto URI opens a messaging app addressed to the number. Before a successful
                // load phoneNumber is null, and the URI reads smsto:null.
                intent.setData(Uri.parse("smsto:"+ phoneNumber));
                startActivity(intent);

                break;
             case R.id.btn_job_phone:
                // ACTION_DIAL only pre-fills the dialer with the number and leaves placing the
                // call to the user.
                intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" +phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
        }
    }
