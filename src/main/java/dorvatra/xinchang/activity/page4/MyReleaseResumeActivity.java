/*
 * Shows the current user's resumes in one of two modes, chosen by the type extra of the launching
 * intent. In mode 0, a tap opens that resume and the title button opens the editor. In mode 1, a
 * tap asks for confirmation and then submits that resume for the job id that was passed in. Both
 * child screens use request code 10010, and a result of 10011 clears the list and reloads it. A
 * successful submission returns 10011 to the caller and closes this screen.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.CommonAdapter;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.ViewHolder;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.AppUserJobResumeVo;
import dorvatra.xinchang.model.SubmitResumeModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 我发布的简历页面.
 */

public class MyReleaseResumeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.release_old_car_listView)
    ListView listView;

    @Bind(R.id.titleView)
    TitleView titleView;

    private CommonAdapter<AppUserJobResumeVo> mAdapter;
    private ArrayList<AppUserJobResumeVo> list;

    private Intent intent;
    private int type = 0;//0 表示普通状态下的list，1 表示投递简历操作
    private int page = 1;
    private String pageSize = "20";
    /**
     * Recruitment id from the intent, sent only when submitting. It is null if the extra is
     * absent.
     */
    private String jobId;
    /**
     * One request model reused for every submission; its fields are overwritten just before each
     * send.
     */
    private SubmitResumeModel model;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_release_resume;
    }

    @Override
    protected void initView() {
        // Read here before initValues, which picks the title button by it. Any value other than 0
        // or 1 leaves the title button untouched.
        type = getIntent().getIntExtra("type", 0);
        jobId = getIntent().getStringExtra("jobId");
        model = new SubmitResumeModel();
        list = new ArrayList<>();
    }

    @Override
    protected void initValues() {
        // The request is asynchronous, so the title is set up before any data arrives.
        requestReleaseList();
        switch (type) {
            case 0://常规
                titleView.setRightButtonText("添加");
                break;
            case 1://招聘详情点击投递
                titleView.removeRightBtn();
                break;
        }

    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);
        titleView.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyReleaseResumeActivity.this, ResumeEditorActivity.class);
                // Request code 10010 is shared with the resume detail screen, so either screen
                // returning 10011 triggers the reload in onActivityResult.
                startActivityForResult(intent, 10010);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Any type other than 0 takes the submit path, not only 1.
        if (type == 0) {
            intent = new Intent(this, ResumeActivity.class);
            intent.putExtra("resumeId", list.get(position).getId() + "");
            startActivityForResult(intent, 10010);
        } else {
            CustomAlertDialog.showDialog(context, "确定投递该简历", "确定", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Both buttons dismiss the dialog. The positive one first fills the
                            // shared model from the tapped row and the job id, then starts the
                            // upload.
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    CustomAlertDialog.dismissDialog();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    model.setUserId(DemoHelper.getInstance().getCurrentUsernName());
                                    model.setResumeId(list.get(position).getId() + "");
                                    model.setRecruitmentId(jobId);
                                    submitResume(model);
                                    CustomAlertDialog.dismissDialog();
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match, so a cancelled child or another request leaves the list as it is.
        // Clearing and notifying first keeps the reload from duplicating rows, since the response
        // appends to list.
        if (requestCode == 10010 && resultCode == 10011) {
            page = 1;
            list.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            requestReleaseList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches all of the user's resumes in one call and appends them to list. When the data fails
     * the NotNull check, the empty view is shown only if nothing is loaded; otherwise the adapter
     * is refreshed. Error codes and failures only show a toast.
     */
    private void requestReleaseList() {
        Call<JsonResultBase<List<AppUserJobResumeVo>>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getReleaseJobResumeList(DemoHelper.getInstance().getCurrentUsernName());
        call.enqueue(new Callback<JsonResultBase<List<AppUserJobResumeVo>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<AppUserJobResumeVo>>> call, Response<JsonResultBase<List<AppUserJobResumeVo>>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (NotNull.isNotNull(response.body().getData())) {
                            list.addAll(response.body().getData());
                            setAdapter();
                        } else {
                            if (!NotNull.isNotNull(list)) {
                                setEmptyView(listView, "这里什么都没有哦", R.drawable.bg_nothing_notice);
                            } else {
                                setAdapter();
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(MyReleaseResumeActivity.this, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(MyReleaseResumeActivity.this, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<AppUserJobResumeVo>>> call, Throwable t) {
                ToastUtil.showShortToast(MyReleaseResumeActivity.this, "网络不给力,请检查您的网络连接");
            }
        });
    }

    private void submitResume(SubmitResumeModel model) {
        // The whole model is sent as a single JSON string built by Gson.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .addSubmitResume(new Gson().toJson(model));
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                if (response.code() == 200) {
                    // Only a 200 body code counts as success. The caller then receives result
                    // 10011 and this screen closes.
                    if (response.body().getCode() == 200) {
                        ToastUtil.showShortToast(MyReleaseResumeActivity.this, "简历投递成功");
                        intent = new Intent();
                        setResult(10011, intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(MyReleaseResumeActivity.this, "简历投递失败");
                    }
                } else {
                    ToastUtil.showShortToast(MyReleaseResumeActivity.this, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(MyReleaseResumeActivity.this, "网络不给力,请检查您的网络连接");
            }
        });
    }

    /**
     * Builds and attaches the adapter over list on first use; later calls only notify. This works
     * because the adapter holds the same list object that responses append to.
     */
    public void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<AppUserJobResumeVo>(MyReleaseResumeActivity.this, list, R.layout.listitem_release_resume) {
                @Override
                public void convert(ViewHolder helper, AppUserJobResumeVo item) {
                    // Each row shows the name, work experience, salary and creation time returned
                    // for that resume.
                    helper.setText(R.id.text_resume_title, item.getName());
                    helper.setText(R.id.text_resume_work_time, item.getWorkExperience());
                    helper.setText(R.id.text_resume_salary, item.getSalary());
                    helper.setText(R.id.text_resume_release_time, item.getCreateTime());
                }
            };
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
