/*
 * Parcelable record of one device-share message. Equality depends only on utrm_id, so two messages
 * with the same id compare equal even when their other fields differ.
 */
package com.hs.smart.bean.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 设备分享消息
 */
@Parcelize
data class HsDeviceShareMessage(val utrm_id: String?,
                                val utr_id: String?,
                                val user_id: String?,
                                val type: Int?,
                                val permission: List<String>?,
                                val share_time: String?,
                                val friend_mail: String?,
                                var channel_name:String?,
                                val icon:String?,
                                var is_read:String?,
                                var areContentsTheSame:Boolean = true):Parcelable{

    /**
     * Only utrm_id is compared, so two instances that both have a null utrm_id also compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is HsDeviceShareMessage && other.utrm_id == utrm_id
    }

    /**
     * A null is_read counts as read. Otherwise only "1" is read, so "0" gives false.
     */
    fun isRead() = is_read?.let{ it == "1"}?:true
}
