/*
 * Carries a device id and its nullable defending status for a home list refresh.
 */
package com.hs.smart.bean

data class HomeDeviceRefreshData(
    val deviceId:String,
    val defendingStatus:Int?,
    )
