/*
 * Read-only holder of an NVR's network reply: gateway and DNS appear once, beside the list of
 * per-card NVRNetworkInfo entries.
 */
package com.hs.smart.bean.response.nvr;

import java.io.Serializable;
import java.util.List;

/**
 * Network settings of an NVR and its network cards.
 */
public class NVRNetCardInfo implements Serializable {
    private String gateway;
    private String dns1;
    private String dns2;
    private List<NVRNetworkInfo> networkCardList;

    public String getGateway() {
        return gateway;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<NVRNetworkInfo> getNetworkCardList() {
        return networkCardList;
    }
}
