/*
 * A CountDownTimer with two modes chosen by the constructor. One mode forwards each tick's
 * remaining milliseconds to a listener. The other sets a status label and re-enables a button when
 * the countdown ends.
 */
package dorvatra.xinchang.utils;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

/**
 * 倒计时
 */
public class TimeCountDown extends CountDownTimer {
    private TextView timeText;
    private Button timeBtn;
    private MillisInFutureListener mlistener;

    public TimeCountDown(long millisInFuture, long countDownInterval,TextView timeText,Button timeBtn) {
        super(millisInFuture, countDownInterval);
        this.timeText=timeText;
        this.timeBtn=timeBtn;
    }
    public TimeCountDown(long millisInFuture, long countDownInterval,MillisInFutureListener listener) {
        super(millisInFuture, countDownInterval);
        this.mlistener=listener;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Timers built with a label and a button have no listener, so their ticks change nothing.
        if (mlistener != null) {
            mlistener.millisInFuture(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        // Timers built with a listener leave both views null, so onFinish does nothing for them.
        if (timeText != null) {
            timeText.setText("正在抢购中……");
        }
        if (timeBtn != null) {
            timeBtn.setText("开始秒杀");
            timeBtn.setEnabled(true);
        }
    }

    public interface MillisInFutureListener {
        void millisInFuture(long millisInFuture);
    }
}
