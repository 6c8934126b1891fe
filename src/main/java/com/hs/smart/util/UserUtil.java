package com.hs.smart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Account helpers: the phone's own id sent at login and terminal binding, account checks and the
 * masked display of email addresses and phone numbers.
 */
public class UserUtil {

    private static final String SP_NAME = "hs_user_util";
    private static final String KEY_ONLY_ID = "only_android_id";
    private static final Pattern PHONE_PATTERN = Pattern.compile("^\\+?[0-9]{6,15}$");
    /**
     * Letters, digits and ASCII symbols, no spaces.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[\\x21-\\x7E]+$");

    /**
     * A stable id of this phone for this app: the ANDROID_ID, or a random UUID when the system has
     * none. It is stored on first use, so it stays the same for the install.
     */
    public static String getOnlyAndroidId(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String onlyId = sharedPreferences.getString(KEY_ONLY_ID, "");
        if (TextUtils.isEmpty(onlyId)) {
            onlyId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(onlyId)) {
                onlyId = UUID.randomUUID().toString().replace("-", "");
            }
            sharedPreferences.edit().putString(KEY_ONLY_ID, onlyId).apply();
        }
        return onlyId;
    }

    public static boolean isEmail(String account) {
        return Patterns.EMAIL_ADDRESS.matcher(account).matches();
    }

    /**
     * A phone number: 6 to 15 digits, optionally after a "+".
     */
    public static boolean isPhone(String account) {
        return PHONE_PATTERN.matcher(account).matches();
    }

    public static boolean isPassword(String password) {
        return PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * Keeps the first two characters of the name, for example "john.doe@mail.com" gives
     * "jo****@mail.com".
     */
    public static String getHideEmail(String email) {
        int at = email.indexOf('@');
        String name = email.substring(0, at);
        String keep = name.length() > 2 ? name.substring(0, 2) : name.substring(0, Math.min(1, name.length()));
        return keep + "****" + email.substring(at);
    }

    /**
     * Keeps the first three and the last four digits, for example "13812345678" gives
     * "138****5678". Numbers of 7 digits or fewer keep only the last two.
     */
    public static String getHidePhone(String phone) {
        if (phone.length() > 7) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return "****" + phone.substring(Math.max(0, phone.length() - 2));
    }
}
