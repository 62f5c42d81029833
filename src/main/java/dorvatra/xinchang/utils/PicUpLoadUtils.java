/*
 * Uploads local image files in one multipart request and can shrink them first on a background
 * thread. Progress is reported as start, success or failure through an onUpLoadResults callback.
 * upLoad stores the callback and the type in fields that the asynchronous upload callback reads
 * later, so a second upLoad on the same instance replaces them. Success means the response code is
 * 200. Otherwise the server message is passed on, or a default failure text if that message is
 * empty.
 */
package dorvatra.xinchang.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import dorvatra.xinchang.base.JsonResultBase;
import dorvatra.xinchang.base.XinchangApplication;
import dorvatra.xinchang.constant.FileConfig;
import dorvatra.xinchang.interfaces.MyCallBack;
import dorvatra.xinchang.model.PhotoVo;
import dorvatra.xinchang.service.RequestApiService;
import dorvatra.xinchang.service.ServiceFactory;
import dorvatra.xinchang.utils.compress.Compressor;

public class PicUpLoadUtils {
    private onUpLoadResults mOnUpLoadResults;
    private int mType;

    public void upLoad(List<String> paths, boolean isCompression, int type, onUpLoadResults loadResults) {
        mOnUpLoadResults = loadResults;
        mType = type;
        // onUpLoadStart fires before the paths are checked, so it runs even when the list is null
        // or empty.
        mOnUpLoadResults.onUpLoadStart();
        if (paths != null && paths.size() > 0) {
            if (isCompression) {
                onCompressionTask(paths);
            } else {
                upToadTask(paths);
            }
        } else {
            new IllegalArgumentException("paths.size Must be greater than  0");
        }
    }

    private void upToadTask(List<String> paths) {
        File files;
        Map<String, RequestBody> params = new LinkedHashMap<>();
        for (int i = 0; i < paths.size(); i++) {
            files = new File(paths.get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), files);
            // The key ends the quoted part name and adds a filename. For a.jpg it becomes data";
            // filename="a.jpg, which, once wrapped in quotes as a part name, reads name="data";
            // filename="a.jpg". Two files with the same name share a key, so the later one
            // replaces the earlier.
            params.put("data\"; filename=\"" + files.getName(), fileBody);
        }
        RequestApiService myInterface = ServiceFactory.createServiceFrom(RequestApiService.class);
        // mType is sent as a string next to the file parts.
        Call<JsonResultBase<List<PhotoVo>>> callUpLoad = myInterface.upLoadImgUrl(params, String.valueOf(mType));
        callUpLoad.enqueue(new MyCallBack<JsonResultBase<List<PhotoVo>>>() {
            @Override
            public void onSuccessful(JsonResultBase<List<PhotoVo>> listJsonResultBase) {
                if (listJsonResultBase.getCode() == 200) {
                    mOnUpLoadResults.onUpLoadSuccessful(listJsonResultBase);
                } else {
                    if (NotNull.isNotNull(listJsonResultBase.getMessage())) {
                        mOnUpLoadResults.onUpLoadFailure(listJsonResultBase.getMessage());
                    } else {
                        mOnUpLoadResults.onUpLoadFailure("图片上传失败");
                    }
                }
            }

            @Override
            public void onFailure(String info) {
                super.onFailure(info);
                mOnUpLoadResults.onUpLoadFailure(info);
            }
        });
    }


    private void onCompressionTask(final List<String> paths) {
        final List<String> list = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (String path : paths) {
                    // Each file is compressed with max width 720, max height 1280, JPEG format and
                    // quality 75, and the result is written to the image cache directory.
                    File compressedImage = new Compressor.Builder(XinchangApplication.mContext)
                            .setMaxWidth(720)
                            .setMaxHeight(1280)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(FileConfig.DIR_CACHE_IMAGE)
                            .build()
                            .compressToFile(new File(path));
                    list.add(compressedImage.getPath());
                }
                // The upload starts only after every file is compressed, with the paths in the
                // same order as the input.
                upToadTask(list);
            }
        }.start();
    }

    /**
     * For each upLoad call, onUpLoadStart comes first, then onUpLoadFailure with a message or
     * onUpLoadSuccessful with the parsed response.
     */
    public interface onUpLoadResults {
        void onUpLoadStart();

        void onUpLoadFailure(String msg);

        void onUpLoadSuccessful(JsonResultBase<List<PhotoVo>> obj);
    }
}
