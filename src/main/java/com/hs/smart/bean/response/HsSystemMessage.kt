/*
 * Mutable system message about a device, with helpers for read state and time, and field-by-field
 * equality. Assigning checked clears areContentTheSame, which marks the content as changed.
 * Neither checked nor areContentTheSame takes part in equals or hashCode. Both of those use the
 * same ten fields, so battery_num and ch_sn also leave equality unaffected.
 */
package com.hs.smart.bean.response

open class HsSystemMessage{
    var dsm_id:String? = null
    var device_id:String? = null
    var type:String? = null
    var is_read:String? = null
    var add_time:String? = null
    var share_user_id:String? = null
    var share_user_name:String? = null
    var addTimeFormat:String? = null
    var device_name:String? = null
    var battery_num:String? = null
    var ch_sn:String? = null
    var areContentTheSame:Boolean = true

    var checked:Boolean? = null
    set(value) {
            // Any assignment, even of an equal value, sets areContentTheSame to false.
            field = value
            areContentTheSame = false
        }

    var network_method:Int? = null

    /**
     * Only the exact string "1" counts as read, so null or any other value means unread.
     */
    fun isRead() = is_read == "1"

    fun getAlarmType() = type

    /**
     * Only a null add_time maps to 0. toInt throws on non-numeric text and on values above
     * 2147483647.
     */
    fun getAlarmTime() = add_time?.toInt() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes are compared, so a subclass instance never equals a plain
        // HsSystemMessage.
        if (javaClass != other?.javaClass) return false

        other as HsSystemMessage

        if (dsm_id != other.dsm_id) return false
        if (device_id != other.device_id) return false
        if (type != other.type) return false
        if (is_read != other.is_read) return false
        if (add_time != other.add_time) return false
        if (share_user_id != other.share_user_id) return false
        if (share_user_name != other.share_user_name) return false
        if (addTimeFormat != other.addTimeFormat) return false
        if (device_name != other.device_name) return false
        if (network_method != other.network_method) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dsm_id?.hashCode() ?: 0
        result = 31 * result + (device_id?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (is_read?.hashCode() ?: 0)
        result = 31 * result + (add_time?.hashCode() ?: 0)
        result = 31 * result + (share_user_id?.hashCode() ?: 0)
        result = 31 * result + (share_user_name?.hashCode() ?: 0)
        result = 31 * result + (addTimeFormat?.hashCode() ?: 0)
        result = 31 * result + (device_name?.hashCode() ?: 0)
        // network_method is an Int, so its value serves directly as its hash, and null adds 0.
        result = 31 * result + (network_method ?: 0)
        return result
    }
}
