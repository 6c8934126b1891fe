/*
 * Handles notification tasks: checking whether the app may post notifications, opening the system
 * notification settings, building and posting high-priority notifications, and cancelling them by
 * id. The enabled check picks a reflective path by API level: AppOps before Android O, and the
 * notification service from O on. Each path turns any failure into a fixed answer.
 * showNotification builds the notification, makes sure its channel exists through
 * createNotificationChannel, then posts it; tapping it sends a broadcast to
 * ClickNotificationReceiver.
 */
package com.aliyun.iot.ilop.mellaza.utils;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fenlenia.lsplat.basepush.BasePushLogger;
import com.fenlenia.lsplat.basepush.receiver.ClickNotificationReceiver;
import com.fenlenia.lsplat.basepush.utils.CommonDataManager;
import com.hs.http.R;
import com.hs.smart.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtil {
    /**
     * 判断当前应用的通知是否开启
     *
     * @return 当前app的通知是否开启
     */
    public static boolean isNotifyEnabled(Context context) {
        boolean isOpened;
        // Android O (API 26) is the split point between the two reflective checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isOpened = isEnableV26(context);
        } else {
            isOpened = isEnabledV19(context);

        }
        return isOpened;
    }

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    private static boolean isEnabledV19(Context context) {
        boolean isOpened = false;
        try {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection because they are
            // hidden from the public SDK.
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the argument passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled. Any other mode, or any exception along the way,
            // leaves the result false.
            isOpened = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    private static boolean isEnableV26(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Gets the notification service object through NotificationManager's non-public
            // getService method, then asks it whether this package and uid may post notifications.
            Method sServiceField = mNotificationManager.getClass().getDeclaredMethod("getService");
            sServiceField.setAccessible(true);
            Object sService = sServiceField.invoke(mNotificationManager);
            Method method = sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            method.setAccessible(true);
            return (boolean) method.invoke(sService, pkg, uid);
        } catch (Exception e) {
            // Any reflective failure is treated as enabled, the opposite default to isEnabledV19.
            return true;
        }
    }

    public static void navigateToNofify(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start an activity from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            //直接跳转到应用通知设置的代码：
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                // Before O the same action is sent with app_package and app_uid extras instead of
                // EXTRA_APP_PACKAGE.
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // If the notification settings screen cannot be started, this falls back to the app's
            // detail settings page.
            context.startActivity(JumpToPermissionUtil.getAppDetailSettingIntent(context));
        }
    }

    public static Notification getKeySpeakNotification(Context context) {
        // Uses the channel id that showNotification treats specially. This method does not create
        // the channel, so on O and later it must already exist.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "KeySpeakServiceForeground");
        builder.setSmallIcon(com.hs.main.R.mipmap.hs_logo)
                .setContentTitle("一键呼叫等待中.")
                .setContentText("一键呼叫等待中");
        return builder.build();
    }

    public static void cancelConversationNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The id must match the one passed to showNotification for the notification to be removed;
        // the same holds for cancelAddxDoorBellNotification.
        manager.cancel(5643127);
    }

    public static void cancelAddxDoorBellNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.cancel(333);
    }

    public static void cancelAllNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.cancelAll();
    }

    /**
     * Builds a maximum-priority, call-category notification titled with the app name, with
     * vibration and the user's default notification sound, and posts it under notificationId.
     * Posting again with the same id replaces the earlier notification.
     */
    public static void showNotification(Context cxt, String channelId, int notificationId, String content) {
        LogUtils.d("showConversationNotification -> " + channelId + ":notification:" + notificationId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(cxt, channelId);
        // An explicit broadcast to ClickNotificationReceiver, tagged with the ACTION_CLICK_NOTIFY
        // action that the receiver can check.
        Intent jumpIntent = new Intent(CommonDataManager.getInstance().getAppContext(), ClickNotificationReceiver.class);
        jumpIntent.setAction("ACTION_CLICK_NOTIFY"); // 定义 Action
        PendingIntent intent;
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent
            // for this receiver intent.
            intent = PendingIntent.getBroadcast(cxt,0,jumpIntent,PendingIntent.FLAG_IMMUTABLE |
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }else {
            intent = PendingIntent.getBroadcast(cxt,0,jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        BasePushLogger.getInstance().e("jumpIntent为空");
        //设置图标,通知标题,提示方式等属性
        builder.setSmallIcon(com.hs.main.R.mipmap.hs_logo)
                .setContentIntent(intent)
                .setContentTitle(cxt.getString(R.string.longplus_app_name))
                .setContentText(content) //消息内容
                .setVibrate(new long[]{500, 500, 500, 500}) //震动
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(cxt, RingtoneManager.TYPE_NOTIFICATION))
                .setCategory(Notification.CATEGORY_CALL)
                .setTicker("LongVision") //通知首次出现在通知栏，带上升动画效果的
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_MAX);

        Notification notification = builder.build(); //创建通知

        // Only the key-speak channel id gets the "PhoneCallNotification" name; every other id is
        // named "PhoneCallInComeNotification".
        boolean isKeySpeakMsg = channelId.equals("KeySpeakServiceForeground");
        // The channel is created before notify because on O and later a notification posted to a
        // missing channel is not shown.
        createNotificationChannel(cxt, channelId, isKeySpeakMsg ? "PhoneCallNotification" : "PhoneCallInComeNotification");
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(cxt);
        notificationManager.notify(notificationId, notification);
    }

    public static void createNotificationChannel(Context context, String channelId, String channelName) {
        // Channels do not exist below O, so there the builder's own priority, vibration and sound
        // apply instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel that already exists does not reset the user's settings; only the
            // name and description are updated. That lets showNotification call this before every
            // post.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); //设置锁屏可见 VISIBILITY_PUBLIC=可见
            mChannel.setVibrationPattern(new long[]{500, 500, 500, 500});
            mChannel.setDescription("OneKeyCall");
            mChannel.setLightColor(Color.RED);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

}
