/*
 * Upgrade state of a device or channel that can pass through an Android Parcel. Every field is
 * nullable, and isUpgrading and hasNewVersion resolve them by checking which fields are present in
 * a fixed priority. The Parcel constructor and writeToParcel must keep the same eight-field order.
 */
package com.hs.smart.bean.response

import android.os.Parcel
import android.os.Parcelable

class DeviceUpgradeInfo() : Parcelable{

    var channel: Int? = null
    var currentfirmware: String? = null
    var newfirmware: String? = null
    var upgradeInfo: String? = null
    var isChUpgrading: Boolean? = null
    var isDevUpgrading: Boolean? = null
    var updateStatus: Int? = null
    var upgradeStatus: Int? = null

    /**
     * writeValue and readValue keep nulls for the boxed Int and Boolean fields, and as? also
     * yields null on a type mismatch.
     */
    constructor(parcel: Parcel) : this() {
        channel = parcel.readValue(Int::class.java.classLoader) as? Int
        currentfirmware = parcel.readString()
        newfirmware = parcel.readString()
        upgradeInfo = parcel.readString()
        isChUpgrading = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isDevUpgrading = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        updateStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        upgradeStatus = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * The first non-null field wins. For example, isChUpgrading=false with upgradeStatus=5 returns
     * false, because later fields are never checked; all null gives false.
     */
    fun isUpgrading(): Boolean {
        return when {
            isChUpgrading != null -> isChUpgrading!!
            isDevUpgrading != null -> isDevUpgrading!!
            updateStatus != null -> updateStatus == 2
            upgradeStatus != null -> upgradeStatus == 5 || upgradeStatus == 2
            else -> false
        }
    }

    //优先使用updateStatus，缺失时通过比较版本号判断是否有新版本
    fun hasNewVersion(): Boolean {
        // True only when both versions are non-empty and differ: "1.0" vs "1.1" gives true, and
        // either one null gives false.
        var isUpgradeByVersionInfo = currentfirmware?.let { currentfirmware ->
            newfirmware?.let { newfirmware ->
                currentfirmware.isNotEmpty() && newfirmware.isNotEmpty() && currentfirmware != newfirmware
            }
        } ?: false
        // A present updateStatus overrides the version check, so updateStatus=0 returns false even
        // when the versions differ.
        return updateStatus?.let { updateStatus == 1 } ?: isUpgradeByVersionInfo
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(channel)
        parcel.writeString(currentfirmware)
        parcel.writeString(newfirmware)
        parcel.writeString(upgradeInfo)
        parcel.writeValue(isChUpgrading)
        parcel.writeValue(isDevUpgrading)
        parcel.writeValue(updateStatus)
        parcel.writeValue(upgradeStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR supplies the static field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<DeviceUpgradeInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceUpgradeInfo {
            return DeviceUpgradeInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceUpgradeInfo?> {
            return arrayOfNulls(size)
        }
    }

}
