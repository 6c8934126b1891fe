/*
 * Holds one current order with its configured, unsupported and old-order-locked device lists, and
 * only showDetails is mutable. Helpers derive the order type, a device key, an unsupported-device
 * lookup and a slot count.
 */
package com.hs.smart.bean.cloud

class HsCurrentCloudOrder(
    val order_info: HsCloudOrderInfo?,
    val device_list: List<HsCloudOrderConfig>?,
    val unsupported_device: List<HsUnsupportedDevice>?,
    val cso_id: String,
    val csp_id: String,
    val channel_num: String,
    val version_name: String,
    val storage_max: String,
    val life_cycle: String,
    val order_start_time: Long,
    val else_service_day: String,
    val pay_type: String,
    val order_end_time: Long,
    val channel: Int?,
    val csp_order_type: Int?,
    val order_type: Int?,
    val device_id: String?,
    var showDetails: Boolean = false,

    val legacy_order_locked_devices: List<HsDeviceLockedByOldCloudService>?

    ) {

    /**
     * True only for order_type 1; null or any other value gives false.
     */
    fun isOldOrder() = order_type == 1

    // Device id, followed by "_" and the one-based channel number when a channel is set
    fun getUniqueId(): String = device_id?.let { id -> channel?.let { "${id}_${it + 1}" } ?: id } ?: ""

    /**
     * Looks for an exact id match; a null list or a null deviceId gives false.
     */
    fun isUnDeviceSupport(deviceId: String?): Boolean {
        unsupported_device ?. forEach {
            if (it.device_id == deviceId) {
                return true
            }
        }
        return false
    }
        /**
         * Hubs add their channel count and other configs add 1, so one 4-channel hub plus one
         * other config gives 5; a null list gives 0.
         */
        fun getConfigSize():Int{
            var size = 0
        device_list?.forEach {
            size += if (it.isHub()) it.getChannelsSize() else 1
        }
        return size
    }

}
