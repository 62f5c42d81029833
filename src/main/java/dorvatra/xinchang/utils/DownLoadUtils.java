/*
 * Queues the app's APK download with the system DownloadManager and remembers the enqueue id in
 * shared preferences under DownLoadID. The file comes from Config.API_URL + filePath and is saved
 * as xinchangtong.apk in the public external /xinchangtong/ directory. While a stored id passes
 * NotNull's test, a toast is shown instead and nothing is queued; this method never clears that
 * key.
 */
package dorvatra.xinchang.utils;

import android.app.DownloadManager;
import android.net.Uri;

import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.Config;

public class DownLoadUtils {
    public static void downLoadApk(String filePath, String title) {
        String downId = SharedPrefUtils.getString(XinchangApplication.mContext, "DownLoadID", "");
        if (!NotNull.isNotNull(downId)) {
            Uri uri = Uri.parse(Config.API_URL + filePath);
            DownloadManager manager = (DownloadManager) XinchangApplication.mContext.getSystemService(XinchangApplication.mContext.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The notification is shown while the download runs.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            //设置下载网络类型
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setMimeType("application/vnd.android.package-archive");
            //设置显示UI
            request.setVisibleInDownloadsUi(true);

            // A previous copy at the target path is removed before the new request is queued.
            if (FileUtil.fileExists(FileUtil.SDPATH+"/xinchangtong/xinchangtong.apk")) {
                FileUtil.delFile("/xinchangtong/xinchangtong.apk");
            }

            //设置下载文件名保存位置
            request.setDestinationInExternalPublicDir("/xinchangtong/", "xinchangtong.apk");
            //设置在通知栏中的标题
            request.setTitle(title);

            //记录下载ID
            long id = manager.enqueue(request);
            // Stored as a decimal string, for example id 42 becomes "42"; later calls check for
            // its presence.
            String downloadID = "" + id;
            SharedPrefUtils.setString(XinchangApplication.mContext, "DownLoadID", downloadID);
        }else{
            ToastUtil.showLong(XinchangApplication.mContext,"正在为你下载");
        }
    }

}
