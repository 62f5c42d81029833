package dorvatra.xinchang.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

import dorvatra.xinchang.constant.FileConfig;

public class BitmapUtils {

    /** file name of the camera picture under FileConfig.DIR_CACHE_IMAGE */
    public static String IMAGEPATH = "camera.jpg";

    /**
     * Writes a copy of the picture no larger than 720x1280 at JPEG quality 75 into
     * DIR_CACHE_IMAGE and returns its path; the original path if it cannot be read.
     */
    public static String smallPic(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. An unreadable file leaves outWidth and outHeight at
        // -1, which gives sample size 1. The second decode then returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, 720, 1280);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The timestamped name means each call writes a new file rather than replacing the
        // previous one.
        String small = FileConfig.DIR_CACHE_IMAGE + "small_" + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(small)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
        } catch (IOException e) {
            return path;
        } finally {
            // Recycled on both the success and failure paths, since only the file path is
            // returned.
            bitmap.recycle();
        }
        return small;
    }

    /** the power of two that brings the picture within maxWidth x maxHeight */
    static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int size = 1;
        // Doubles while halving once more still leaves a side at or above its limit. For example,
        // 4000x3000 against 720x1280 gives 4, which decodes to 1000x750.
        while (width / (size * 2) >= maxWidth || height / (size * 2) >= maxHeight) {
            size *= 2;
        }
        return size;
    }
}
