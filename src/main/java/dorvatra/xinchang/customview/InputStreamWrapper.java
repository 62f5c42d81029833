/*
 * Buffered input stream that counts the bytes read and skipped and, after each one, reports the
 * running total and its fraction of the length given at construction to an optional listener.
 */
package dorvatra.xinchang.customview;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取时报告进度的缓冲输入流
 */
public class InputStreamWrapper extends BufferedInputStream {

    public interface InputStreamProgressListener {
        /**
         * @param progressValue 0到1, 总长度未知(-1)时为0
         */
        void onProgress(float progressValue, long bytesLoaded, long bytesTotal);
    }

    private final long mTotal;
    private long mLoaded;
    private InputStreamProgressListener mListener;

    public InputStreamWrapper(InputStream in, int size, long totalLength) {
        super(in, size);
        mTotal = totalLength;
    }

    public void setProgressListener(InputStreamProgressListener listener) {
        mListener = listener;
    }

    @Override
    public synchronized int read() throws IOException {
        // The end of the stream (-1) is not counted.
        int b = super.read();
        if (b >= 0) onRead(1);
        return b;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        if (n > 0) onRead(n);
        return n;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        long s = super.skip(n);
        if (s > 0) onRead(s);
        return s;
    }

    private void onRead(long n) {
        mLoaded += n;
        if (mListener != null) {
            // The fraction is capped at 1 in case more bytes arrive than announced, and a total of
            // 0 or -1 gives 0. For example, 512 of 2048 bytes reports 0.25.
            mListener.onProgress(mTotal > 0 ? Math.min(1f, (float) mLoaded / mTotal) : 0, mLoaded, mTotal);
        }
    }
}
