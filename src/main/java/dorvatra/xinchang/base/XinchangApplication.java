package dorvatra.xinchang.base;

import android.app.Application;
import android.content.Context;

import dorvatra.xinchang.crash.AppError;
import dorvatra.xinchang.db.DemoHelper;
import dorvatra.xinchang.utils.LocationHelper;

/**
 * Holds the app context, the last location fix and the screen width for static use.
 */
public class XinchangApplication extends Application {

    public static Context mContext;
    /** Double.MIN_VALUE means no location fix yet */
    public static double lat = Double.MIN_VALUE;
    public static double lngt = Double.MIN_VALUE;
    public static String city;
    public static int displayWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: FileConfig and the other static users read mContext and need it before
        // anything else runs.
        mContext = this;
        // Screen width in pixels, read once at startup and not updated on rotation.
        displayWidth = getResources().getDisplayMetrics().widthPixels;
        AppError.getInstance().init(this);
        LocationHelper.init(this);
        DemoHelper.getInstance().init(this);
    }

    /**
     * The push token of this device; empty while no push service has registered one.
     */
    public static String getDeviceToken() {
        // Read from the private preferences file "device", key "device_token".
        return mContext.getSharedPreferences("device", Context.MODE_PRIVATE).getString("device_token", "");
    }
}
