package com.hs.smart.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the tools pages (mobile data flow switch and its counter) kept in their own
 * SharedPreferences file. init must run first, which HSApplication does in onCreate.
 */
public class StringCacheUtil {

    private static final String SP_NAME = "string_cache_util";
    private static StringCacheUtil mInstance;
    private SharedPreferences mSharedPreferences;

    public static synchronized StringCacheUtil getInstance() {
        if (mInstance == null) {
            mInstance = new StringCacheUtil();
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
