/*
 * Names a device by id, model and display name, all of them required.
 */
package com.hs.smart.bean.cloud

class HsUnsupportedDevice(
    val device_id: String,
    val device_model: String,
    val name: String
)
