package com.hs.smart.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide string settings (agreement accepted, saved language, gesture lock, message settings,
 * cookie ...) kept in SharedPreferences. init must run first, which HSApplication does in onCreate.
 */
public class HsStringCache {

    private static final String SP_NAME = "hs_string_cache";
    private static HsStringCache mInstance;
    private SharedPreferences mSharedPreferences;

    public static synchronized HsStringCache getInstance() {
        if (mInstance == null) {
            mInstance = new HsStringCache();
        }
        return mInstance;
    }

    public void init(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void addCache(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue when nothing is stored under key.
     */
    public String queryCache(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }
}
