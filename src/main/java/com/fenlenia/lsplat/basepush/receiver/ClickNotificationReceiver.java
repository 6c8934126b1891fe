/*
 * Turns a tap on a push notification, delivered as the ACTION_CLICK_NOTIFY broadcast, into an
 * onClickNotification event. The intent extras are decoded into a PushReceiverDataBean, and its
 * type is forwarded along with it.
 */
package com.fenlenia.lsplat.basepush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlenia.lsplat.basepush.BasePushLogger;
import com.fenlenia.lsplat.basepush.PushNotificationCallbackManager;
import com.fenlenia.lsplat.basepush.bean.PushReceiverDataBean;
import com.fenlenia.lsplat.basepush.utils.NotificationJumpActivityManager;

public class ClickNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_CLICK_NOTIFY".equals(intent.getAction())) {
            BasePushLogger.getInstance().e("点击事件触发 " + intent.getAction());
            // Defaults passed on when the intent yields no bean: type 0 and a null bean, so
            // listeners still hear of the click.
            int type = 0;
            PushReceiverDataBean dataBean = null;
            if (intent != null) {
                dataBean =
                        NotificationJumpActivityManager.getMapDataByIntent(intent);
                if (dataBean != null) {
                    type = dataBean.getType();
                }
            }
            PushNotificationCallbackManager.getInstance().onClickNotification(type,
                    dataBean);
        }
    }
}
