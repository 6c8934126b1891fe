/*
 * Checks Android runtime permissions for an Activity and asks for the missing ones. The check
 * methods return true when access is already held; otherwise they start a system request and
 * return false. The outcome arrives later in the activity's permission result callback, matched by
 * request code: CODE_STORAGE_PERMISSIONS for storage, and the absolute hash of the permission name
 * for notifications and camera. Overlay access goes through the system settings screen instead.
 */
package com.hs.smart.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.math.abs

/**
 * 权限工具类
 */
class PermissionUtil {

    companion object {
        /**
         * The mask keeps the low 16 bits: 65552 is 0x10010, so the constant equals 16.
         */
        const val CODE_STORAGE_PERMISSIONS = 65552 and 0xFFFF
        @JvmStatic
        fun canDrawOverlays(context: Context): Boolean {
            return Settings.canDrawOverlays(context)
        }

        @JvmStatic
        fun requestDrawOverlays(context: Context) {
            // Opens the settings page where the user grants overlay access for this package;
            // nothing is reported back, so callers recheck canDrawOverlays.
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.packageName)
            )
            context.startActivity(intent)
        }

        @JvmStatic
        fun requestReadStoragePermission(activity: Activity): Boolean {
            var readExternalGranted = false
            var writeExternalGranted = false
            // Above API 32, reading images needs READ_MEDIA_IMAGES and write access counts as
            // granted, so only the media permission can be requested there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    readExternalGranted = true
                }
                writeExternalGranted = true
            } else {
                readExternalGranted =  if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) true else false
                writeExternalGranted =   if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) true else false
            }


            // Only missing permissions are requested; e.g. on API 30 with read granted and write
            // denied, the array holds just WRITE_EXTERNAL_STORAGE.
            if (!readExternalGranted || !writeExternalGranted) {
                val reqPermissions: MutableList<String> = ArrayList()
                if (!readExternalGranted) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
                        reqPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                    }else {
                        reqPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)

                    }
                }
                if (!writeExternalGranted) {
                    reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                ActivityCompat.requestPermissions(
                    activity, reqPermissions.toTypedArray(), CODE_STORAGE_PERMISSIONS
                )
                // False means a request was started, not that it was refused; the answer comes
                // later with CODE_STORAGE_PERMISSIONS.
                return false
            }
            return true
        }

        /**
         * Returns nothing; the outcome is known only from the result callback, keyed by the
         * absolute hash of POST_NOTIFICATIONS.
         */
        fun requestNotificationAndroid13(activity: Activity){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){                                                                                      //Android 13 及以上需要动态申请通知权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {        //这里是权限判断
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), abs(Manifest.permission.POST_NOTIFICATIONS.hashCode()));//这里是动态申请权限必须是activity才能申请
                }
            }

        }

        fun checkCameraPermission(activity: Activity): Boolean {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    abs(Manifest.permission.CAMERA.hashCode())
                )
                // False means the request is in flight; its answer arrives under the absolute hash
                // of the CAMERA permission string.
                return false
            }
            return true
        }
    }
}
