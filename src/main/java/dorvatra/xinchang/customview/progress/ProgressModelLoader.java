/*
 * A Glide stream loader for URL strings that opens an HttpURLConnection and wraps its response
 * stream so each read reports the percent downloaded. The listener runs on whichever thread Glide
 * reads the stream from, and only when the server gives a positive content length. cleanup closes
 * the stream and disconnects, and cancel sets a flag that loadData checks after opening the
 * connection.
 */
package dorvatra.xinchang.customview.progress;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Glide下载图片时报告进度的ModelLoader, 回调在下载线程
 */
public class ProgressModelLoader implements StreamModelLoader<String> {

    public interface onImageDownLoadProgressListener {
        /**
         * progress is 0 to 100, totalLength is the content length in bytes, and url is the model
         * string.
         */
        void onProgress(int progress, long totalLength, String url);
    }

    private final onImageDownLoadProgressListener mListener;

    public ProgressModelLoader(onImageDownLoadProgressListener listener) {
        mListener = listener;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
        return new DataFetcher<InputStream>() {
            private HttpURLConnection mConn;
            private InputStream mStream;
            // volatile so that a cancel from another thread is seen by loadData.
            private volatile boolean mCancelled;

            @Override
            public InputStream loadData(Priority priority) throws Exception {
                mConn = (HttpURLConnection) new URL(model).openConnection();
                // A null stream is returned when the load was cancelled before the response is
                // read.
                if (mCancelled) return null;
                // -1 when the server sends no Content-Length, which suppresses the progress
                // reports below.
                final long total = mConn.getContentLength();
                final ProgressListener progress = new ProgressListener() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        if (mListener != null && contentLength > 0) {
                            // e.g. 30,000 of 120,000 bytes reports 25; multiplying before dividing
                            // keeps the integer percent from truncating to 0.
                            mListener.onProgress((int) (bytesRead * 100 / contentLength), contentLength, model);
                        }
                    }
                };
                mStream = new FilterInputStream(mConn.getInputStream()) {
                    private long mRead;

                    @Override
                    public int read() throws IOException {
                        int b = super.read();
                        // A single byte counts as 1, and end of stream is passed as -1 so that
                        // done is reported.
                        count(b < 0 ? -1 : 1);
                        return b;
                    }

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        int n = super.read(b, off, len);
                        count(n);
                        return n;
                    }

                    private void count(int n) {
                        // Only positive counts add, so end of stream repeats the last total with
                        // done set to true.
                        if (n > 0) mRead += n;
                        progress.update(mRead, total, n < 0);
                    }
                };
                // Kept so cleanup can close it.
                return mStream;
            }

            @Override
            public void cleanup() {
                try {
                    // Close failures are ignored, since the data is no longer needed.
                    if (mStream != null) mStream.close();
                } catch (IOException ignored) {
                }
                if (mConn != null) mConn.disconnect();
            }

            @Override
            public String getId() {
                // The URL string serves as Glide's cache key.
                return model;
            }

            @Override
            public void cancel() {
                mCancelled = true;
            }
        };
    }
}
