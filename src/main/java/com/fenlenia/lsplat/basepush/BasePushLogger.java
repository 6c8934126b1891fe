/*
 * Provides one lazily created logger that writes error lines under the tag BasePush.
 */
package com.fenlenia.lsplat.basepush;

import android.util.Log;

/**
 * Log output of the common push layer. It prints only while enabled (the default).
 */
public class BasePushLogger {

    private static final String TAG = "BasePush";

    private static volatile BasePushLogger logger;

    private volatile boolean logEnable = true;

    public static BasePushLogger getInstance() {
        // Double-checked locking: the volatile field makes the unlocked check see a complete
        // instance, and the check inside the lock keeps two threads from each creating one.
        if (logger == null) {
            synchronized (BasePushLogger.class) {
                if (logger == null) {
                    logger = new BasePushLogger();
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
