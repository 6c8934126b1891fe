package com.hs.smart.bean.response

/**
 * Reply of getFirmwareUpgradeInfo. No caller reads a field of it.
 */
class FirmwareUpgradeInfoResponse
