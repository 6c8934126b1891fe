package com.hs.smart.bean.response

/**
 * Upgrade state of one device: upgrade_status 1 done, 2 upgrading, 3 failed; upgrade_progress in
 * percent, -101 for a timeout. The OTA page reads them as complete_status and upgrade_step (the
 * names of the server's upgrade_info); built locally, those take the first two values.
 */
data class HsDeviceUpgradeProgress(
    val upgrade_status: Int?,
    val upgrade_progress: Int?,
    val complete_status: Int? = upgrade_status,
    val upgrade_step: Int? = upgrade_progress
)
