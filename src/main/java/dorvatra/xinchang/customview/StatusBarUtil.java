/*
 * Sets the activity window's status bar color, either darkened by a black overlay or fully
 * transparent with the content laid out beneath it.
 */
package dorvatra.xinchang.customview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色工具
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色, alpha为叠加的黑色透明度: 0为原色, 255为全黑
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // Scale applied to each channel; e.g. alpha 51 gives 0.8, so a red of 200 becomes 160.
        float a = 1 - alpha / 255f;
        int c = Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
        Window window = activity.getWindow();
        // Translucent status has to be cleared and system bar backgrounds drawn before
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(c);
    }

    /**
     * 状态栏全透明, 内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays the content out under the status bar, while the stable flag keeps the insets
        // constant.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
