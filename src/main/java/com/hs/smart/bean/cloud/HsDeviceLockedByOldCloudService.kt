/*
 * A value-equal record of a device and channel held by an older order.
 */
package com.hs.smart.bean.cloud

 data class HsDeviceLockedByOldCloudService(

     val device_id: String?,

     val channel: Int?,

     val iot_id: String?
 )
