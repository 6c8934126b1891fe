package com.hs.smart.bean.param

/**
 * Device request body for one watch position (add, update or go to), by id.
 */
data class HsWatchPositionParam(
    val surveillancePositionId: Int
)
