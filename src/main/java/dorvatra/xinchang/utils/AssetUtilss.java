/*
 * Reads a bundled asset as text and wraps article content in an HTML template. getNewWebContent
 * opens mobilearticletem.htm through getInputStream, turns it into a String with streamToString
 * and substitutes the content. On failure each step passes null onward instead of throwing.
 */
package dorvatra.xinchang.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtilss {
    /**
     * 获取asset文件夹下面的文件的流
     *
     * @param context
     * @param filename
     * @return
     */
    public static InputStream getInputStream(Context context, String filename) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            // On IOException, for example a missing asset, the stack trace is printed and null is
            // returned, so callers must handle null.
            inputStream = assetManager.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }


    /**
     * 将文件输入流转换为字符串
     *
     * @param is
     * @return
     */
    public static String streamToString(InputStream is) {
        String re = null;
        if (is != null) {
            try {
                // A stream that reports zero available bytes is not read, so an empty asset yields
                // null rather than an empty string.
                if (is.available() != 0) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        //将读取到的字节写到ByteArrayOutputStream流
                        bos.write(buf, 0, len);
                    }
                    is.close();
                    bos.close();
                    // The bytes are decoded with the platform default charset, so the asset's
                    // encoding has to match it.
                    byte[] data = bos.toByteArray();
                    //将ByteArrayOutputStream字节码转换成字符串
                    re = new String(data);
                }
            } catch (IOException e) {
                Log.i("11", "转换字符串异常==" + e.getClass() + "==" + e.getMessage());
            }
        }
        return re;
    }

    public static String getNewWebContent(Context context, String content) {
        InputStream inputStream = getInputStream(context, "mobilearticletem.htm");
        String htmlString = streamToString(inputStream);
        if (htmlString != null) {
            // String.replace substitutes every literal $content occurrence; for example, template
            // <p>$content</p> with content hi gives <p>hi</p>. If the template could not be read,
            // the raw content is returned unchanged.
            content = htmlString.replace("$content", content);
        }
        return content;
    }
}
