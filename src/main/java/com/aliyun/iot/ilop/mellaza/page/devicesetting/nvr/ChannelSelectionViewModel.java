/*
 * Adds a public mDeviceBean field to BaseViewModel for the channel selection screen.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import com.hs.smart.base.BaseViewModel;
import com.hs.smart.bean.LongSeDevice;

public class ChannelSelectionViewModel extends BaseViewModel {
    public LongSeDevice mDeviceBean;
}
