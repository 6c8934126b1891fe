package com.hs.smart.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cached data of the app kept in SharedPreferences: free string entries (device and group lists,
 * asked permissions ...), the time of the last app version check, the device type json per device
 * and the third-party login token. init must run first, which HSApplication does in onCreate.
 */
public class SharePreferenceManager {

    private static final String SP_NAME = "hs_share_preference";
    private static final String KEY_CHECK_APP_VERSION_TIME = "check_app_version_time";
    private static final String KEY_DEVICE_TYPE_BEAN = "device_type_bean_";
    private static final String KEY_THIRD_LOGIN_TOKEN = "third_login_token";

    private static SharePreferenceManager mInstance;
    private SharedPreferences mSharedPreferences;

    public static synchronized SharePreferenceManager getInstance() {
        if (mInstance == null) {
            mInstance = new SharePreferenceManager();
        }
        return mInstance;
    }

    public void init(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public String getStringCache(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setStringCache(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Milliseconds of the last time a newer app version was found, 0 before the first one.
     */
    public long getCheckAppVersionTime() {
        return mSharedPreferences.getLong(KEY_CHECK_APP_VERSION_TIME, 0L);
    }

    public void setCheckAppVersionTime(long time) {
        mSharedPreferences.edit().putLong(KEY_CHECK_APP_VERSION_TIME, time).apply();
    }

    /**
     * The device type json stored for deviceName, or "" when there is none.
     */
    public String getDeviceTypeBean(String deviceName) {
        return mSharedPreferences.getString(KEY_DEVICE_TYPE_BEAN + deviceName, "");
    }

    public void setDeviceTypeBean(String deviceName, String json) {
        mSharedPreferences.edit().putString(KEY_DEVICE_TYPE_BEAN + deviceName, json).apply();
    }

    public String getThirdLoginToken() {
        return mSharedPreferences.getString(KEY_THIRD_LOGIN_TOKEN, "");
    }

    public void setThirdLoginToken(String token) {
        mSharedPreferences.edit().putString(KEY_THIRD_LOGIN_TOKEN, token).apply();
    }
}
