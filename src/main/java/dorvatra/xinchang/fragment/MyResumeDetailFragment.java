/*
 * Shows one resume loaded from the server by an id taken from the fragment arguments, and lets the
 * user edit it, toggle whether it is public, delete it, or open its photos full screen. initValues
 * reads "resumeId" and calls requestResumeData. That request's success callback stores the result
 * in jobResumeSearchVo and fills the views through setDetailData. The click handlers set up in
 * initListener work from that stored object or from resumeId. Editing goes through
 * ResumeEditorActivity with request code 10020, and a 10021 result clears the photo lists and
 * reloads. pId carries the open flag shared by setDetailData, setIsOpen and the toggle handler.
 */
package dorvatra.xinchang.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.activity.PhotoViewPagerActivity;
import dorvatra.xinchang.activity.page4.ResumeEditorActivity;
import dorvatra.xinchang.base.BaseFragment;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.customview.GridViewMeasure;
import dorvatra.xinchang.image.photo.AddPhotoAdapter;
import dorvatra.xinchang.image.photo.BottomPopupOption;
import dorvatra.xinchang.model.AppUserJobResumeSearchVo;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.Logger;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;

public class MyResumeDetailFragment extends BaseFragment {

    /**
     * These fields are left package-private so MyResumeDetailFragment$$ViewBinder can assign them
     * in bind and null them in unbind.
     */
    @Bind(R.id.gv_add_shop_img) GridViewMeasure gridHouse;
    @Bind(R.id.user_name) TextView userName;
    @Bind(R.id.user_sexuality) TextView userSexuality;
    @Bind(R.id.user_birthday) TextView userBirthday;
    @Bind(R.id.working_life) TextView workingLife;
    @Bind(R.id.user_region) TextView userRegion;
    @Bind(R.id.salary_expectation) TextView salaryExpectation;
    @Bind(R.id.position_name) TextView positionName;
    @Bind(R.id.user_phone_number) TextView userPhoneNumber;
    @Bind(R.id.user_introduce) TextView userIntroduce;
    @Bind(R.id.resume_modify) TextView resumeModify;
    @Bind(R.id.tv_resume_open) TextView tv_resume_open;
    @Bind(R.id.tv_resume_delete) TextView tv_resume_delete;

    /**
     * Set once in initValues and reused as the key for the detail, open-toggle and delete
     * requests.
     */
    private String resumeId;
    /**
     * Holds the resume's open flag as read from the server, where 0 means not public and any other
     * value is shown as public. It stays -1 until the first successful load.
     */
    private int pId = -1;
    private AddPhotoAdapter mAddPhotoAdapter;
    /**
     * setDetailData replaces this list with the server's photo list, so it can become null. That
     * is why onActivityResult checks it before clearing.
     */
    private List<PhotoVo> imgurlList = new ArrayList<>();
    /**
     * setDetailData only appends to this list, and only onActivityResult clears it before a
     * reload.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Null until requestResumeData gets a 200 response whose body code is 200. The edit click
     * passes it to the editor as the "obj" extra.
     */
    AppUserJobResumeSearchVo jobResumeSearchVo;

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params come from the fragment host
        // rather than from a container here.
        return inflater.inflate(R.layout.activity_resume_content, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled, so returning false lets any other handler see them.
        return false;
    }

    @Override
    protected void initValues() {
        // Expects the caller to have put a "resumeId" string into the arguments before the
        // fragment starts.
        resumeId = getArguments().getString("resumeId");
        Logger.e("Detail_resumeId:" + resumeId);
        requestResumeData();
    }

