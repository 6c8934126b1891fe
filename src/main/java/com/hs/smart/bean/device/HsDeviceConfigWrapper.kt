/*
 * Pairs an HsDeviceConfig with an optional device_id, null by default.
 */
package com.hs.smart.bean.device

import com.hs.smart.bean.device.config.HsDeviceConfig

data class HsDeviceConfigWrapper(var device_id: String? = null, val config: HsDeviceConfig)
