/*
 * Nullable string fields that describe a free offer's limits and cycles.
 */
package com.hs.smart.bean.cloud

class HsFreeCloudData(
        val csp_id: String?,
        val life_cycle: String?,
        val service_cycle: String?,
        val channel_num: String?,
        val storage_max: String?,
)
