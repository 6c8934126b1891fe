package com.hs.smart.bean.response

/**
 * Upgrade state of one device: upgrade_status 1 done, 2 upgrading, 3 failed; upgrade_progress in
 * percent, -101 for a timeout.
 */
data class HsDeviceUpgradeProgress(val upgrade_status: Int?, val upgrade_progress: Int?)
