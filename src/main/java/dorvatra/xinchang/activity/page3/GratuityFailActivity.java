/*
 * Shows the tip failure screen using the same button and hint ids as the tipping screen. initView
 * hides the hint, and initValues relabels the button as 继续打赏 (continue tipping). No listener is
 * attached, so tapping the button does nothing.
 */
package dorvatra.xinchang.activity.page3;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class GratuityFailActivity extends BaseActivity {

    @Bind(R.id.button_pay_sure)
    Button buttonPaySure;
    @Bind(R.id.phone_hint)
    RelativeLayout phoneHint;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gratuity_fail;
    }

    @Override
    protected void initView() {
        phoneHint.setVisibility(View.GONE);
    }

    @Override
    protected void initValues() {
        // The label is set in code, so it replaces whatever text the layout gives this button.
        buttonPaySure.setText("继续打赏");
    }

    @Override
    protected void initListeners() {

    }
}
