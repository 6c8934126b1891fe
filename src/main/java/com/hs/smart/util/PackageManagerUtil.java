package com.hs.smart.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * Version name and code of the installed app.
 */
public class PackageManagerUtil {

    /**
     * The version name with a leading "V", for example "V1.0".
     */
    public static String getversion(Context context) {
        return "V" + getNotShowVVersion(context);
    }

    /**
     * The bare version name, for example "1.0", as the servers expect it. Returns "" without a
     * context (LongSeHttp used before its init) or when the package cannot be read.
     */
    public static String getNotShowVVersion(Context context) {
        if (context == null) {
            return "";
        }
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null || packageInfo.versionName == null ? "" : packageInfo.versionName;
    }

    public static long getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : PackageInfoCompat.getLongVersionCode(packageInfo);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
