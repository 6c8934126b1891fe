/*
 * Helpers that convert between epoch timestamps in seconds or milliseconds, formatted date strings
 * and durations, and that compute the start of a day in the device zone or in UTC. Most methods
 * build a fresh SimpleDateFormat or Calendar per call. A few share static formatters: s_format,
 * and sdf, which several methods replace before using it. Several helpers add
 * TimeZone.getDefault().getRawOffset(), which leaves out daylight saving; timeZeroZoon uses
 * getOffset, which includes it. Parsing helpers catch their exceptions and return "", 0 or
 * "00:00". TimeStamp2Date, getStringToDate and the sdf-based formatters instead let
 * NumberFormatException or a bad pattern propagate.
 */
package com.hs.smart.util;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;

import com.hs.smart.log.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间转化
 */
public class TimeUtil {
    /**
     * Shared date-only formatter used by s_long_2_str; it formats in the default zone captured
     * when the class loads.
     */
    public static final SimpleDateFormat s_format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 时间戳转时间,--转yyyy-MM-dd HH:mm等,传@{timeFormat}
     *
     * @param timestamp
     * @return 时间
     */
    public static String stampToTime(long timestamp, String timeFormat) {
        String time = "";
        // 时间戳转换成时间
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        Date date = new Date(timestamp);
        time = sdf.format(date);
        return time;
    }
    /**
     * 秒 - 时分
     *
     * @param secondsDuration
     * @return
     */
    public static String secondsToHourMin(int secondsDuration) {
        int hour = secondsDuration / 3600;
        int min = (secondsDuration % 3600) / 60;
        return String.format("%02d:%02d",hour,min);
    }
    /**
     * 将输入的秒转成具体的时间，如 小时 + 分
     *
     * @param secondsString
     * @return
     */
    public static String getTimeAtDay(String secondsString) {
        try {
            int hour = getHour(secondsString);
            int min = getMinute(secondsString);

            String time = (hour < 10 ? "0" : "") + hour + ":" + (min < 10 ? "0" : "") + min;
            return time;
        } catch (Exception e) {
            return "00:00";
        }
    }
    /**
     * Whole hours in a seconds count given as a string. Null or unparsable input gives 0.
     */
    public static int getHour(String secondsString) {
        if (secondsString == null) {
            return 0;
        }
        try {
            int durationSeconds = Integer.parseInt(secondsString);
            return durationSeconds / 60 / 60;
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Minutes left after removing whole hours. Example: "3725" gives hour 1, ms 3600, then (3725 -
     * 3600) / 60 = 2.
     */
    public static int getMinute(String secondsString) {
        if (secondsString == null) {
            return 0;
        }
        try {
            int durationSeconds = Integer.parseInt(secondsString);

            int hour = durationSeconds / 60 / 60;
            int ms = hour * 3600;
            int min = (durationSeconds - ms) / 60;
            return min;
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * The int is used directly as milliseconds since the epoch and formatted as yyyy-MM-dd with
     * the shared s_format.
     */
    public static String s_long_2_str(int timestamp) {
        return s_format.format(new Date(timestamp));
    }
    /**
     * 得到date也就是选择的日期，天
     * 使用日历获取date那天的0点0分0秒
     *
     * @param date
     * @return
     */
    public static long getDayZeroTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 根据天,时区
     * 使用日历获取date那天的0点0分0秒
     *
     * @param date 被获取的日期
     */
    public static long getDayZeroTimeUtc(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The zone is switched only after the fields are set, so the call order decides how those
        // fields are resolved into the returned instant.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar.getTimeInMillis();
    }

    /**
     * 获取当前时区的0时0分0秒的时间戳
     *
     * @return 当前时区为0时0分0秒 的时间戳
     */
    public static long getCurrentDayZeroTimeWithTimeZoneLong() {
        // Uses the current time in the default zone, so the result is the local midnight that
        // began the current local day, in milliseconds.
        Calendar ayZeroCalendar = Calendar.getInstance();
        //直接将时分秒毫米置为0点
        ayZeroCalendar.set(Calendar.HOUR_OF_DAY, 0);
        ayZeroCalendar.set(Calendar.MINUTE, 0);
        ayZeroCalendar.set(Calendar.SECOND, 0);
        ayZeroCalendar.set(Calendar.MILLISECOND, 0);

        long ayZeroCalendarTime = ayZeroCalendar.getTimeInMillis();
        LogUtils.d("获取当天0点的时间戳 -> " + ayZeroCalendarTime);
        return ayZeroCalendarTime;
    }

    /**
     * 获取当前时区的0时0分0秒的时间戳
     *
     * @return 当前时区为0时0分0秒 的时间戳(秒)
     */
    public static int getCurrentDayZeroTimeWithTimeZoneInt() {
        // Same local midnight in whole seconds, truncated by the division.
        long ayZeroCalendarTime = getCurrentDayZeroTimeWithTimeZoneLong();
        return (int)(ayZeroCalendarTime / 1000L);
    }

    /**
     * 直接重置所有时分秒毫米为0点,此方法相当于获取当前时间转换后UTC的凌晨0点0分0秒
     *
     * @return UTC 0时0分0秒 的时间戳
     */
    public static long getCurrentDayZeroTimeWithoutTimeZoneLong() {
        Calendar ayZeroCalendar = Calendar.getInstance();
        // The zone is set to UTC before the fields are cleared, so the fields being zeroed are the
        // UTC date's. The result is midnight UTC of the current UTC date, whatever the device
        // zone.
        ayZeroCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        //直接将时分秒毫米置为0点
        ayZeroCalendar.set(Calendar.HOUR_OF_DAY, 0);
        ayZeroCalendar.set(Calendar.MINUTE, 0);
        ayZeroCalendar.set(Calendar.SECOND, 0);
        ayZeroCalendar.set(Calendar.MILLISECOND, 0);

        long ayZeroCalendarTime = ayZeroCalendar.getTimeInMillis();
        LogUtils.d("获取当天0点的时间戳(减去夏令时) -> " + ayZeroCalendarTime);
        return ayZeroCalendarTime;
    }
    /**
     * 直接重置所有时分秒毫米为0点,此方法相当于获取当前时间转换后UTC的凌晨0点0分0秒
     *
     * @return UTC 0时0分0秒 的时间戳(秒)
     */
    public static int getCurrentDayZeroTimeWithoutTimeZoneInt() {
        long ayZeroCalendarTime = getCurrentDayZeroTimeWithoutTimeZoneLong();
        return (int)(ayZeroCalendarTime / 1000L);
    }

    private String timePase(String timeStr) {
        int zoneOffset = TimeZone.getDefault().getRawOffset();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mDate;
        try {
            mDate = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        long timestamp = mDate.getTime();
        mDate.setTime(timestamp + zoneOffset);
        return sdf.format(mDate);
    }

    /**
     * 将秒转成时间
     *
     * @param timestamp
     * @param fortmat
     * @param type
     * @return
     */
    public static String TimeStamp2Date(String timestamp, String fortmat, int type) {
        String format = "yyyy-MM-dd HH:mm:ss";
        if (!StringUtil.isNullOrEmpty(fortmat)) {
            format = fortmat;
        }
        Long timeMillis = Long.parseLong(timestamp) * 1000;
        //本机时区时戳
        Long changeTimeMills = timeMillis - TimeUtil.getCurrentTimeMills();
        LogUtils.d("TimeStamp2Date", "timestamp is " + timeMillis + "changeTimeMills" + changeTimeMills + "getCurrentTimeMills " + TimeUtil.getCurrentTimeMills());
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(changeTimeMills);
        return sdf.format(date);
    }

    /**
     * Converts an offset in seconds to signed whole hours, truncated toward zero. Example: 19800
     * gives 5, so "+5"; -18000 gives "-5". Zero, or anything under one hour either way, gives "0".
     */
    public static String timeZoonString(int timeZoonds) {
        int timeZoon = timeZoonds / 60 / 60;
        if (timeZoon > 0) {
            return "+" + timeZoon;
        } else {
            return timeZoon + "";
        }
    }

    /**
     * 格式化日期 => 1970年01月01日
     * @param now
     * @return
     */
    public static String getFormatDay(Date now) {
        String day = "";
        if (now == null) {
            return day;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        day = dateFormat.format(now.getTime());
        return day;
    }

    /**
     * Locale-specific SHORT date style; null yields "".
     */
    public static String moonDay(Date now, Locale locale) {
        String str = "";
        if (now == null) {
            return str;
        }
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        str = dateFormat.format(now);
        return str;
    }

    /**
     * 按地区格式化日期
     *
     * @param now
     * @param locale
     * @return
     */
    public static String getFormatDay(Date now, Locale locale) {
        String str = "";
        if (now == null) {
            return str;
        }
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, locale);
        str = dateFormat.format(now);
        return str;
    }

    /**
     * Like getFormatDay(Date) with HH:mm:ss appended directly after the day marker.
     */
    public static String getFormatDayWithTime(Date now) {
        String day = "";
        if (now == null) {
            return day;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
        day = dateFormat.format(now.getTime());
        return day;
    }

    /**
     * 将时间转换为时间戳
     *
     * @param s
     * @return
     */
    public static String Date2TimeStamp(String s) {
        long timeStamp = 0;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(s);
            timeStamp = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return String.valueOf(timeStamp / 1000);
    }

    /**
     * On a parse failure date keeps the current time, so bad input returns now in milliseconds
     * instead of failing.
     */
    public static Long Date3TimeStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd " + "HH:mm");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeStamps = date.getTime();
        return timeStamps;
    }

    /**
     * 毫秒时间
     *
     * @param s
     * @return
     */
    public static String timeMillisecond(String s) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Long time = Long.valueOf(s);
            return sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取凌晨的时间戳
     *
     * @return 毫秒
     */
    public static long getTodayMidnightTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取凌晨的时间戳(输入)
     *
     * @return 毫秒
     */
    public static long getMidnightTimeStamp(long inputTimeStamp) {
        // A non-positive input falls back to the current time, so 0 cannot be used to mean the
        // epoch.
        Calendar calendar = Calendar.getInstance();
        if (inputTimeStamp > 0) {
            calendar.setTimeInMillis(inputTimeStamp);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 计算时间戳加上当前时区偏移后的时间戳
     *
     * @param timestamp 秒
     * @return 秒
     */
    public static long timeBeijingZoon(long timestamp) {
        long timeBeijingZoon = timestamp * 1000 + TimeZone.getDefault()
                .getRawOffset();
        LogUtils.d("timeBeijingZoon:time is " + timestamp);
        timeBeijingZoon = timeBeijingZoon / 1000L;
        LogUtils.d("timeBeijingZoon:timeBeijingZoon is " + timeBeijingZoon);
        return timeBeijingZoon;
    }

    /**
     * 通用的时戳时区转换
     *
     * @param timeSec      毫秒戳
     * @return 秒戳，10位
     */
    public static long timeBeijingZoonTF(long timeSec) {
        // Input is in milliseconds despite the name; output is in seconds.
        long timeBeijingZoon = timeSec + TimeZone.getDefault().getRawOffset();
        LogUtils.d("時區轉換TimeBeijingZoonTF " + timeSec + " -> " + timeBeijingZoon);
        return timeBeijingZoon / 1000L;
    }

    /**
     * 计算时间戳加上当前时区偏移后的时间戳
     *
     * @param timestamp 秒
     * @return 毫秒
     */
    public static long timeBeijingZoonMills(long timestamp) {
        // Input is in seconds and output in milliseconds. Example in UTC+8: 0 returns 28800000.
        long timeBeijingZoon = timestamp * 1000 + TimeZone.getDefault().getRawOffset();
        LogUtils.d("timeBeijingZoon:time is " + timestamp);
        LogUtils.d("timeBeijingZoon:timeBeijingZoon is " + timeBeijingZoon);
        return timeBeijingZoon;
    }

    /**
     * 获取当前时区偏移(毫秒)
     *
     * @return
     */
    public static long getCurrentTimeMills() {
        // Returns the default zone's raw UTC offset in milliseconds, not a current time. Daylight
        // saving is excluded.
        return TimeZone.getDefault().getRawOffset();
    }


    /**
     * 将毫秒时间戳加上当前时区偏移后转换为秒
     *
     * @param timeSeconds 毫秒
     * @return 秒
     */
    public static long timeZeroZoon(long timeSeconds) {
        // Unlike the raw-offset helpers, getOffset includes any daylight saving in effect at that
        // instant.
        long timeBeijingZoon = timeSeconds + TimeZone.getDefault().getOffset(timeSeconds);
        LogUtils.d("轉零時區timeZeroZoon " + timeSeconds + " -> " + timeBeijingZoon);
        return timeBeijingZoon / 1000L;
    }

    /**
     * @param data 传入毫秒的时间戳
     * @return
     */
    public static String getDateToString(long data, String pattern) {
        // Input is epoch milliseconds; an empty or null pattern falls back to yyyy-MM-dd HH:mm:ss.
        Date d = new Date(data);
        return simpleDateFormat(pattern, d);
    }

    private static String simpleDateFormat(String pattern, Date d) {
        String pttr = "yyyy-MM-dd HH:mm:ss";
        if (!TextUtils.isEmpty(pattern)) {
            pttr = pattern;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pttr);
        String date = sdf.format(d);
        return date;
    }

    /**
     * Shared static formatter that each of the methods below replaces before use.
     */
    private static SimpleDateFormat sdf;

    /**
     * Input is epoch milliseconds as a string; non-numeric input throws NumberFormatException.
     */
    public static String getStringToDate(String time) {
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long millis = Long.valueOf(time);
        Date date = new Date(millis);
        return sdf.format(date);
    }

    /**
     * Produces mm:ss below one hour and hh:mm:ss from then on, zero-padding each part to two
     * digits. Example: 65 gives "01:05"; 3725 gives hour 1, leftTemp 125, min 2, sec 5, so
     * "01:02:05".
     */
    public static String getTime(int secondsDuration) {
        String duration = "";
        if (secondsDuration < 10) {
            duration = "00:0" + secondsDuration;
            return duration;
        }
        // This branch covers 10 to 59 seconds, which need no padding.
        if (secondsDuration < 60) {
            duration = "00:" + secondsDuration;
            return duration;
        }
        if (secondsDuration < 3600) {
            int min = secondsDuration / 60;
            int sec = secondsDuration - (min * 60);
            if (min < 10) {
                if (sec < 10) {
                    duration = "0" + min + ":" + "0" + sec;
                    return duration;
                } else {
                    duration = "0" + min + ":" + sec;
                    return duration;
                }
            } else {
                if (sec < 10) {
                    duration = min + ":" + "0" + sec;
                    return duration;
                } else {
                    duration = min + ":" + sec;
                    return duration;
                }
            }
        }
        // Hours of 100 or more print with all their digits; only values under 10 get a leading
        // zero.
        int hour = secondsDuration / 3600;
        int leftTemp = secondsDuration - (hour * 3600);
        int min = leftTemp / 60;
        int sec = leftTemp - (min * 60);
        if (hour < 10) {
            if (min < 10) {
                if (sec < 10) {
                    duration = "0" + hour + ":" + "0" + min + ":" + "0" + sec;
                    return duration;
                } else {
                    duration = "0" + hour + ":" + "0" + min + ":" + sec;
                    return duration;
                }
            } else {
                if (sec < 10) {
                    duration = "0" + hour + ":" + min + ":" + "0" + sec;
                    return duration;
                } else {
                    duration = "0" + hour + ":" + min + ":" + sec;
                    return duration;
                }
            }
        } else {
            if (min < 10) {
                if (sec < 10) {
                    duration = hour + ":" + "0" + min + ":" + "0" + sec;
                    return duration;
                } else {
                    duration = hour + ":" + "0" + min + ":" + sec;
                    return duration;
                }
            } else {
                if (sec < 10) {
                    duration = hour + ":" + min + ":" + "0" + sec;
                    return duration;
                } else {
                    duration = hour + ":" + min + ":" + sec;
                    return duration;
                }
            }
        }
    }

    public static String getStringToTime(long time) {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        // Index 1 after splitting on the space is the HH:mm part.
        return sdf.format(date).split(" ")[1];
    }

    public static String getSSStringToTime(long time) {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        // Index 0 after splitting on the space is the yyyy-MM-dd part.
        return sdf.format(date).split(" ")[0];
    }

    /**
     * 毫秒戳-时分秒字符串
     *
     * @return
     */
    public static String getSStringToTime(long time) {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(time);
        return sdf.format(date).split(" ")[1];
    }

    /**
     * 毫秒戳-日期时间字符串
     *
     * @return
     */
    public static String getSStringToTime2(long time) {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The long is boxed and formatted through DateFormat.format(Object), which accepts a
        // Number as epoch milliseconds.
        return sdf.format(time);
    }

    /**
     * 获取时区
     *
     * @return
     */
    public static String getTimeZone() {
        Calendar c = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        c.setTimeZone(now.getTimeZone());
        c.set(now.get(Calendar.YEAR), Calendar.DECEMBER, 31, 13, 0, 0);
        String timeZone = getTimeZoneText(now.getTimeZone());
        return timeZone;
    }



    /**
     * 获取时区的 GMT 偏移文本,按从左到右方向包装
     *
     * @param timeZone
     * @return 时区文本
     */
    public static String getTimeZoneText(TimeZone timeZone) {
        // The offset is taken at the current instant, so it reflects daylight saving in effect
        // now. Wrapping with an LTR direction keeps the sign and digits in order inside
        // right-to-left text.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("ZZZZ");
        sdf.setTimeZone(timeZone);
        String regionString = sdf.format(date);

        return BidiFormatter.getInstance().unicodeWrap(regionString, TextDirectionHeuristics.LTR);
    }

    public static String getZoneText() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("Z",Locale.getDefault());
        String zoneText = sdf.format(date);

        try {
            // Pattern Z gives text like "+0800"; the first three characters keep the sign and
            // hours, giving "+08". Minutes of offsets such as "+0530" are dropped.
            return zoneText.substring(0,3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return zoneText;
    }

    public static String getCurrentZoneText() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("Z",Locale.getDefault());
        String zoneText = sdf.format(date);

        try {
            zoneText = zoneText.substring(0,3);
            // Integer.parseInt accepts a leading plus, so "+08" becomes 8 and is returned as "+8",
            // while "-05" becomes "-5". Zero returns "+0". On failure the three-character text is
            // returned.
            int zoneTime = Integer.parseInt(zoneText);
            if (zoneTime>=0) {
                return "+"+zoneTime;
            } else {
                return zoneTime+"";
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return zoneText;
    }


    /**
     * Seconds are dropped and only hh:mm is returned. Example: 3725 gives h 1, m 2, so "01:02".
     * Under one hour h stays 0, so 125 gives "00:02".
     */
    public static String secondToText(long time) {
        long h = 0;
        long m = 0;
        if (time >= 3600) {
            h = time / 3600;
            m = (time - (h * 3600)) / 60;
        } else {
            m = time / 60;
        }
        return (h > 9 ? h : "0" + h) + ":" +  (m > 9 ? m : "0" + m);
    }
}
