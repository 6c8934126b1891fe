/*
 * Describes one user who shares a device with the current user, along with that user's permission
 * codes, and makes the record Parcelable. writeToParcel writes the six properties in constructor
 * order, and Creator.createFromParcel must read them back in exactly that order. The companion's
 * CREATOR field hands a Creator instance to the platform.
 */
package com.hs.smart.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * desc    : 哪些用户分享了我的设备
 */
data class HsFriendOfSharingDevice(
    /**
     * 设备与分享人的关系键
     */
    val utr_id: String,

    /**
     * 用户id
     */
    val friend_user_id: String,

    /**
     * 昵称
     */
    val friend_nick_name: String,

    /**
     * 邮箱
     */
    val friend_mail: String,

    /**
     * 头像地址
     */
    val friend_avatar_url: String,

    /**
     * 设备权限
     */
    var permission: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(utr_id)
        dest.writeString(friend_user_id)
        dest.writeString(friend_nick_name)
        dest.writeString(friend_mail)
        dest.writeString(friend_avatar_url)
        dest.writeStringList(permission)
    }

    class Creator : Parcelable.Creator<HsFriendOfSharingDevice> {
        override fun createFromParcel(parcel: Parcel): HsFriendOfSharingDevice {
            // Each !! throws a NullPointerException if the parcel yields null at that position.
            return HsFriendOfSharingDevice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(i: Int): Array<HsFriendOfSharingDevice?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HsFriendOfSharingDevice> = Creator()
    }
}
