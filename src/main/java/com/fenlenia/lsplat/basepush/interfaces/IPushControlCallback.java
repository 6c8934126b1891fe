/*
 * Reports, per push channel, the outcome of each IPushControl request: connection state,
 * registration id, and tag set, remove and query results, where each tag call has its own success
 * and error method.
 */
package com.fenlenia.lsplat.basepush.interfaces;

/**
 * Results of the push control calls. pushType: 0 FCM, 1 JPush, 2 TPNS.
 */
public interface IPushControlCallback {
    void onConnectStatusResult(int pushType, boolean connectStatus);

    void onReceiverRegistrationId(int pushType, String regId);

    void onSetTagSuccess(int pushType, String tag);

    void onSetTagError(int pushType, String tag, Exception e);

    void onRemoveTagSuccess(int pushType, String tag);

    void onRemoveTagError(int pushType, String tag, Exception e);

    void onCheckCurrTagSuccess(int pushType, String currTag);

    void onCheckCurrTagError(int pushType, String tag, Exception e);

    /**
     * Answers queryTagStatus; it has no error variant, and absence is reported through exists
     * being false.
     */
    void onCheckTagStatus(int pushType, String tag, boolean exists);
}
