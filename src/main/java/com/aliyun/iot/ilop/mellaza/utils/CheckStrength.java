package com.aliyun.iot.ilop.mellaza.utils;

import android.text.TextUtils;

/**
 * Rates a password by its length and by how many kinds of characters it mixes
 * (digits, lower case, upper case, others).
 */
public class CheckStrength {

    public enum CheckPassWordLevel {
        EASY, MIDIUM, STRONG, VERY_STRONG, EXTREMELY_STRONG
    }

    /**
     * Shorter than 6 or one kind of character: EASY; two kinds: MIDIUM; three: STRONG; all four:
     * VERY_STRONG, or EXTREMELY_STRONG from 16 characters on.
     */
    public static CheckPassWordLevel getPasswordLevel(String password) {
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            return CheckPassWordLevel.EASY;
        }
        boolean digit = false, lower = false, upper = false, other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                other = true;
            }
        }
        int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
        switch (kinds) {
            case 1:
                return CheckPassWordLevel.EASY;
            case 2:
                return CheckPassWordLevel.MIDIUM;
            case 3:
                return CheckPassWordLevel.STRONG;
            default:
                return password.length() >= 16 ? CheckPassWordLevel.EXTREMELY_STRONG : CheckPassWordLevel.VERY_STRONG;
        }
    }
}
