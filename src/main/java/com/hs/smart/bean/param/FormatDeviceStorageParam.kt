package com.hs.smart.bean.param

/**
 * Null by default; -1 targets every disk instead of a single index.
 */
data class FormatDeviceStorageParam(
    // 磁盘ID，
    // 如果为 -1 则表示 格式化全部磁盘
    var deviceIdx: Int? = null
)
