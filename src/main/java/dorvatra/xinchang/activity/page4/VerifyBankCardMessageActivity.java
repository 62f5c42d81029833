/*
 * Shows a bank card passed in through the intent and asks for the card holder's name and the phone
 * number registered with the bank. Two text watchers keep the add button enabled only while both
 * fields hold text. That button opens SmsVerifyActivity, and the info button opens a dialog
 * explaining which phone number is meant. The activity itself is registered as the click listener,
 * so clicks on both buttons arrive in its onClick.
 */
package dorvatra.xinchang.activity.page4;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.CustomAlertDialog;

public class VerifyBankCardMessageActivity extends BaseActivity {



    @Bind(R.id.text_bankcard_name)
    TextView textBankcardName;
    @Bind(R.id.text_bankcard_number)
    TextView textBankcardNumber;
    @Bind(R.id.edit_bankcard_name)
    EditText editBankcardUserName;
    @Bind(R.id.text_edit_phone_info)
    TextView textEditPhoneInfo;
    @Bind(R.id.ib_info)
    ImageButton ibInfo;
    @Bind(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @Bind(R.id.btn_add_bankcard)
    Button btnAddBankcard;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verify_bankcard;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {
        // The card that AddBankCardActivity took in.
        textBankcardNumber.setText(getIntent().getStringExtra("cardNumber"));
        // Prefills the holder name from the "cardHolder" extra; getStringExtra returns null when
        // that extra is missing.
        editBankcardUserName.setText(getIntent().getStringExtra("cardHolder"));
    }

    @Override
    protected void initListeners() {
        ibInfo.setOnClickListener(this);
        btnAddBankcard.setOnClickListener(this);
        editBankcardUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks this field's new text and reads the phone field directly; for example, a
                // typed name with an empty phone field leaves the button disabled until a digit is
                // entered.
                if (s.length() > 0 && editPhoneNumber.getText().length() > 0) {
                    btnAddBankcard.setEnabled(true);
                } else {
                    btnAddBankcard.setEnabled(false);
                }
            }
        });

        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the name check, so the button state is right whichever field changes
                // last; clearing either field disables the button again.
                if (s.length() > 0 && editBankcardUserName.getText().length() > 0) {
                    btnAddBankcard.setEnabled(true);
                } else {
                    btnAddBankcard.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add_bankcard:
                // Starts the SMS step with no extras, so this intent does not pass on the card
                // number or holder name shown here.
                startActivity(new Intent(VerifyBankCardMessageActivity.this, SmsVerifyActivity.class));
                break;
            case R.id.ib_info:
                // Explains that the phone number meant is the one given when the card was opened,
                // and that the bank's customer service updates it if it was never given, is
                // forgotten or is no longer in use.
                CustomAlertDialog.showDialog(this, "手机号", "银行预留手机号是办理该银行卡时所填写的手机号。若没有预留、忘记或已停用，请联系银行客服更新处理", "我知道了",
                        null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Every button value falls to the default branch, which only
                                // dismisses the dialog.
                                switch (which) {
                                    default:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                break;
        }

    }
}
