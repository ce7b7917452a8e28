package com.byb.lazynetlibrary.net.http.download;

/**
 * Replaces DownLoadListening of the lazynetlibrary (not served by any registry).
 * Callbacks of one download of DownloadManager, all on the main thread.
 */
public interface DownLoadListening {

    void onStart(int messageId);

    /**
     * @param totalSize   文件大小 (-1 when the server does not say)
     * @param currentSize 已下载大小
     */
    void onLoading(int messageId, long totalSize, long currentSize);

    /**
     * @param speed 字节/秒
     */
    void onSpeed(int messageId, long speed);

    void onSuccess(int messageId);

    void onFailure(int messageId, int error, String msg);

    void onCancel(int messageId);
}
