/*
 * Posts a system notification for incoming push content. Both sendNotification and
 * sendBrocastNotification fill in a missing title and pack the content into a
 * PushReceiverDataBean. They then ask NotificationJumpActivityManager for a jump intent, falling
 * back to its receiver intent, and wrap it in a PendingIntent. Finally they build the notification
 * with NotificationCompat, create the channel on Android 8 and later, and post it. The shorter
 * overloads supply NOTIFICATION_ID and a null sound. The two families differ only in how a found
 * jump intent is wrapped: as an activity start or as a broadcast.
 */
package com.fenlenia.lsplat.basepush.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.fenlenia.lsplat.basepush.BasePushLogger;
import com.fenlenia.lsplat.basepush.R;
import com.fenlenia.lsplat.basepush.bean.PushReceiverDataBean;

import java.util.Map;

public class NotificationUtil {
    /**
     * Id used by the overloads that take none. Notifying with an unchanged id replaces the
     * notification still shown, so those callers show at most one at a time.
     */
    public final static int NOTIFICATION_ID = 718;

    public static void sendNotification(Context context, String title, String messageBody, String itemS, Map<String, Object> messageBodyList, int priority, int originalPriority, int internalExtraTtps) {
        sendNotification(context, NOTIFICATION_ID, title, messageBody, itemS,
                messageBodyList, priority, originalPriority, internalExtraTtps);
    }

    /**
     * Adds a null uri, which below keeps the default notification tone.
     */
    public static void sendNotification(Context context, int notificationId,
                                        String title, String messageBody, String itemS,
                                        Map<String, Object> messageBodyList, int priority, int originalPriority,
                                        int internalExtraTtps) {
        sendNotification(context, notificationId, title, messageBody, itemS, messageBodyList, priority, originalPriority, internalExtraTtps, null);
    }

