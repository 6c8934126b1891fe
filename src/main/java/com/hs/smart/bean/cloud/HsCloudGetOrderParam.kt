package com.hs.smart.bean.cloud

/**
 * Asks for one cloud order by its id; a null id asks for the current order.
 */
class HsCloudGetOrderParam(
    val cso_id: String?
)
