/*
 * Pairs a device with its channel push configuration in one holder object.
 */
package com.hs.smart.bean.device.config;

import com.hs.smart.bean.LongSeDevice;

public class HsSmartHubChannelMessagePushConfigAdapterItem {
    public LongSeDevice hsDevice;
    public HsSmartHubChannelMessagePushConfig pushConfig;
}
