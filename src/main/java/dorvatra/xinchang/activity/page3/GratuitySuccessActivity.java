/*
 * Confirmation screen after a tip; its only action closes it and returns to the screen below.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;

/**
 * Shown after a tip: the thanks and a button back to the post.
 */
public class GratuitySuccessActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gratuity_success;
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.title_gratuity_success)).setTitleText("打赏");
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_gratuity_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view with this listener; finishing returns to whatever
        // started this screen.
        finish();
    }
}
