package com.fenlenia.lsplat.core.sapi.log;

/**
 * Tag-less logging used by the player SDK. It prints through com.fenlenia.lsplat.hslog.HSLog, so
 * that class's on/off switch and LogAdapter apply here too; every line carries the SDK tag.
 */
public class HSLog {

    private static final String TAG = "LSDK";

    public static void d(String msg) {
        com.fenlenia.lsplat.hslog.HSLog.d(TAG, msg);
    }

    /**
     * msg is a String.format pattern, e.g. d("playerId = %d", 3) prints "playerId = 3". A pattern
     * that does not fit its arguments is printed as it is.
     */
    public static void d(String msg, Object... args) {
        com.fenlenia.lsplat.hslog.HSLog.d(TAG, msg, args);
    }

    public static void e(String msg) {
        com.fenlenia.lsplat.hslog.HSLog.e(TAG, msg);
    }
}
