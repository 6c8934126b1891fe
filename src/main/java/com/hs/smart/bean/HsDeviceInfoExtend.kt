/*
 * Carries extended device details such as identifiers, network settings, storage, battery and
 * signal state. It also keeps an areContentsTheSame flag, marked with Gson's Expose annotation.
 * Setters on the live status values clear that flag whenever they run, so a caller can see that
 * one of them was assigned after construction, and nothing in the class sets it back to true. The
 * trimmed getters return identifiers without surrounding whitespace and turn null into an empty
 * string.
 */
package com.hs.smart.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.hs.smart.bean.device.HsStorageCapacity

import java.io.Serializable

class HsDeviceInfoExtend() : Parcelable, Serializable {
    var imei: String? = null //IMEI码
    var mac: String? = null
    var wifi_mac: String? = null
    var ip_addr: String? = null
    var storage_capacity: List<HsStorageCapacity>? = null
    var storage_status: Int? = null //存储状态
    var dev_type: Int? = null
    var iccid: String? = null
    var carrier: String? = null
    /**
     * Every assignment clears areContentsTheSame, even one that writes the value already held.
     */
    var signal_4g: Int? = null
        set(value) {
            field = value
            areContentsTheSame = false
        }
    var is_charging: Int? = null  // 是否充电
        set(value) {
            field = value
            areContentsTheSame = false
        }
    var battery_level: Int? = null // 电量
        set(value) {
            field = value
            areContentsTheSame = false
        }

    var ssid: String? = null

    var cur_network_method: Int? = null // 网络连接方式
        set(value) {
            field = value
            areContentsTheSame = false
        }
    var gateway: String? = null // 网关
    var subnet_mask: String? = null // 子网掩码
    var dns1: String? = null
    var dns2: String? = null
    /**
     * Defaults to 1 rather than null, so a missing value reads as a single lens.
     */
    var cam_lens_num: Int = 1 // 摄像头数量
    var is_battery_powered: Int? = null // 是否电池供电
    var wifi_signal: Int? = null // wifi信号强度
        set(value) {
            field = value
            areContentsTheSame = false
        }
    /**
     * Defaults to -1 instead of null, and like the status fields above, assigning it clears
     * areContentsTheSame.
     */
    var message_push_enable: Int = -1
        set(value) {
            field = value
            areContentsTheSame = false
        }
    var notification_type: Int? = null
    var network_method: Int? = null

    /**
     * With serialize and deserialize both false, Expose filtering in Gson keeps this flag out of
     * JSON in both directions. Gson sets fields directly, so parsing does not clear the flag
     * through the setters.
     */
    @Expose(serialize = false, deserialize = false)
    var areContentsTheSame = true

    /**
     * Reports an unknown battery-power state as 0.
     */
    fun getIsBatteryPowered(): Int {
        return is_battery_powered ?: 0
    }

    /**
     * For example, " 865 " becomes "865", and a null imei gives an empty string, never null.
     */
    val imeiTrim: String
        get() = if (imei != null) {
            imei!!.trim()
        } else {
            ""
        }

    /**
     * Handles null and whitespace the same way as imeiTrim, and so do macTrim and wifiMacTrim
     * below.
     */
    val ipTrim: String
        get() = if (ip_addr != null) {
            ip_addr!!.trim()
        } else {
            ""
        }

    val macTrim: String
        get() = if (mac != null) {
            mac!!.trim()
        } else {
            ""
        }

    val wifiMacTrim: String
        get() = if (wifi_mac != null) {
            wifi_mac!!.trim()
        } else {
            ""
        }

    fun getStorageCapacity(): List<HsStorageCapacity>? {
        return storage_capacity
    }

    /**
     * Consumes the single int that writeToParcel writes; no fields are read, so a rebuilt instance
     * keeps the property defaults.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HsDeviceInfoExtend> {
        override fun createFromParcel(parcel: Parcel): HsDeviceInfoExtend {
            return HsDeviceInfoExtend(parcel)
        }

        override fun newArray(size: Int): Array<HsDeviceInfoExtend?> {
            return arrayOfNulls(size)
        }
    }
}
