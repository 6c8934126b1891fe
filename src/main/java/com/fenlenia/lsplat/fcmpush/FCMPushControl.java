/*
 * Implements the generic push control interface by forwarding each call to the single FCMClient,
 * built from the app context held by CommonDataManager. disableAutoInit does nothing, and
 * disturbServer only stores the do-not-disturb flag. Apart from isSupportServer, results come back
 * through the callback managers FCMClient uses, not through return values.
 */
package com.fenlenia.lsplat.fcmpush;

import com.fenlenia.lsplat.basepush.interfaces.IPushControl;
import com.fenlenia.lsplat.basepush.interfaces.IPushStartCallback;
import com.fenlenia.lsplat.basepush.utils.CommonDataManager;

public class FCMPushControl implements IPushControl {
    @Override
    public void init(boolean isDebug) {
        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).init(isDebug);
    }

    @Override
    public void disableAutoInit() {
    }

    @Override
    public void startPush(IPushStartCallback callback) {
        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).startPush(callback);
    }

    @Override
    public void startPush() {
        startPush(null);
    }

    @Override
    public void stopPush() {
        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).stopPush();
    }

    @Override
    public void getRegId() {
        // Asks for a fresh token; refreshToken delivers it to PushControlCallbackManager.
        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).refreshToken(null);
    }

    @Override
    public void queryConnectStatus() {
        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).queryConnectStatus();
    }

    @Override
    public void setTag(String tag) {
        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).setTag(tag);
    }

    @Override
    public void removeTag(String tag) {
        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).removeTag(tag);
    }

    @Override
    public void queryCurrTag() {
        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).getCurrTag();
    }

    @Override
    public void queryTagStatus(String tag) {
        FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).checkTagStatus(tag);
    }

    @Override
    public boolean isSupportServer() {
        // Play services must be present; checkNetwork runs only then, and it always returns true.
        boolean playServers = FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).checkPlayService();
        return playServers ? FCMClient.getInstance(CommonDataManager.getInstance().getAppContext()).checkNetwork() : playServers;
    }

    @Override
    public void disturbServer(boolean enable) {
        FCMPushLogger.getInstance().e("设置免打扰 " + (enable ? "开启免打扰" : "关闭免打扰"));
        // Only stores the flag; no FCM subscription is changed here.
        CommonDataManager.getInstance().setDisturb(enable);
    }
}
