/*
 * Reports incoming push messages, failures to receive them, and taps on their notifications, each
 * tagged with the channel number.
 */
package com.fenlenia.lsplat.basepush.interfaces;

import com.fenlenia.lsplat.basepush.bean.PushReceiverDataBean;

import java.util.Map;

/**
 * Received push messages and clicks on their notifications.
 */
public interface IPushNotifyCallback {
    /**
     * The message payload comes both as JSON text and as a key/value map, next to the
     * notification's id, title, content and priority.
     */
    void onReceiverMessage(int type, int notifactionId, String notifactionTitle, String notifactionContent,
                           String notifactionPriority, String dataJsonStr, Map<String, Object> mapDatas);

    void onReceiverError(int type, Exception e);

    void onClickNotify(int type, PushReceiverDataBean pushReceiverDataBean);
}
