/*
 * Receives the outcome of an FCM status check for one tag.
 */
package com.fenlenia.lsplat.fcmpush.interfaces;

/**
 * Result of FCMClient.checkPush.
 */
public interface IFCMCheckStatusCallback {
    void onCheckFCMStatusSuccess(String tag);

    void onCheckFCMStatusError(String tag, Exception e);
}
