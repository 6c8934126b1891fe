package com.hs.smart.util;

import android.net.Uri;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text checks and formatting for passwords, device names, play times, prices and signed URLs.
 */
public class StringUtils {

    /**
     * The account password rule of the app, the same as on the sign-up and reset pages: at least
     * one lowercase letter, one uppercase letter and one digit (the length is checked by the
     * callers).
     */
    private static final Pattern PASSWORD_RULE = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]+$");

    /**
     * Letters of any language, digits, spaces, "_" and "-".
     */
    private static final Pattern DEVICE_NAME_RULE = Pattern.compile("^[\\p{L}\\p{N} _\\-]+$");

    public static boolean checkPsw(String password) {
        return password != null && PASSWORD_RULE.matcher(password).matches();
    }

    public static boolean matchesDeviceName(String name) {
        return name != null && DEVICE_NAME_RULE.matcher(name).matches();
    }

    /**
     * Seconds as a play time, "mm:ss" below one hour and "HH:mm:ss" from one hour on, for example
     * 75 gives "01:15" and 3725 gives "01:02:05".
     */
    public static String getTime(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Reads the query parameter key of a signed URL as seconds, for example "...?Expires=1700000000"
     * gives 1700000000. Returns 0 when the URL has no such number, so the address counts as
     * expired.
     */
    public static int parseExpiresTimeInSeconds(String url, String key) {
        if (url == null) {
            return 0;
        }
        String value = Uri.parse(url).getQueryParameter(key);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Currency code of the cloud service prices: "1" is the dollar, any other code the yuan.
     */
    public static String getCurrency(String type) {
        return "1".equals(type) ? "$" : "￥";
    }
}
