/*
 * Shows the trade order detail layout; the three setup hooks are left empty, so it loads no data
 * and registers no listeners.
 */
package dorvatra.xinchang.activity.page4;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

public class TradeOrderDetailActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_trade_order_detail;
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
