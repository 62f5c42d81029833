/*
 * Wraps a private preferences file named "settings", opened once in the constructor; getters read
 * with a default, and setters write through apply(), which updates the in-memory values at once
 * and writes to disk in the background.
 */
package dorvatra.xinchang.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 消息提醒设置, 保存在 SharedPreferences 里
 */
public class DemoModel {

    private static final String KEY_MSG_SOUND = "setting_msg_sound";
    private static final String KEY_MSG_VIBRATE = "setting_msg_vibrate";

    private SharedPreferences mPreferences;

    public DemoModel(Context context) {
        mPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getSettingMsgSound() {
        // With no stored value this returns true, so sound counts as on until it is switched off.
        return mPreferences.getBoolean(KEY_MSG_SOUND, true);
    }

    public void setSettingMsgSound(boolean sound) {
        mPreferences.edit().putBoolean(KEY_MSG_SOUND, sound).apply();
    }

    public void setSettingMsgVibrate(boolean vibrate) {
        mPreferences.edit().putBoolean(KEY_MSG_VIBRATE, vibrate).apply();
    }
}
