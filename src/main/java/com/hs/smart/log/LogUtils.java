/*
 * Thin logging facade over Timber. Each method checks the constant logEnable before forwarding to
 * Timber, tagging messages with the caller's tag or the shared default TAG. With logEnable set to
 * false, init hands that flag to TimberUtil and every logging call returns without doing anything.
 */
package com.hs.smart.log;

import timber.log.Timber;

public final class LogUtils {

    /**
     * Compile-time switch read by init and by every logging method, so changing it turns all
     * output on or off together.
     */
    private static final boolean logEnable = false;

    private static final String TAG = "LongSe";

    public static void init() {
        TimberUtil.initTimber(logEnable);
    }

    public static void w(String tag, String message) {
        if (logEnable) {
            Timber.tag(tag).w(message);
        }
    }

    public static void w(String message) {
        if (logEnable) {
            w(TAG, message);
        }
    }

    public static void i(String tag, String message) {
        if (logEnable) {
            Timber.tag(tag).i(message);
        }
    }

    public static void i(String message) {
        if (logEnable) {
            i(TAG, message);
        }
    }

    public static void d(String tag, String message) {
        if (logEnable) {
            Timber.tag(tag).d(message);
        }
    }

    public static void d(String message) {
        if (logEnable) {
            d(TAG, message);
        }
    }

    public static void e(String tag, String message) {
        if (logEnable) {
            Timber.tag(tag).e(message);
        }
    }

    public static void e(String message) {
        if (logEnable) {
            e(TAG, message);
        }
    }

    public static void e(String message, Throwable t) {
        if (logEnable) {
            Timber.tag(TAG).e(t, message);
        }
    }

    /**
     * Unlike the other error overloads, this one applies no explicit tag.
     */
    public static void e(Throwable t) {
        if (logEnable) {
            Timber.e(t);
        }
    }
}
