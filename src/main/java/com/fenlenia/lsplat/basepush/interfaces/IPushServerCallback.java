package com.fenlenia.lsplat.basepush.interfaces;

/**
 * Failures of a push channel's service itself.
 */
public interface IPushServerCallback {
    void onCannotConnectPushServer(int type);

    /**
     * The control class registered for the type could not be loaded.
     */
    void onPushServerNotFound(int type, String className);
}
