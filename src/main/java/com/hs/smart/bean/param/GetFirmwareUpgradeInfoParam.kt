package com.hs.smart.bean.param

/**
 * Asks for the details of a firmware package.
 */
data class GetFirmwareUpgradeInfoParam(
    val fp_id: Int
)
