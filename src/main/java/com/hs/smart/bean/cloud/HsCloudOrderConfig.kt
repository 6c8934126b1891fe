/*
 * Holds the cloud order settings of one device; isHub picks out hub or NVR models, and channels
 * may be null.
 */
package com.hs.smart.bean.cloud

class HsCloudOrderConfig(
    val csod_id: String,
    val device_id: String,
    val channel: Int?,
    val iot_id: String,//UUID
    val life_cycle: String?,//0-->无期限
    val device_model: String?,
    val name: String,
    val channels: List<HsConfigChannel>?
) {
    fun isHub(): Boolean {
        // Case-insensitive substring check; a null device_model makes both sides false.
        return if (device_model?.lowercase()
                ?.contains("hub") == true || device_model?.lowercase()?.contains("nvr") == true
        ) {
            true
        } else {
            false
        }
    }

    fun getChannelsSize(): Int {
        return channels?.size ?: 0
    }
}
