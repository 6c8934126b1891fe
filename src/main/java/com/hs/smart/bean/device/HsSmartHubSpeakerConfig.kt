package com.hs.smart.bean.device

/**
 * Speaker of a smart hub: volume 0 to 100.
 */
class HsSmartHubSpeakerConfig {
    var volume: Int = 0
}
