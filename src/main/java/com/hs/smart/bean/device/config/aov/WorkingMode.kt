package com.hs.smart.bean.device.config.aov

/**
 * Working mode of a low-power device. currentMode is an index into modeSupport (mode values
 * 0 smart, 1 constant power, 2 AOV/always-on recording, 3 power saving, 4 sleep); recordFrames is
 * an index into recordFramesSupport (frame rates as text, "0" for adaptive).
 */
class WorkingMode {
    var currentMode: Int? = null
    var modeSupport: List<Int>? = null
    var recordFrames: Int? = null
    var recordFramesSupport: MutableList<String>? = null
    var recordStreamsConfig: RecordStreamsConfig? = null
}
