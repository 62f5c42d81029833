package dorvatra.xinchang.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown of the "get SMS code" button: disabled with the seconds left, then enabled again.
 */
public class TimeCount extends CountDownTimer {

    private final Button mButton;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Whole seconds left, rounded down: 59,500 ms shows 59. The button stays disabled until
        // onFinish.
        mButton.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取");
    }
}
