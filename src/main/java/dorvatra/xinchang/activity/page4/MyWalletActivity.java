/*
 * Shows a wallet screen whose views come in through the @Bind fields and whose rows and buttons
 * lead to other screens. It hands its layout id and listener setup to BaseActivity through the
 * overridden hooks. initListeners reads the bound fields, so binding must already have happened
 * when it runs. Each clickable view reports to this activity, and onClick picks the next screen
 * from the clicked view's id.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {
    @Bind(R.id.tv_account_name)
    TextView tvAccountName;
    @Bind(R.id.text_account_balance)
    TextView textAccountBalance;
    @Bind(R.id.layout_account_balance)
    LinearLayout layoutAccountBalance;
    @Bind(R.id.text_bankcard_nums)
    TextView textBankcardNums;
    @Bind(R.id.layout_bankcard)
    LinearLayout layoutBankcard;
    @Bind(R.id.btn_account_trade_record)
    Button btnAccountTradeRecord;
    @Bind(R.id.btn_pay_setting)
    Button btnPaySetting;
    @Bind(R.id.btn_help_center)
    Button btnHelpCenter;

    @Override
    protected int getContentViewId() {
        // This layout must contain all eight bound ids, or binding fails.
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        // Passing this works because BaseActivity is used as a View.OnClickListener, and the
        // overridden onClick receives every click.
        layoutAccountBalance.setOnClickListener(this);
        layoutBankcard.setOnClickListener(this);
        btnAccountTradeRecord.setOnClickListener(this);
        btnPaySetting.setOnClickListener(this);
        btnHelpCenter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id selects the activity to start. Ids without a case fall to default
        // and nothing happens.
        switch (v.getId()) {
            case R.id.layout_account_balance:
                startActivity(new Intent(context, AccountRechargeAndDepositActivity.class));
                break;
            case R.id.layout_bankcard:
                startActivity(new Intent(context, MyBankCardListActivity.class));
                break;
            case R.id.btn_account_trade_record:
                startActivity(new Intent(context, TradeRecordActivity.class));
                break;
            case R.id.btn_pay_setting:
                startActivity(new Intent(context, PayManageActivity.class));
                break;
            default:
                break;
        }
    }
}
