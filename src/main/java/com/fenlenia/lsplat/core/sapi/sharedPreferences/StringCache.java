package com.fenlenia.lsplat.core.sapi.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide string key/value cache of the player SDK (platform address, SSL mode, summer
 * time...). Values are kept in memory and written through to SharedPreferences once init has
 * been given a context, so they survive a restart. Values added before init are kept in memory
 * and written to the preferences when init runs.
 */
public class StringCache {

    private static volatile StringCache instance;

    private final String spName;
    private final Map<String, String> cache = new ConcurrentHashMap<>();
    private SharedPreferences preferences;

    private StringCache() {
        this("lsplat_string_cache");
    }

    /**
     * A cache of another module, kept in its own preferences file.
     */
    protected StringCache(String spName) {
        this.spName = spName;
    }

    public static StringCache getInstance() {
        if (instance == null) {
            synchronized (StringCache.class) {
                if (instance == null) {
                    instance = new StringCache();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first non-null context counts; later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (preferences != null || context == null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = appContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        if (!cache.isEmpty()) {
            SharedPreferences.Editor editor = preferences.edit();
            for (Map.Entry<String, String> entry : cache.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.apply();
        }
    }

    /**
     * A null value removes the key, so the next query returns its default.
     */
    public void addCache(String key, String value) {
        if (key == null) {
            return;
        }
        SharedPreferences sp;
        synchronized (this) {
            sp = preferences;
        }
        if (value == null) {
            cache.remove(key);
            if (sp != null) {
                sp.edit().remove(key).apply();
            }
            return;
        }
        cache.put(key, value);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    /**
     * Looks in memory first, then in the preferences written by an earlier run.
     */
    public String queryCache(String key, String defValue) {
        if (key == null) {
            return defValue;
        }
        String value = cache.get(key);
        if (value != null) {
            return value;
        }
        SharedPreferences sp;
        synchronized (this) {
            sp = preferences;
        }
        if (sp != null) {
            value = sp.getString(key, null);
            if (value != null) {
                cache.put(key, value);
                return value;
            }
        }
        return defValue;
    }
}
