/*
 * Carries two counts from a share response, with equals and hashCode over both. hashCode is
 * friend_nun * 31 + channel_num, so (2, 3) hashes to 65.
 */
package com.hs.smart.bean.response.share

data class ShareDeviceResponse(
    val friend_nun: Int,
    val channel_num: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ShareDeviceResponse) {
            if (friend_nun != other.friend_nun) return false
            if (channel_num != other.channel_num) return false
        } else return false

        return true
    }

    override fun hashCode(): Int {
        return friend_nun.hashCode() * 31 + channel_num.hashCode()
    }
}
