package com.fenlenia.lsplat.basepush.utils;

/**
 * Process-wide string key/value cache of the push module (receiver class name, FCM token and
 * topic): the player SDK's cache, kept in the push module's own preferences file.
 */
public class StringCache extends com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache {

    private static volatile StringCache instance;

    private StringCache() {
        super("basepush_string_cache");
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
}
