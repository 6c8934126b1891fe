/*
 * Holds an optional upgrade_info object, which is null when not supplied.
 */
package com.hs.smart.bean.response

data class HsDeviceUpgradeProgressWrapper(val upgrade_info: HsDeviceUpgradeProgress? = null)
