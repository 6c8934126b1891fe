/*
 * Describes a device shared with the user, with its permission list and owner, and serves both as
 * a share-device list item through IShareDeviceAdapterItem and as a Parcelable. The interface
 * getters turn null fields into empty strings, an empty list or -1. When parcelling, each nullable
 * Int and the owner object get a 0/1 flag before their value. createFromParcel reads the same
 * fields in the same order, so the two methods must change together.
 */
package com.hs.smart.bean.response.share

import android.os.Parcel
import android.os.Parcelable
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 被分享的设备信息和分享出的规则等
 */
data class HsDeviceShareInfo(
    var utr_id: String? = null,
    var iot_id: String? = null,
    var icon: String? = null,
    var device_id:String? = null,
    var channel:Int?=null,
    var permission: MutableList<String>? = null,
    var channel_name:String? = null,
    var friend_mail:String? = null,
    var areContentsTheSame:Boolean = true,//用于表示此item是否有权限变化，有变化的需要刷新UI
    var share_time: Int? = null,
    var master_user_info: HsShareDeviceMasterInfo? = null
) : IShareDeviceAdapterItem,Parcelable {
    /**
     * share_time holds seconds, so it is multiplied by 1000L to get milliseconds as a Long; for
     * example, 1700000000 becomes 1700000000000 before formatting in the device locale. Returns an
     * empty string when unset.
     */
    fun getFormatShareTime(): String {
        return share_time?.let {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault())
            sdf.format(it*1000L)
        } ?: ""
    }

    override fun getUtrId(): String {
        return utr_id?: ""
    }

    override fun getDeviceName(): String {
        return channel_name?:""
    }

    override fun getDeviceIcon(): String {
        return icon?:""
    }

    override fun getSelectedPermissionList(): List<String> {
        return permission?: listOf()
    }

    /**
     * This fixed set of permission codes is offered by every item, regardless of the permission
     * field.
     */
    override fun getSupportPermission(): List<String> {
        return listOf("1","2","3","4")
    }

    override fun getDeviceId(): String {
        return device_id?:""
    }

    override fun getIotId(): String {
        return iot_id?:""
    }

    override fun getDrId(): String {
        return ""
    }

    /**
     * -1 marks a missing channel.
     */
    override fun getChannelNo(): Int {
        return channel?:-1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(utr_id)
            writeString(iot_id)
            writeString(icon)
            writeString(device_id)
            // A lone 0 flag means null; otherwise a 1 is written and then the value, which
            // createFromParcel reads back with the same check.
            if (channel == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(channel!!)
            }
            writeStringList(permission)
            writeString(channel_name)
            writeString(friend_mail)
            writeInt(if (areContentsTheSame) 1 else 0)
            if (null == share_time) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(share_time!!)
            }
            // The owner object follows its 1 flag in its own parcel layout; a 0 means no owner.
            master_user_info?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
        }
    }
    companion object CREATOR: Parcelable.Creator<HsDeviceShareInfo> {
        override fun createFromParcel(parcel: Parcel): HsDeviceShareInfo {
            return HsDeviceShareInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) HsShareDeviceMasterInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<HsDeviceShareInfo?> {
            return arrayOfNulls(size)
        }
    }
}
