package com.aliyun.iot.ilop.mellaza.page.business;

/**
 * Answer of a device firmware request (upgrade submit, upgrade progress): data is the JSON of the
 * answer, e.g. a DeviceUpgradeProgress.
 */
public interface VersionCell {
    void onCheckSuccess(String deviceId, boolean success, String data);
}
