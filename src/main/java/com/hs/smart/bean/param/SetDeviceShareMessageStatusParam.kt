package com.hs.smart.bean.param

/**
 * Marks (or deletes) a device sharing message by its share relation id.
 */
data class SetDeviceShareMessageStatusParam(
    val utr_id: String
)
