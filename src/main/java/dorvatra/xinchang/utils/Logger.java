/*
 * Wraps the info, error and warning calls of android.util.Log under one fixed tag, and prints
 * nothing unless the static isDebug switch is true.
 */
package dorvatra.xinchang.utils;

import android.util.Log;

public class Logger  {


    private static final String TAG = "AppLog";//标识
    private static boolean isDebug = false;//是否打印日志
    /**
     * 下面三个是默认tag的函数
     */
    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }


    public static void w(String msg) {
        if (isDebug)
            Log.w(TAG, msg);
    }

}
