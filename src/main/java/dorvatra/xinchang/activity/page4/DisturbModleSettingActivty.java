/*
 * Shows and changes whether message sound and vibration are on, using the settings model from the
 * DemoHelper singleton. initView reads the sound flag once to pick which of two mark icons is
 * visible. initListeners routes taps on both rows to onClick, which swaps the icons and writes
 * sound and vibrate together. Only the sound flag is read when the screen opens; the vibrate value
 * is not consulted.
 */
package dorvatra.xinchang.activity.page4;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.model.DemoModel;

/**
 * 免打扰管理页面
 */

public class DisturbModleSettingActivty extends BaseActivity {
    @Bind(R.id.rel_close_layout)
    RelativeLayout rel_close_layout;
    @Bind(R.id.rel_open_layout)
    RelativeLayout rel_open_layout;

    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.iv_icon1)
    ImageView iv_icon1;

    private DemoModel settingsModel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_disturb_layout;
    }

    @Override
    protected void initView() {
        settingsModel = DemoHelper.getInstance().getModel();
        // Sound off shows iv_icon and sound on shows iv_icon1, the same pairing onClick sets, so
        // the marks stay consistent with what was last written.
        if(!settingsModel.getSettingMsgSound()){
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon1.setVisibility(View.GONE);
        }else{
            iv_icon.setVisibility(View.GONE);
            iv_icon1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListeners() {
        rel_close_layout.setOnClickListener(this);
        rel_open_layout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The open row switches both sound and vibration off and shows iv_icon, matching the
            // state initView shows when sound is off. The close row does the reverse.
            case R.id.rel_open_layout:
                iv_icon.setVisibility(View.VISIBLE);
                iv_icon1.setVisibility(View.GONE);
                settingsModel.setSettingMsgSound(false);
                settingsModel.setSettingMsgVibrate(false);
                break;
            case R.id.rel_close_layout:
                iv_icon.setVisibility(View.GONE);
                iv_icon1.setVisibility(View.VISIBLE);
                settingsModel.setSettingMsgSound(true);
                settingsModel.setSettingMsgVibrate(true);
                break;
        }
    }
}
