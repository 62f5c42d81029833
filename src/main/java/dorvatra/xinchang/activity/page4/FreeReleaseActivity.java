/*
 * Shown after something has been published. It reads a type code and an optional title from the
 * intent, and on start closes the screens that led here for that type. One button simply closes
 * it; the other opens the matching editor screen so the user can publish again, and then closes
 * this screen. Type codes 1, 2, 3 and 6 are handled. A missing "Type" extra becomes -1, which
 * leads to the résumé editor.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.manage.AppManager;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class FreeReleaseActivity extends BaseActivity{
    @Bind(R.id.release)
    Button release;
    @Bind(R.id.release_pay)
    Button releasePay;
    @Bind(R.id.tv_release_title)
    TextView tv_release_title;
    /**
     * Set in initView from the "Type" extra, with -1 when the extra is missing; it decides both
     * which screens are closed and where release_pay leads.
     */
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_free_release;
    }

    @Override
    protected void initView() {
        type=getIntent().getIntExtra("Type",-1);
        String release=getIntent().getStringExtra("title");
        // The layout's default title stays in place when no "title" extra is given.
        if(NotNull.isNotNull(release)){
            tv_release_title.setText(release);
        }
        // Runs during initView, so the earlier screens are already closing while this one is first
        // shown.
        onModulefinishAty();
    }

    /**
     * 根据模块结束对应的Activity
     */
    private void onModulefinishAty() {
        // Each case closes PayReleaseActivity plus the screens for its own module. Type 6 closes
        // only two screens, and -1 or any other value closes none.
        switch (type){
            case  1 :
                AppManager.getAppManager().finishActivity(PayReleaseActivity.class);
                AppManager.getAppManager().finishActivity(HouseActivity.class);
                AppManager.getAppManager().finishActivity(MyReleaseHouseEditorActivity.class);
                break;
            case  2 :
                AppManager.getAppManager().finishActivity(PayReleaseActivity.class);
                AppManager.getAppManager().finishActivity(OldCarActivity.class);
                AppManager.getAppManager().finishActivity(OldCarEditorActivity.class);
                break;
            case  3 :
                AppManager.getAppManager().finishActivity(PayReleaseActivity.class);
                AppManager.getAppManager().finishActivity(OldGoodsActivity.class);
                AppManager.getAppManager().finishActivity(OldGoodsEditorActivity.class);
                break;
            case 6:
                AppManager.getAppManager().finishActivity(PayReleaseActivity.class);
                AppManager.getAppManager().finishActivity(MyRecruitReleaseEditorActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initValues() {

    }

    /**
     * Left empty because the binder already attaches the click listeners to both buttons.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    @OnClick({R.id.release, R.id.release_pay})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.release://发布
                finish();
                break;
            case R.id.release_pay:
                onReleaseJump();
                break;
        }
    }

    /**
     * 根据类型跳转不同的页面
     */
    private void onReleaseJump() {
        // Each handled type opens its editor and then finishes this screen. An unhandled type,
        // such as 4 or 5, only shows a toast with that number and leaves the screen open.
        switch (type){
            case -1://简历
                Intent intent=new Intent(this, ResumeEditorActivity.class);
                startActivity(intent);
                finish();
                break;
            case  1 ://房产
                Intent intent2New=new Intent(this, MyReleaseHouseEditorActivity.class);

                startActivity(intent2New);
                finish();
                break;
            case  2 ://车辆
                Intent intent3New=new Intent(this,OldCarEditorActivity.class);
                startActivity(intent3New);
                finish();
                break;
            case  3 ://闲置专区
                Intent intent4New=new Intent(this,OldGoodsEditorActivity.class);
                startActivity(intent4New);
                finish();
                break;
            case 6 :
              Intent intent6=new Intent(this,MyRecruitReleaseEditorActivity.class);
                startActivity(intent6);
                finish();
                break;
            default:
                ToastUtil.showLong(this, "不支持的跳转类型:="+type);
                break;
        }
    }
}
