/*
 * Holds one friend record with the devices already shared to that friend, and makes it Parcelable
 * so it can be passed between Android components. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order. The share list is written as a presence flag, then a count,
 * then each entry.
 */
package com.hs.smart.bean.response.share

import android.os.Parcel
import android.os.Parcelable

/**
 * 好友的bean
 */
data class HsFriend(
    var uf_id: String = "",                        // 用户和朋友关系id
    var user_id: String = "",                        //用户id
    var friend_user_id: String = "",                //朋友的id
    var friend_nick_name: String = "",                //朋友名字
    var friend_mail: String = "",                    //朋友邮箱
    var share_num: Int = 0,                        //已给朋友分享的次数
    var share_list: List<HsDeviceShareInfo>? = null,        //已经分享给朋友的设备列表
    var friend_avatar_url: String = "",                //朋友头像
    var contentChange: Boolean = false                //内容是否改变
) : Parcelable {

    class Creator : Parcelable.Creator<HsFriend> {
        override fun createFromParcel(parcel: Parcel): HsFriend {
            // Arguments are read in exactly the order writeToParcel writes them. The
            // readString()!! calls hold because every string property is non-null and so is never
            // written as null.
            return HsFriend(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                // 标记为0表示列表为空，否则先读数量再逐个读取
                if (parcel.readInt() == 0) null else {
                    // The count comes before the entries. For example, a two-item list is written
                    // as 1, 2, then two HsDeviceShareInfo records, and here it is rebuilt into an
                    // ArrayList of size 2.
                    val size = parcel.readInt()
                    val c = ArrayList<HsDeviceShareInfo>(size)
                    for (i in 0 until size) c.add(HsDeviceShareInfo.CREATOR.createFromParcel(parcel))
                    c
                },
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<HsFriend>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HsFriend> = Creator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uf_id)
        dest.writeString(user_id)
        dest.writeString(friend_user_id)
        dest.writeString(friend_nick_name)
        dest.writeString(friend_mail)
        dest.writeInt(share_num)
        // The property is copied into a local because a var property cannot be smart-cast after
        // the null check.
        val list = share_list
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (info in list) info.writeToParcel(dest, flags)
        }
        dest.writeString(friend_avatar_url)
        // The boolean is stored as 1 or 0, and createFromParcel reads any nonzero value as true.
        dest.writeInt(if (contentChange) 1 else 0)
    }

    override fun toString(): String {
        return "HsFriend(uf_id='$uf_id', user_id='$user_id', friend_user_id='$friend_user_id', friend_nick_name='$friend_nick_name', friend_mail='$friend_mail', share_num=$share_num, share_list=$share_list, friend_avatar_url='$friend_avatar_url', contentChange=$contentChange)"
    }
}
