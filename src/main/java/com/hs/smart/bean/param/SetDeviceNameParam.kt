/*
 * Holds a device ID and a device name, both required strings.
 */
package com.hs.smart.bean.param

data class SetDeviceNameParam(
    val device_id: String,//设备ID
    val device_name: String,//设备名
)
