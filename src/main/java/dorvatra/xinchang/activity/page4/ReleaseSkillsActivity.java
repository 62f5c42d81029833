/*
 * Publishes a new skill or edits the one passed in, after checking the class, price and
 * description. initValues picks the mode from the intent and, for an edit, fills the form and
 * renames the title and button. Tapping the class field fetches the class list from the server and
 * opens a choice dialog that writes the name into the field and keeps the id in mClassId.
 * releaseSkill turns the fields into a JSON body with Gson, sends it to updateSkills or
 * saveSkills, and closes the screen after a 200 answer.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.impl.CommonListDialogImpl;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.manage.UserManager;
import dorvatra.xinchang.model.AppUserSkillVo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.model.FindMeClassVo;
import dorvatra.xinchang.model.ListSelectItemModel;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 发布技能 (saveSkills), or with "type" 2 and "obj" (AppUserSkillVo) edit that skill (updateSkills).
 * Success reloads my skills (EventMessage type 15) and the profile pages (type 1).
 */
public class ReleaseSkillsActivity extends BaseActivity {

    private TitleView titleView;
    private TextView textClass;
    private EditText editPrice, editAddress, editDescribe;
    private Button btnRelease;

    /**
     * Null when publishing a new skill.
     */
    private AppUserSkillVo mSkill;
    /**
     * Set only in the class dialog's callback; initValues shows the edited skill's class name but
     * leaves this id null.
     */
    private String mClassId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_release_my_skills;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        textClass = (TextView) findViewById(R.id.text_skill_class);
        editPrice = (EditText) findViewById(R.id.edit_skill_price);
        editAddress = (EditText) findViewById(R.id.edit_skill_address);
        editDescribe = (EditText) findViewById(R.id.edit_skill_describe);
        btnRelease = (Button) findViewById(R.id.btn_release_skill);
    }

    @Override
    protected void initValues() {
        // Edit mode needs both type 2 and a non-null "obj"; type 2 without the object, or the
        // object without type 2, leaves mSkill null and the screen in publish mode.
        if (getIntent().getIntExtra("type", 0) == 2) {
            mSkill = (AppUserSkillVo) getIntent().getSerializableExtra("obj");
        }
        if (mSkill != null) {
            titleView.setTitleText("编辑技能");
            btnRelease.setText("保存");
            textClass.setText(mSkill.getClassName());
            editPrice.setText(mSkill.getPrice());
            editAddress.setText(mSkill.getAddress());
            editDescribe.setText(mSkill.getDescribe());
        } else {
            titleView.setTitleText("发布技能");
        }
    }

    @Override
    protected void initListeners() {
        textClass.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_skill_class:
                requestSkillClass();
                break;
            case R.id.btn_release_skill:
                // The class is checked untrimmed, while price and description are trimmed; the
                // address is never checked and may be sent empty.
                if (!NotNull.isNotNull(textClass.getText().toString())) {
                    ToastUtil.showShortToast(context, "请选择技能类别");
                } else if (!NotNull.isNotNull(editPrice.getText().toString().trim())) {
                    // Focus moves to the field at fault before the toast, so the user can type at
                    // once.
                    editPrice.requestFocus();
                    ToastUtil.showShortToast(context, "价格不能为空");
                } else if (!NotNull.isNotNull(editDescribe.getText().toString().trim())) {
                    editDescribe.requestFocus();
                    ToastUtil.showShortToast(context, "技能描述不能为空");
                } else {
                    releaseSkill();
                }
                break;
        }
    }

    private void requestSkillClass() {
        // A new service and a fresh class list are fetched on every tap of the class field.
        ServiceFactory.createServiceFrom(RequestApiService.class).getFindMeClassList()
                .enqueue(new MyCallBack<JsonResultBase<List<FindMeClassVo>>>() {
                    @Override
                    public void onSuccessful(JsonResultBase<List<FindMeClassVo>> body) {
                        // A non-200 code or data that NotNull rejects ends here with a toast and
                        // no dialog.
                        if (body.getCode() != 200 || !NotNull.isNotNull(body.getData())) {
                            ToastUtil.showShortToast(context, "没有查询到相关的数据");
                            return;
                        }
                        List<ListSelectItemModel> items = new ArrayList<>();
                        for (FindMeClassVo vo : body.getData())
                            items.add(ReleasePhotoGrid.item(vo.getClassId(), vo.getClassName()));
                        // pick writes the chosen name into textClass before this listener runs, so
                        // the field and mClassId change together.
                        ReleasePhotoGrid.pick(context, "选择技能类别", items, textClass, new CommonListDialogImpl.OnItemSelectClick() {
                            @Override
                            public void valueSelect(View view, String id, String value) {
                                mClassId = id;
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        ToastUtil.showShortToast(context, errorMessage);
                    }
                });
    }

    /**
     * The class id goes only when one was picked here; an edited skill otherwise keeps its class.
     */
    private void releaseSkill() {
        HashMap<String, Object> obj = new HashMap<>();
        // The user id is sent as a string by appending it to an empty string.
        obj.put("userId", UserManager.getInstance().getUserId() + "");
        obj.put("classId", mClassId);
        obj.put("price", editPrice.getText().toString().trim());
        obj.put("address", editAddress.getText().toString().trim());
        obj.put("describe", editDescribe.getText().toString().trim());
        RequestApiService service = ServiceFactory.createServiceFrom(RequestApiService.class);
        Call<JsonResultBase> call;
        if (mSkill != null) {
            // Only edit mode adds the skill's id, so the same map serves as the body of both
            // calls.
            obj.put("id", mSkill.getId());
            call = service.updateSkills(new Gson().toJson(obj));
        } else {
            call = service.saveSkills(new Gson().toJson(obj));
        }
        // SaveCallBack dismisses this dialog on every answer and on failure, before anything else
        // it does.
        showProgressDialog(context, "正在提交..");
        call.enqueue(new ReleasePhotoGrid.SaveCallBack<JsonResultBase>(context) {
            @Override
            public void onSaved(JsonResultBase body) {
                // The events are posted in order, 15 then 1, before the toast and before the
                // screen closes.
                for (int type : new int[]{15, 1}) {
                    EventMessage message = new EventMessage();
                    message.setType(type);
                    EventBus.getDefault().post(message);
                }
                // onSaved is reached only on a 200 code, so this message is never shown for a
                // rejected save.
                ToastUtil.showShortToast(context, getString(R.string.commit_succeed_message_hit));
                finish();
            }
        });
    }
}
