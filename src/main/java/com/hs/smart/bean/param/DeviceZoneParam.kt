/*
 * Request body that names one device by its string id.
 */
package com.hs.smart.bean.param

data class DeviceZoneParam(val device_id: String)
