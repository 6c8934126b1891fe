/*
 * Holds one channel of a bindable device and lets the share adapter treat it as an
 * IShareDeviceAdapterItem. The adapter getters turn null fields into an empty string, an empty
 * list or -1. Android components can pass it between them as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order.
 */
package com.hs.smart.bean

import android.os.Parcel
import android.os.Parcelable
import com.hs.smart.interfaces.IShareDeviceAdapterItem

data class HsBindableDeviceChannel(
    var dc_id: String? = null,
    var dr_id: String? = null,
    var user_id: String? = null,
    var device_id: String? = null,
    var iot_id: String? = null,
    var channel: Int? = null,
    var channel_name: String? = null, // 设备通道名称
    val channel_only_name: String? = null,
    var permission: List<String>? = null,
    var icon: String? = null,
    var share_num: Int? = null, // 当前通道分享次数
    var is_limit: Int = 0, // 是否分享数量达到上限  0 未达到 1 已达到
    var device_status: Int = 2 // 设备被关联到的账号类型
) : IShareDeviceAdapterItem, Parcelable {

    /**
     * Only the value 1 counts as limited; 0 or any other number reads as false.
     */
    val isLimit: Boolean get() = is_limit == 1

    override fun getSupportPermission(): List<String> {
        return permission ?: listOf()
    }

    override fun getDeviceName() = channel_name ?: ""

    override fun getDeviceIcon() = icon ?: ""

    /**
     * Returns the same list as getSupportPermission, so every supported permission is reported as
     * selected.
     */
    override fun getSelectedPermissionList(): List<String> = permission ?: listOf()
    override fun getDeviceId(): String = device_id ?: ""
    override fun getIotId(): String = iot_id ?: ""
    /**
     * Always empty, because this class has no field for this id.
     */
    override fun getUtrId(): String = ""
    override fun getDrId(): String = dr_id ?: ""
    /**
     * A null channel is reported as -1.
     */
    override fun getChannelNo(): Int = channel ?: -1


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dc_id)
        parcel.writeString(dr_id)
        parcel.writeString(user_id)
        parcel.writeString(device_id)
        parcel.writeString(iot_id)
        // A nullable Int is written as a presence flag, then the value only when present: channel
        // 3 writes 1 then 3, while null writes just 0.
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channel!!)
        }
        parcel.writeString(channel_name)
        parcel.writeString(channel_only_name)
        parcel.writeStringList(permission)
        parcel.writeString(icon)
        if (share_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(share_num!!)
        }
        parcel.writeInt(is_limit)
        parcel.writeInt(device_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HsBindableDeviceChannel> {
        override fun createFromParcel(parcel: Parcel): HsBindableDeviceChannel {
            // Arguments are positional and must follow the write order, so adding a field means
            // changing both methods in step.
            return HsBindableDeviceChannel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HsBindableDeviceChannel?> {
            return arrayOfNulls(size)
        }
    }

}
