package com.fenlenia.lsplat.fcmpush.interfaces;

/**
 * Results of the FCM topic and close calls.
 */
public interface IFCMControlCallback {
    void onSetTagSuccess(String tag);

    void onSetTagError(String tag, Exception e);

    void onClosePushSuccess();

    void onClosePushError(Exception e);
}
