/*
 * Serializable storage record; storage_total defaults to 0, while the other fields start null.
 */
package com.hs.smart.bean.device

import java.io.Serializable

class HsStorageCapacity: Serializable {

    var storage_num: Int? = null
    var storage_type: Int? = null
    var storage_total: Long = 0
    var storage_available: Long? = null
    var storage_status: Int? = null
}
