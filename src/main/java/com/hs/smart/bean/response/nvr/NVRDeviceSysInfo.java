package com.hs.smart.bean.response.nvr;

/**
 * System information of an NVR. The whole object is written back to set the device name, so only
 * non-null fields reach the device.
 */
public class NVRDeviceSysInfo {
    private String deviceType;
    private String softwareVersion;
    private String softwareDate;
    private String serialNo;

    public String getDeviceType() {
        return deviceType;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getSoftwareDate() {
        return softwareDate;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
