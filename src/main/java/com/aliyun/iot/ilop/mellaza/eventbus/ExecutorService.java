package com.aliyun.iot.ilop.mellaza.eventbus;

import java.util.concurrent.Executors;

/**
 * One app-wide background pool for short jobs that must not run on the UI thread
 * (for example polling the disk-format progress).
 */
public class ExecutorService {

    private static volatile ExecutorService sInstance;

    private final java.util.concurrent.ExecutorService mExecutor = Executors.newCachedThreadPool();

    private ExecutorService() {
    }

    public static ExecutorService getInstance() {
        if (sInstance == null) {
            synchronized (ExecutorService.class) {
                if (sInstance == null) {
                    sInstance = new ExecutorService();
                }
            }
        }
        return sInstance;
    }

    public java.util.concurrent.ExecutorService getExecutor() {
        return mExecutor;
    }
}
