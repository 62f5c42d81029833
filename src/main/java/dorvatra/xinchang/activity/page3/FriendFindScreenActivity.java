/*
 * Lets the user pick friend-search filters (sex, a time window, and a goal chosen on a second
 * screen) and hands them back to the screen that started it. The radio group listeners keep sex
 * and spaceHour up to date as buttons are checked. Tapping the order row opens the select screen
 * with request 300, and its RESULT_OK reply fills goalId and the label. The confirm button puts
 * sex, spaceHour and goalId into an Intent, sets result code 1000 and finishes.
 */
package dorvatra.xinchang.activity.page3;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.utils.Tools;

public class FriendFindScreenActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.layout_select_order)
    LinearLayout layout_select_order;
    @Bind(R.id.rb_sex_women)
    RadioButton rb_sex_women;
    @Bind(R.id.rb_sex_man)
    RadioButton rb_sex_man;
    @Bind(R.id.rb_sex_unlimited)
    RadioButton rb_sex_unlimited;
    @Bind(R.id.rb_time_hour)
    RadioButton rb_time_hour;
    @Bind(R.id.rb_time_day)
    RadioButton rb_time_day;
    @Bind(R.id.rb_time_unlimited)
    RadioButton rb_time_unlimited;
    @Bind(R.id.text_friend_order)
    TextView text_friend_order;
    @Bind(R.id.btn_sure)
    Button btn_sure;

    @Bind(R.id.rg_select_sex)
    RadioGroup rg_select_sex;
    @Bind(R.id.rg_select_time)
    RadioGroup rg_select_time;

    /**
     * goalId stays null until the select screen replies, and spaceHour stays null until a time
     * button is checked, so both extras can reach the caller as null; textAddFriendsPurposeContent
     * only mirrors the label text.
     */
    private String textAddFriendsPurposeContent, goalId, spaceHour;
    /**
     * Starts as "女", the same value the women button writes, so that value is returned even if the
     * sex group never reports a change.
     */
    private String sex = "女";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_friend_find_screen;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        layout_select_order.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        rg_select_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the value sent back: women gives "女", man gives "男",
                // unlimited gives the empty string; any other id leaves sex unchanged.
                switch (checkedId){
                    case R.id.rb_sex_women:
                        sex = "女";
                        break;
                    case R.id.rb_sex_man:
                        sex = "男";
                        break;
                    case R.id.rb_sex_unlimited:
                        sex = "";
                        break;
                }
            }
        });
        rg_select_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hours are kept as strings: the hour button gives "1", the day button "24", and
                // unlimited the empty string.
                switch (checkedId){
                    case R.id.rb_time_hour:
                        spaceHour = "1";
                        break;
                    case R.id.rb_time_day:
                        spaceHour = "24";
                        break;
                    case R.id.rb_time_unlimited:
                        spaceHour = "";
                        break;
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_select_order:
                // 300 is the request code that onActivityResult checks; null passes no extras to
                // the select screen.
                Tools.changeActivityForResult(this,FriendFindScreenSelectActivity.class,null,300);
                break;
            case R.id.btn_sure:
                // hand the chosen filters back to the caller
                Intent intent = new Intent();
                intent.putExtra("sex",sex);
                intent.putExtra("spaceHour",spaceHour);
                intent.putExtra("goalId",goalId);
                // The result code is 1000, not RESULT_OK, so the caller has to test for 1000
                // before reading these extras.
                setResult(1000,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 300 is read; any other reply, for example a back press
        // on the select screen, keeps the previous label and goalId.
        if (requestCode==300&&resultCode==RESULT_OK){
            if (data!=null){
                // The select screen sends the goal title under "findtag" and its id under
                // "goalId"; the title is shown in the label and the id is kept for the confirm
                // button.
                textAddFriendsPurposeContent = data.getStringExtra("findtag");
                text_friend_order.setText(textAddFriendsPurposeContent);
                goalId = data.getStringExtra("goalId");
            }
        }
        // super runs for every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
