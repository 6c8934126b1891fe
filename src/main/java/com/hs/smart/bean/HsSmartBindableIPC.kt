package com.hs.smart.bean

/**
 * An IP camera found by a smart hub on its network, and the body that asks the hub to bind it.
 */
class HsSmartBindableIPC {
    var deviceId: String? = null
    var camIpAddress: String? = null
    var camPort: Int? = null
}
