/*
 * Wraps Android runtime permission checks and requests, and sorts missing permissions into three
 * outcomes reported through callback interfaces. Checks go through
 * ContextCompat.checkSelfPermission. Requests go through ActivityCompat.requestPermissions after
 * casting the Context to Activity, so every request path needs an Activity. A caller typically
 * runs a checkAndRequest method first, then calls onRequestPermissionResult from the Activity's
 * result handler to report granted, denied but still askable, or denied with no further prompt.
 * The last two outcomes are told apart by shouldShowRequestPermissionRationale together with
 * whether SharePreferenceManager holds a non-empty string under the permission name.
 */
package com.hs.smart.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hs.smart.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具类
 */

public class MyPermissionUtils {

    public static final String PERMISION_WRITE_SETTING = Manifest.permission.WRITE_SETTINGS;
    public static final String PERMISION_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PERMISION_CONTACT = Manifest.permission.READ_CONTACTS;
    public static final String PERMISION_SHORT_CUT = "com.android.launcher.permission.INSTALL_SHORTCUT";
    public static final String PERMISION_PHONE = Manifest.permission.READ_PHONE_STATE;
    /**
     * 电池优化
     */
    public static final String PERMISSION_BATTERY_OPTIMIZING = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;
    /**
     * 显示在其他应用上层
     */
    public static final String PERMISSION_DRAW_OVERLAYS = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
    /**
     * 定位权限
     */
    public static final String PERMISSION_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String PERMISSION_GPS_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * 通知栏权限
     */
    public static final String PERMISSION_NOTIFICATION = Settings.ACTION_APP_NOTIFICATION_SETTINGS;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_INSTALL=Manifest.permission.REQUEST_INSTALL_PACKAGES;

