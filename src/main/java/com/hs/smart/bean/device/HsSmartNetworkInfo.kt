package com.hs.smart.bean.device

/**
 * The WiFi hotspots of a smart hub.
 */
class HsSmartNetworkInfo : Cloneable {
    var networkList: MutableList<HsSmartHubNetwork>? = null

    /**
     * Copies the hotspot entries too, so changing the copy leaves this one as it was.
     */
    public override fun clone(): HsSmartNetworkInfo {
        val copy = super.clone() as HsSmartNetworkInfo
        copy.networkList = networkList?.map { it.copy() }?.toMutableList()
        return copy
    }
}
