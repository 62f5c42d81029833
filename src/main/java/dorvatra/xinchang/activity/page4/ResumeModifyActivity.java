/*
 * Shows a résumé edit form pre-filled from the values the previous screen passed as Intent extras.
 * initView first copies the extras into string fields through getBundle and then pushes them into
 * the bound widgets. The release button closes the screen after a confirmation toast.
 */
package dorvatra.xinchang.activity.page4;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class ResumeModifyActivity extends BaseActivity {
    @Bind(R.id.user_name)
    EditText eUserName;
    @Bind(R.id.user_sexuality)
    RadioGroup eUserSexuality;
    @Bind(R.id.man)
    RadioButton man;
    @Bind(R.id.women)
    RadioButton women;
    @Bind(R.id.user_birthday)
    EditText eUserBirthday;
    @Bind(R.id.working_life)
    EditText eWorkingLife;
    @Bind(R.id.user_region)
    EditText eUserRegion;
    @Bind(R.id.salary_expectation)
    EditText eSalaryExpectation;
    @Bind(R.id.position_name)
    EditText ePositionName;
    @Bind(R.id.user_phone_number)
    EditText eUserPhoneNumber;
    @Bind(R.id.user_introduce)
    EditText eUserIntroduce;
    @Bind(R.id.release)
    Button release;
    /**
     * Holds the extras of the starting Intent and is filled by getBundle.
     */
    Bundle bundle;
    private String userName;
    private String userSexuality;
    private String userBirthday;
    private String workingLife;
    private String userRegion;
    private String salaryExpectation;
    private String positionName;
    private String userPhoneNumber;
    private String userIntroduce;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_resume_modify_editor;
    }

    @Override
    protected void initView() {
        //调用方法获取从上一页传递过来的值
        getBundle();

        // The fields are read here only after getBundle has filled them. Any key the caller
        // omitted yields null, and setText shows an empty field for it.
        eUserName.setText(userName);
        // Only the exact string 女 checks women; any other string checks man, so exactly one of the
        // two buttons ends up selected.
        if (userSexuality.equals("女")) {
            man.setChecked(false);
            women.setChecked(true);
        } else {
            man.setChecked(true);
            women.setChecked(false);
        }
        eUserBirthday.setText(userBirthday);
        eWorkingLife.setText(workingLife);
        eUserRegion.setText(userRegion);
        eSalaryExpectation.setText(salaryExpectation);
        ePositionName.setText(positionName);
        eUserPhoneNumber.setText(userPhoneNumber);
        eUserIntroduce.setText(userIntroduce);
    }

    /**
     * Reads nine string extras by fixed keys. These keys must match the ones the launching screen
     * puts, or the matching field stays null. getExtras returns null when the Intent carries no
     * extras, so the caller must always pass a Bundle.
     */
    private void getBundle() {
        //获取从上一页传递过来的值
        bundle = this.getIntent().getExtras();
        userName = bundle.getString("userName");
        userSexuality = bundle.getString("userSexuality");
        userBirthday = bundle.getString("userBirthday");
        workingLife = bundle.getString("workingLife");
        userRegion = bundle.getString("userRegion");
        salaryExpectation = bundle.getString("salaryExpectation");
        positionName = bundle.getString("positionName");
        userPhoneNumber = bundle.getString("userPhoneNumber");
        userIntroduce = bundle.getString("userIntroduce");
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        // The click confirms with a short toast and then finishes, returning to the previous
        // screen.
        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                ResumeModifyActivity.this.finish();
            }
        });

    }
}