    public static void sendNotification(Context context, int notificationId,
                                        String title, String messageBody, String itemS,
                                        Map<String, Object> messageBodyList, int priority, int originalPriority,
                                        int internalExtraTtps, Uri uri) {
        // The title falls back to the app label and then to "Message". The result also serves as
        // ticker text and, when no channel name is set, as the channel name.
        if (TextUtils.isEmpty(title)) {
            title = getApplicationName(context);
            if (TextUtils.isEmpty(title)) {
                title = "Message";
            }
        }
        // priority and originalPriority travel in the bean as decimal strings (1 becomes "1"), and
        // internalExtraTtps becomes its type.
        PushReceiverDataBean dataBean = getPushDataBean(title, messageBody, itemS,
                messageBodyList, priority, originalPriority, internalExtraTtps);
        // A null result means there is no jump target, so the receiver intent built below from the
        // same bean is used instead.
        Intent intent = NotificationJumpActivityManager.getInstance().getJumpIntentWithData(dataBean);
        PendingIntent jumpIntent = null;
        if (intent != null) {
            // The notification id is the request code, so each shown notification keeps its own extras.
            // FLAG_UPDATE_CURRENT refreshes the extras when the same id is reused.
            // FLAG_IMMUTABLE meets the rule that newer Android versions require a mutability flag.
            jumpIntent = PendingIntent.getActivity(context, notificationId,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            BasePushLogger.getInstance().e("jumpIntent不为空");
        } else {
            intent =
                    NotificationJumpActivityManager.getInstance().createReceiverIntentWithData(dataBean);
            // The broadcast fallback uses the same request code and flags, so it too is keyed by
            // notificationId.
            jumpIntent = PendingIntent.getBroadcast(context, notificationId,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            BasePushLogger.getInstance().e("jumpIntent为空");
        }

        // The same channel id feeds the builder and the channel created below, so the notification
        // lands in that channel.
        String channelId = context.getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (uri != null) {
            defaultSoundUri = uri;
        }
        int icon = 0;
        try {
            // The small icon is the app's own icon read from its ApplicationInfo; if the lookup
            // fails it stays 0.
            icon = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Display priority comes from originalPriority alone; the priority argument is only stored
        // in the bean. Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setTicker(title) //设置来了提示消息
                        .setSmallIcon(icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(originalPriority);
        if (jumpIntent != null){
            // jumpIntent is the content intent opened on tap. Above Android 9 it is also set as the
            // full-screen intent, marked high priority only when originalPriority > 0.
            if(Build.VERSION.SDK_INT> Build.VERSION_CODES.P){
                notificationBuilder.setContentIntent(jumpIntent);
                notificationBuilder.setFullScreenIntent(jumpIntent,(originalPriority>0)?true:false);
            }else{
                notificationBuilder.setContentIntent(jumpIntent);
            }
        }


        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel name comes from CommonDataManager, else the title. Creating a channel
            // whose id already exists does not reset the importance the user chose; only the name
            // can change.
            String channelName = CommonDataManager.getInstance().getChannelName();
            if (TextUtils.isEmpty(channelName)) {
                channelName = title;
            }
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // Posting with an id already on screen replaces that notification rather than adding one.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    /**
     * Broadcast counterpart of the first sendNotification overload, with the same default id.
     */
    public static void sendBrocastNotification(Context context, String title, String messageBody, String itemS, Map<String, Object> messageBodyList, int priority, int originalPriority, int internalExtraTtps) {
        sendBrocastNotification(context, NOTIFICATION_ID, title, messageBody, itemS,
                messageBodyList, priority, originalPriority, internalExtraTtps);
    }

    public static void sendBrocastNotification(Context context, int notificationId,
                                               String title, String messageBody, String itemS,
                                               Map<String, Object> messageBodyList, int priority, int originalPriority, int internalExtraTtps) {
        // Same null-sound default as sendNotification.
        sendBrocastNotification(context, notificationId, title, messageBody, itemS, messageBodyList, priority, originalPriority, internalExtraTtps, null);
    }

    public static void sendBrocastNotification(Context context, int notificationId,
                                               String title, String messageBody, String itemS,
                                               Map<String, Object> messageBodyList, int priority, int originalPriority, int internalExtraTtps, Uri uri) {
        if (TextUtils.isEmpty(title)) {
            title = getApplicationName(context);
            if (TextUtils.isEmpty(title)) {
                title = "Message";
            }
        }
        PushReceiverDataBean dataBean = getPushDataBean(title, messageBody, itemS,
                messageBodyList, priority, originalPriority, internalExtraTtps);
        Intent intent = NotificationJumpActivityManager.getInstance().getJumpIntentWithData(dataBean);
        PendingIntent jumpIntent;
        // Unlike sendNotification, a found jump intent is also wrapped as a broadcast, so tapping
        // sends it to a receiver instead of starting an activity. The request code is still
        // notificationId.
        if (intent != null) {
            jumpIntent = PendingIntent.getBroadcast(context, notificationId,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            BasePushLogger.getInstance().e("jumpIntent不为空");
        } else {
            intent =
                    NotificationJumpActivityManager.getInstance().createReceiverIntentWithData(dataBean);
            jumpIntent = PendingIntent.getBroadcast(context, notificationId,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            BasePushLogger.getInstance().e("jumpIntent为空");
        }

        // The channel id, sound, icon and builder settings below match sendNotification step for
        // step.
        String channelId = context.getString(R.string.default_notification_channel_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (uri != null) {
            defaultSoundUri = uri;
        }
        int icon = 0;
        try {
            icon = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setTicker(title) //设置来了提示消息
                        .setSmallIcon(icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(originalPriority);

        if (jumpIntent != null){
            // Same version split as in sendNotification: content intent always, and full-screen
            // intent too above Android 9.
            if(Build.VERSION.SDK_INT> Build.VERSION_CODES.P){
                notificationBuilder.setContentIntent(jumpIntent);
                notificationBuilder.setFullScreenIntent(jumpIntent,(originalPriority>0)?true:false);
            }else{
                notificationBuilder.setContentIntent(jumpIntent);
            }
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Same channel id and name rule as sendNotification, so both families post into one
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = CommonDataManager.getInstance().getChannelName();
            if (TextUtils.isEmpty(channelName)) {
                channelName = title;
            }
            NotificationChannel channel =
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // As in sendNotification, the id decides whether this replaces an earlier notification.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * A labelRes of 0 means the label was given as literal text, held in nonLocalizedLabel.
     * Otherwise the resource is resolved in the context's current locale.
     */
    private static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();

        // 获取应用程序的名称
        int labelRes = applicationInfo.labelRes;
        if (labelRes == 0) {
            return applicationInfo.nonLocalizedLabel.toString();
        } else {
            return context.getString(labelRes);
        }
    }

    /**
     * Bundles the display text, custom content string, data map and priorities into the bean from
     * which the jump or receiver intent is built.
     */
    private static PushReceiverDataBean getPushDataBean(String messageTitle, String body, String customContentString, Map<String, Object> map,
                                                        int priority, int originalPriority, int internalExtraTtps) {
        PushReceiverDataBean dataBean = new PushReceiverDataBean();
        dataBean.setData(map);
        dataBean.setMessageTitle(messageTitle);
        dataBean.setMessageBody(body);
        dataBean.setJson(customContentString);
        dataBean.setPriority("" + priority);
        dataBean.setOriginalPriority("" + originalPriority);
        dataBean.setType(internalExtraTtps);
        return dataBean;
    }
}
