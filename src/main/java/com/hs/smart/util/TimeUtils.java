/*
 * Parses and formats date-time strings and epoch times, and counts whole days between two
 * timestamps. Shared static formatters serve the default patterns, and other patterns get a new
 * SimpleDateFormat per call. The weekday helpers map Calendar's day of week onto the week_day
 * string array resource. They differ only in whether a Context is passed or the application
 * instance from BaseApplication is used.
 */
package com.hs.smart.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.base.BaseApplication;
import com.hs.smart.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Shared default formatter used by the simpleDateFormat overloads whenever the format argument
     * is empty or null.
     */
    public final static SimpleDateFormat ymdhms = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    public final static SimpleDateFormat mdFormat = new SimpleDateFormat(
            "MM月dd日");

    public final static SimpleDateFormat yFormat = new SimpleDateFormat(
            "yyyy年");

    public final static SimpleDateFormat emdFormat = new SimpleDateFormat(
            "MM-dd");
    public final static SimpleDateFormat eyFormat = new SimpleDateFormat(
            "yyyy");

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default zone into epoch milliseconds. Any failure,
     * including null, is logged and returns 0.
     */
    public static long getTime(String time) {
        try {
            SimpleDateFormat localTime = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date;
            date = localTime.parse(time);
            return date.getTime();
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            return 0;
        }
    }


    public static String getStringToDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long millis = Long.valueOf(time);
        Date date = new Date(millis);
        return sdf.format(date);
    }

    /**
     * Unlike getStringToDate, this input is epoch seconds. The result is the HH:mm part after the
     * space.
     */
    public static String getStringToTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Long millis = Long.valueOf(time);
        Date date = new Date(millis * 1000);
        return sdf.format(date).split(" ")[1];
    }

    public static String getDateToString(long data, String pattern) {
        Date d = new Date(data);
        return simpleDateFormat(pattern, d);
    }

    public static String simpleDateFormat(String format, Date date) {
        return (TextUtils.isEmpty(format) ? ymdhms : new SimpleDateFormat(format))
                .format(date);
    }

    public static String simpleDateFormat(String format, int seconds) {
        // Widening to long before multiplying keeps large second counts from overflowing int
        // arithmetic.
        return simpleDateFormat(format, ((long) seconds) * 1000L);
    }

    public static String simpleDateFormat(String format, long time) {
        return (TextUtils.isEmpty(format) ? ymdhms : new SimpleDateFormat(format))
                .format(time);
    }

    // 中文星期
    public static String getChineseWeekStr(Context context, long timeMillis) {
        try {
            String[] weekDays = context.getResources().getStringArray(
                    R.array.week_day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the array must start with
            // Sunday and hold at least seven entries. A shorter array throws inside the try, and
            // "" is returned.
            int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            return weekDays[w];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 英文星期
    public static String getEnglishWeekStr(Context context, long timeMillis) {
        try {
            String[] weekDays = context.getResources().getStringArray(
                    R.array.week_day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            return weekDays[w];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 日本星期
    public static String getJapaneseWeekStr(long timeMillis) {
        try {
            String[] weekDays = BaseApplication.getInstance().getResources()
                    .getStringArray(R.array.week_day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            return weekDays[w];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 计算两个时间戳相差的天数
    public static int getSpaceDays(long day_one, long day_two) {
        int days = 0;
        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // 传入字符串时间转日期
            Calendar cal = Calendar.getInstance();
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so only calendar
            // dates in the default zone are compared.
            cal.setTime(dateFormat.parse(dateFormat.format(new Date(day_one))));
            long timestamp1 = cal.getTimeInMillis();
            cal.setTime(dateFormat.parse(dateFormat.format(new Date(day_two))));
            long timestamp2 = cal.getTimeInMillis();
            // 毫秒数相减 除以 一天的毫秒数 = 相差天数
            long cha = Math.round((timestamp1 - timestamp2) / (1000.0 * 60 * 60 * 24));
            // 将long 转 int
            days = Integer.parseInt(String.valueOf(cha));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }
}
