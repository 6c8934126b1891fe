/*
 * Edits the hub's Wi-Fi networks: renames or changes the password, turns a network on or off, and
 * sets its channel. Each edit clones the cached networkInfo and changes every entry whose ssid
 * matches. It then commits the clone both as the config and as the network info. Nothing happens
 * if deviceConfig or its networkInfo is null. The bindable properties notify data binding when
 * they are set.
 */
package com.xc.sv360.devicesetting.viewmodel

import androidx.databinding.Bindable
import com.hs.smart.bean.device.HsSmartHubNetwork
import com.hs.smart.bean.device.config.HsDeviceConfig
import com.xc.sv360.devicesetting.BR

class HsSmartHubWifiSettingViewModel : DeviceSettingModel() {

    @get:Bindable
    var m5GWifiInfo: HsSmartHubNetwork? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.m5GWifiInfo)
        }

    @get:Bindable
    var m2GWifiInfo: HsSmartHubNetwork? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.m2GWifiInfo)
        }

    @get:Bindable
    var mEditingWifiInfo: HsSmartHubNetwork? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.mEditingWifiInfo)
        }

    /**
     * Returns early if mEditingWifiInfo is null or if both values are unchanged; the return inside
     * apply leaves the whole method.
     */
    fun saveWifiConfig(newWifiSSID: String, newWifiPassword: String) {
        mEditingWifiInfo?.apply {
            if (ssid == newWifiSSID && password == newWifiPassword) {
                return
            }
            //wifi name or pwd changed
            deviceConfig?.networkInfo?.let { networkInfo ->
                val wf2Commit = HsDeviceConfig().apply {
                    this.networkInfo = networkInfo.clone()
                }
                wf2Commit.networkInfo.networkList?.forEach {
                    // The bare ssid is mEditingWifiInfo's, taken from the apply receiver, so
                    // entries are matched by their old name.
                    if (it.ssid == ssid) {
                        it.ssid = newWifiSSID
                        it.password = newWifiPassword
                    }
                }
                commitConfig(wf2Commit, wf2Commit.networkInfo, null)
            }
        }
    }

    fun switchWifi(hsSmartHubNetwork: HsSmartHubNetwork, isChecked: Boolean) {
        deviceConfig?.networkInfo?.let { networkInfo ->
            val wf2Commit = HsDeviceConfig().apply {
                this.networkInfo = networkInfo.clone()
            }
            wf2Commit.networkInfo.networkList?.forEach {
                if (it.ssid == hsSmartHubNetwork.ssid) {
                    // The checked state is stored as 1 for on and 0 for off.
                    it.enable = if (isChecked) 1 else 0
                }
            }
            commitConfig(wf2Commit, wf2Commit.networkInfo, null)
        }
    }

    fun changeWifiChannel(hsSmartHubNetwork: HsSmartHubNetwork, newChannel: Int) {
        deviceConfig?.networkInfo?.let { networkInfo ->
            val wf2Commit = HsDeviceConfig().apply {
                this.networkInfo = networkInfo.clone()
            }
            wf2Commit.networkInfo.networkList?.forEach {
                // Only the clone changes here; the cached networkInfo keeps the old channel.
                if (it.ssid == hsSmartHubNetwork.ssid) {
                    it.channel = newChannel
                }
            }
            commitConfig(wf2Commit, wf2Commit.networkInfo, null)
        }
    }

}
