/*
 * Keeps push-notification preferences in one lazily created instance: an on/off switch and a
 * notification level stored through HsStringCache, plus an in-memory window that treats incoming
 * messages as inside the interception period for interceptSecond seconds after refreshPushTime.
 * checkNotificationSwitchStatus is true only when the system allows notifications for the
 * application and the stored switch holds the open value. Until refreshPushTime is called the
 * start time stays 0, so the elapsed time equals the current epoch milliseconds and
 * isInNotificationTimeInterval returns false.
 */
package com.aliyun.iot.ilop.mellaza.push;

import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.HsStringCache;

public class PushConfig {

    private static final String TAG = "PushConfig";

    private static PushConfig _pushConfig;//单例获取对象

    private long initPushSdkTime;//通知模块初始化的时间
    private boolean isInterceptMessage;//标志，是否截取sdk启动后间隔时间的消息  true：截取  false:不截取
    private int interceptSecond;//截取时间内的消息，单位: 秒

    private static final String NOTIFICATION_MODE_KEY = "notify_mode";//获取通知模式的key，其值如下

    private static final int NOTIFICATION_LEVEL_DEFAULT = 1;
    private static final int NOTIFICATION_LEVEL_HIGH = 2;
    private static final int NOTIFICATION_LEVEL_MEDIUM = 3;
    private static final int NOTIFICATION_LEVEL_LOW = 4;

    private static final String NOTIFICATION_STATUS_KEY = "switch_status";
    private static final String NOTIFICATION_STATUS_OPEN = "sit_ost";

    private static final String NOTIFICATION_TIME_KEY = "notify_interval";

    /**
     * Creation and return both happen under the class lock, so concurrent first calls still share
     * one instance.
     */
    public static PushConfig getInstance() {
        synchronized (PushConfig.class) {
            if (_pushConfig == null) {
                _pushConfig = new PushConfig();
            }
            return _pushConfig;
        }
    }

    /**
     * Starts with interception enabled, a 15-second window and no recorded start time.
     */
    private PushConfig() {
        initPushSdkTime = 0;
        isInterceptMessage = true;
        interceptSecond = 15;//15s
    }

    public boolean checkNotificationSwitchStatus() {
        // The empty default means the switch reads as off until switchNotificationStatus(true) has
        // stored the open value.
        String notifyStatus = HsStringCache.getInstance().queryCache(NOTIFICATION_STATUS_KEY, "");
        return checkSystemNotificationStatus() && NOTIFICATION_STATUS_OPEN.equals(notifyStatus);

    }

    public boolean checkSystemNotificationStatus() {
        return NotificationManagerCompat.from(HSApplication.getInstance()).areNotificationsEnabled();
    }

    //通知：开关
    public void switchNotificationStatus(boolean notifyStatus) {

        String switchStatus = NOTIFICATION_STATUS_OPEN;
        if (!notifyStatus) {
            // Any stored value other than the open constant counts as off when read back, so this
            // value only needs to differ from it.
            switchStatus = "err";
        }
        HsStringCache.getInstance().addCache(NOTIFICATION_STATUS_KEY, switchStatus + "");
    }

    //通知：查询模式
    public int getNotificationMode() {
        // An unset key yields "1"; unparsable text falls into the catch and also gives level 1,
        // and a number outside 1..4, such as 9, is clamped to 1 by checkNotificationMode.
        String sModel = HsStringCache.getInstance().queryCache(NOTIFICATION_MODE_KEY, "1");
        if (TextUtils.isEmpty(sModel)) {
            return NOTIFICATION_LEVEL_DEFAULT;
        }
        try {
            return checkNotificationMode(Integer.parseInt(sModel));
        } catch (Exception e) {
            LogUtils.d("PushConfig Exception e = " + e);
            return NOTIFICATION_LEVEL_DEFAULT;
        }
    }

    //通知：设置模式
    public void setNotificationMode(int sModel) {
        // Clamping happens before saving, so setNotificationMode(0) stores "1".
        int nModel = checkNotificationMode(sModel);
        HsStringCache.getInstance().addCache(NOTIFICATION_MODE_KEY, nModel + "");
    }

    //获取间隔时间
    public int getNotificationTimeInterval() {
        int interval = 0;
        return interval;
    }

    //判断时间间隔
    public boolean isInNotificationTimeInterval() {
        long timeMillis = System.currentTimeMillis() - initPushSdkTime;
        LogUtils.d("isInterceptMessage:" + isInterceptMessage + " System.currentTimeMillis() - initPushSdkTime" + timeMillis);
        // Example with the default 15 s: refreshPushTime at T and a message at T+10 s gives 10000
        // < 15000, so true; at T+20 s, 20000 is not below 15000, so false. With interception off
        // the result is always false.
        if (isInterceptMessage && timeMillis < (interceptSecond * 1000)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 刷新
     *
     * @param isInterceptMessage true:截取消息  false:不截取消息
     */
    public void setIsInterceptMessage(boolean isInterceptMessage) {
        this.isInterceptMessage = isInterceptMessage;
    }

    //设置noticeInTerval
    public void setInterceptSecond(int intervalTime) {
        // Zero or negative input restores the 15-second default instead of disabling the window.
        if (intervalTime > 0) {
            interceptSecond = intervalTime;
        } else {
            interceptSecond = 15;
        }
    }


    public void refreshPushTime() {
        initPushSdkTime = System.currentTimeMillis();
    }

    /**
     * Only levels 1 to 4 pass through; every other value becomes the default level 1.
     */
    private int checkNotificationMode(int nMode) {
        if (nMode < NOTIFICATION_LEVEL_DEFAULT || nMode > NOTIFICATION_LEVEL_LOW) {
            nMode = NOTIFICATION_LEVEL_DEFAULT;
        }
        return nMode;
    }
}
