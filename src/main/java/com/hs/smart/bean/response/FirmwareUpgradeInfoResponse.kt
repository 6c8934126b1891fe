package com.hs.smart.bean.response

/**
 * Reply of getFirmwareUpgradeInfo (the same endpoint as getUpgradeDetails): the release notes of
 * the firmware, shown on the OTA page.
 */
class FirmwareUpgradeInfoResponse(val detail_content: String?)