    /**
     * Called only with a non-null jobResumeSearchVo. Each text view is written only when its value
     * is non-empty, so an empty field keeps whatever text the view already had.
     */
    private void setDetailData() {
        imgurlList = jobResumeSearchVo.getPhotoList();
        // Read before the views are filled so that setIsOpen at the end shows the flag from this
        // same response.
        pId = jobResumeSearchVo.getEntity().getIsOpen();
        if (NotNull.isNotNull(imgurlList)) {
            // Each photo adds its source image URL. For example, a response with three photos
            // appends three URLs to urlList.
            for (PhotoVo imgurl : imgurlList) {
                urlList.add(imgurl.getSourceImg());
            }
            // A new adapter is built over the whole urlList on each load. The photo click handler
            // later reads paths back from this adapter.
            mAddPhotoAdapter = new AddPhotoAdapter(getActivity(), urlList);
            gridHouse.setAdapter(mAddPhotoAdapter);
        }

        if (!TextUtils.isEmpty(jobResumeSearchVo.getEntity().getName())) {
            userName.setText(jobResumeSearchVo.getEntity().getName());
        }
        if (!TextUtils.isEmpty(jobResumeSearchVo.getEntity().getSex())) {
            userSexuality.setText(jobResumeSearchVo.getEntity().getSex());
        }
        if (!TextUtils.isEmpty(jobResumeSearchVo.getEntity().getBirthDate())) {
            userBirthday.setText(jobResumeSearchVo.getEntity().getBirthDate());
        }
        if (!TextUtils.isEmpty(jobResumeSearchVo.getEntity().getWorkExperience())) {
            workingLife.setText(jobResumeSearchVo.getEntity().getWorkExperience());
        }
        if (!TextUtils.isEmpty(jobResumeSearchVo.getEntity().getAreaName())) {
            userRegion.setText(jobResumeSearchVo.getEntity().getAreaName());
        }
        if (!TextUtils.isEmpty(jobResumeSearchVo.getEntity().getSalary())) {
            salaryExpectation.setText(jobResumeSearchVo.getEntity().getSalary());
        }
        if (!TextUtils.isEmpty(jobResumeSearchVo.getEntity().getPositionName())) {
            positionName.setText(jobResumeSearchVo.getEntity().getPositionName());
        }
        if (!TextUtils.isEmpty(jobResumeSearchVo.getEntity().getTelPhone())) {
            userPhoneNumber.setText(jobResumeSearchVo.getEntity().getTelPhone());
        }
        if (!TextUtils.isEmpty(jobResumeSearchVo.getEntity().getSelfEvaluation())) {
            userIntroduce.setText(jobResumeSearchVo.getEntity().getSelfEvaluation());
        }
        // Refreshes the open label from the pId value read at the top of this method.
        setIsOpen();
    }


    public void setIsOpen() {
        // A pId of 0 shows "不公开", and any other value, including 1, shows "公开".
        tv_resume_open.setText(pId == 0 ? "不公开" : "公开");
    }

