/*
 * Confirms that a settlement succeeded. It shows the hint passed in the intent's "banner" extra,
 * and the confirm button closes the screen.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.utils.NotNull;

/**
 * 结算成功的提示
 */
public class SettlementSuccessActivity extends BaseActivity{

    @Bind(R.id.tv_settlement_success_hint)
    TextView tv_settlement_success_hint;//提示内容文字

    @Bind(R.id.btn_settlement_ok)
    Button btn_settlement_ok;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_settlement_success_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {
        Intent intent =getIntent();
        // When the extra is absent, the null check keeps whatever hint text the layout already
        // defines.
        String hintBanner = intent.getStringExtra("banner");
        if (NotNull.isNotNull(hintBanner)){
            tv_settlement_success_hint.setText(hintBanner);
        }

    }

    @Override
    protected void initListeners() {
        btn_settlement_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the screen returns the user to whichever activity started it.
                finish();
            }
        });
    }
}
