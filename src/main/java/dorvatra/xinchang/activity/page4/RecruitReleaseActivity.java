/*
 * Shows the details of one recruitment post and lets its owner edit or delete it. initView reads
 * the post id and two display flags from the launching intent, and initValues then asks the server
 * for the post's details. When they arrive, setDetailData fills the text views and uses the flags
 * to hide or disable the bottom actions. onClick opens the editor with the loaded detail object,
 * or asks for confirmation and then sends a delete request for the same id, closing the screen
 * when the server reports success.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.model.JobRecruitmentSearchVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

public class RecruitReleaseActivity extends BaseActivity {

    //标题栏
    @Bind(R.id.title_text)
    TitleView titleText;
    //标题
    @Bind(R.id.text_title)
    TextView textTitle;
    //职位
    @Bind(R.id.text_job_post)
    TextView textJobPost;
    //月薪
    @Bind(R.id.text_job_month_salary)
    TextView textJobMonthSalary;
    //性别
    @Bind(R.id.text_job_sex)
    TextView textJobSex;
    //岗位数量
    @Bind(R.id.text_job_post_nums)
    TextView textJobPostNums;
    //岗位描述
    @Bind(R.id.text_job_post_des)
    TextView textJobPostDes;
    //公司名称
    @Bind(R.id.text_job_companyName)
    TextView textJobCompanyName;
    //公司地址
    @Bind(R.id.text_job_address)
    TextView textJobAddress;
    //联系人
    @Bind(R.id.text_job_contacts)
    TextView textJobContacts;
    //联系电话
    @Bind(R.id.text_job_tel)
    TextView textJobTel;
    /**
     * Ranking action in the bottom bar; its tap case does nothing, and state 2 greys it out and
     * makes it unclickable.
     */
    @Bind(R.id.text_ranking)
    TextView textRanking;
    @Bind(R.id.modify)
    TextView modify;
    @Bind(R.id.text_delete)
    TextView textDelete;
    @Bind(R.id.text_job_area)
    TextView text_job_area;
    /**
     * Bottom bar that holds the actions; it is hidden for state 0 or when the post is pinned.
     */
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;

    //招聘id
    private String recruitId;
    //招聘详情
    private JobRecruitmentSearchVo jobRecruitmentSearchVo;
    //状态，-1 表示未传入
    private int state;
    //置顶标记，1 时隐藏底部操作栏
    private int isTop;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_recruit_release;
    }

    /**
     * Runs before initValues, which needs recruitId to build the detail request.
     */
    @Override
    protected void initView() {
        recruitId=getIntent().getStringExtra("recruitId");
        // Both flags default to -1 when the extra is absent, and a state of -1 makes setDetailData
        // skip all of its visibility changes.
        state=getIntent().getIntExtra("state",-1);
        isTop=getIntent().getIntExtra("isTop",-1);
    }

    @Override
    protected void initValues() {
        // The request is asynchronous, so the views are filled only in the callback and
        // jobRecruitmentSearchVo is null until then.
        Call<JsonResultBase<JobRecruitmentSearchVo>> call= ServiceFactory.createServiceFrom(RequestApiService.class).getReleaseJobRecruitmentDetail(recruitId);
        call.enqueue(new Callback<JsonResultBase<JobRecruitmentSearchVo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<JobRecruitmentSearchVo>> call, Response<JsonResultBase<JobRecruitmentSearchVo>> response) {
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    // A 200 HTTP status still carries the server's own result code in the body;
                    // only a body code of 200 counts as success, and any other code shows the
                    // body's message.
                    if (response.body().getCode() == 200) {
                        jobRecruitmentSearchVo=response.body().getData();
                        // A successful reply with no data leaves the screen empty rather than
                        // reaching setDetailData, which reads the object without a null check.
                        if (jobRecruitmentSearchVo!=null)
                            setDetailData();
                    } else {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<JobRecruitmentSearchVo>> call, Throwable t) {
                // A network or parsing failure shows the exception's message as the toast text.
                ToastUtil.showShortToast(context, t.getMessage());
            }
        });



    }

    /**
     * Runs only after a successful detail request, with jobRecruitmentSearchVo non-null.
     */
    private void setDetailData() {
        // The pinned check sits inside this block, so for example state -1 with isTop 1 keeps the
        // bottom bar visible, while state 2 with isTop 1 greys out ranking and then hides the
        // whole bar.
        if(state!=-1){
            if(state==0){
                layoutBottom.setVisibility(View.GONE);
            }else if(state==2){
                textRanking.setClickable(false);
                textRanking.setTextColor(getResources().getColor(R.color.second_level_text_color));
            }else if(state==1){

            }
            // Hides the bar whatever the state, once a state was passed; with state 0 it is
            // already gone.
            if (isTop==1){
                layoutBottom.setVisibility(View.GONE);
            }

        }
        textTitle.setText(jobRecruitmentSearchVo.getTitle());
        textJobPost.setText(jobRecruitmentSearchVo.getPositionName());
        textJobAddress.setText(jobRecruitmentSearchVo.getCompanyAddress());
        textJobSex.setText(jobRecruitmentSearchVo.getSex());
        textJobMonthSalary.setText(jobRecruitmentSearchVo.getSalary());
        textJobCompanyName.setText(jobRecruitmentSearchVo.getCompanyName());
        textJobContacts.setText(jobRecruitmentSearchVo.getContact());
        textJobTel.setText(jobRecruitmentSearchVo.getTelphone());
        textJobPostDes.setText(jobRecruitmentSearchVo.getJobDescriptions());
        // Appending to a string literal turns the count into a String, so the CharSequence form of
        // setText is used instead of the form that takes a resource id.
        textJobPostNums.setText(jobRecruitmentSearchVo.getNeedNum()+"");
        text_job_area.setText(jobRecruitmentSearchVo.getAreaName());
    }

    /**
     * The activity itself is the listener for all three actions, and onClick tells them apart by
     * view id.
     */
    @Override
    protected void initListeners() {
        textRanking.setOnClickListener(this);
        textDelete.setOnClickListener(this);
        modify.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.modify:
                // The editor receives the whole loaded detail object, which is still null if the
                // detail request has not succeeded yet.
                Intent intent=new Intent(this,MyRecruitReleaseEditorActivity.class);
                intent.putExtra("recruitBean",jobRecruitmentSearchVo);
                startActivity(intent);
                break;
            case R.id.text_delete:
                // The delete request is sent only after the user confirms in this dialog.
                CustomAlertDialog.showDialog(context, "提示！", "你确定要删除本信息吗?",
                        "确认", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // Choosing the cancel button closes this screen as well as the
                                    // dialog.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        finish();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        showProgressDialog(context,"正在请求数据...");
                                        // The delete uses the id from the launching intent, not an
                                        // id from the loaded detail object.
                                        Call<JsonResultBase> call= ServiceFactory.createServiceFrom(RequestApiService.class).deleteJobRecruitment(recruitId);
                                        call.enqueue(new Callback<JsonResultBase>() {
                                            @Override
                                            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                                                ProgressDialogUtil.dismissProgressDialog();
                                                if (response.code() == 200) {
                                                    if (response.body().getCode() == 200) {
                                                        // After a successful delete the screen closes,
                                                        // because the post it shows no longer exists.
                                                        ToastUtil.showLong(context, "删除职位成功~");
                                                        finish();
                                                    } else {
                                                        ToastUtil.showShortToast(context, response.body().getMessage());
                                                    }
                                                } else {
                                                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                                                }
                                            }

                                            // The progress dialog is dismissed on failure too, so
                                            // it does not stay on screen when the request never
                                            // completes.
                                            @Override
                                            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                                                ProgressDialogUtil.dismissProgressDialog();
                                                ToastUtil.showShortToast(context, t.getMessage());
                                            }
                                        });
                                        break;
                                }
                            }
                        });
                break;
            // The ranking tap is received but does nothing.
            case R.id.text_ranking:
                break;
        }
    }

}
