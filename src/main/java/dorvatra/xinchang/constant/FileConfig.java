package dorvatra.xinchang.constant;

import java.io.File;

import dorvatra.xinchang.base.XinchangApplication;

/**
 * Folders of the app, each ending with "/". They are created when this class loads.
 */
public class FileConfig {

    /**
     * Evaluated when the class first loads, so XinchangApplication.mContext must already be set.
     */
    public static String PATH_BASE = XinchangApplication.mContext.getExternalFilesDir(null).getPath() + "/";

    public static String PATH_LOG = PATH_BASE + "log/";

    public static String PATH_DOWNLOAD = PATH_BASE + "download/";

    public static String DIR_CACHE_IMAGE = XinchangApplication.mContext.getExternalCacheDir().getPath() + "/image/";

    static {
        // mkdirs also creates missing parents and leaves existing folders as they are.
        new File(PATH_LOG).mkdirs();
        new File(PATH_DOWNLOAD).mkdirs();
        new File(DIR_CACHE_IMAGE).mkdirs();
    }
}
