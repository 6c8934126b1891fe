/*
 * Null-tolerant string checks: emptiness and the phone number format.
 */
package com.hs.smart.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * Compiled once and shared; the anchors demand a full match, so "+86 138" fails on its space.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^\\+?[0-9]{6,15}$");

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A phone number: 6 to 15 digits, optionally after a "+".
     */
    public static boolean isPhone(String text) {
        return text != null && PHONE_PATTERN.matcher(text).matches();
    }
}
