/*
 * Message push settings: a per-channel config list, a global enable flag, a notification type,
 * push type codes and an interval. The three boxed scalars read as 0 when absent through their
 * getters, while the list and array are returned as stored, possibly null.
 */
package com.hs.smart.bean.device.config;

import java.util.List;

public class MessagePush {

    private List<HsSmartHubChannelMessagePushConfig> channelConfig;
    private Integer messagePushEnable;
    private Integer notificationType;
    /**
     * getMessagePushType returns this array itself, so writing into it changes this object.
     */
    private int[] messagePushType;
    private Integer notificationInterval;

    public List<HsSmartHubChannelMessagePushConfig> getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(List<HsSmartHubChannelMessagePushConfig> channelConfig) {
        this.channelConfig = channelConfig;
    }

    public int getMessagePushEnable() {
        if (messagePushEnable == null) {
            return 0;
        }
        return messagePushEnable;
    }

    /**
     * Setters take int, so once a value is set it can't be returned to the absent, null state.
     */
    public void setMessagePushEnable(int messagePushEnable) {
        this.messagePushEnable = messagePushEnable;
    }

    public int getNotificationType() {
        if (notificationType == null) {
            return 0;
        }
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public int[] getMessagePushType() {
        return messagePushType;
    }

    public void setMessagePushType(int[] messagePushType) {
        this.messagePushType = messagePushType;
    }

    public int getNotificationInterval() {
        if (notificationInterval == null) {
            return 0;
        }
        return notificationInterval;
    }

    public void setNotificationInterval(int notificationInterval) {
        this.notificationInterval = notificationInterval;
    }

}
