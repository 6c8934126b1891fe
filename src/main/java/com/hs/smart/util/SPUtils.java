package com.hs.smart.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain key-value settings in SharedPreferences: Wi-Fi name and password used for pairing, device
 * preview image paths, flags such as the shown user guide or a refused location permission.
 */
public class SPUtils {

    private static final String SP_NAME = "hs_sp_utils";
    private static SPUtils mInstance;
    private final SharedPreferences mSharedPreferences;

    private SPUtils(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SPUtils(context);
        }
        return mInstance;
    }

    public void put(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    /**
     * Returns false when nothing is stored under key.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }
}
