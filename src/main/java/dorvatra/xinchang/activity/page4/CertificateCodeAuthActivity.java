/*
 * Collects a six-digit code through an on-screen number keyboard rather than the system input
 * method, with one digit per TextView box. initValues reads the code_type intent extra into
 * codetype and sets the title, plus the prompt for type 2. The KeyboardView listener turns digit
 * keys into a one-character string for setText, or clears the last filled box on delete. setText
 * fills the first empty box and, once all six hold a digit, shows a toast chosen by codetype and
 * finishes. Fill and delete both assume the boxes fill left to right with no gaps.
 */
package dorvatra.xinchang.activity.page4;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.customview.TitleView;
import dorvatra.xinchang.utils.NotNull;
import dorvatra.xinchang.utils.ToastUtil;

public class CertificateCodeAuthActivity extends BaseActivity {

    @Bind(R.id.tv_code1)
    TextView tvCode1;
    @Bind(R.id.tv_code2)
    TextView tvCode2;
    @Bind(R.id.tv_code3)
    TextView tvCode3;
    @Bind(R.id.tv_code4)
    TextView tvCode4;
    @Bind(R.id.tv_code5)
    TextView tvCode5;
    @Bind(R.id.tv_code6)
    TextView tvCode6;
    @Bind(R.id.layout_code)
    LinearLayout llEdit;
    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;
    /**
     * Built from XML in initView rather than bound, so it stays null until initView has run.
     */
    Keyboard keyboard;
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_title_info)
    TextView tvTitleInfo;
    /**
     * Holds the digit from the latest key press; onKey resets it to null first, so only digit keys
     * leave a value for setText.
     */
    String text = null;

    /**
     * 0, 1 or 2 from the code_type extra; it picks the toast shown when all six boxes are full.
     * Any other extra value leaves it at 0.
     */
    private int codetype = 0;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_certificate_code_auth;
    }

    @Override
    protected void initView() {
        // Key codes come from this XML, so the codes matched in onKey must equal the codes that
        // the XML gives each key.
        keyboard = new Keyboard(context, R.xml.number_keyboard_key);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);
        keyboardView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initValues() {
        // A missing extra reads as 0. Types 0 and 1 set the same title and differ only in the
        // final toast; type 2 also changes the prompt above the boxes. Values outside 0 to 2 set
        // no title.
        if(getIntent().getIntExtra("code_type",0) == 0){
            codetype = 0;
            title.setTitleText("验证支付密码");
        } else if(getIntent().getIntExtra("code_type",0) == 1){
            codetype = 1;
            title.setTitleText("验证支付密码");
        } else if(getIntent().getIntExtra("code_type",0) == 2){
            codetype = 2;
            title.setTitleText("修改支付密码");
            tvTitleInfo.setText("请输入原来的支付密码");

        }

    }

    @Override
    protected void initListeners() {
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row of boxes brings the keyboard back after the cancel key has
                // hidden it.
                keyboardView.setVisibility(View.VISIBLE);
            }
        });
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onRelease(int primaryCode) {

            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Cleared on every key so a delete, cancel or shift press never passes on the
                // previous digit.
                text = null;
                switch (primaryCode) {
                    case Keyboard.KEYCODE_CANCEL:
                        keyboardView.setPreviewEnabled(false);
                        hideKeyboard();
                        break;
                    // Matched as the literal -5, which is the value of Keyboard.KEYCODE_DELETE.
                    case -5:
                        // delete the last filled digit
                        keyboardView.setPreviewEnabled(false);
                        text = null;
                        // Tests the longest filled prefix first and clears its last box: with
                        // boxes 1 to 3 filled, the six-, five- and four-box tests fail and the
                        // three-box test clears tvCode3. With every box empty, nothing changes.
                        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(),
                                tvCode3.getText().toString(), tvCode4.getText().toString(),
                                tvCode5.getText().toString(), tvCode6.getText().toString())) {
                            tvCode6.setText("");
                        } else if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(),
                                tvCode3.getText().toString(), tvCode4.getText().toString(),
                                tvCode5.getText().toString())) {
                            tvCode5.setText("");
                        } else if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(),
                                tvCode3.getText().toString(), tvCode4.getText().toString())) {
                            tvCode4.setText("");
                        } else if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(),
                                tvCode3.getText().toString())) {
                            tvCode3.setText("");
                        } else if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString())) {
                            tvCode2.setText("");
                        } else if (NotNull.isNotNull(tvCode1.getText().toString())) {
                            tvCode1.setText("");
                        }
                        break;
                    // Codes 49 to 57 are the character codes of the digits 1 to 9; the 0 key is
                    // matched by code 58 below, so the keyboard XML must give that key 58.
                    case 49:
                        text = "1";
                        break;
                    case 50:
                        text = "2";
                        break;
                    case 51:
                        text = "3";
                        break;

                    case 52:
                        text = "4";
                        break;

                    case 53:
                        text = "5";
                        break;

                    case 54:
                        text = "6";
                        break;

                    case 55:
                        text = "7";
                        break;

                    case 56:
                        text = "8";
                        break;

                    case 57:
                        text = "9";
                        break;

                    case 58:
                        text = "0";
                        break;
                    case Keyboard.KEYCODE_SHIFT:
                        keyboardView.setPreviewEnabled(false);
                        break;
                }
                // Only digit keys set text, so setText runs at most once per key press.
                if (NotNull.isNotNull(text)) {
                    setText(text);
                }
            }

            @Override
            public void onText(CharSequence text) {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeUp() {

            }

        });
    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        // Acts only when the keyboard is hidden, so calling it while visible changes nothing.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        // INVISIBLE keeps the keyboard's space in the layout, unlike GONE.
        if (visibility == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);
        }

    }

    void setText(String text) {
        // Each block fills its box when every box to its left is filled and its own box is empty.
        // Blocks run in order and re-read the boxes, so after one box is filled text becomes empty
        // and any later block that now matches writes empty text into an empty box. Example: boxes
        // 1 and 2 hold digits and text is 7; the first two blocks skip, the third writes 7 to
        // tvCode3, then the fourth writes empty text to tvCode4, which stays empty.
        if (!NotNull.isNotNull(tvCode1.getText().toString())) {
            tvCode1.setText(text);
            // Focus hints point to the next box for directional navigation; digits still arrive
            // only through setText.
            tvCode1.setNextFocusRightId(R.id.tv_code2);
            tvCode1.setNextFocusDownId(R.id.tv_code2);
            text = "";
        }
        if (NotNull.isNotNull(tvCode1.getText().toString()) && !NotNull.isNotNull(tvCode2.getText().toString())) {
            tvCode2.setText(text);
            tvCode2.setNextFocusRightId(R.id.tv_code3);
            tvCode2.setNextFocusDownId(R.id.tv_code3);
            text = "";
        }

        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString()) && !NotNull.isNotNull(tvCode3.getText().toString())) {
            tvCode3.setText(text);
            tvCode3.setNextFocusRightId(R.id.tv_code4);
            tvCode3.setNextFocusDownId(R.id.tv_code4);
            text = "";
        }

        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(),
                tvCode3.getText().toString()) && !NotNull.isNotNull(tvCode4.getText().toString())) {
            tvCode4.setText(text);
            tvCode4.setNextFocusRightId(R.id.tv_code5);
            tvCode4.setNextFocusDownId(R.id.tv_code5);
            text = "";
        }

        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(),
                tvCode3.getText().toString(), tvCode4.getText().toString()) && !NotNull.isNotNull(tvCode5.getText().toString())) {
            tvCode5.setText(text);
            tvCode5.setNextFocusRightId(R.id.tv_code6);
            tvCode5.setNextFocusDownId(R.id.tv_code6);
            text = "";
        }

        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(),
                tvCode3.getText().toString(), tvCode4.getText().toString(),
                tvCode5.getText().toString()) && !NotNull.isNotNull(tvCode6.getText().toString())) {
            // The sixth box is last, so text is not cleared and no focus hint is set.
            tvCode6.setText(text);
        }

        // True only once the sixth digit is in place; the digits are joined in box order into
        // code.
        if (NotNull.isNotNull(tvCode1.getText().toString(), tvCode2.getText().toString(),
                tvCode3.getText().toString(), tvCode4.getText().toString(),
                tvCode5.getText().toString(), tvCode6.getText().toString())) {
            final String code = tvCode1.getText().toString() + tvCode2.getText().toString()
                    + tvCode3.getText().toString() + tvCode4.getText().toString()
                    + tvCode5.getText().toString() + tvCode6.getText().toString();
            // The toast text depends only on codetype; a codetype outside 0 to 2 shows no toast
            // but still finishes.
            if(codetype == 0){
                ToastUtil.showLong(this,"提现成功");
            }else if(codetype == 1){
                ToastUtil.showLong(this,"充值成功");
            }else if(codetype == 2){
                ToastUtil.showLong(this,"修改支付密码成功");
            }

            // Closes the screen right after the sixth digit, so no further key press reaches
            // setText.
            finish();

        }
    }
}
