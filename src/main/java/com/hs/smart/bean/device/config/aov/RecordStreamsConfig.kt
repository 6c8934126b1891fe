package com.hs.smart.bean.device.config.aov

/**
 * Recording stream choice of a low-power device: currentStream is an index into supportStreams
 * (0 high, 1 standard, other low); isSupportConfig 1 when the stream can be chosen.
 */
class RecordStreamsConfig {
    var currentStream: Int? = null
    var supportStreams: MutableList<Int>? = null
    var isSupportConfig: Int? = null
}
