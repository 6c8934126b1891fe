package com.hs.smart.bean.response;

import java.util.List;

/**
 * The custom alarm sounds of a device.
 */
public class HsCustomAlarmWrapper {
    private List<HsCustomAlarm> list;

    public List<HsCustomAlarm> getList() {
        return list;
    }
}
