/*
 * Fills in a job resume, new or edited, with an optional photo grid. initView reads the resume
 * from the intent and builds the grid with its photos and a delete call that needs resumeId. Taps
 * on the read-only fields open choice lists, a date picker, the area list or a two-step job class
 * picker, each writing its result back into a field. check validates the fields in a fixed order,
 * then upload(4) sends the new photos and calls save, which builds the JSON body and hands it to
 * post; onSaved sets the result and closes the screen.
 */
package dorvatra.xinchang.activity.page4;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AppUserJobResumeSearchVo;
import dorvatra.xinchang.model.JobClass;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;
import dorvatra.xinchang.utils.Tools;

/**
 * 填写简历. A new resume is added with jobResumeAdd (result 10011, then the free-release screen with
 * Type -1); with the extra "obj" (AppUserJobResumeSearchVo, from MyResumeDetailFragment) that resume
 * is edited with edResume (result 10021). Attached photos are optional and deleted with
 * deleteResumePic.
 */
public class ResumeEditorActivity extends PhotoEditorActivity {

    /**
     * These text views are filled only by the dialogs opened from onClick; the user never types
     * into them.
     */
    private TextView tvSex, tvBirthday, tvExperience, tvRegion, tvSalary, tvPosition;
    private EditText etName, etPhone, etIntroduce;
    private AppUserJobResumeSearchVo resume;
    /**
     * The resume entity's id as a string; null for a new resume. It is used by the photo delete
     * call and as "id" in the edit body.
     */
    private String resumeId;
    /**
     * In edit mode these stay null unless picked again, and null is not sent.
     */
    private String areaId, positionId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_resume_release_editor;
    }

    @Override
    protected void initView() {
        etName = (EditText) findViewById(R.id.resume_editor_name);
        tvSex = (TextView) findViewById(R.id.resume_editor_sex);
        tvBirthday = (TextView) findViewById(R.id.resume_editor_birthday);
        tvExperience = (TextView) findViewById(R.id.resume_editor_experience);
        tvRegion = (TextView) findViewById(R.id.resume_editor_region);
        tvSalary = (TextView) findViewById(R.id.resume_editor_salary);
        tvPosition = (TextView) findViewById(R.id.resume_editor_position);
        etPhone = (EditText) findViewById(R.id.resume_editor_phone);
        etIntroduce = (EditText) findViewById(R.id.resume_editor_introduce);
        // The resume is read here and not in initValues because the grid below is built with its
        // photo list.
        resume = (AppUserJobResumeSearchVo) getIntent().getSerializableExtra("obj");
        if (resume != null)
            resumeId = resume.getEntity().getId() + "";
        // With no resume the grid starts with just the "add" tile; resumeId is already set, so any
        // server photo deleted later names the right resume.
        mPhotoGrid = new ReleasePhotoGrid(this, (GridView) findViewById(R.id.gridView1), resume == null ? null : resume.getPhotoList(), new ReleasePhotoGrid.DeleteCall() {
            @Override
            public Call<JsonResultBase> call(PhotoVo photo) {
                return mService.deleteResumePic(resumeId, photo.getSourceImg(), photo.getPhotoId() + "");//删除附件图片
            }
        });
    }

    @Override
    protected void initValues() {
        // A new resume keeps the layout's default title, button text and empty fields.
        if (resume == null)
            return;
        AppUserJobResumeSearchVo.EntityBean entity = resume.getEntity();
        ((TextView) findViewById(R.id.tv_resume_editor_title)).setText("修改简历");
        ((Button) findViewById(R.id.release)).setText("确认修改");
        etName.setText(entity.getName());
        tvSex.setText(entity.getSex());
        tvBirthday.setText(entity.getBirthDate());
        tvExperience.setText(entity.getWorkExperience());
        tvRegion.setText(entity.getAreaName());
        tvSalary.setText(entity.getSalary());
        tvPosition.setText(entity.getPositionName());
        etPhone.setText(entity.getTelPhone());
        etIntroduce.setText(entity.getSelfEvaluation());
    }

    @Override
    protected void initListeners() {
        // The back arrow and the seven tappable fields all go to onClick; the grid handles its own
        // taps.
        for (int id : new int[]{R.id.iv_house_editor_back, R.id.release, R.id.resume_editor_sex, R.id.resume_editor_birthday,
                R.id.resume_editor_experience, R.id.resume_editor_region, R.id.resume_editor_salary, R.id.resume_editor_position}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_house_editor_back:
                ReleasePhotoGrid.confirmQuit(this);
                break;
            case R.id.release:
                check();
                break;
            case R.id.resume_editor_sex:
                Tools.setDialogSelectData(context, "选择性别", new ArrayList<>(Arrays.asList("男", "女")), tvSex);
                break;
            case R.id.resume_editor_birthday:
                // The picker opens on the first day of January, twenty years before the current
                // year.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is zero-based, so month 2 and day 7 come out as
                        // "-03-07" after the year.
                        tvBirthday.setText(String.format("%d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR) - 20, 0, 1).show();
                break;
            case R.id.resume_editor_experience:
                Tools.setDialogSelectData(context, "选择工作经验", new ArrayList<>(Arrays.asList("应届生", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上")), tvExperience);
                break;
            case R.id.resume_editor_region:
                // pickArea writes the area name into tvRegion and this callback keeps its id for
                // the save.
                ReleasePhotoGrid.pickArea(this, tvRegion, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        areaId = id;
                    }
                });
                break;
            case R.id.resume_editor_salary:
                Tools.setDialogSelectData(context, "选择月薪", new ArrayList<>(Arrays.asList("面议", "1000元以下", "1000-2000元",
                        "2000-3000元", "3000-5000元", "5000-8000元", "8000元以上")), tvSalary);
                break;
            case R.id.resume_editor_position:
                // A null pid starts the picker at the parent job classes.
                showJobClasses(null);
                break;
        }
    }

    /**
     * The parent job classes (pid null), then the children of the one picked; a child is the
     * position.
     */
    private void showJobClasses(final String pid) {
        // A progress dialog is shown for each level, dismissed on the answer and on failure.
        showProgressDialog(context, "获取中..");
        Call<JsonResultBase<List<JobClass>>> call = pid == null ? mService.getShopClassParent() : mService.getShopClassJob(pid);
        call.enqueue(new MyCallBack<JsonResultBase<List<JobClass>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<JobClass>> body) {
                dismissProgressDialog();
                // A non-200 code or empty data only closes the progress dialog; nothing is shown
                // and the picker stops.
                if (body.getCode() != 200 || !NotNull.isNotNull(body.getData()))
                    return;
                List<ListSelectItemModel> items = new ArrayList<>();
                for (JobClass jobClass : body.getData())
                    items.add(ReleasePhotoGrid.item(jobClass.getId() + "", jobClass.getPositionName()));
                // The target is null, so a parent's name never lands in tvPosition; only a child
                // sets it, below.
                ReleasePhotoGrid.pick(context, "选择职位类别", items, null, new CommonListDialogImpl.OnItemSelectClick() {
                    @Override
                    public void valueSelect(View view, String id, String value) {
                        if (pid == null) {
                            // Picking a parent calls this method again with its id, which fetches
                            // the children and opens a second dialog.
                            showJobClasses(id);
                        } else {
                            positionId = id;
                            tvPosition.setText(value);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissProgressDialog();
                ToastUtil.showShortToast(context, errorMessage);
            }
        });
    }

    private void check() {
        // The || chain stops at the first failing check, whose message is the only one shown;
        // photos are not required, since noPhoto is never called.
        if (empty(etName, "请填写您的姓名") || empty(tvSex, "请选择性别") || empty(tvBirthday, "请选择出生日期")
                || empty(tvExperience, "请选择工作经验") || empty(tvRegion, "请选择期望区域") || empty(tvSalary, "请选择期望月薪")
                || empty(tvPosition, "请选择期望职位") || badPhone(etPhone) || empty(etIntroduce, "请简单的介绍一下自己"))
            return;
        // Type 4 goes to the upload; save runs only after the new photos are uploaded, or at once
        // if there are none.
        upload(4);
    }

    @Override
    protected void save(List<PhotoVo> photos) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("name", text(etName));
        obj.put("sex", text(tvSex));
        obj.put("birthDate", text(tvBirthday));
        obj.put("workExperience", text(tvExperience));
        // areaId and positionId may be null in edit mode if the area or position was not picked
        // again.
        obj.put("areaId", areaId);
        obj.put("salary", text(tvSalary));
        obj.put("positionId", positionId);
        obj.put("telPhone", text(etPhone));
        obj.put("selfEvaluation", text(etIntroduce));
        // The list holds the server photos still kept plus the records of the ones just uploaded.
        obj.put("photoList", photos);
        Call<JsonResultBase> call;
        if (resume != null) {
            // Edit sends the resume id and no user id; a new resume sends the user id instead.
            obj.put("id", resumeId);
            call = mService.edResume(new Gson().toJson(obj));
        } else {
            obj.put("userId", UserManager.getInstance().getUserId() + "");
            call = mService.jobResumeAdd(new Gson().toJson(obj));
        }
        // post dismisses the upload's progress dialog and calls onSaved only on a 200 answer.
        post(call);
    }

    /**
     * Edit: 10021. New: 10011, then on to the free-release screen.
     */
    @Override
    protected void onSaved(Object data) {
        if (resume != null) {
            setResult(10021);
        } else {
            setResult(10011);
            // The new screen is started before this one finishes, so the result code set above
            // still reaches the caller.
            Intent intent = new Intent(context, FreeReleaseActivity.class);
            intent.putExtra("Type", -1);
            intent.putExtra("title", text(etName));
            startActivity(intent);
        }
        finish();
    }
}
