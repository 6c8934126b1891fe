/*
 * A lazily created, process-wide logger that prints error lines for the third-party push clients
 * under one tag. A null message is printed as the text "null". The volatile switch lets any thread
 * turn the output off or on.
 */
package com.fenlenia.lsplat.thirdpush;

import android.util.Log;

/**
 * Log output of the third-party push clients. It prints only while enabled (the default).
 */
public class ThirdPushLogger {

    private static final String TAG = "ThirdPush";

    private static volatile ThirdPushLogger logger;

    private volatile boolean logEnable = true;

    public static ThirdPushLogger getInstance() {
        if (logger == null) {
            // Checked a second time inside the lock, so concurrent first calls share one instance.
            synchronized (ThirdPushLogger.class) {
                if (logger == null) {
                    logger = new ThirdPushLogger();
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
