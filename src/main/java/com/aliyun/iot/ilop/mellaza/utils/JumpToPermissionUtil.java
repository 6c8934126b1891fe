package com.aliyun.iot.ilop.mellaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hs.smart.log.LogUtils;

/**
 * Opens the system page where the user grants this app its permissions.
 */
public class JumpToPermissionUtil {

    /**
     * The app's detail page in the system settings (permissions, notifications, storage).
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Opens the app's detail page; falls back to the general settings page where it is missing.
     */
    public static void GoToSetting(Context context) {
        try {
            context.startActivity(getAppDetailSettingIntent(context));
        } catch (Exception e) {
            LogUtils.e("open app settings failed: " + e.getMessage());
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
