/*
 * Describes one channel of a configured device, with its lifecycle.
 */
package com.hs.smart.bean.cloud

class HsConfigChannel(
        val channel: Int,
        val iot_id: String,//UUID
        val ch_sn: String?,
        val channel_name: String,
        val life_cycle: String//0-->无期限
) {
}
