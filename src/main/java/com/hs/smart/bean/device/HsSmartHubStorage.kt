package com.hs.smart.bean.device

/**
 * Disks of a smart hub (inner storage and SD card).
 */
class HsSmartHubStorage {
    var device: List<HsSmartHubStorageDisk>? = null
}
