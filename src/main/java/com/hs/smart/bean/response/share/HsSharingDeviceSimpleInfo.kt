/*
 * Describes a whole device in a share list. The IShareDeviceAdapterItem getters turn its nullable
 * fields into empty strings, return empty permission lists and report channel number -1. As a
 * Parcelable it writes the nullable share_num as a presence flag followed by the value, and the
 * Parcel constructor reads it back the same way. isNVR and areTheSame let list code tell device
 * types apart and spot unchanged rows.
 */
package com.hs.smart.bean.response.share

import android.os.Parcel
import android.os.Parcelable
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import java.util.Locale

/**
 * 分享用的设备简要信息
 * @property device_id String? 设备ID
 * @property device_name String? 设备名称
 * @property share_num Int? 分享数量
 * @property icon String? 设备图标
 * @property device_model String? 设备型号
 */
data class HsSharingDeviceSimpleInfo(
    val device_id: String?,
    val device_name: String?,
    var share_num: Int?,
    val icon: String?,
    val device_model: String?
) : Parcelable, IShareDeviceAdapterItem {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HsSharingDeviceSimpleInfo> {
            override fun createFromParcel(parcel: Parcel): HsSharingDeviceSimpleInfo {
                return HsSharingDeviceSimpleInfo(
                    parcel
                )
            }

            override fun newArray(size: Int): Array<HsSharingDeviceSimpleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // IShareDeviceAdapterItem 实现
    override fun getDeviceName(): String = device_name ?: ""

    override fun getDeviceIcon(): String = icon ?: ""

    override fun getSupportPermission(): List<String> = listOf()

    override fun getSelectedPermissionList(): List<String> = listOf()

    override fun getDeviceId(): String = device_id ?: ""

    /**
     * The device id is also returned as the iot id.
     */
    override fun getIotId(): String = device_id ?: ""

    override fun getUtrId(): String = ""

    override fun getDrId(): String = ""

    override fun getChannelNo(): Int = -1

    // 型号为空时也视为 NVR
    override fun isNVR(): Boolean = device_model?.uppercase(Locale.ROOT)?.contains("NVR") != false

    /**
     * Compares only device_id, device_name and share_num, so rows that differ just in icon or
     * model count as the same. Any other item type gives false.
     */
    override fun areTheSame(item: IShareDeviceAdapterItem): Boolean {
        return if (item is HsSharingDeviceSimpleInfo) {
            device_id == item.device_id && device_name == item.device_name && share_num == item.share_num
        } else false
    }

    /**
     * For share_num, reads the flag first and reads the value only when the flag is not 0. For
     * example, 1 then 7 gives share_num 7, and a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HsSharingDeviceSimpleInfo

        if (share_num != other.share_num) return false
        if (device_id != other.device_id) return false
        if (device_name != other.device_name) return false
        if (icon != other.icon) return false
        if (device_model != other.device_model) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from share_num (0 when null) and folds in each string hash with multiplier 31.
        // Nulls count as 0, so an instance with every field null hashes to 0.
        var result = share_num ?: 0
        result = 31 * result + (device_id?.hashCode() ?: 0)
        result = 31 * result + (device_name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (device_model?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(device_id)
        dest.writeString(device_name)
        // 先写是否存在的标记，再写数值
        val shareNum = share_num
        // Writing only 0 for null keeps the stream aligned with the constructor, which reads a
        // second int only after a non-zero flag.
        if (shareNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shareNum)
        }
        dest.writeString(icon)
        dest.writeString(device_model)
    }
}
