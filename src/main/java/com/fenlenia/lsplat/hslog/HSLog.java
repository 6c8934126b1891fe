/*
 * Routes debug and error messages through one replaceable LogAdapter, behind a global on/off flag.
 * The d and e methods swap an empty tag for TAG and a null message for "null", then pass the text
 * to printLog. printLog forwards it to whichever adapter is set, and the default adapter writes to
 * Android's Log. Long debug messages are split into pieces before they are forwarded.
 */
package com.fenlenia.lsplat.hslog;

import android.text.TextUtils;
import android.util.Log;

public class HSLog {

    private static final String TAG = "HS-LOG";
    private static boolean logEnable = true;
    /**
     * Static and shared by every caller. Setting it to null makes printLog drop every message,
     * while enable() still reports true.
     */
    private static LogAdapter logAdapter = LogAdapter.DebugLogAdapter;

    public static void setLogEnable(boolean enable) {
        HSLog.logEnable = enable;
    }

    public static boolean enable() {
        return logEnable;
    }

    public static void setLogAdapter(LogAdapter logAdapter) {
        HSLog.logAdapter = logAdapter;
    }

    public static void d(String tag, String msg) {
        if (!enable()) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if (msg == null) {
            msg = "null";
        }
        try {
            // Messages over 4000 characters go out in 1000-character pieces. A 4500-character
            // message runs i from 0 to 4, giving pieces 0–1000 through 4000–4500. If slicing
            // throws, the catch falls through and the message is printed whole.
            if (msg.length() > 4000) {
                String editInfo;
                for (int i = 0; i <= msg.length() / 1000; i++) {
                    editInfo = msg.substring(i * 1000, ((i + 1) * 1000 > msg.length()) ? msg.length() : (i + 1) * 1000);
                    HSLog.printLog(Log.VERBOSE, tag, editInfo);
                }
                return;
            }
        } catch (Exception e) {
        }
        HSLog.printLog(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg, Object... args) {
        try {
            // Any format failure, including a null msg, falls back to logging msg unformatted.
            d(tag, String.format(msg, args));
        } catch (Exception e) {
            d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (!enable()) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if (msg == null) {
            msg = "null";
        }
        HSLog.printLog(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Exception e) {
        if (!enable()) {
            return;
        }
        // The tag is not defaulted here. The default adapter replaces an empty tag with TAG, but
        // another adapter receives the tag exactly as passed.
        if (msg == null) {
            msg = "null";
        }
        if (e == null) {
            HSLog.printLog(Log.ERROR, tag, msg);
            return;
        }
        try {
            HSLog.printLog(Log.ERROR, tag, msg + " " + e.getMessage() + Log.getStackTraceString(e));
        } catch (Exception ee) {
        }
    }

    private static void printLog(int level, String tag,String msg) {
        if (null != logAdapter) {
            logAdapter.print(level, tag, msg);
        }
    }

    public interface LogAdapter {
        LogAdapter DebugLogAdapter =  new LogAdapter() {
            @Override
            public void print(int level, String tag, String msg) {
                if (TextUtils.isEmpty(tag)) {
                    tag = TAG;
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = "";
                }
                // Only ERROR goes to Log.e. VERBOSE from d, and every other level, goes to Log.d.
                if (level == Log.ERROR) {
                    Log.e(tag, msg);
                } else {
                    Log.d(tag, msg);
                }
            }
        };
        void print(int level, String tag,String msg);
    }
}
