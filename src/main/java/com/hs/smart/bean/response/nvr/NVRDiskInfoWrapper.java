/*
 * Holds the NVR disk list; being Serializable, its list elements must be Serializable too.
 */
package com.hs.smart.bean.response.nvr;

import java.io.Serializable;
import java.util.List;

/**
 * The disks of an NVR.
 */
public class NVRDiskInfoWrapper implements Serializable {
    private List<NVRDiskInfo> diskInfo;

    public List<NVRDiskInfo> getDiskInfo() {
        return diskInfo;
    }
}
