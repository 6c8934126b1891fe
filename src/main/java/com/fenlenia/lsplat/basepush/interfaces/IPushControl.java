package com.fenlenia.lsplat.basepush.interfaces;

/**
 * One push channel (FCM, JPush, TPNS). Results are reported through the callback managers, not
 * returned, except isSupportServer.
 */
public interface IPushControl {
    void init(boolean isDebug);

    void disableAutoInit();

    void startPush(IPushStartCallback callback);

    void startPush();

    void stopPush();

    void getRegId();

    void queryConnectStatus();

    void setTag(String tag);

    void removeTag(String tag);

    void queryCurrTag();

    void queryTagStatus(String tag);

    /**
     * Whether the channel's service can run on this device.
     */
    boolean isSupportServer();

    void disturbServer(boolean enable);
}
