/*
 * One order in a user's order list: times are Int, price and currency are strings, and channel is
 * nullable; only wait_pay_time and timeMillis are mutable.
 */
package com.hs.smart.bean.cloud

class HsMyCloudOrder(
    val csp_order_type: Int?,
    val cso_id: String,
    val csp_id: String,
    val cso_no: String,
    val package_name: String,
    val service_cycle: String,
    val status: Int,
    val order_start_time: Int,
    val order_end_time: Int,
    val life_cycle: String,
    val channel_num: String,
    val storage_max: String,
    var wait_pay_time: Int,
    val pay_type: String,
    val version_name: String,
    val order_type: Int,
    val device_id: String,
    val channel: Int?,
    val pay_price: String,
    val currency: String,
    var timeMillis: Long
){
    /**
     * Same rule as in HsCurrentCloudOrder: only order_type 1 counts.
     */
    fun isOldOrder(): Boolean {
        return order_type == 1
    }
}
