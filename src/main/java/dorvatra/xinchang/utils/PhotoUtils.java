package dorvatra.xinchang.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import dorvatra.xinchang.constant.FileConfig;

/**
 * Opens the camera (result with request code 10, picture at DIR_CACHE_IMAGE + IMAGEPATH) or the
 * gallery (request code 11, picture uri in the result data).
 */
public class PhotoUtils {

    public static final int REQUEST_CAMERA = 10;
    public static final int REQUEST_LOCAL = 11;

    public static void openCameraImage(Activity activity) {
        // The camera always writes to this one fixed path, so each capture replaces the last;
        // after request code 10 the caller reads the picture back from here.
        File file = new File(FileConfig.DIR_CACHE_IMAGE + BitmapUtils.IMAGEPATH);
        // The folder must exist before the camera app can write the picture into it.
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_LOCAL);
    }
}
