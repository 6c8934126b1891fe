/*
 * Request parameters that name a package, an order and a device channel, all nullable.
 */
package com.hs.smart.bean.cloud

class HsGetWeChatOrderParam(
        val csp_id: String?,
        val cso_id: String?,
        val device_id: String?,
        val channel: String?
)
