package com.hs.smart.bean.device.config;

/**
 * Whether alarm messages of one smart hub channel are pushed: messagePushEnable 1 on, 0 off.
 */
public class HsSmartHubChannelMessagePushConfig {
    public int channel;
    public int messagePushEnable;
}
