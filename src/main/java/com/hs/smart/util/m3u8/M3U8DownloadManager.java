/*
 * Downloads an m3u8 playlist and all its segments, then joins them into one file. startDownload
 * calls onStart and moves to a background thread. That thread fetches the playlist, collects the
 * URI that follows each #EXTINF line, and queues one DownloadTsRunable per segment on a fixed
 * pool; the segments are saved as 0.ts, 1.ts and so on in cachePath. The manager is itself the
 * segment listener and counts outcomes in two atomic counters, which the background thread polls
 * to report progress. When every segment succeeds, the numbered files are joined in playlist order
 * into savePath/saveFileName and the .ts files in cachePath are deleted.
 */
package com.hs.smart.util.m3u8;

import com.hs.smart.log.LogUtils;
import com.hs.smart.util.OkHttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class M3U8DownloadManager implements DownloadTsRunable.IDownloadTsListener {

    private String cachePath = "";//m3u8文件下载的本地缓存路径
    private String savePath = "";//m3u8文件下载保存的路径
    private String remoteM3u8Url = "";//远程文件m3u8路径
    private String saveFileName = "";//保存的本地文件名

    /**
     * Filled in playlist order. Each URL's index is also the number in its cached file name, and
     * mergeTsFile relies on that.
     */
    private ArrayList<String> remoteDownloadUrls = new ArrayList<>();//远程ts文件地址
    private ArrayList<File> finishedFiles = new ArrayList<>();//本地ts文件路径

    private IM3U8DownloadListener listener;
    private ExecutorService executorService;//线程池

    /**
     * Incremented on pool threads through onSuccess and onError and read by the polling loop,
     * which is why they are atomic. Nothing in this class resets them.
     */
    private AtomicInteger mDownloadSuccessFile = new AtomicInteger();
    private AtomicInteger mDownloadErrorFile = new AtomicInteger();

    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");


    /**
     * @param cachePath 下载文件缓存路径 例如/sdcard/m3u8/video/
     * @param savePath 下载文件保存路径
     * @param remoteM3u8Url 远程m3u8文件的下载路径
     * @param saveFileName 需要保存的文件名 例如：abc.mp4
     * @param downloadThreadCount 多线程下载的线程数
     * @param listener 下载结果的监听回调
     */
    public M3U8DownloadManager(String cachePath, String savePath, String remoteM3u8Url, String saveFileName,int downloadThreadCount, IM3U8DownloadListener listener) {
        this.cachePath = cachePath;
        this.savePath = savePath;
        this.remoteM3u8Url = remoteM3u8Url;
        this.saveFileName = saveFileName;
        this.listener = listener;

        // downloadThreadCount must be at least 1, or newFixedThreadPool throws
        // IllegalArgumentException.
        executorService = Executors.newFixedThreadPool(downloadThreadCount);
    }

    //开始下载
    public void startDownload() {
        if (listener != null) listener.onStart();

        // The playlist fetch and the polling loop both block, so they run here instead of on the
        // caller's thread.
        new Thread() {
            @Override
            public void run() {
                downloadLocalM3U8File();
            }
        }.start();
    }

    private void downloadLocalM3U8File() {
        LogUtils.d("start download m3u8 -> "+remoteM3u8Url);

        try {
            remoteDownloadUrls.clear();

            File cacheFile = new File(cachePath+"/");
            if (!cacheFile.exists()){
                LogUtils.d("downloadLocalM3U8File: 创建缓存文件夹 "+ cachePath);
                cacheFile.mkdirs();
            }
            String m3u8Content = OkHttpUtils.getInstance().getData(remoteM3u8Url).body().string();

            String[] m3u8Lines = m3u8Content.split("\n");
            for (int i = 0; i < m3u8Lines.length; i++) {
                // Each #EXTINF tag is followed by its segment URI, which is resolved against the
                // playlist URL.
                if (m3u8Lines[i].startsWith("#EXTINF:")) {
                    try {
                        String nextLine = m3u8Lines[i + 1];
                        remoteDownloadUrls.add(new URL(new URL(remoteM3u8Url), nextLine).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtils.d("ts文件数量：" + remoteDownloadUrls.size());
            // downTsFile returns at once after starting its queuing thread. With no URLs it calls
            // onError itself; the loop below then finds 0 < 0 false, takes the failure branch and
            // also calls onError("-1").
            downTsFile();

            while (true) {
                LogUtils.d("检测状态");
                // Polls every 500 ms until every segment has reported success or failure, or the
                // pool has terminated.
                if (mDownloadErrorFile.get() + mDownloadSuccessFile.get() < remoteDownloadUrls.size() && !executorService.isTerminated()) {//下载中
                    if (this.listener != null) {
                        // For example, 3 finished out of 12 gives 0.25; the clamp keeps the value
                        // between 0 and 1.
                        float p = (float) (mDownloadErrorFile.get() + mDownloadSuccessFile.get()) / remoteDownloadUrls.size();
                        if (p > 1)
                            p = 1;
                        else if (p < 0)
                            p = 0f;
                        listener.onDownloadProgress(p);
                    }

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {//下载完成

                    // The non-zero check stops an empty playlist from counting as full success.
                    // With even one failed segment, nothing is merged.
                    if (mDownloadSuccessFile.get() == remoteDownloadUrls.size() && mDownloadSuccessFile.get() != 0) {//全部成功
                        mergeTsFile();//合并ts文件
                        if (listener != null) listener.onSuccessDownload();
                    } else {//有失败的
                        if (listener != null)
                            listener.onError("-1");
                    }
                    break;
                }
            }

        } catch (Exception e) {
            // Failures while fetching the playlist or parsing its URL land here, and the listener
            // receives the exception message.
            LogUtils.e(e.getMessage(),e);

            if (listener != null) listener.onError(e.getMessage());
        }
    }

    //合并ts文件
    private void mergeTsFile() {
        FileOutputStream fileOutputStream = null;

        try {
            String mergeFileName = saveFileName;

            //待合并的ts文件
            finishedFiles.clear();
            // The list is rebuilt from indexes rather than from the callbacks, so the output
            // follows playlist order whatever order the downloads finished in.
            for (int i = 0; i < remoteDownloadUrls.size(); i++) {
                finishedFiles.add(new File(cachePath + "/" + i + ".ts"));
            }

            File mergeFile = new File(savePath + "/" + mergeFileName);
            LogUtils.d("开始合并ts文件，目标路径 -> " + mergeFile.getAbsolutePath());

            System.gc();//调用垃圾回收，释放内存
            // An existing output is deleted, and the FileOutputStream below creates it again, so
            // the result holds only this merge.
            if (mergeFile.exists()) {
                mergeFile.delete();
            } else {
                mergeFile.createNewFile();
            }
            fileOutputStream = new FileOutputStream(mergeFile);

            byte[] b = new byte[4 * 1024];
            int len;
            for (File f : finishedFiles) {
                LogUtils.d("开始读取TS文件：" + f.getAbsolutePath() + " 文件size:" + mergeFile.length());
                // A missing segment file makes this throw, which aborts the merge and reports
                // onErrorMergeTs.
                FileInputStream fileInputStream = new FileInputStream(f);
                while ((len = fileInputStream.read(b)) != -1) {
                    fileOutputStream.write(b, 0, len);
                }
                fileOutputStream.flush();
                fileInputStream.close();
            }
            fileOutputStream.close();

            if (listener != null) listener.onSuccessMergeTs(mergeFile.getPath());

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onErrorMergeTs(e.getMessage());
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            LogUtils.d("----合并完成，删除ts文件----");
            // This is in the finally block, so the cached segments are removed whether the merge
            // succeeded or failed.
            deleteFiles();
        }
    }

    /**
     * Deletes only files ending in .ts directly inside cachePath. Other files and subdirectories
     * stay, and a missing or empty directory does nothing.
     */
    private void deleteFiles() {
        File file = new File(cachePath);
        if (file.exists()) {
            File[] tsFiles = file.listFiles();
            if (tsFiles == null || tsFiles.length <= 0) return;
            for (File tsFile : tsFiles) {
                if (tsFile.getName().endsWith(".ts"))
                    LogUtils.d(tsFile.delete() + " 删除缓存：" + tsFile.getAbsolutePath());
            }
        }
    }

    //多线程下载ts文件
    private void downTsFile() {
        LogUtils.d("开始下载文件");
        if (remoteDownloadUrls == null || remoteDownloadUrls.size() <= 0) {
            if (listener != null) {
                listener.onError("无ts文件下载");
            }
            return;
        }

        // After the last task is queued, shutdown lets the queued tasks still finish and lets the
        // pool terminate, which the polling loop checks with isTerminated.
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < remoteDownloadUrls.size(); i++) {
                    executorService.execute(new DownloadTsRunable(i+ ".ts", cachePath, remoteDownloadUrls.get(i), M3U8DownloadManager.this));
                }
                executorService.shutdown();
            }
        }.start();
    }

    /**
     * shutdownNow interrupts running segment tasks and drops queued ones, and dropped tasks never
     * call back. Once the pool terminates, the polling loop stops with segments missing and
     * reports onError("-1").
     */
    public void cancleDownload() {
        if (executorService != null)
            executorService.shutdownNow();
    }

    @Override
    public void onSuccess(String fileName) {
        // Called on a pool thread, once for each segment that finishes.
        LogUtils.d("切片下载成功 -> " + fileName);
        mDownloadSuccessFile.incrementAndGet();
    }

    @Override
    public void onError(String fileName) {
        // Failed segments are only counted; the file name is not used.
        mDownloadErrorFile.incrementAndGet();
    }


    //----------------------------
    public interface IM3U8DownloadListener {
        void onStart();

        void onError(String error);

        void onSuccessDownload();

        void onDownloadProgress(float progress);

        void onSuccessMergeTs(String mergeFileName);

        void onErrorMergeTs(String error);
    }

}
