/*
 * Request body that asks for one device's custom alarm list by device id.
 */
package com.hs.smart.bean.param

data class GetCustomAlarmListParam(
    val device_id: String
)
