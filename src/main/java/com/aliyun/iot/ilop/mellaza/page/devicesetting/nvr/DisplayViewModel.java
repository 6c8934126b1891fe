/*
 * Holds the device the display settings screen uses when no intent extra is given.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import com.hs.smart.base.BaseViewModel;
import com.hs.smart.bean.LongSeDevice;

public class DisplayViewModel extends BaseViewModel {
    public LongSeDevice mDeviceBean;
}
