/*
 * Holds one storage disk's state and formats its capacity.
 */
package com.hs.smart.bean.device

class HsSmartHubStorageDisk {

    var deviceIdx: Int? = null
    var deviceType: Int? =0
    var totalCapacity: Int? = null
    var surplusCapacity: Int? = null
    var recordingStatus: Int? = null

    /**
     * Integer division by 1024 truncates, so 2047 gives "1G" and a null capacity gives "0G".
     */
    fun gCapacity(): String {
        return ((totalCapacity ?: 0) / 1024).toString()+"G"
    }

    fun isNormal(): Boolean {
        return recordingStatus == 1 || recordingStatus ==2
    }

}
