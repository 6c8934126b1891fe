package com.hs.smart.bean.param

/**
 * Device request body that changes the password of a device's local account.
 */
data class HsModifyDevicePasswordParam(
    val account: String?,
    val newPwd: String,
    val oldPwd: String
)
