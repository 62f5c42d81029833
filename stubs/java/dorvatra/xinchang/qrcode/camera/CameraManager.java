// Stand-in for the camera: the device can't be had here, so each preview frame is read from an
// image file. A test sets the file with setFramePath before the scan screen resumes.
package dorvatra.xinchang.qrcode.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

public class CameraManager {
    private static String sFramePath;

    public static void setFramePath(String path) {
        sFramePath = path;
    }

    // Sends one frame (a Bitmap, or null while nothing is in front of the camera) to the
    // handler as message.obj, as the preview callback would.
    public static void requestPreviewFrame(Handler handler, int what) {
        Bitmap frame = sFramePath == null ? null : BitmapFactory.decodeFile(sFramePath);
        handler.obtainMessage(what, frame).sendToTarget();
    }
}
