/*
 * Acts as the balance hub: it shows the account balance and hands off to the recharge or
 * withdrawal screens. Only the two buttons are registered in initListeners. onClick sends
 * btn_recharge to AccountRechargeActivity and btn_deposit to AccountDepositActivity. No extras are
 * passed, so each target screen starts from its own defaults.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;

public class AccountRechargeAndDepositActivity extends BaseActivity {


    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.text_account_balance)
    TextView textAccountBalance;
    @Bind(R.id.btn_recharge)
    Button btnRecharge;
    @Bind(R.id.btn_deposit)
    Button btnDeposit;

    @Override
    protected int getContentViewId() {
        // Uses the activity_my_balance layout, which must contain all four ids that the binder
        // requires.
        return R.layout.activity_my_balance;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        btnRecharge.setOnClickListener(this);
        btnDeposit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                startActivity(new Intent(AccountRechargeAndDepositActivity.this, AccountRechargeActivity.class));
                break;
            case R.id.btn_deposit:
                startActivity(new Intent(AccountRechargeAndDepositActivity.this, AccountDepositActivity.class));
                break;
        }
    }
}
