/*
 * Shows the bank card detail screen from the activity_bankcard_detail layout. It binds no views,
 * sets no values and registers no listeners, so the screen shows only what the layout defines.
 */
package dorvatra.xinchang.activity.page4;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class BankCardDetailActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bankcard_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {

    }
}
