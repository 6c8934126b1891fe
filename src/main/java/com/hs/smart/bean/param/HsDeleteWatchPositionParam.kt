package com.hs.smart.bean.param

/**
 * Device request body that deletes watch positions by id.
 */
data class HsDeleteWatchPositionParam(
    val surveillancePositionId: List<Int>
)
