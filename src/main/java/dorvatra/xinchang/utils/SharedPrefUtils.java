/*
 * Reads and writes booleans and strings in the private "xinchang_config" preferences file. Each
 * call fetches the file by name, so every method sees the same values.
 */
package dorvatra.xinchang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values of the app in one SharedPreferences file.
 */
public class SharedPrefUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xinchang_config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply changes the in-memory values at once and writes the file in the background, so a
        // get right after it already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
