/*
 * Request parameters where channel is a String, unlike the Int channels in the order classes.
 */
package com.hs.smart.bean.cloud

class HsGetCloudPackageParam(val csp_order_type: Int?,
                             val device_id: String?,
                             val channel: String?
)
