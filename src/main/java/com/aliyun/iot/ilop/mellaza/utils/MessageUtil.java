/*
 * Keeps alarm and ring preferences as string entries in HsStringCache and plays an alarm ring that
 * stops itself after a configured number of seconds. The static getters and setters read and write
 * fixed cache keys, and each getter parses its value with a default for when the key is absent.
 * playRing loops a ring on the notification stream. timerTask then runs a one-second countdown
 * whose length comes from the alarm_time index into the time_values array. When the countdown
 * reaches zero the player is stopped, released and cleared, so the next playRing builds a new one.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.hs.http.R;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.TimeUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MessageUtil {
    private static MessageUtil mMessageUtil;
    private MediaPlayer mMediaPlayer;
    private String[] timeValues;
    private Timer mTimer;

    private int mCount;

    /**
     * Lazily creates one shared instance, which owns the player and the countdown timer.
     */
    public static MessageUtil getInstance() {
        if (null == mMessageUtil) {
            mMessageUtil = new MessageUtil();
        }
        return mMessageUtil;
    }

    public static boolean isDisturb() {
        // An absent key counts as false; only a stored "true", in any letter case, yields true.
        return Boolean.parseBoolean(HsStringCache.getInstance().queryCache("alarm_open", "false"));
    }

    public static void setDisturb(boolean isDisturb) {
        HsStringCache.getInstance().addCache("alarm_open", String.valueOf(isDisturb));
    }

    public static boolean isNotifyAlarm() {
        // Unlike the other flags, this one defaults to true when never set.
        return Boolean.parseBoolean(HsStringCache.getInstance().queryCache("notify_open", "true"));
    }

    public static void setNotifyAlarm(boolean isNotifyAlarm) {
        HsStringCache.getInstance().addCache("notify_open", String.valueOf(isNotifyAlarm));
    }

    public static boolean isShockAlarm() {
        return Boolean.parseBoolean(HsStringCache.getInstance().queryCache("shock_open", "false"));
    }

    public static void setShcokAlarm(boolean isShcokAlam) {
        HsStringCache.getInstance().addCache("shock_open", String.valueOf(isShcokAlam));
    }


    public static boolean hasDefinedRing() {
        // A sound_type of "0", or no stored value, means no built-in ring was chosen.
        return !"0".equals(HsStringCache.getInstance().queryCache("sound_type", "0"));
    }

    public static void setDefinedRing(String soundType) {
        HsStringCache.getInstance().addCache("sound_type", soundType);
    }

    //内置铃声
    public static String getDefinedRing() {
        return HsStringCache.getInstance().queryCache("sound_type", "0");
    }

    public static Uri getNoneSoundRing(Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.none);
    }

    public static Uri getDefinedRing(Context mcontext) {
        // Maps sound_type "1" to "3" onto raw resources. "0" or any other value returns null, so
        // callers must handle a null Uri.
        String soundType = HsStringCache.getInstance().queryCache("sound_type", "0");

        switch (soundType) {
            case "1":
                return Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + R.raw.musci_1);

            case "2":
                return Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + R.raw.music_2);

            case "3":
                return Uri.parse("android.resource://" + mcontext.getPackageName() + "/" + R.raw.music_3);

            default:
                return null;
        }
    }

    public static boolean inDisturbArea() {

        String disturbStartTime = HsStringCache.getInstance().queryCache("disturbStartTime", "");
        String disturbEndTime = HsStringCache.getInstance().queryCache("disturbEndTime", "");

        // Both times must be stored, or the check returns false. Each must be a millisecond
        // timestamp string, since Long.valueOf throws NumberFormatException on anything else.
        if (!TextUtils.isEmpty(disturbStartTime) && !TextUtils.isEmpty(disturbEndTime)) {
            String startTime = TimeUtil.getStringToTime(Long.valueOf(disturbStartTime));
            String endTime = TimeUtil.getStringToTime(Long.valueOf(disturbEndTime));
            // Keeps only the time of day from each stored timestamp and joins it to today's date,
            // so the window is evaluated against the current day.
            String startData = TimeUtil.getSSStringToTime(System.currentTimeMillis()) + " " + startTime;
            String endData = TimeUtil.getSSStringToTime(System.currentTimeMillis()) + " " + endTime;
            long startTimeStamp = TimeUtil.Date3TimeStamp(startData);
            long endTimeStamp = TimeUtil.Date3TimeStamp(endData);
            long curTime = System.currentTimeMillis();
            // The window is inclusive at both ends.
            if (curTime >= startTimeStamp && curTime <= endTimeStamp) {
                return true;
            }
        }
        return false;
    }

    public void playRing(Uri uri, Context mcontext) {
        try {
            if (null == mMediaPlayer) {
                mMediaPlayer = new MediaPlayer();
            }
            // A second alarm while one is playing does not restart the sound. It only restarts the
            // countdown, which extends playback.
            if (mMediaPlayer.isPlaying()) {
                timerTask();
                return;
            }

            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mcontext, uri);

             // When the notification stream volume is zero, the player is reset but never started
             // or timed.
             int mode = ((AudioManager) mcontext.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION);

           if (mode != 0) {
               mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
               // Because playback loops, it ends only through the countdown in timerTask.
               mMediaPlayer.setLooping(true);
               mMediaPlayer.prepare();
               mMediaPlayer.start();
               timerTask();
           }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("------playRing --- " + e.getMessage());
        }
    }

    private void timerTask() {
        // Cancels any running countdown so that only one timer decrements mCount.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        int soundTime = Integer.parseInt(HsStringCache.getInstance().queryCache("alarm_time", "0"));
        timeValues = HSApplication.ctx.getResources().getStringArray(R.array.time_values);
        String time = timeValues[soundTime];
        // Drops the entry's last character before parsing, so an entry like "15s" gives a count of
        // 15.
        mCount = Integer.parseInt(time.substring(0, time.length() - 1));
        // The first tick runs at once, so a count of 3 reaches zero on the third tick, about two
        // seconds after starting.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mCount--;
                if (mCount == 0) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    mTimer.cancel();
                }
            }
        }, 0, 1000);
    }
}