    @Override
    protected void initListener() {
        // Request code 10020 is the one onActivityResult checks before reloading.
        resumeModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResumeEditorActivity.class);
                intent.putExtra("obj", jobResumeSearchVo);
                startActivityForResult(intent, 10020);
            }
        });

        tv_resume_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flipped flag is sent and stored in pId only on success, so the toast and
                // label show the new value then; on failure or server rejection pId keeps the old
                // value.
                final int newPId = pId == 0 ? 1 : 0;
                // The loading dialog is dismissed in every callback path below, whether the call
                // succeeds, is rejected or fails.
                ProgressDialogUtil.createLoadingDialog(getActivity(), "设置中...");
                // Sends the flipped value rather than the current one. For example, a pId of 0
                // sends 1, and a pId of 1 sends 0.
                Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).addResumeIsOpen(resumeId, newPId);
                call.enqueue(new Callback<JsonResultBase>() {
                    @Override
                    public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                        ProgressDialogUtil.dismissProgressDialog();
                        // Success needs both an HTTP 200 and a body code of 200. A different body
                        // code shows the server's message instead.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {
                                pId = newPId;
                                if (pId == 0) {
                                    ToastUtil.showShortToast(mContext, "简历未公开");
                                } else {
                                    ToastUtil.showShortToast(mContext, "简历已公开");
                                }
                                setIsOpen();
                            } else {
                                ToastUtil.showShortToast(mContext, response.body().getMessage());
                            }
                        } else {
                            ToastUtil.showShortToast(mContext, "设置失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonResultBase> call, Throwable t) {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(mContext, "设置失败");
                    }
                });
            }
        });

        // Deletion asks for confirmation first, and only the positive button sends the delete
        // request.
        tv_resume_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog.showDialog(mContext, null, null, "您确定要删除吗?",
                        mContext.getString(R.string.btn_ok),
                        mContext.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ProgressDialogUtil.createLoadingDialog(getActivity(), "删除中...");
                                        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).deleteReume(resumeId);
                                        call.enqueue(new Callback<JsonResultBase>() {
                                            @Override
                                            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                                                ProgressDialogUtil.dismissProgressDialog();
                                                if (response.code() == 200) {
                                                    if (response.body().getCode() == 200) {
                                                        ToastUtil.showShortToast(mContext, "删除成功");
                                                        // Hands result code 10011 back to the hosting
                                                        // activity before finishing it, so the screen that
                                                        // opened it can tell the resume was deleted.
                                                        getActivity().setResult(10011);
                                                        getActivity().finish();
                                                    } else {
                                                        ToastUtil.showShortToast(mContext, response.body().getMessage());
                                                    }
                                                } else {
                                                    ToastUtil.showShortToast(mContext, "删除失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                                                ProgressDialogUtil.dismissProgressDialog();
                                                ToastUtil.showShortToast(mContext, "删除失败");
                                            }
                                        });
                                        break;
                                }
                                // Runs for both buttons, so cancelling just closes the dialog.
                                dialog.dismiss();
                            }
                        });
            }
        });

        // A tap on any photo opens a popup with a single option, which arrives as index 0 in the
        // listener below.
        gridHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                BottomPopupOption bottomPopupOption = new BottomPopupOption(getActivity());
                bottomPopupOption.setItemText("查看大图");
                bottomPopupOption.setColors(Color.parseColor("#3E8FF3"));
                bottomPopupOption.showPopupWindow();
                bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        switch (index) {
                            case 0:
                                // Works on a copy of the adapter's paths so that dropping the
                                // "add" entry leaves the adapter untouched. List.remove(Object)
                                // drops only the first "add".
                                List<String> list = new ArrayList<>();
                                list.addAll(mAddPhotoAdapter.getAllImgPath());
                                if (list.contains("add")) {
                                    list.remove("add");
                                }
                                // The viewer opens only when the copied list passes
                                // NotNull.isNotNull. It starts at the tapped grid index i.
                                if (NotNull.isNotNull(list)) {
                                    Intent intent = new Intent(getActivity(), PhotoViewPagerActivity.class);
                                    intent.putExtra("position", i);
                                    // The cast holds because list was created as an ArrayList just
                                    // above.
                                    intent.putStringArrayListExtra("urls", (ArrayList<String>) list);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 10021 result from the editor started with 10020 causes a reload. Any other result
        // leaves the screen as it is.
        if (requestCode == 10020 && resultCode == 10021) {
            if (imgurlList != null) {
                imgurlList.clear();
            }
            // Clearing is needed because setDetailData appends. Without it, a resume with two
            // photos would show four URLs after one edit.
            urlList.clear();
            requestResumeData();
        }
    }

    private void requestResumeData() {
        // This dialog is dismissed on every response and failure branch below.
        ProgressDialogUtil.showProgressDialog(mContext, "正在加载中……", false);
        Call<JsonResultBase<AppUserJobResumeSearchVo>> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .getReleaseJobResumeDetail(resumeId);
        call.enqueue(new Callback<JsonResultBase<AppUserJobResumeSearchVo>>() {
            @Override
            public void onResponse(Call<JsonResultBase<AppUserJobResumeSearchVo>> call, Response<JsonResultBase<AppUserJobResumeSearchVo>> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // A null payload with body code 200 dismisses the dialog and leaves the
                        // views unchanged.
                        jobResumeSearchVo = response.body().getData();
                        ProgressDialogUtil.dismissProgressDialog();
                        if (jobResumeSearchVo != null) {
                            setDetailData();
                        }
                    } else {
                        ProgressDialogUtil.dismissProgressDialog();
                        ToastUtil.showShortToast(mContext, response.body().getMessage());
                    }
                } else {
                    ProgressDialogUtil.dismissProgressDialog();
                    ToastUtil.showShortToast(mContext, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<AppUserJobResumeSearchVo>> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
                // On a network or parse failure, the throwable's own message is shown to the user.
                ToastUtil.showShortToast(mContext, t.getMessage());
            }
        });
    }
}
