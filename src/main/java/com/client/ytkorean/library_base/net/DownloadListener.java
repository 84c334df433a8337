package com.client.ytkorean.library_base.net;

/**
 * Callbacks of {@link com.client.ytkorean.library_base.utils.DownloadUtil}. They run on the
 * download thread, not the main thread.
 */
public interface DownloadListener {

    void onStart();

    /**
     * @param progress 0-100, the share of the file written so far
     */
    void onProgress(int progress);

    /**
     * @param path the file that now holds the download
     */
    void onFinish(String path);

    void onFail(String errorInfo);
}
