package com.hs.smart.bean.response.service4g

/**
 * Recharge channel of a 4G card. Sent with only iccid set to ask for it; the reply gives source
 * (1 recharge page, 2 cloud service page, 3 url template filled with the iccid) and url. deviceId is
 * the device the card is in, set by the app.
 */
data class HsCarType(
    val iccid: String?,
    val source: Int?,
    val url: String?,
    val deviceId: String? = null
)
