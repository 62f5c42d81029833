/*
 * Builds the home page's hot jobs section: a three-column grid of job categories flagged as hot,
 * and below it a "guess you like" list whose content depends on the current user type. initValues
 * sends the hot request and then at most one like request. Both run asynchronously, so the grid
 * and the list can fill in either order. User types 1 and 3 get job postings in mDataJob, type 2
 * gets resumes in mDataResume, and any other type gets no list. onItemClick repeats the same
 * user-type switch to decide which list a tapped row indexes and which screen to open, so the two
 * switches must stay in step.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.JobDetailsActivity;
import dorvatra.xinchang.activity.page1.JobSearchActivity;
import dorvatra.xinchang.activity.page4.CollectionResumeActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.customview.ListViewMeasure;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.JobHotModel;
import dorvatra.xinchang.model.RecruitmentModel;
import dorvatra.xinchang.model.ResumeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 首页热招职位
 */

public class JobHotFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    // 首页热招职位
    private GridViewMeasure grid_Job_Type;
    // 猜你喜欢
    private ListViewMeasure list_Job_Referrer;
    /**
     * Heading above the "guess you like" list; it is hidden when the like request returns no data.
     */
    private TextView tv_caini_like;
    /* 热招职位列表 */
    private List<JobHotModel> mDataHot;
    /* 热招职位列表筛选数居 */
    private List<JobHotModel> mDataHotSelect;
    /* 热招职位适配器 */
    private CommonAdapter<JobHotModel> mAdapterGrid;
    /* 猜你喜欢职位列表数据 */
    private List<RecruitmentModel> mDataJob;
    /* 猜你喜欢职位列表适配器 */
    private CommonAdapter<RecruitmentModel> mJobAdapter;
    /* 猜你喜欢简历列表数据 */
    private List<ResumeModel> mDataResume;
    /* 猜你喜欢简历列表适配器 */
    private CommonAdapter<ResumeModel> mResumeAdapter;

    /**
     * Stays 1 in this fragment and is sent to the server as a string, so only the first page of
     * likes is ever requested.
     */
    private int page = 1;
    /**
     * Kept as a string because the like endpoints take their paging parameters as strings.
     */
    private String pageSize = "10";

    @Override
    protected View initView(LayoutInflater inflater) {
        View mView = inflater.inflate(R.layout.fragment_job_hot, null);
        grid_Job_Type = (GridViewMeasure) mView.findViewById(R.id.grid_job_type);
        list_Job_Referrer = (ListViewMeasure) mView.findViewById(R.id.list_job_referrer);
        tv_caini_like = (TextView) mView.findViewById(R.id.tv_caini_like);
        // Spacing values set below are in pixels, as the GridView setters expect.
        grid_Job_Type.setNumColumns(3);
        grid_Job_Type.setHorizontalSpacing(20);
        grid_Job_Type.setVerticalSpacing(20);
        list_Job_Referrer.setDividerHeight(1);
        return mView;
    }

    @Override
    protected void initValues() {
        /**
         * 首页热招职位
         */
        mDataHotSelect = new ArrayList<>();
        // Only the hot request shows this dialog; each branch of its callback dismisses it, and
        // the like requests show none.
        ProgressDialogUtil.showProgressDialog(mContext, "正在加载中……", false);
        Call<JsonResultBase<List<JobHotModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getJobHot();
        call.enqueue(new Callback<JsonResultBase<List<JobHotModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<JobHotModel>>> call, Response<JsonResultBase<List<JobHotModel>>> response) {
                // The HTTP status is checked first, then the code inside the body; each failing
                // level dismisses the dialog and shows the same toast.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ProgressDialogUtil.dismissProgressDialog();
                        mDataHot = response.body().getData();
                        if ((NotNull.isNotNull(mDataHot))) {
                            if (mDataHot != null) {
                                for (int i = 0; i < mDataHot.size(); i++) {
                                    JobHotModel dataHotModel = mDataHot.get(i);
                                    // 热招职位显示
                                    if (dataHotModel.getIsHot().toString().equals("1")) {
                                        mDataHotSelect.add(dataHotModel);
                                    }
                                }
                                // Each grid cell uses the activity_text layout and shows only the
                                // position name.
                                mAdapterGrid = new CommonAdapter<JobHotModel>(mContext, mDataHotSelect, R.layout.activity_text) {
                                    @Override
                                    public void convert(ViewHolder helper, JobHotModel item) {
                                        helper.setText(R.id.gv_item_text, item.getPositionName());
                                    }
                                };

                                grid_Job_Type.setAdapter(mAdapterGrid);
                            }
                        } else {
                            // Null or empty data clears the grid.
                            grid_Job_Type.setAdapter(null);
                        }
                    } else {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(mContext, "网络连接失败！");
                    }

                } else {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<JobHotModel>>> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
                // A transport failure only dismisses the dialog and logs; unlike the like
                // requests, it shows no toast.
                Logger.e(t.getMessage());
                Logger.e(t.getStackTrace().toString());
            }
        });

        /**
         * 猜你喜欢职位或简历(按用户类型)
         */
        switch (DemoHelper.getInstance().getCurrentUserType()) {
            case 1:
                requestJobReferList(page + "", pageSize);
                break;
            case 2:
                requestResumeReferList(page + "", pageSize);
                break;
            case 3:
                requestJobReferList(page + "", pageSize);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initListener() {

        grid_Job_Type.setOnItemClickListener(this);
        list_Job_Referrer.setOnItemClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // One listener serves both the grid and the list, so the id of the tapped view picks the
        // branch.
        switch (parent.getId()) {
            case R.id.grid_job_type:
                Intent intent = new Intent(mContext, JobSearchActivity.class);
                // getItemAtPosition returns the item from the grid's adapter, which is backed by
                // mDataHotSelect. The numeric id is turned into a string, so an id of 12 is sent
                // as "12".
                JobHotModel hotModel = (JobHotModel) parent.getItemAtPosition(position);

                intent.putExtra("positionId", hotModel.getId().toString());
                intent.putExtra("jobName", hotModel.getPositionName());
                intent.putExtra("pId", hotModel.getPid());
                startActivity(intent);
                break;
            case R.id.list_job_referrer:

                // The row position indexes mDataJob or mDataResume directly. This works because
                // each adapter was built on that same list, but only if the user type still
                // matches the one used when the list was loaded.
                switch (DemoHelper.getInstance().getCurrentUserType()) {
                    case 1:
                        Intent intent_1 = new Intent(mContext, JobDetailsActivity.class);
                        intent_1.putExtra("id", mDataJob.get(position).getId().toString());
                        startActivity(intent_1);
                        break;
                    case 2:
                        Intent intent_2 = new Intent(mContext, CollectionResumeActivity.class);
                        intent_2.putExtra("id", mDataResume.get(position).getId().toString());
                        startActivity(intent_2);
                        break;
                    case 3:
                        Intent intent_3 = new Intent(mContext, JobDetailsActivity.class);
                        intent_3.putExtra("id", mDataJob.get(position).getId().toString());
                        startActivity(intent_3);
                        break;
                    default:
                        break;
                }

                break;
        }

    }


    /**
     * 首页猜你喜欢职位
     **/
    private void requestJobReferList(String page, String pageSize) {

        // The page and page size go to the server as strings, here "1" and "10".
        Call<JsonResultBase<List<RecruitmentModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getJobLike(page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<RecruitmentModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<RecruitmentModel>>> call, Response<JsonResultBase<List<RecruitmentModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {

                        // Kept in a field so onItemClick can find the posting behind a tapped row
                        // by its position.
                        mDataJob = response.body().getData();

                        if (NotNull.isNotNull(mDataJob)) {

                            // 招聘设置Adapter
                            mJobAdapter = new CommonAdapter<RecruitmentModel>(mContext, mDataJob, R.layout.fragment_job_hot_referrer) {
                                @Override
                                public void convert(ViewHolder helper, RecruitmentModel item) {
                                    helper.setText(R.id.tv_job_name, item.getTitle());
                                    // When the area name is present, it is shown before the
                                    // company name, as "Area | Company"; otherwise only the
                                    // company name is shown.
                                    if (NotNull.isNotNull(item.getAreaName())) {
                                        helper.setText(R.id.tv_job_experience, item.getAreaName() + " | " + item.getCompanyName());
                                    } else {
                                        helper.setText(R.id.tv_job_experience, item.getCompanyName());
                                    }
                                    helper.setText(R.id.tv_job_money, item.getSalary());
                                    // The publish time is shown after the "发布时间:" label, using the
                                    // getPulishTime value as it is.
                                    helper.setText(R.id.tv_job_time, "发布时间:" + item.getPulishTime());
                                }
                            };


                            list_Job_Referrer.setAdapter(mJobAdapter);

                        } else {

                            // With no data, the heading is hidden and the list is cleared, so the
                            // whole section disappears.
                            tv_caini_like.setVisibility(View.GONE);
                            list_Job_Referrer.setAdapter(null);
                        }
                    }
                } else {
                    // Only a non-200 HTTP status shows this toast.
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<RecruitmentModel>>> call, Throwable t) {

                // A transport failure gets a different message from the HTTP-status toast.
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * 首页猜你喜欢简历(仅显示简历)
     **/
    private void requestResumeReferList(String page, String pageSize) {

        Call<JsonResultBase<List<ResumeModel>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getResumeLike(page, pageSize);
        call.enqueue(new Callback<JsonResultBase<List<ResumeModel>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<ResumeModel>>> call, Response<JsonResultBase<List<ResumeModel>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {

                        // Kept in a field so onItemClick can find the resume behind a tapped row
                        // by its position.
                        mDataResume = response.body().getData();

                        if (NotNull.isNotNull(mDataResume)) {

                            // 简历设置Adapter
                            mResumeAdapter = new CommonAdapter<ResumeModel>(mContext, mDataResume, R.layout.fragment_job_hot_referrer) {
                                @Override
                                public void convert(ViewHolder helper, ResumeModel item) {
                                    // Resumes reuse the job row layout: the name goes in the title
                                    // slot, work experience in the experience slot, and the
                                    // creation time in the time slot.
                                    helper.setText(R.id.tv_job_name, item.getName());
                                    helper.setText(R.id.tv_job_experience, item.getWorkExperience());
                                    helper.setText(R.id.tv_job_money, item.getSalary());
                                    helper.setText(R.id.tv_job_time, "发布时间:" + item.getCreateTime());
                                }
                            };

                            list_Job_Referrer.setAdapter(mResumeAdapter);

                        } else {

                            // As in the job branch, with no data the heading is hidden and the
                            // list is cleared.
                            tv_caini_like.setVisibility(View.GONE);
                            list_Job_Referrer.setAdapter(null);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<ResumeModel>>> call, Throwable t) {

                // Same failure message as the job request, so the user cannot tell which of the
                // two requests failed.
                ToastUtil.showShortToast(mContext, "网络不给力,请检查您的网络连接");
            }
        });
    }


}
