/*
 * Shows the details of one of the user's own job postings and lets the user promote, edit or
 * delete it. initValues reads the posting id and the state, isTop and isShow flags from the
 * arguments, starts an asynchronous detail request and registers for EventBus events. The
 * response, or a RECRUIT__DETAILS_UPDATE event, stores a JobRecruitmentSearchVo in
 * jobRecruitmentSearchVo, and setDetailData copies it into the bound views. initListener wires the
 * promote, modify and delete buttons, which use that cached object and mRecruitId; the host
 * activity must be a MyRecruitDetailsActivty, since event handling and deletion cast getActivity()
 * to it.
 */
package dorvatra.xinchang.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page4.MyRecruitDetailsActivty;
import dorvatra.xinchang.activity.page4.MyRecruitReleaseEditorActivity;
import dorvatra.xinchang.activity.page4.PayReleaseActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.JobRecruitmentSearchVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 功能：招聘管理我的发布，
 */

public class RecruitDetailsFragment extends BaseFragment {
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.text_job_post)
    TextView textJobPost;
    @Bind(R.id.text_job_month_salary)
    TextView textJobMonthSalary;
    @Bind(R.id.text_job_sex)
    TextView textJobSex;
    @Bind(R.id.text_job_post_nums)
    TextView textJobPostNums;
    @Bind(R.id.text_job_post_des)
    TextView textJobPostDes;
    @Bind(R.id.text_job_companyName)
    TextView textJobCompanyName;
    @Bind(R.id.text_job_address)
    TextView textJobAddress;
    @Bind(R.id.text_job_contacts)
    TextView textJobContacts;
    @Bind(R.id.text_job_tel)
    TextView textJobTel;
    @Bind(R.id.text_ranking)
    TextView textRanking;
    @Bind(R.id.modify)
    TextView modify;
    @Bind(R.id.text_delete)
    TextView textDelete;
    @Bind(R.id.text_job_area)
    TextView text_job_area;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    //是否点击了编辑
    private boolean isEditor = false;

    /**
     * Lets callers learn whether the posting changed here; the fragment itself sets the flag to
     * true after an update event or a successful delete.
     */
    public boolean isEditor() {
        return isEditor;
    }

    public void setEditor(boolean editor) {
        isEditor = editor;
    }

    /**
     * Posting state from the arguments, -1 when absent. setDetailData treats 0 as hiding the
     * bottom buttons, 2 as disabling the promote button, and 1 as leaving both as they are.
     */
    private int state;

    /**
     * isTop and isShow also default to -1. isTop 1 hides the bottom buttons, and isShow 1 is the
     * only value that starts the promote button enabled, through setShelveShow(isShow != 1).
     */
    private int isTop;
    private int isShow;

    /**
     * Last loaded or pushed posting, null until the first response or event; the promote and
     * modify handlers do nothing while it is null.
     */
    private JobRecruitmentSearchVo jobRecruitmentSearchVo;

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout's root layout_* attributes are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.activity_recruit_release, null);
        return view;
    }

    private String mRecruitId;

    @Override
    protected void initValues() {
        // getArguments() must be non-null and carry recruitId; mRecruitId is sent with both the
        // detail and delete requests and is parsed as an integer for the promote screen.
        Bundle bundle = getArguments();
        mRecruitId = bundle.getString("recruitId");
        state = bundle.getInt("state", -1);
        isTop = bundle.getInt("isTop", -1);
        isShow = bundle.getInt("isShow", -1);
        getData();
        // This registration is paired with the unregister in onDestroy, so update events stop
        // reaching the fragment once it is destroyed.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitEvent(EventMessage eventMessage) {
        // Only update events that carry an object are handled; any other EventMessage is ignored
        // here.
        if (eventMessage.getType() == EventMessage.RECRUIT__DETAILS_UPDATE &&
                NotNull.isNotNull(eventMessage.getObject())) {
            jobRecruitmentSearchVo = (JobRecruitmentSearchVo) eventMessage.getObject();
            if (NotNull.isNotNull(jobRecruitmentSearchVo)) {
                setDetailData();
            } else {
                getData();
            }
            // After an edit, the bottom buttons and the activity's right button are hidden and
            // isEditor is set, so the screen no longer offers the edit actions.
            layoutBottom.setVisibility(View.GONE);
            ((MyRecruitDetailsActivty) getActivity()).hideRightBtn();
            isEditor = true;
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {

        // Fetches the posting by mRecruitId asynchronously; the callback runs later, possibly
        // after the fragment has left the screen.
        Call<JsonResultBase<JobRecruitmentSearchVo>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getReleaseJobRecruitmentDetail(mRecruitId);
        // The callback returns early when the fragment is detached or its views are unbound by the
        // time the response arrives.
        call.enqueue(new MyCallBack<JsonResultBase<JobRecruitmentSearchVo>>() {
            @Override
            public void onSuccessful(JsonResultBase<JobRecruitmentSearchVo> Result) {
                if (getActivity() == null || loading_layout == null) {
                    return;
                }
                // The loading overlay is hidden in both the success and the failure path, so a
                // reply of either kind removes the spinner.
                loading_layout.setVisibility(View.GONE);
                // A business code of 200 means success. Any other code shows the server's message,
                // but only while the activity is not finishing, so no toast appears over a closing
                // screen.
                if (Result.getCode() == 200) {
                    jobRecruitmentSearchVo = Result.getData();
                    setDetailData();
                } else {
                    if (!getActivity().isFinishing()) {
                        ToastUtil.showLong(getActivity(), Result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String info) {
                if (getActivity() == null || loading_layout == null) {
                    return;
                }
                loading_layout.setVisibility(View.GONE);
                if (!getActivity().isFinishing()) {
                    ToastUtil.showLong(getActivity(), info);
                }
            }
        });
    }

    private void setDetailData() {
        // The visibility rules apply only when state came from the arguments; with state -1 the
        // isTop check is skipped as well. Example: state 2 with isTop 1 disables the promote
        // button, shows the unextension icon and hides the bottom bar.
        if (state != -1) {
            if (state == 0) {
                layoutBottom.setVisibility(View.GONE);
            } else if (state == 2) {
                textRanking.setClickable(false);
                textRanking.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.unextension), null, null);
            } else if (state == 1) {

            }

            if (isTop == 1) {
                //如果是置顶，隐藏底部按钮
                layoutBottom.setVisibility(View.GONE);
            }
        }


        // Text fields are copied as returned. needNum is concatenated with an empty string so that
        // setText receives a CharSequence; an int argument would pick the resource-id overload
        // instead.
        textTitle.setText(jobRecruitmentSearchVo.getTitle());
        textJobPost.setText(jobRecruitmentSearchVo.getPositionName());
        textJobAddress.setText(jobRecruitmentSearchVo.getCompanyAddress());
        textJobSex.setText(jobRecruitmentSearchVo.getSex());
        textJobMonthSalary.setText(jobRecruitmentSearchVo.getSalary());
        textJobCompanyName.setText(jobRecruitmentSearchVo.getCompanyName());
        textJobContacts.setText(jobRecruitmentSearchVo.getContact());
        textJobTel.setText(jobRecruitmentSearchVo.getTelphone());
        textJobPostDes.setText(jobRecruitmentSearchVo.getJobDescriptions());
        textJobPostNums.setText(jobRecruitmentSearchVo.getNeedNum() + "");
        text_job_area.setText(jobRecruitmentSearchVo.getAreaName());
    }


    /**
     * 设置上下架图片
     *
     * @param isShelve 是否下架了，true是下架了，false是上架了
     */
    public void setShelveShow(boolean isShelve) {
        // true shows the unextension icon and disables clicks; false shows the extension icon and
        // enables them again. The icon goes in the top drawable slot, above the text.
        if (isShelve) {
            textRanking.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.unextension), null, null);
            textRanking.setClickable(false);
        } else {
            textRanking.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.extension), null, null);
            textRanking.setClickable(true);
        }
    }

    @Override
    protected void initListener() {
        textRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment screen with Type 6, the title, and the posting id under the
                // key pKd. mRecruitId must hold a decimal integer for Integer.valueOf, and nothing
                // happens before the details have loaded.
                if (jobRecruitmentSearchVo != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PayReleaseActivity.class);
                    intent.putExtra("pKd", Integer.valueOf(mRecruitId));
                    intent.putExtra("Type", 6);
                    intent.putExtra("title", jobRecruitmentSearchVo.getTitle());
                    startActivity(intent);
                }
            }
        });

        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the cached posting to the editor screen under the key recruitBean.
                if (NotNull.isNotNull(jobRecruitmentSearchVo)) {
                    Intent intent = new Intent(getActivity(), MyRecruitReleaseEditorActivity.class);
                    intent.putExtra("recruitBean", jobRecruitmentSearchVo);
                    startActivity(intent);
                }
            }
        });

        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRecruitInfo();
            }
        });

        // Sets the promote button's first look from isShow: 1 leaves it enabled with the extension
        // icon, while 0 or a missing -1 disables it. setDetailData changes it again when state is
        // 2, and whichever of the two runs later decides.
        setShelveShow(isShow != 1);
    }


    /**
     * Asks for confirmation first. Only the positive button sends the delete request; the negative
     * button just closes the dialog.
     */
    public void deleteRecruitInfo() {
        CustomAlertDialog.showDialog(getActivity(), "提示！",
                "你确定要删除本信息吗?", "确认", "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                // A progress dialog covers the request and is dismissed in both
                                // the response and the failure callback.
                                ProgressDialogUtil.showProgressDialog(getActivity(), "删除中..", false);
                                Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteJobRecruitment(mRecruitId);
                                call.enqueue(new Callback<JsonResultBase>() {
                                    @Override
                                    public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                                        ProgressDialogUtil.dismissProgressDialog();
                                        // The delete passes two checks: the HTTP status must be
                                        // 200, then the body's own code must be 200. On success a
                                        // toast is followed by activiyFinish on the host. A body
                                        // error shows the server's message, and any other HTTP
                                        // status shows a generic retry message.
                                        if (response.code() == 200) {
                                            if (response.body().getCode() == 200) {
                                                ToastUtil.showLong(getActivity(), "删除职位成功~");
                                                MyRecruitDetailsActivty activty = (MyRecruitDetailsActivty) getActivity();
                                                activty.activiyFinish();
                                                isEditor = true;
                                            } else {
                                                ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                                            }
                                        } else {
                                            ToastUtil.showShortToast(getActivity(), "删除失败，请稍后重试~");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonResultBase> call, Throwable t) {
                                        ProgressDialogUtil.dismissProgressDialog();
                                        ToastUtil.showShortToast(getActivity(), "删除失败");
                                    }
                                });

                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }

                });
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
