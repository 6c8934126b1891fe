package com.hs.smart.util;

import android.content.Context;

import java.io.File;

/**
 * Folders for files the app makes for a while: share images, camera captures and their
 * compressed copies (cache), and the cropped user head icon (icon). Both lie inside the app's
 * cache folder, which the FileProvider shares.
 */
public class FileManager {

    private static final String CACHE_DIR = "cache_file";
    private static final String ICON_DIR = "icon";

    public static String getCacheFileDir(Context context) {
        return getDir(context, CACHE_DIR);
    }

    public static String getIconFileDir(Context context) {
        return getDir(context, ICON_DIR);
    }

    /**
     * The external cache folder is used when shared storage is mounted, otherwise the internal one.
     */
    private static String getDir(Context context, String name) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, name).getAbsolutePath();
    }
}
