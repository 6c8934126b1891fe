package com.hs.smart.bean.device

/**
 * Status light of a smart hub: enable 1 on, 0 off.
 */
class HsSmartHubLightStatus {
    var enable: Int? = null
}
