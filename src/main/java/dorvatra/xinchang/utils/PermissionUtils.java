/*
 * Asks at runtime, through the Acp library, for four permission sets: location, camera plus
 * storage write, storage write, and audio recording. Each request comes with a denial message and
 * a rationale message, both formatted with the app name, plus an open-settings button and a cancel
 * button. Each method follows the same pattern. It builds the AcpOptions, passes its own anonymous
 * AcpListener, and that listener forwards the grant or the list of denied permissions to the
 * caller's listener when one was given. The methods share no state, so they can be called in any
 * order from any screen that has a Context.
 */
package dorvatra.xinchang.utils;

import android.Manifest;
import android.content.Context;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

import dorvatra.xinchang.R;

/**
 *
 * 权限帮助类
 */
public class PermissionUtils {

    /**
     * 检查定位权限
     */
    public static void onCheckLocationPermission(Context context,final AcpListener acpListener){
        // Both the denied and the rationale strings are format strings whose placeholder receives
        // the app name. The button labels come from the same two resources in every method.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .setDeniedMessage(String.format(context.getResources().getString(R.string.permission_disable_hint), context.getResources().getString(R.string.app_name)))
                .setRationalMessage(String.format(context.getResources().getString(R.string.permission_visit_hint), context.getResources().getString(R.string.app_name)))
                .setDeniedSettingBtn(context.getResources().getString(R.string.permission_open))
                .setDeniedCloseBtn(context.getResources().getString(R.string.dl_cancel))
                .build(), new AcpListener() {
            // Every callback checks the caller's listener for null, so a caller may trigger the
            // prompt and ignore the outcome.
            @Override
            public void onGranted() {
                if (acpListener != null) {
                    acpListener.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Passes on the denied list exactly as Acp reports it.
                if (acpListener != null) {
                    acpListener.onDenied(permissions);
                }
            }
        });
    }

    //检查摄像头权限
    public static void onCheckCameraPermission(Context context,final AcpListener acpListener){
        // Camera and external storage write are requested together in one call, with
        // camera-specific hint texts.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setDeniedMessage(String.format(context.getResources().getString(R.string.camera_permission_disable_hint), context.getResources().getString(R.string.app_name)))
                .setRationalMessage(String.format(context.getResources().getString(R.string.camera_permission_visit_hint), context.getResources().getString(R.string.app_name)))
                .setDeniedSettingBtn(context.getResources().getString(R.string.permission_open))
                .setDeniedCloseBtn(context.getResources().getString(R.string.dl_cancel))
                .setRationalMessage(String.format(context.getResources().getString(R.string.camera_permission_visit_hint), context.getResources().getString(R.string.app_name)))
                .setDeniedSettingBtn(context.getResources().getString(R.string.permission_open))
                .setDeniedCloseBtn(context.getResources().getString(R.string.dl_cancel))
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (acpListener != null) {
                    acpListener.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                if (acpListener != null) {
                    acpListener.onDenied(permissions);
                }
            }
        });
    }

    //检查手机读写权限
    public static void onCheckExternalStorage(final Context cxt, final AcpListener acpListener) {
        // Same flow as the location request, but only for storage write and with storage-specific
        // hint texts.
        Acp.getInstance(cxt).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setDeniedMessage(String.format(cxt.getResources().getString(R.string.storage_permission_disable_hint),cxt.getResources().getString(R.string.app_name)))
                .setRationalMessage(String.format(cxt.getResources().getString(R.string.storage_permission_visit_hint), cxt.getResources().getString(R.string.app_name)))
                .setDeniedSettingBtn(cxt.getResources().getString(R.string.permission_open))
                .setDeniedCloseBtn(cxt.getResources().getString(R.string.dl_cancel))
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (acpListener != null) {
                    acpListener.onGranted();
                }
            }
            @Override
            public void onDenied(List<String> permissions) {
                if (acpListener != null) {
                    acpListener.onDenied(permissions);
                }
            }
        });
    }

    //录音权限
    public static void onCheckRecordAudioPermission(final Context cxt, final AcpListener acpListener){
        // Same flow again for RECORD_AUDIO, with recording-specific hint texts.
        Acp.getInstance(cxt).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .setDeniedMessage(String.format(cxt.getResources().getString(R.string.record_permission_disable_hint),cxt.getResources().getString(R.string.app_name)))
                .setRationalMessage(String.format(cxt.getResources().getString(R.string.record_permission_visit_hint), cxt.getResources().getString(R.string.app_name)))
                .setDeniedSettingBtn(cxt.getResources().getString(R.string.permission_open))
                .setDeniedCloseBtn(cxt.getResources().getString(R.string.dl_cancel))
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                if (acpListener != null) {
                    acpListener.onGranted();
                }
            }
            @Override
            public void onDenied(List<String> permissions) {
                if (acpListener != null) {
                    acpListener.onDenied(permissions);
                }
            }
        });
    }
}
