package dorvatra.xinchang.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dorvatra.xinchang.constant.FileConfig;

public class FileUtil {

    /** root of the external storage */
    public static String SDPATH = Environment.getExternalStorageDirectory().getPath();

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file given relative to SDPATH.
     */
    public static void delFile(String fileName) {
        // This is plain concatenation, so fileName needs its own leading separator, for example
        // "/a.jpg".
        File file = new File(SDPATH + fileName);
        // Folders and missing files are left alone.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes the files of a folder and of its sub folders; the folders stay.
     */
    public static void clearFile(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a non-folder or an unreadable one, which ends the walk at that
        // point.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearFile(file);
            } else {
                file.delete();
            }
        }
    }

    /** free bytes of the external storage */
    public static long getSDAvailableSize() {
        return new StatFs(SDPATH).getAvailableBytes();
    }

    /**
     * Saves the picture as name.jpg in the Image folder under FileConfig.PATH_BASE; returns its
     * path, or null if it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(FileConfig.PATH_BASE, "Image");
        // The mkdirs result is ignored. If the folder cannot be made, the write throws and null is
        // returned.
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An existing name.jpg is overwritten. Quality 100 keeps the JPEG loss as small as the
            // format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
