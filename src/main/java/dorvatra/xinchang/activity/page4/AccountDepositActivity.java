/*
 * Shows the withdrawal form: a bank card selector, an amount field, an all-money shortcut and a
 * deposit button. initListeners routes three buttons to onClick. There, the deposit button opens
 * CertificateCodeAuthActivity, and the all-money shortcut copies the fixed balance into the amount
 * field.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;

/**
 * Description: 提现
 */
public class AccountDepositActivity extends BaseActivity {

    @Bind(R.id.text_bankcard_type)
    TextView textBankcardType;
    @Bind(R.id.btn_select_deposit_bankcard)
    Button btnSelectDepositBankcard;
    @Bind(R.id.edit_recharge_money)
    EditText editRechargeMoney;
    @Bind(R.id.btn_all_money)
    TextView btnAllMoney;
    @Bind(R.id.btn_deposit)
    Button btnDeposit;

    /**
     * Fixed balance used by the all-money shortcut. Because it is a double, amounts are not held
     * as exact cents.
     */
    private double money = 189.33;    //余额

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_deposit;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        btnAllMoney.setOnClickListener(this);
        btnSelectDepositBankcard.setOnClickListener(this);
        btnDeposit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_deposit:
                startActivity(new Intent(AccountDepositActivity.this, CertificateCodeAuthActivity.class));
                break;
            case R.id.btn_all_money:
                // Concatenating with an empty string goes through Double.toString, so 189.33 is
                // written as "189.33". A whole value such as 200.0 would show as "200.0".
                editRechargeMoney.setText(money + "");
                break;
        }
    }
}
