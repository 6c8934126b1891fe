/*
 * Runs one segment download as a task. run() passes the file name, target directory, URL and the
 * value 10 to DownloadFileUtil.download, then reports the result by file name to an optional
 * listener: onSuccess when the call returns non-null and onError when it returns null.
 */
package com.hs.smart.util.m3u8;

import com.hs.smart.util.DownloadFileUtil;

/**
 * 下载ts任务
 */
public class DownloadTsRunable implements Runnable {
    private String fileName;
    private String path;
    private String downloadUrl;

    private IDownloadTsListener listener;

    public DownloadTsRunable(String fileName, String path, String downloadUrl, IDownloadTsListener listener) {
        this.fileName = fileName;
        this.path = path;
        this.downloadUrl = downloadUrl;
        this.listener = listener;
    }

    public DownloadTsRunable(String fileName, String path, String downloadUrl) {
        this.fileName = fileName;
        this.path = path;
        this.downloadUrl = downloadUrl;
        // Without a listener the download still runs, but its result is dropped.
        this.listener = null;
    }

    @Override
    public void run() {
        String downloadStatus = DownloadFileUtil.download(fileName, path, downloadUrl,10);
        if (listener != null) {
            if (downloadStatus != null) {
                listener.onSuccess(fileName);
            } else {
                listener.onError(fileName);
            }
        }
    }

    /**
     * 分段下载结果监听
     */
    public interface IDownloadTsListener {
        void onSuccess(String fileName);

        void onError(String fileName);
    }
}
