/*
 * A lazily created, process-wide logger that writes error lines under one fixed tag. A volatile
 * switch gates the output, so setLogEnable on one thread takes effect for calls from any other.
 */
package com.fenlenia.lsplat.fcmpush;

import android.util.Log;

/**
 * Log output of the FCM push channel. It prints only while enabled (the default).
 */
public class FCMPushLogger {

    private static final String TAG = "FCMPush";

    private static volatile FCMPushLogger logger;

    private volatile boolean logEnable = true;

    public static FCMPushLogger getInstance() {
        if (logger == null) {
            synchronized (FCMPushLogger.class) {
                // This is checked again under the class lock, so two racing first calls still
                // create only one instance.
                if (logger == null) {
                    logger = new FCMPushLogger();
                }
            }
        }
        return logger;
    }

    public void setLogEnable(boolean enable) {
        this.logEnable = enable;
    }

    public void e(String msg) {
        if (logEnable) {
            Log.e(TAG, msg == null ? "null" : msg);
        }
    }
}
