/*
 * Holds one shareable channel of a device, with the permissions it supports and the ones picked
 * for sharing, and exposes it to share lists through IShareDeviceAdapterItem. Instances pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, and CREATOR connects the two. equals and hashCode cover every constructor
 * property, including both permission lists.
 */
package com.hs.smart.bean.response.share

import android.os.Parcel
import android.os.Parcelable
import com.hs.smart.interfaces.IShareDeviceAdapterItem

/**
 * 通道分享结构
 * @property channel Int         通道号
 * @property channel_name String 通道名称
 * @property share_num Int       分享数量
 * @property is_limit Int        是否是被限制分享的对象
 * @property permission List<String>    设备支持的权限
 * @property selectedPermission ArrayList<String>  选取的权限
 */
data class HsSharingChannel(
    val dr_id: String,
    val device_id: String,
    val iot_id: String,
    val channel: Int,
    val channel_name: String,
    val channel_only_name: String?,
    val icon: String,
    val share_num: Int,
    val is_limit: Int, // 是否是被限制分享的对象
    var permission: List<String>,
    var selectedPermission: ArrayList<String>
) : Parcelable, IShareDeviceAdapterItem {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HsSharingChannel> {
            override fun createFromParcel(parcel: Parcel): HsSharingChannel {
                return HsSharingChannel(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<HsSharingChannel?> {
                return arrayOfNulls(size)
            }
        }
    }

    // IShareDeviceAdapterItem 实现
    override fun getSupportPermission(): List<String> = permission ?: listOf()

    /**
     * Share lists show channel_name; channel_only_name is not used by any getter here.
     */
    override fun getDeviceName(): String = channel_name

    override fun getDeviceIcon(): String = icon

    /**
     * Replaces a null selection with a new empty list and stores it, so later calls return that
     * same list instance.
     */
    override fun getSelectedPermissionList(): List<String> {
        if (selectedPermission == null) selectedPermission = arrayListOf()
        return selectedPermission
    }

    override fun getDeviceId(): String = device_id

    override fun getIotId(): String = iot_id

    override fun getUtrId(): String = ""

    override fun getDrId(): String = dr_id

    override fun getChannelNo(): Int = channel

    /**
     * Reads in exactly the order writeToParcel writes: three ids, the channel number, the name,
     * the nullable channel_only_name, the icon, share_num, is_limit, then the two lists. Only
     * channel_only_name may come back null, because every other string and list read uses !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HsSharingChannel) return false

        if (dr_id != other.dr_id) return false
        if (device_id != other.device_id) return false
        if (iot_id != other.iot_id) return false
        if (channel != other.channel) return false
        if (channel_name != other.channel_name) return false
        if (channel_only_name != other.channel_only_name) return false
        if (icon != other.icon) return false
        if (share_num != other.share_num) return false
        if (is_limit != other.is_limit) return false
        if (permission != other.permission) return false
        if (selectedPermission != other.selectedPermission) return false

        return true
    }

    override fun hashCode(): Int {
        // Null-safe, as Gson may leave fields such as selectedPermission null.
        return java.util.Objects.hash(dr_id, device_id, iot_id, channel, channel_name, channel_only_name, icon,
            share_num, is_limit, permission, selectedPermission)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel format. Adding, removing or reordering a write needs the same
     * change in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dr_id)
        dest.writeString(device_id)
        dest.writeString(iot_id)
        dest.writeInt(channel)
        dest.writeString(channel_name)
        dest.writeString(channel_only_name)
        dest.writeString(icon)
        dest.writeInt(share_num)
        dest.writeInt(is_limit)
        dest.writeStringList(permission)
        dest.writeStringList(selectedPermission)
    }
}
