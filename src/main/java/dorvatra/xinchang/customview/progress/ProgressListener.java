package dorvatra.xinchang.customview.progress;

/**
 * Used for progress bar
 *
 */
interface ProgressListener {
    /**
     * Reports bytes read so far against the total length; done marks the end of the transfer.
     */
    void update(long bytesRead, long contentLength, boolean done);
}
