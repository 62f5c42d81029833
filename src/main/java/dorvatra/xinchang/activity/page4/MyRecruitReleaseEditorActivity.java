/*
 * Edits a job recruitment post, either as a new post or as a change to an existing one. Which mode
 * runs depends on whether a JobRecruitmentSearchVo arrives under the "recruitBean" extra. Pickers
 * for position, area, salary and sex fill text views. Position picking has two stages: parent
 * classes load into shopTypeP, then child classes load, and the chosen child id lands in
 * sonClassId. New posts are validated by InputIsNotNull and sent by JobPosted, while edits are
 * validated inline in onClick and sent by recomposeRecruit. Both submit paths serialize the shared
 * bean with Gson, post an EventBus EventMessage and finish on success.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.CustomAlertDialog;
import dorvatra.xinchang.db.DemoDBManager;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.model.AreaInfoModel;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.JobClass;
import dorvatra.xinchang.model.JobRecruitmentSearchVo;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.CheckPhoneNumber;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ProgressDialogUtil;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 招聘信息编辑
 */
public class MyRecruitReleaseEditorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One option list shared by the position pickers. getParentJob appends parent classes to it,
     * and the position click clears and refills it.
     */
    private List<ListSelectItemModel> sexual;
    /**
     * Null until initView reads the extra. initValues replaces a null with a fresh instance, so
     * every later step can call its setters directly.
     */
    private JobRecruitmentSearchVo jobRecruitmentSearchVo;//传输的招聘实体类
    /**
     * Parent job classes from the last successful getParentJob call. While this fails
     * NotNull.isNotNull, a position click fetches the classes before showing a picker.
     */
    private List<JobClass> shopTypeP;
    /**
     * Id of the child class picked in the dialog that getSonClass builds. New posts require it;
     * edits send it only when it has been set.
     */
    private String sonClassId;
    private List<JobClass> shopTypeS;
    private int type = 1;
    private String classId;
    /**
     * JSON of the bean that InputIsNotNull fills, handed on to JobPosted.
     */
    private String stringJson;
    /**
     * Reused by JobPosted for whichever follow-up screen it starts.
     */
    private Intent intent;
    /**
     * Set only when an area is picked in this session. In edit mode it stays null unless the user
     * picks again, and then the loaded area id is kept in the update.
     */
    private String areaId = null;
    @Bind(R.id.iv_house_editor_back)
    ImageView iv_back;
    @Bind(R.id.release_editor_position)
    TextView releaseEditorPosition;
    @Bind(R.id.release_editor_salary)
    TextView releaseEditorSalary;
    @Bind(R.id.release_editor_sexual)
    TextView releaseEditorSexual;
    @Bind(R.id.release)
    Button release;
    @Bind(R.id.release_pay)
    Button releasePay;
    /**
     * Hidden in edit mode, where textJobRecruitConfirmModify is shown in its place.
     */
    @Bind(R.id.layout_bottom_release)
    LinearLayout layoutBottomRelease;
    /**
     * Shown only in edit mode. Its click runs the inline validation and the update request.
     */
    @Bind(R.id.text_job_recruit_confirm_modify)
    TextView textJobRecruitConfirmModify;
    @Bind(R.id.edit_job_title)
    EditText editJobTitle;
    @Bind(R.id.edit_job_nums)
    EditText editJobNums;
    @Bind(R.id.edit_job_des)
    EditText editJobDes;
    @Bind(R.id.edit_job_commpany_name)
    EditText editJobCommpanyName;
    @Bind(R.id.edit_job_address)
    EditText editJobAddress;
    @Bind(R.id.edit_job_contacts)
    EditText editJobContacts;
    @Bind(R.id.edit_job_telphone)
    EditText editJobTelphone;
    @Bind(R.id.tv_add_area)
    TextView tv_add_area;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recruit_release_editor;
    }

    /**
     * The order of steps matters. The option list is created before getParentJob is called,
     * because that call's callback appends to the list. The bean is read here so initValues can
     * choose the mode. The prefetch passes false, so no dialog opens, and a later position click
     * can use the cached classes at once.
     */
    @Override
    protected void initView() {

        sexual = new ArrayList<>();
        jobRecruitmentSearchVo = (JobRecruitmentSearchVo) getIntent().getSerializableExtra("recruitBean");
        getParentJob(false);

    }

    /**
     * In edit mode, copies each stored field into its view and swaps the bottom release buttons
     * for the confirm-modify action. In create mode, substitutes an empty bean so both submit
     * paths can call its setters without a null check.
     */
    @Override
    protected void initValues() {
        if (jobRecruitmentSearchVo != null) {
            editJobTitle.setText(jobRecruitmentSearchVo.getTitle());
            releaseEditorPosition.setText(jobRecruitmentSearchVo.getPositionName());
            releaseEditorSalary.setText(jobRecruitmentSearchVo.getSalary());
            releaseEditorSexual.setText(jobRecruitmentSearchVo.getSex());
            tv_add_area.setText(jobRecruitmentSearchVo.getAreaName());
            // Concatenating with an empty string turns the count into text; a stored 3 is shown as
            // "3".
            editJobNums.setText(jobRecruitmentSearchVo.getNeedNum() + "");
            editJobDes.setText(jobRecruitmentSearchVo.getJobDescriptions());
            editJobCommpanyName.setText(jobRecruitmentSearchVo.getCompanyName());
            editJobAddress.setText(jobRecruitmentSearchVo.getCompanyAddress());
            editJobContacts.setText(jobRecruitmentSearchVo.getContact());
            editJobTelphone.setText(jobRecruitmentSearchVo.getTelphone());
            layoutBottomRelease.setVisibility(View.GONE);
            textJobRecruitConfirmModify.setVisibility(View.VISIBLE);

        } else {
            jobRecruitmentSearchVo = new JobRecruitmentSearchVo();
        }
    }

    /**
     * Routes all eight clickable views to onClick, which dispatches on the view id.
     */
    @Override
    protected void initListeners() {
        release.setOnClickListener(this);
        releasePay.setOnClickListener(this);
        releaseEditorPosition.setOnClickListener(this);
        releaseEditorSalary.setOnClickListener(this);
        releaseEditorSexual.setOnClickListener(this);
        textJobRecruitConfirmModify.setOnClickListener(this);
        tv_add_area.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id. New-post submits go through InputIsNotNull; edits are validated
     * and sent inline in the confirm-modify case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_house_editor_back:
                // Asks before discarding the edit. Only the positive button finishes the screen,
                // and either button dismisses the dialog.
                CustomAlertDialog.showDialog(context, null, null, "您确定要放弃这次编辑吗?", context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:
                                finish();
                                break;
                        }
                        dialogInterface.dismiss();
                    }
                });

                break;
            case R.id.release:   //免费发布
                // Type 3 here and type 4 below pass through InputIsNotNull to JobPosted, which
                // uses them to choose the free or the paid follow-up screen.
                InputIsNotNull(3);
                break;
            case R.id.release_pay:  //收费发布
                InputIsNotNull(4);
                break;
            case R.id.release_editor_position:  //获取职位类型
                if (NotNull.isNotNull(shopTypeP)) {
                    // getParentJob appends to this same list, so clearing it first keeps the
                    // prefetched classes from being listed twice.
                    sexual.clear();
                    for (int i = 0; i < shopTypeP.size(); i++) {
                        ListSelectItemModel model = new ListSelectItemModel();
                        model.setId(shopTypeP.get(i).getId() + "");
                        model.setValue(shopTypeP.get(i).getPositionName());
                        sexual.add(model);
                    }
                    CommonListDialogImpl sexualImpl = new CommonListDialogImpl(context, "选择职位类别", sexual);
                    sexualImpl.setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                        @Override
                        public void valueSelect(View v, final String id, final String value) {
                            // The progress dialog shown here is dismissed by getSonClass's
                            // callbacks, on success and on failure.
                            ProgressDialogUtil.showProgressDialog(MyRecruitReleaseEditorActivity.this, "获取中..", false);
                            getSonClass(id);
                        }
                    });
                } else {
                    // No usable parent list yet, because the prefetch failed or is still pending.
                    // Fetch it now; with isShow true, the callback opens the picker itself.
                    ProgressDialogUtil.showProgressDialog(this, "获取中..", false);
                    getParentJob(true);
                }


                break;
            case R.id.tv_add_area:
                List<AreaInfoModel> areaInfo = DemoDBManager.getInstance().getAreaInfoList();
                // This local list shadows the field of the same name, so the position picker's
                // options stay untouched.
                List<ListSelectItemModel> sexual = new ArrayList<>();
                for (int i = 0; i < areaInfo.size(); i++) {
                    ListSelectItemModel model = new ListSelectItemModel();
                    model.setId(areaInfo.get(i).getAreaId());
                    model.setValue(areaInfo.get(i).getAreaName());
                    sexual.add(model);
                }
                CommonListDialogImpl sexualImpl = new CommonListDialogImpl(context, "营业区域", sexual);
                sexualImpl.setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View v, final String id, final String value) {
                        tv_add_area.setText(value);
                        // The id, not the label, is what the new-post path requires and what the
                        // edit path sends.
                        areaId = id;
                    }
                });
                break;
            case R.id.release_editor_salary:

                // The chosen label itself becomes the salary: releaseEditorSalary is passed in,
                // and both submit paths later read its text as the salary value.
                ArrayList<String> salaryList = new ArrayList<>();
                salaryList.add("面议");
                salaryList.add("1000元以下");
                salaryList.add("1000-2000元");
                salaryList.add("2000-3000元");
                salaryList.add("3000-5000元");
                salaryList.add("5000-8000元");
                salaryList.add("8000元以上");
                Tools.setDialogSelectData(context, "选择月薪", salaryList, releaseEditorSalary);

                break;
            case R.id.release_editor_sexual:

                // As with salary, the chosen label is read back from releaseEditorSexual as the
                // sex requirement when submitting.
                final ArrayList<String> sexualList = new ArrayList<>();
                sexualList.add("男");
                sexualList.add("女");
                sexualList.add("不限");
                Tools.setDialogSelectData(context, "选择性别", sexualList, releaseEditorSexual);

                break;
            case R.id.text_job_recruit_confirm_modify:  //  对于编辑的话就是只需要重新设置
                // Mirrors InputIsNotNull but skips the position, area, salary and sex checks;
                // those views keep the values loaded in initValues unless re-picked. Each failure
                // shows a toast and breaks out of the switch.
                if (!NotNull.isNotNull(editJobTitle.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请填写发布职位的标题");
                    break;
                } else if (editJobTitle.getText().toString().trim().length() < 6) {
                    ToastUtil.showShortToast(context, "标题长度不能低于6个字");
                    break;
                } else if (!NotNull.isNotNull(editJobNums.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请填写发布职位招聘人数");
                    break;
                } else if (!NotNull.isNotNull(editJobDes.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请简单的描述一下您的职位");
                    break;
                } else if (editJobDes.getText().toString().trim().length() < 5) {
                    ToastUtil.showShortToast(context, "职位描述不能低于5个字");
                    break;
                } else if (!NotNull.isNotNull(editJobCommpanyName.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请填写您公司的名称");
                    break;
                } else if (editJobCommpanyName.getText().toString().trim().length() < 2) {
                    ToastUtil.showShortToast(context, "公司名称不能低于2个字");
                    break;
                } else if (!NotNull.isNotNull(editJobAddress.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请填写公司的地址");
                    break;
                } else if (!NotNull.isNotNull(editJobContacts.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请填写该职位联系人信息");
                    break;
                } else if (editJobContacts.getText().toString().trim().length() < 2) {
                    ToastUtil.showShortToast(context, "联系人姓名长度过短");
                    break;

                } else if (!NotNull.isNotNull(editJobTelphone.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请填写公司联系人电话");
                    break;
                } else if (!CheckPhoneNumber.checkPhone(editJobTelphone.getText().toString().trim())) {
                    ToastUtil.showShortToast(context, "请填写正确的手机号码");
                    break;
                } else {
                    // Copies the views into the bean. Values are stored untrimmed, even though the
                    // checks above used trimmed text.
                    jobRecruitmentSearchVo.setTitle(editJobTitle.getText().toString());
                    jobRecruitmentSearchVo.setPositionName(releaseEditorPosition.getText().toString());
                    jobRecruitmentSearchVo.setSalary(releaseEditorSalary.getText().toString());
                    jobRecruitmentSearchVo.setSex(releaseEditorSexual.getText().toString());
                    if (areaId != null) {
                        jobRecruitmentSearchVo.setAreaId(areaId);
                    }
                    jobRecruitmentSearchVo.setAreaName(tv_add_area.getText().toString());
                    // Integer.valueOf throws on non-numeric or out-of-range text, which is reported
                    // to the user here.
                    try {
                        // The emptiness check trimmed the text but this parse does not, so input
                        // such as " 5" passes that check and then lands in this catch.
                        jobRecruitmentSearchVo.setNeedNum(Integer.valueOf(editJobNums.getText().toString()));
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortToast(context, "请填写发布职位招聘人数");
                        break;
                    }
                    jobRecruitmentSearchVo.setJobDescriptions(editJobDes.getText().toString());
                    jobRecruitmentSearchVo.setCompanyName(editJobCommpanyName.getText().toString());
                    jobRecruitmentSearchVo.setCompanyAddress(editJobAddress.getText().toString());
                    jobRecruitmentSearchVo.setContact(editJobContacts.getText().toString());
                    jobRecruitmentSearchVo.setTelphone(editJobTelphone.getText().toString());
                    // This is null unless a child class was chosen again in this session; then the
                    // loaded position id is kept.
                    if (sonClassId != null) {
                        jobRecruitmentSearchVo.setPositionId(sonClassId);
                    }
                    // Every update is sent with a null publish time.
                    jobRecruitmentSearchVo.setPulishTime(null);
                    // Sends the whole bean, including fields loaded from the extra that this
                    // screen never shows.
                    recomposeRecruit(jobRecruitmentSearchVo);

                }


                break;
        }
    }

    /**
     * When the back key is pressed, shows the same discard prompt as the back icon. Returns false
     * for every key and does not call the superclass handler.
     */
    public boolean onKeyDown(int ketCode, KeyEvent event) {

        if (ketCode == KeyEvent.KEYCODE_BACK) {
            CustomAlertDialog.showDialog(context, null, null, "您确定要放弃这次编辑吗?", context.getString(R.string.btn_ok), context.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    switch (i) {
                        case DialogInterface.BUTTON_POSITIVE:
                            finish();
                            break;
                    }
                    dialogInterface.dismiss();
                }
            });
        }

        return false;
    }

    /**
     * Sends the bean as JSON to saveUpdateJobRecruitment. Success needs both HTTP 200 and a body
     * code of 200; the screen then finishes, and an EventMessage of type RECRUIT__DETAILS_UPDATE
     * carries the updated bean to subscribers. A different body code shows the server's message,
     * while other HTTP codes and network failures show fixed messages.
     */
    private void recomposeRecruit(final JobRecruitmentSearchVo jobRecruitmentSearchVo) {
        String json = new Gson().toJson(jobRecruitmentSearchVo);

        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class)
                .saveUpdateJobRecruitment(json);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                // Dismissed before any branching, so every response outcome clears the progress
                // dialog.
                ProgressDialogUtil.dismissProgressDialog();

                if (response.code() == 200) {

                    if (response.body().getCode() == 200) {

                        ToastUtil.showShortToast(MyRecruitReleaseEditorActivity.this, getResources().getString(R.string.commit_succeed_message_hit));
                        // finish only schedules the close, so the event below is still built and
                        // posted.
                        finish();
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.setType(EventMessage.RECRUIT__DETAILS_UPDATE);
                        eventMessage.setObject(jobRecruitmentSearchVo);
                        EventBus.getDefault().post(eventMessage);


                    } else {
                        ToastUtil.showShortToast(context, response.body().getMessage());
                    }

                } else {
                    ToastUtil.showShortToast(context, "加载数据失败，请稍后重试~");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ToastUtil.showShortToast(context, "网络不给力,请检查您的网络连接");
            }
        });
    }

    //ISShow 为true 的时候说明是点击了职业类型
    private void getParentJob(final boolean isShow) {

        // Loads parent job classes into shopTypeP and appends one option per class to sexual. With
        // isShow false (the prefetch in initView), nothing opens. With isShow true (a position
        // click before the data existed), a picker opens, and choosing from it loads the child
        // classes. An HTTP error shows a toast; a body code other than 200 leaves shopTypeP
        // unchanged and shows nothing.
        Call<JsonResultBase<List<JobClass>>> call = ServiceFactory.createServiceFrom(RequestApiService.class).getShopClassParent();
        call.enqueue(new Callback<JsonResultBase<List<JobClass>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<JobClass>>> call, Response<JsonResultBase<List<JobClass>>> response) {
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // Stored even when the list fails NotNull.isNotNull; in that case the next
                        // position click fetches again.
                        shopTypeP = response.body().getData();
                        if (NotNull.isNotNull(shopTypeP)) {
                            for (int i = 0; i < shopTypeP.size(); i++) {
                                ListSelectItemModel model = new ListSelectItemModel();
                                model.setId(shopTypeP.get(i).getId() + "");
                                model.setValue(shopTypeP.get(i).getPositionName());
                                sexual.add(model);
                            }
                            if (isShow) {
                                CommonListDialogImpl sexualImpl = new CommonListDialogImpl(context, "选择职位类别", sexual);
                                sexualImpl.setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                                    @Override
                                    public void valueSelect(View v, final String id, final String value) {
                                        // Unlike the cached path in onClick, no progress dialog is
                                        // shown before this fetch.
                                        getSonClass(id);
                                    }
                                });
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<JobClass>>> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
            }
        });
    }

    /**
     * 获取子列表职位类型
     *
     * @param classId
     */
    private void getSonClass(String classId) {

        // Loads the child classes of the chosen parent id and builds a second picker from a fresh
        // local list. Only a pick there sets sonClassId and the position label, so choosing a
        // parent alone leaves the position unset. Both success checks must pass; any other outcome
        // only dismisses the progress dialog.
        Call<JsonResultBase<List<JobClass>>> callShopClass = ServiceFactory.createServiceFrom(RequestApiService.class).getShopClassJob(classId);
        callShopClass.enqueue(new Callback<JsonResultBase<List<JobClass>>>() {
            @Override
            public void onResponse(Call<JsonResultBase<List<JobClass>>> call, Response<JsonResultBase<List<JobClass>>> response) {
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200 && response.body().getCode() == 200) {

                    shopTypeS = response.body().getData();
                    if (NotNull.isNotNull(shopTypeS)) {
                        List<ListSelectItemModel> sexual = new ArrayList<>();
                        for (int i = 0; i < shopTypeS.size(); i++) {
                            ListSelectItemModel model = new ListSelectItemModel();
                            model.setId(shopTypeS.get(i).getId() + "");
                            model.setValue(shopTypeS.get(i).getPositionName());
                            sexual.add(model);
                        }

                        CommonListDialogImpl sexualImpl = new CommonListDialogImpl(context, "选择职位类别", sexual);
                        sexualImpl.setOnItemSelectClick(new CommonListDialogImpl.OnItemSelectClick() {
                            @Override
                            public void valueSelect(View v, String id, String value) {
                                // It is the child id, not the parent's, that both submit paths
                                // send as positionId.
                                sonClassId = id;
                                releaseEditorPosition.setText(value);
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonResultBase<List<JobClass>>> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
            }
        });
    }

    /**
     * 职位发布
     *
     * @param stringJson
     * @param type
     */
    private void JobPosted(String stringJson, final int type) {
        // Posts the new job JSON through jobAdd. On HTTP 200 with body code 200, type 3 opens
        // FreeReleaseActivity and type 4 opens PayReleaseActivity, both with Type 6 and the title.
        // A RECRUIT_lIST_UPDATE event is then posted and the screen finishes, whichever type was
        // given.
        Call<JsonResultBase> call = ServiceFactory.createServiceFrom(RequestApiService.class).jobAdd(stringJson);
        call.enqueue(new Callback<JsonResultBase>() {
            @Override
            public void onResponse(Call<JsonResultBase> call, Response<JsonResultBase> response) {
                ProgressDialogUtil.dismissProgressDialog();
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (type == 3) {
                            intent = new Intent(context, FreeReleaseActivity.class);
                            intent.putExtra("Type", 6);
                            intent.putExtra("title", jobRecruitmentSearchVo.getTitle());
                            startActivity(intent);
                        } else if (type == 4) {
                            // For type 4 with no data, no payment screen opens, but the event
                            // below is still posted and the screen still finishes.
                            if (NotNull.isNotNull(response.body().getData())) {
                                // Reads the data as a String; Tools.getInteger converts it for the
                                // pKd extra.
                                String pkd = (String) response.body().getData();
                                intent = new Intent(context, PayReleaseActivity.class);
                                intent.putExtra("Type", 6);
                                intent.putExtra("pKd", Tools.getInteger(pkd));
                                intent.putExtra("title", jobRecruitmentSearchVo.getTitle());
                                startActivity(intent);
                            }
                        }
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.setType(EventMessage.RECRUIT_lIST_UPDATE);
                        EventBus.getDefault().post(eventMessage);
                        finish();
                    }
                } else {
                    ToastUtil.showShortToast(context, "网络连接失败！");
                }
            }

            @Override
            public void onFailure(Call<JsonResultBase> call, Throwable t) {
                ProgressDialogUtil.dismissProgressDialog();
                ToastUtil.showShortToast(context, "提交失败!");
            }
        });
    }

    /**
     * 判断输入是否为空，通过后提交发布
     */
    private void InputIsNotNull(int type) {


        // Checks the form in a fixed order and stops at the first failure with a toast. In order:
        // a title of at least 6 trimmed characters, a child position class and an area, salary,
        // sex, headcount, a description of 5 or more, a company name of 2 or more, an address, a
        // contact of 2 or more, and a phone number accepted by CheckPhoneNumber. On success it
        // fills the bean and passes its JSON and the type on to JobPosted.
        if (!NotNull.isNotNull(editJobTitle.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请填写发布职位的标题");
            return;
        } else if (editJobTitle.getText().toString().trim().length() < 6) {
            ToastUtil.showShortToast(context, "标题长度不能低于6个字");
            return;
        } else if (!NotNull.isNotNull(sonClassId)) {
            ToastUtil.showShortToast(context, "请填写发布职位的类型");
            return;
        } else if (!NotNull.isNotNull(areaId)) {
            ToastUtil.showShortToast(context, "请填写发布的区域");
            return;
        } else if (!NotNull.isNotNull(releaseEditorSalary.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请填写发布职位薪水");
            return;
        } else if (!NotNull.isNotNull(releaseEditorSexual.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请填写发布职位的性别需求");
            return;
        } else if (!NotNull.isNotNull(editJobNums.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请填写发布职位招聘人数");
            return;
        } else if (!NotNull.isNotNull(editJobDes.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请简单的描述一下您的职位");
            return;
        } else if (editJobDes.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "职位描述不能低于5个字");
            return;
        } else if (!NotNull.isNotNull(editJobCommpanyName.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请填写您公司的名称");
            return;
        } else if (editJobCommpanyName.getText().toString().trim().length() < 2) {
            ToastUtil.showShortToast(context, "公司名称不能低于2个字");
            return;
        } else if (!NotNull.isNotNull(editJobAddress.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请填写公司的地址");
            return;
        } else if (!NotNull.isNotNull(editJobContacts.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请填写该职位联系人信息");
            return;
        } else if (editJobContacts.getText().toString().trim().length() < 2) {
            ToastUtil.showShortToast(context, "联系人姓名长度过短");
            return;

        } else if (!NotNull.isNotNull(editJobTelphone.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请填写公司联系人电话");
            return;
        } else if (!CheckPhoneNumber.checkPhone(editJobTelphone.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请填写正确的手机号码");
            return;
        } else {

            // Records the logged-in user as the poster. The edit path never sets userId, so it
            // keeps whatever the loaded bean had.
            jobRecruitmentSearchVo.setUserId(DemoHelper.getInstance().getCurrentUsernName());
            jobRecruitmentSearchVo.setTitle(editJobTitle.getText().toString());
            jobRecruitmentSearchVo.setPositionId(sonClassId);
            jobRecruitmentSearchVo.setSalary(releaseEditorSalary.getText().toString());
            jobRecruitmentSearchVo.setSex(releaseEditorSexual.getText().toString());
            // parseInt throws on text that is not numeric or that overflows int, which is reported
            // to the user here.
            try {
                // For example, "12" gives 12, while "12 " passes the trimmed check above but
                // throws here.
                jobRecruitmentSearchVo.setNeedNum(Integer.parseInt(editJobNums.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtil.showShortToast(context, "请填写发布职位招聘人数");
                return;
            }
            jobRecruitmentSearchVo.setJobDescriptions(editJobDes.getText().toString());
            jobRecruitmentSearchVo.setCompanyName(editJobCommpanyName.getText().toString());
            jobRecruitmentSearchVo.setCompanyAddress(editJobAddress.getText().toString());
            jobRecruitmentSearchVo.setContact(editJobContacts.getText().toString());
            jobRecruitmentSearchVo.setTelphone(editJobTelphone.getText().toString());
            jobRecruitmentSearchVo.setAreaId(areaId);


            // Not cancelable, so the back key cannot dismiss it while jobAdd is pending.
            // JobPosted's callbacks call dismissProgressDialog on every outcome.
            ProgressDialogUtil.createLoadingDialog(this, "努力提交中...").setCancelable(false);
            // Serialized after every setter has run, so the JSON holds the final values. The bean
            // also stays in its field, where JobPosted reads the title.
            stringJson = new Gson().toJson(jobRecruitmentSearchVo);
            JobPosted(stringJson, type);

        }
    }
}
