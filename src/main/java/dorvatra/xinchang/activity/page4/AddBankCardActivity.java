/*
 * First step of adding a bank card. It checks that a holder name is given and that the card number
 * has 16 to 19 digits, then passes both to VerifyBankCardMessageActivity without calling the
 * server.
 */
package dorvatra.xinchang.activity.page4;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * 添加银行卡: holder and card number, then the card is verified on VerifyBankCardMessageActivity.
 */
public class AddBankCardActivity extends BaseActivity {

    private EditText editHolder;
    private EditText editNumber;
    private Button btnNext;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        ((TitleView) findViewById(R.id.titleView)).setTitleText("添加银行卡");
        editHolder = (EditText) findViewById(R.id.edit_card_holder);
        editNumber = (EditText) findViewById(R.id.edit_card_number);
        btnNext = (Button) findViewById(R.id.btn_card_next);
    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the next button proceeds.
        if (v.getId() != R.id.btn_card_next)
            return;
        String number = editNumber.getText().toString().trim();
        if (!NotNull.isNotNull(editHolder.getText().toString().trim())) {
            editHolder.requestFocus();
            ToastUtil.showShortToast(context, "请输入持卡人姓名");
        } else if (!number.matches("\\d{16,19}")) {
            editNumber.requestFocus();
            ToastUtil.showShortToast(context, "请输入正确的银行卡号");
        } else {
            // This screen is not finished, so it stays underneath the verify step.
            startActivity(new Intent(context, VerifyBankCardMessageActivity.class)
                    .putExtra("cardHolder", editHolder.getText().toString().trim()).putExtra("cardNumber", number));
        }
    }
}
