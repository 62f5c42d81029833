/*
 * Downloads the file named by the intent's "fileUrl" extra on the IntentService worker thread and
 * saves it under FileConfig.PATH_DOWNLOAD. It reports every stage as an EventMessage of type
 * UPDATE_DOWNLOAD_PROGRESS posted to the default EventBus, carrying a DownLoadInfo whose erroCode
 * is 1 for a progress step, 0 for completion and 2 for a failure with erroMsg set. An apk is saved
 * under the name from getAppName and handed to the package installer once fully written.
 */
package dorvatra.xinchang.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

import dorvatra.xinchang.R;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.FileConfig;
import dorvatra.xinchang.model.DownLoadInfo;
import dorvatra.xinchang.model.EventMessage;
import dorvatra.xinchang.utils.CharacterParser;
import dorvatra.xinchang.utils.FileUtil;

public class DownTaskService extends IntentService {

    /**
     * The string passed to super names the worker thread; IntentService handles queued intents one
     * at a time on it.
     */
    public DownTaskService() {
        super("dorvatra.xinchang.service.DownTaskService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra makes new URL throw MalformedURLException, an IOException, so it ends up
        // in the catch block's disk-full message.
        String fileURL = intent.getStringExtra("fileUrl");
        downloadTask(fileURL);

    }

    private void downloadTask(String url) {
        FileOutputStream fileOutput = null;
        HttpURLConnection httpConn;
        InputStream inputStream = null;
        // Free space is read before connecting and compared against the server's announced length.
        long sdAvailableSize = FileUtil.getSDAvailableSize();
        try {
            URL urlt = new URL(url);
            httpConn = (HttpURLConnection) urlt.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.setRequestProperty("Charset", "UTF-8");

            // getContentLength returns -1 when the server sends no length, and -1 never exceeds
            // the free space, so the check passes.
            int fileLength = httpConn.getContentLength();
            if (fileLength > sdAvailableSize) {
                EventMessage eventMessage = new EventMessage();
                DownLoadInfo downLoadInfo = new DownLoadInfo();
                downLoadInfo.erroCode = 2;
                downLoadInfo.erroMsg = "下载失败,磁盘可用空间不足";
                eventMessage.setType(EventMessage.UPDATE_DOWNLOAD_PROGRESS);
                eventMessage.setObject(downLoadInfo);
                EventBus.getDefault().post(eventMessage);
                return;
            }

            inputStream = httpConn.getInputStream();

            String urlPath = urlt.getPath();
            // For the path "/files/app-release.apk", urlFileName is "app-release.apk" and
            // extension is "apk"; a name without a dot makes lastIndexOf return -1, so extension
            // becomes the whole file name.
            String urlFileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
            String extension = urlFileName.substring(urlFileName.lastIndexOf(".") + 1);//获得url的扩展名;
            String saveFilePath = "";

            // Names depend only on the app name or the extension, so a later download of the same
            // kind reuses the path, and the existing file is deleted first.
            if (extension.equals("apk")) {
                saveFilePath = FileConfig.PATH_DOWNLOAD + getAppName() + "." + extension;
            } else {
                saveFilePath = FileConfig.PATH_DOWNLOAD + "未知文件" + "." + extension;
            }
            File tempFile = new File(saveFilePath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            int byteSum = 0;
            int byteRead = 0;
            byte[] buffer = new byte[1024];
            fileOutput = new FileOutputStream(saveFilePath);
            // One progress event is posted for each read of up to 1024 bytes.
            while ((byteRead = inputStream.read(buffer)) != -1) {
                byteSum += byteRead;
                fileOutput.write(buffer, 0, byteRead);
                // The cast to float avoids integer division: 524288 bytes of 2097152 gives 0.25 *
                // 100 = 25, posted as progress 25.
                float curProgressPercent = ((float) byteSum / fileLength) * 100;
                EventMessage eventMessage = new EventMessage();
                DownLoadInfo downLoadInfo = new DownLoadInfo();
                downLoadInfo.erroCode = 1;
                downLoadInfo.progress = (int) curProgressPercent;
                eventMessage.setType(EventMessage.UPDATE_DOWNLOAD_PROGRESS);
                eventMessage.setObject(downLoadInfo);
                EventBus.getDefault().post(eventMessage);
            }

            // Completion is posted only after read returns -1, with progress forced to 100.
            EventMessage eventMessage = new EventMessage();
            DownLoadInfo downLoadInfo = new DownLoadInfo();
            downLoadInfo.erroCode = 0;
            downLoadInfo.progress = 100;
            eventMessage.setType(EventMessage.UPDATE_DOWNLOAD_PROGRESS);
            eventMessage.setObject(downLoadInfo);
            EventBus.getDefault().post(eventMessage);
            if (extension.equals("apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(saveFilePath)),
                        "application/vnd.android.package-archive");

                // NEW_TASK is required because the activity is started from a Service context
                // rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = "下载失败";
            // SocketException is a subclass of IOException, so it must be tested first or the
            // network message would never be chosen.
            if (e instanceof SocketException) {
                errorMessage = "网络连接失败,请检查网络设置!";
            } else if (e instanceof IOException) {
                errorMessage = "下载失败,请检查磁盘是否已满";
            }
            EventMessage eventMessage = new EventMessage();
            DownLoadInfo downLoadInfo = new DownLoadInfo();
            downLoadInfo.erroCode = 2;
            downLoadInfo.erroMsg = errorMessage;
            eventMessage.setType(EventMessage.UPDATE_DOWNLOAD_PROGRESS);
            eventMessage.setObject(downLoadInfo);
            EventBus.getDefault().post(eventMessage);
        } finally {
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取应用的名字
     */
    public static String getAppName() {
        // Reads app_name through the application-wide context and passes it through
        // CharacterParser.getSelling, so it works without a service instance; the result becomes
        // the apk file name.
        CharacterParser characterParser = CharacterParser.getInstance();
        String name = characterParser.getSelling(XinchangApplication.mContext.getResources().getString(R.string.app_name));
        return name;

    }

}
