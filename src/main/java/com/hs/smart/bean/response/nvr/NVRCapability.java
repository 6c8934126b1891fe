package com.hs.smart.bean.response.nvr;

/**
 * Capabilities the NVR reports; only the system part is read.
 */
public class NVRCapability {
    private NVRSystemCapability system;

    public NVRSystemCapability getSystem() {
        return system;
    }
}
