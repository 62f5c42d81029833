/*
 * getTotalCacheSize adds up file lengths under the internal and external cache dirs and formats
 * the sum, while clearAllCache empties both dirs. Both walks skip any entry named ACache at every
 * depth, and both accept a null external cache dir.
 */
package dorvatra.xinchang.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app caches (internal and external). The ACache folder holding the
 * logged-in user is kept.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists() || "ACache".equals(file.getName())) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += folderSize(child);
        }
        return size;
    }

    private static void deleteContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            if ("ACache".equals(child.getName())) {
                continue;
            }
            // Children are emptied before delete because File.delete fails on a non-empty folder;
            // a folder holding an ACache entry therefore stays.
            deleteContent(child);
            child.delete();
        }
    }

    /** e.g. "0.00B", "12.50KB", "3.20MB" */
    static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Stops at GB: 2 TB of data shows as 2048.00GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.CHINA keeps '.' as the decimal mark: 12800 bytes gives 12.50KB.
        return String.format(Locale.CHINA, "%.2f%s", value, units[unit]);
    }
}
