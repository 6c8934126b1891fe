package com.hs.smart.bean.response;

/**
 * Upgrade progress of a device: the step reached and the status text ("UPGRADING", "SUCCEEDED").
 */
public class DeviceUpgradeProgress {
    public int step;
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
