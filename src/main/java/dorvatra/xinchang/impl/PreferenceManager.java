/*
 * A lazily created singleton over the "app_preference" SharedPreferences, built from
 * XinchangApplication.mContext. Static helpers read or write the first-launch flag and the start
 * image's path and URL. Writes use apply, so they are queued to disk rather than committed before
 * the method returns.
 */
package dorvatra.xinchang.impl;

import android.content.Context;
import android.content.SharedPreferences;

import dorvatra.xinchang.base.XinchangApplication;

/**
 * App settings kept in SharedPreferences: the first-launch flag and the cached start image.
 */
public class PreferenceManager {

    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_START_PIC_PATH = "start_pic_path";
    private static final String KEY_START_PIC_URL = "start_pic_url";

    private static PreferenceManager instance;
    private final SharedPreferences mPreferences;

    private PreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance;
     * XinchangApplication.mContext must be set before the first call.
     */
    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager(XinchangApplication.mContext);
        }
        return instance;
    }

    public static boolean isFisrtLaunchered() {
        // Defaults to true, so a fresh install reads as a first launch until false is stored
        // through setFisrtLauncher.
        return getInstance().mPreferences.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFisrtLauncher(boolean first) {
        getInstance().mPreferences.edit().putBoolean(KEY_FIRST_LAUNCH, first).apply();
    }

    public static void saveStartPagePicPath(String path) {
        getInstance().mPreferences.edit().putString(KEY_START_PIC_PATH, path).apply();
    }

    public static void saveStartPagePicURL(String url) {
        getInstance().mPreferences.edit().putString(KEY_START_PIC_URL, url).apply();
    }

    public String getStartPagePicPath() {
        // Returns null while no path has been saved.
        return mPreferences.getString(KEY_START_PIC_PATH, null);
    }

    /** "" until a start image was downloaded */
    public String getStartPagePicURL() {
        return mPreferences.getString(KEY_START_PIC_URL, "");
    }
}
