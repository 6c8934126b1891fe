/*
 * Callbacks a host implements to hear of FCM service creation, new tokens, incoming messages with
 * their data map and priorities, deletions, and send results.
 */
package com.fenlenia.lsplat.fcmpush.interfaces;

import java.util.Map;

/**
 * Events of the FCM messaging service.
 */
public interface IFCMMessageCallback {
    void onFCMCreate();

    void onFCMNewToken(String token);

    void onFCMReceiverMessage(String messageTitle, String messageBody, Map<String, String> data, int priority, int originalPriority);

    void onFCMDeletedMessages();

    void onFCMMessageSent(String sendMsg);

    void onFCMSendError(String sendMsg, Exception e);
}
