/*
 * Handles SMS code entry. Pressing the get-code button starts a 60-second countdown that disables
 * the button and calls requestSendVerCode. A text watcher enables the confirm button only while
 * the code field holds text, and confirming shows a success toast and closes the screen. The
 * activity itself receives both button clicks and tells them apart by view id.
 */
package dorvatra.xinchang.activity.page4;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.BaseActivity;
import dorvatra.xinchang.utils.ToastUtil;

/**
 * Description：短信验证
 */

public class SmsVerifyActivity extends BaseActivity{

    @Bind(R.id.text_send_verify_info)
    TextView textSendVerifyInfo;

    @Bind(R.id.tv_code_info)
    TextView tvCodeInfo;

    @Bind(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;

    @Bind(R.id.et_sms_verify_code)
    EditText etSmsVerifyCode;

    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    private TimeCount timer;
    /**
     * Countdown length in milliseconds, 60000 ms or 60 seconds, ticking once per 1000 ms.
     */
    private int millisInFuture = 60000;

    private String mobilePhone;
    private int setType = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_sms_verify;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initValues() {

    }

    @Override
    protected void initListeners() {

      // The activity itself is the click listener; onClick below distinguishes the two buttons by
      // id.
      btnConfirm.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);
        etSmsVerifyCode.addTextChangedListener(watcherCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                ToastUtil.showLong(SmsVerifyActivity.this,"添加银行卡成功");
                finish();
                break;
            case R.id.btn_get_verify_code:
                // A fresh timer is made on each press. The button is disabled in onTick, which
                // keeps it from being pressed again during the countdown.
                timer = new TimeCount(millisInFuture, 1000);
                timer.start();
                requestSendVerCode();
                break;
        }
    }


    /**
     * 短信验证码
     */
    TextWatcher watcherCode = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any single character enables confirm, and clearing the field disables it again.
            if (s.length() > 0) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }

        }
    };

    public void requestSendVerCode(){
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 当计时结束的时候回调
         */
        @Override
        public void onFinish() {
            // Runs once the 60 seconds end and restores the button so a new code can be requested.
            btnGetVerifyCode.setText("重新获取");
            btnGetVerifyCode.setClickable(true);
            btnGetVerifyCode.setEnabled(true);
        }

        /**
         * @param millisUntilFinished 倒计时剩余的时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetVerifyCode.setClickable(false);
            btnGetVerifyCode.setEnabled(false);
            // Integer division drops the fraction. For example, 59999 ms left shows "剩余59秒", and
            // 999 ms shows "剩余0秒".
            btnGetVerifyCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }
}
