/*
 * Describes a friend who has been given a shared device, together with that friend's permission
 * strings, and makes it Parcelable. writeToParcel writes five strings and then the permission
 * list. Creator.createFromParcel reads them back in the same order.
 */
package com.hs.smart.bean.response.share

import android.os.Parcel
import android.os.Parcelable

/**
 * 查看分享给好友的设备bean
 */
data class HsFriendOfSharingDevice(
    val utr_id: String,                // 用户和朋友关系id
    val friend_user_id: String,                //朋友的id
    val friend_nick_name: String,                //朋友名字
    val friend_mail: String,                    //朋友邮箱
    val friend_avatar_url: String,                //朋友头像
    var permission: List<String>,                // 权限列表
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(utr_id)
            writeString(friend_user_id)
            writeString(friend_nick_name)
            writeString(friend_mail)
            writeString(friend_avatar_url)
            // writeStringList stores a count followed by the strings. Because permission is
            // non-null, createStringArrayList on the read side never returns null, so its !!
            // holds.
            writeStringList(permission)
        }
    }

    class Creator : Parcelable.Creator<HsFriendOfSharingDevice> {
        override fun createFromParcel(parcel: Parcel): HsFriendOfSharingDevice {
            // The readString calls are positional. Swapping two writes or reads would silently
            // swap fields such as the name and the mail.
            return with(parcel) {
                HsFriendOfSharingDevice(
                    readString()!!, readString()!!, readString()!!,
                    readString()!!, readString()!!, createStringArrayList()!!
                )
            }
        }

        override fun newArray(size: Int): Array<HsFriendOfSharingDevice?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HsFriendOfSharingDevice> = Creator()
    }
}
