package com.hs.smart.bean.response.nvr;

import java.io.Serializable;

/**
 * One disk of an NVR; capability and freesSapce are in MB.
 */
public class NVRDiskInfo implements Serializable {
    private int diskNo;
    private int capability;
    private int freesSapce;

    public int getDiskNo() {
        return diskNo;
    }

    public int getCapability() {
        return capability;
    }

    public int getFreesSapce() {
        return freesSapce;
    }
}
