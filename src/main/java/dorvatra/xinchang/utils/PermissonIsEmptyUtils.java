/*
 * Reports whether the device runs API 23 (Marshmallow) or later, where runtime permissions apply,
 * and whether a permission is currently denied to the application context.
 */
package dorvatra.xinchang.utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import dorvatra.xinchang.base.XinchangApplication;

public class PermissonIsEmptyUtils {

    public static boolean isMNC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(XinchangApplication.mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
