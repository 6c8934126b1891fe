package com.hs.smart.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text, used for passwords before they are sent.
 */
public class MD5Util {

    /**
     * Returns the MD5 of the UTF-8 bytes of text as 32 lowercase hex digits, for example
     * "123456" gives "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String getMD5Encoding(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
