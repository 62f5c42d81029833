/*
 * Lists the job applications recorded for one resume and lets the user open or delete each one.
 * initValues requests the first page for the current user and the resumeId argument, builds a
 * swipe adapter over the returned list and attaches it to the ListView. The list field is shared
 * by the adapter, the delete callback and item clicks. Deleting a row sends a request by the row's
 * id and, on success, removes the row from list and redraws the adapter; tapping a row opens the
 * job details for its recruitment id.
 */
package dorvatra.xinchang.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.page1.JobDetailsActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.CommonSwipeAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.UserJobApplyInterviewVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

public class ResumeRecordFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * Paging values are sent as strings; only page 1 is requested, with page size 15.
     */
    private int page = 1;
    private String pageSize = "15";
    private CommonSwipeAdapter<UserJobApplyInterviewVo> mAdapter;
    @Bind(R.id.release_resume_listView)
    ListView releaseResumeListView;
    /**
     * Rows from the last successful load, null until a response arrives with data.
     */
    private List<UserJobApplyInterviewVo> list;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_resume_record, null);
        return view;
    }

    String resumeId;

    @Override
    protected void initValues() {
        resumeId = getArguments().getString("resumeId");
        Logger.e("Recoed_resumeId:" + resumeId);
        Call<JsonResultBase<List<UserJobApplyInterviewVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getReleaseJobResumeRecordList(DemoHelper.getInstance().getCurrentUsernName(), resumeId, page + "", pageSize);
        call.enqueue(new Callback<JsonResultBase<List<UserJobApplyInterviewVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<UserJobApplyInterviewVo>>> call, Response<JsonResultBase<List<UserJobApplyInterviewVo>>> response) {
                ProgressDialogUtil.dismissProgressDialog();
                // The adapter is built only for an HTTP 200 with a body code of 200 and a non-null
                // list. A body error shows the server's message, another status shows a generic
                // message, and a null list leaves the view without an adapter.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        list = response.body().getData();
                        if (NotNull.isNotNull(list)) {
                            // Each row uses listitem_resume_record and shows the application's
                            // title, company name and apply time.
                            mAdapter = new CommonSwipeAdapter<UserJobApplyInterviewVo>(mContext, list, R.layout.listitem_resume_record) {
                                @Override
                                public void convert(View convertView, UserJobApplyInterviewVo item) {
                                    setText(R.id.text_record_job_title, item.getTitle());
                                    setText(R.id.text_record_job_content, item.getCompanyName());
                                    setText(R.id.text_record_job_time, item.getApplyTime());
                                }

                                @Override
                                public boolean deleteEnable(final UserJobApplyInterviewVo item) {
                                    return true;
                                }

                                @Override
                                public void delete(final UserJobApplyInterviewVo item) {
                                    // The toast with the item's title appears before
                                    // deleteResumeRecord sends the request, and that method then
                                    // shows its own result toast.
                                    ToastUtil.showLong(getActivity(), "删除成功" + item.getTitle());
                                    deleteResumeRecord(item);

                                }

                                // Editing has no action for these rows.
                                @Override
                                public void edit(UserJobApplyInterviewVo item) {

                                }
                            };

                            releaseResumeListView.setAdapter(mAdapter);
                        }
                    } else {
                        ToastUtil.showShortToast(mContext, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<UserJobApplyInterviewVo>>> call, Throwable t) {
                // Network failures show the Throwable's message.
                ToastUtil.showShortToast(mContext, t.getMessage());

            }
        });
    }


    private void deleteResumeRecord(final UserJobApplyInterviewVo item) {
        // In both callbacks the progress dialog is dismissed before the getActivity() check, so it
        // closes even when the fragment has detached.
        ProgressDialogUtil.createLoadingDialog(getActivity(), "删除中");
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteReumeRecord(item.getId());
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                ProgressDialogUtil.dismissProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        ToastUtil.showLong(getActivity(), "删除成功");
                        // Removes the first element equal to item from list, which the adapter was
                        // built with, then asks the adapter to redraw. When the server rejects the
                        // delete, the row stays.
                        list.remove(item);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showLong(getActivity(), "删除失败");
                    }
                } else {
                    ToastUtil.showLong(getActivity(), "删除失败");
                }

            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showLong(getActivity(), "删除失败");
            }
        });

    }

    @Override
    protected void initListener() {
        // The fragment itself handles row clicks, in onItemClick.
        releaseResumeListView.setOnItemClickListener(this);

    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(mContext, JobDetailsActivity.class);
        intent.putExtra("id", list.get(position).getRecruitmentId().toString());
        startActivity(intent);
    }
}
