/*
 * Holds a device and its video encode bean as public fields, with no logic of its own.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import com.hs.smart.base.BaseViewModel;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRVideoEncodeBean;

public class NVRChannelVideoEncodeModel extends BaseViewModel {
    // 设备
    public LongSeDevice mDeviceBean;

    public NVRVideoEncodeBean nvrVideoEncodeBean;

}
