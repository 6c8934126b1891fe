package com.fenlenia.lsplat.basepush.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.fenlenia.lsplat.basepush.BasePushLogger;
import com.fenlenia.lsplat.basepush.PushNotificationCallbackManager;
import com.fenlenia.lsplat.basepush.bean.PushReceiverDataBean;
import com.fenlenia.lsplat.basepush.receiver.ClickNotificationReceiver;

import java.io.Serializable;
import java.util.List;

/**
 * Builds the tap targets of push notifications. The bean travels as a Serializable extra under
 * PushNotificationCallbackManager.INTENT_RECEIVER_DATA in both kinds of intent.
 */
public class NotificationJumpActivityManager {

    /**
     * The action ClickNotificationReceiver listens for. An activity of this app that declares it
     * in an intent filter is opened directly instead.
     */
    public static final String ACTION_CLICK_NOTIFY = "ACTION_CLICK_NOTIFY";

    private static volatile NotificationJumpActivityManager manager;

    public static NotificationJumpActivityManager getInstance() {
        if (manager == null) {
            synchronized (NotificationJumpActivityManager.class) {
                if (manager == null) {
                    manager = new NotificationJumpActivityManager();
                }
            }
        }
        return manager;
    }

    /**
     * An intent that opens the app's own activity declaring ACTION_CLICK_NOTIFY, carrying the
     * bean. Null when there is no context or no such activity; the caller then uses
     * createReceiverIntentWithData.
     */
    public Intent getJumpIntentWithData(PushReceiverDataBean dataBean) {
        Context context = CommonDataManager.getInstance().getAppContext();
        if (context == null) {
            return null;
        }
        Intent query = new Intent(ACTION_CLICK_NOTIFY);
        query.setPackage(context.getPackageName());
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(query, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities == null || activities.isEmpty() || activities.get(0).activityInfo == null) {
            return null;
        }
        Intent intent = new Intent(ACTION_CLICK_NOTIFY);
        intent.setClassName(context.getPackageName(), activities.get(0).activityInfo.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        putData(intent, dataBean);
        return intent;
    }

    /**
     * An explicit broadcast to ClickNotificationReceiver, which hands the click to
     * PushNotificationCallbackManager.
     */
    public Intent createReceiverIntentWithData(PushReceiverDataBean dataBean) {
        Intent intent = new Intent(ACTION_CLICK_NOTIFY);
        Context context = CommonDataManager.getInstance().getAppContext();
        if (context != null) {
            intent.setClass(context, ClickNotificationReceiver.class);
        } else {
            BasePushLogger.getInstance().e("createReceiverIntentWithData: no app context, implicit broadcast");
        }
        putData(intent, dataBean);
        return intent;
    }

    /**
     * The bean put in by either builder above, or null when the intent carries none.
     */
    public static PushReceiverDataBean getMapDataByIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            Serializable data = intent.getSerializableExtra(PushNotificationCallbackManager.INTENT_RECEIVER_DATA);
            if (data instanceof PushReceiverDataBean) {
                return (PushReceiverDataBean) data;
            }
        } catch (Exception e) {
            BasePushLogger.getInstance().e("getMapDataByIntent " + e);
        }
        return null;
    }

    private static void putData(Intent intent, PushReceiverDataBean dataBean) {
        if (dataBean != null) {
            intent.putExtra(PushNotificationCallbackManager.INTENT_TYPE, dataBean.getType());
            intent.putExtra(PushNotificationCallbackManager.INTENT_RECEIVER_DATA, dataBean);
        }
    }
}