    /**
     * 检查权限
     */
    public static boolean checkPermission(final Context context, String permission) {
        // True only when the result equals PERMISSION_GRANTED.
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns the permissions not yet granted, in input order; an empty list means all are
     * granted, and a missing permission listed twice appears twice.
     */
    public static List<String> checkMorePermissions(final Context context, String[] permissions) {
        List<String> newPermissionsList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!MyPermissionUtils.checkPermission(context, permissions[i])) {
                newPermissionsList.add(permissions[i]);
            }
        }
        return newPermissionsList;
    }


    /*权限请求*/
    public static void requestPermission(final Context context, String permission, int requestCode) {
        // The context must be an Activity, otherwise the cast throws ClassCastException; the
        // result reaches that Activity's onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }

    public static void requestMorePermissions(final Context context, List<String> permissionsList, int requestCode) {
        // Converts the list to an array so both overloads share the array path.
        requestMorePermissions(context, permissionsList.toArray(new String[permissionsList.size()]), requestCode);
    }

    public static void requestMorePermissions(final Context context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    public static boolean judgePermission(final Context context, String permission) {
        // True when the system would show a rationale, or when nothing is stored under the
        // permission name; false, which callers treat as don't ask again, only when no rationale
        // applies and a value is stored.
        boolean empty = TextUtils.isEmpty(SharePreferenceManager.getInstance().getStringCache(permission));
        //权限被用户拒绝,再次请求如果无法再次申请
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission) || empty;
    }

    /**
     * 单个权限校验
     *
     * @param context
     * @param permission
     */
    public static void checkAndRequestPermission(final Context context, String permission, int requestCode) {
        if (!checkPermission(context, permission)) {
            requestPermission(context, permission, requestCode);
        }
    }

    /**
     * 校验多个权限
     *
     * @param context
     * @param datas
     * @param requestCode
     */
    public static void checkAndRequestMorePermissions(final Context context, String[] datas, int requestCode) {
        List<String> newPermissionsList = checkMorePermissions(context, datas);
        // Prompts only when something is missing, so nothing happens when all are granted.
        if (newPermissionsList.size() > 0) {
            requestMorePermissions(context, newPermissionsList, requestCode);
        }
    }

    public static void checkPermission(final Context context, String permission, PermissionCheckCallBack permissionCheckCallBack) {
        // Makes no request; it only reports which of the three outcomes currently applies.
        if (checkPermission(context, permission)) {
            permissionCheckCallBack.onHasPermission();
        } else {
            if (judgePermission(context, permission)) {
                permissionCheckCallBack.onUserHasAlreadyTurnedDown(permission);
            } else {
                permissionCheckCallBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
            }
        }
    }

    public static void checkMorePermissions(final Context context, String[] datas, PermissionCheckCallBack permissionCheckCallBack) {
        List<String> newPermissionsList = checkMorePermissions(context, datas);
        if (newPermissionsList.size() == 0) {
            permissionCheckCallBack.onHasPermission();
        } else {
            // One still-askable permission is enough to report the whole missing set as turned
            // down; the don't-ask callback fires only when every missing permission fails
            // judgePermission. Both callbacks receive all missing permissions, not only the ones
            // that matched.
            boolean hasTurnDown = false;
            for (int index = 0; index < newPermissionsList.size(); index++) {
                String permission = newPermissionsList.get(index);
                if (judgePermission(context, permission)) {
                    hasTurnDown = true;
                    LogUtils.d("再次询问权限 -> " + permission);
                    break;
                }
            }
            String[] diePermissionArray = newPermissionsList.toArray(new String[newPermissionsList.size()]);
            if (hasTurnDown) {
                permissionCheckCallBack.onUserHasAlreadyTurnedDown(diePermissionArray);
            } else {
                LogUtils.d("不再询问权限");
                permissionCheckCallBack.onUserHasAlreadyTurnedDownAndDontAsk(diePermissionArray);
            }

        }
    }

    /**
     * 核实权限，如果有权限则回调写好的方法处理
     *
     * @param context
     * @param permission
     * @param requestCode
     * @param permissionRequestSuccessCallBack
     */
    public static void checkAndRequestPermission(final Context context, String permission, int requestCode, PermissionRequestSuccessCallBack permissionRequestSuccessCallBack) {
        // Success is reported only when the permission is already granted; after a request the
        // outcome has to be handled through onRequestPermissionResult.
        if (checkPermission(context, permission)) {
            permissionRequestSuccessCallBack.onHasPermission();
        } else {
            requestPermission(context, permission, requestCode);
        }
    }


    public static void checkAndRequestMorePermissions(final Context context, String[] datas, int requestCode, PermissionRequestSuccessCallBack permissionRequestSuccessCallBack) {
        // Requests only the permissions still missing, so already granted ones are not asked
        // again.
        List<String> dataList = checkMorePermissions(context, datas);
        // 1.所有权限都已经允许
        if (dataList.size() == 0) {
            permissionRequestSuccessCallBack.onHasPermission();
        } else {
            // 2.现有权限组中有的权限没有允许
            requestMorePermissions(context, dataList, requestCode);
        }
    }


    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        // Checks only the first entry, so a multi-permission request counts as successful when its
        // first permission was granted; an empty array counts as failure.
        return grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    public static void onRequestPermissionResult(Context context, final String permission, int[] grantResults, PermissionCheckCallBack permissionCheckCallBack) {
        if (isPermissionRequestSuccess(grantResults)) {
            permissionCheckCallBack.onHasPermission();
        } else {
            // Same split as the single-permission check: an askable denial or don't ask again.
            if (judgePermission(context, permission)) {
                permissionCheckCallBack.onUserHasAlreadyTurnedDown(permission);
            } else {
                permissionCheckCallBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
            }
        }
    }


    /**
     * 跳转到应用授权页面
     *
     * @param context
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-Activity Context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI holding this app's package name opens this app's details page in system
        // settings.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }


    /**
     * Outcome of a check or a result: granted, denied but can ask again, or denied with no further
     * prompt; the last two get the permission names as varargs.
     */
    public interface PermissionCheckCallBack {
        /**
         * 有权限的回调
         */
        void onHasPermission();

        /**
         * 用户曾经拒绝过权限的回调,下次还可以弹
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        /**
         * 用户曾经拒绝过权限同时还选了不再询问的回调
         */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * Called by the checkAndRequest overloads only when every permission is already granted;
     * denials do not reach it.
     */
    public interface PermissionRequestSuccessCallBack {
        /**
         * 有权限的回调
         */
        void onHasPermission();
    }


}
