/*
 * Answers whether this is the China build; always returns false.
 */
package com.hs.smart.util;

public class AppLocaleUtil {

    public static boolean isChinaVersion() {
        return false;
    }
}
